/*
 * Stand-in for the channel SDK's user plug-in type.
 */
package com.tanwan.game.sdk;

public abstract class TWUserAdapter {
    public abstract void exit();

    public abstract boolean isSupportMethod(String method);

    public abstract void login();

    public abstract void logout();

    public abstract void startGameCenter(String parameters);

    public abstract void submitExtraData(TWUserExtraData data);
}
