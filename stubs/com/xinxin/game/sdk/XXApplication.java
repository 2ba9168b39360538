package com.xinxin.game.sdk;

import android.app.Application;

/**
 * Stand-in for the channel SDK's Application: a plain Application.
 */
public class XXApplication extends Application {
}
