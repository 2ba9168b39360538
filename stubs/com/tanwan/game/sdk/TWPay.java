/*
 * Stand-in for the channel SDK's pay plug-in type.
 */
package com.tanwan.game.sdk;

public interface TWPay {
    boolean isSupportMethod(String method);

    void pay(TWPayParams params);
}
