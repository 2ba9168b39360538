/*
 * Stand-in for Unity's player view (the engine is not part of this project): a plain FrameLayout,
 * and UnitySendMessage logs each message under the tag "UnityPlayer", as Object.method('message')
 * or Object.method(null), instead of handing it to a GameObject.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", gameObject + "." + method + "(" + (message == null ? null : "'" + message + "'") + ")");
    }
}
