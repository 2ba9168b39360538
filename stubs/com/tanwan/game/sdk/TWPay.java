package com.tanwan.game.sdk;

/**
 * Stand-in for the channel SDK's pay plug-in type.
 */
public interface TWPay {
    boolean isSupportMethod(String method);

    void pay(TWPayParams params);
}
