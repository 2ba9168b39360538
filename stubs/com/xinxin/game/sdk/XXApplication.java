/*
 * Stand-in for the channel SDK's Application: a plain Application.
 */
package com.xinxin.game.sdk;

import android.app.Application;

public class XXApplication extends Application {
}
