package com.lorrenia.plugins.Msg;

import com.lorrenia.tool.Str;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * android 端的消息回调注册工具
 */
public class MsgTool  {
	/**
	 * Each message type maps to its callbacks. A list is created on first registration and is kept
	 * even after it becomes empty.
	 */
	static HashMap<String, ArrayList<IMsgCallback>> msgDic = new HashMap<String, ArrayList<IMsgCallback>>();
	public static void RegHandler(String onktype,IMsgCallback callback){
		if(Str.isNullOrEmpty(onktype) || callback == null){
			return;
		}
		ArrayList<IMsgCallback> list ;
		if(msgDic.containsKey(onktype)){
			list = msgDic.get(onktype);
		}else{
			list = new ArrayList<IMsgCallback>();
			msgDic.put(onktype,list);
		}
		// The same callback is registered at most once per type.
		if(!list.contains(callback)) list.add(callback);
	}
	public static void SendMsg(String onktype){
		SendMsg(onktype,null);
	}
	public static void SendMsg(String onktype , Object data ){
		// Null or empty types are ignored, and so are types with no handlers.
		if(Str.isNullOrEmpty(onktype)){
			return;
		}
		if( msgDic.containsKey(onktype) ){
			// A copy is walked, so a callback added or removed during dispatch changes only the
			// next round.
			List<IMsgCallback> list = new ArrayList<IMsgCallback>(msgDic.get(onktype));
			for(int i = 0,count = list.size(); i < count ;i++ ){
				list.get(i).callback(data);
			}
		}
	}
	public static void UnRegMsg(String onktype,IMsgCallback callback){
		if(Str.isNullOrEmpty(onktype) || callback == null){
			return;
		}
		if(msgDic.containsKey(onktype)){
			msgDic.get(onktype).remove(callback);
		}
	}
}
