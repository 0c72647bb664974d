/*
 * Receives JSON strings from native code and handles them in one of two ways. Fire-and-forget
 * events are posted to the shared mHandler as MSG_FROM_CPP messages for later processing. Calls
 * that need an answer are parsed, and their FUNCTION and PARAMS are handed to
 * TDCommonMessageHandle, whose result is returned at once.
 */
package com.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class EventFromCPP {
	
	public static final int MSG_FROM_CPP = 2000;
	
	private static final String TAG = "EventFromCPP";
	
	// 消息分发类
	public static Handler mHandler = null;
    
    public static String KEY_CLASS = "CLS";
    public static String KEY_FUNCTION = "FUNCTION";
    public static String KEY_PARAMS = "PARAMS";
	
	/**
	 * Events that arrive before mHandler is set are only logged and then dropped; malformed JSON
	 * throws before any message is posted.
	 */
	public static void handleEventFromCPP(String str) throws JSONException {
		
		Log.v(TAG, str);
		
		if (mHandler != null)
		{
			JSONObject jObj = new JSONObject(str);

			Message msg = Message.obtain(mHandler);
			msg.what = MSG_FROM_CPP;
			msg.obj = jObj;
			mHandler.sendMessage(msg);			
		}
	}
	
	public static String handleEventFromCPPReturn(String str) throws JSONException {
	
		JSONObject jObj = new JSONObject(str);
		
		// A missing FUNCTION becomes "", which matches no dispatch case and so yields "".
		String func = jObj.optString(KEY_FUNCTION);
		
		JSONObject params = jObj.optJSONObject(KEY_PARAMS);
		
		return TDCommonMessageHandle.sharedInstance().handleSystemInfo(func, params);
	}
}
