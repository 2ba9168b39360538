/*
 * Sends messages into Unity through UnitySendMessage: platform messages go to the object named
 * PlatformTool and SDK messages to CommonSDK. The generic overloads turn non-null data into JSON
 * first and pass null on unchanged.
 */
package com.lorrenia.plugins;

import com.lorrenia.tool.JsonTool;
import com.unity3d.player.UnityPlayer;

public class UnityMsg {
	public static <T> void SendPlatfomr(String method, T data ){
		String str = data == null ? null : JsonTool.toStr(data);
		SendPlatform(method,str);
	}
	public static void SendPlatform(String method, String data ){
		UnityPlayer.UnitySendMessage("PlatformTool",method,data);
	}
	public static <T> void SendSDK(String method,T data ){
		String str = data == null ? null : JsonTool.toStr(data);
		SendSDK(method,str);
	}
	public static void SendSDK(String method,String data ){
		UnityPlayer.UnitySendMessage("CommonSDK",method,data);
	}
}
