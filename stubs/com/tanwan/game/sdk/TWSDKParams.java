/*
 * Stand-in for the channel SDK's settings: the values the host's part puts, "" when absent.
 */
package com.tanwan.game.sdk;

import java.util.HashMap;

public class TWSDKParams {
    private HashMap<String, String> values = new HashMap<String, String>();

    public TWSDKParams put(String key, String value) {
        values.put(key, value);
        return this;
    }

    public String getString(String key) {
        return values.getOrDefault(key, "");
    }
}
