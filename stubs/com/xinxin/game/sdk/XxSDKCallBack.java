/*
 * Stand-in for the channel SDK's result callback.
 */
package com.xinxin.game.sdk;

import com.xinxin.game.sdk.verify.XxUser;
import com.xinxin.gamesdk.net.model.ExtensionBean;

public interface XxSDKCallBack {
    void onExitResult(boolean exit);
    void onExtension(ExtensionBean extensionBean);
    void onInitResult(int code);
    void onLoginResult(XxUser user);
    void onLogoutResult(int code);
    void onPayResult(int code);
}
