/*
 * Stand-in for the channel SDK's array helper.
 */
package com.tanwan.game.sdk.utils;

import java.util.Arrays;

public class TWArrays {
    public static boolean contain(String[] values, String value) {
        return Arrays.asList(values).contains(value);
    }
}
