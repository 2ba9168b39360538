/*
 * Keeps a static map from message type to an ordered list of callbacks: RegHandler adds to it,
 * UnRegMsg removes from it, and SendMsg calls each callback registered for a type, in registration
 * order, with the given data.
 */
package com.lorrenia.plugins.Msg;

import com.lorrenia.tool.Str;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * android 端的消息回调注册工具
 */
public class MsgTool  {
	static HashMap<String, ArrayList<IMsgCallback>> msgDic = new HashMap<String, ArrayList<IMsgCallback>>();
	public static void RegHandler(String msgType,IMsgCallback callback){
		if(Str.isNullOrEmpty(msgType) || callback == null){
			return;
		}
		ArrayList<IMsgCallback> list ;
		if(msgDic.containsKey(msgType)){
			list = msgDic.get(msgType);
		}else{
			list = new ArrayList<IMsgCallback>();
			msgDic.put(msgType,list);
		}
		// Registering the same callback twice for one type is ignored, so it runs once per send.
		if(!list.contains(callback)) list.add(callback);
	}
	public static void SendMsg(String msgType){
		// Handlers receive null as their data.
		SendMsg(msgType,null);
	}
	public static void SendMsg(String msgType , Object data ){
		if(Str.isNullOrEmpty(msgType)){
			return;
		}
		if( msgDic.containsKey(msgType) ){
			// A copy is walked, so a callback added or removed during dispatch changes only the
			// next round.
			List<IMsgCallback> list = new ArrayList<IMsgCallback>(msgDic.get(msgType));
			for(int i = 0,count = list.size(); i < count ;i++ ){
				list.get(i).callback(data);
			}
		}
	}
	public static void UnRegMsg(String msgType,IMsgCallback callback){
		if(Str.isNullOrEmpty(msgType) || callback == null){
			return;
		}
		if(msgDic.containsKey(msgType)){
			// An emptied list stays in the map; later sends just find no callbacks.
			msgDic.get(msgType).remove(callback);
		}
	}
}
