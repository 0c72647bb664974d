/*
 * Builds JSON event strings and delivers them to native code. sendEventToCPP runs the native call
 * on the GL surface view's thread through queueEvent, while getCPPInfo calls native code directly
 * on the caller's thread and returns its reply. The static format helpers build the
 * FUNCTION/PARAMS envelope that EventFromCPP reads on the way back.
 */
package com.utils;

import android.util.Log;

import com.IxteBex.C3GLSurfaceView;

import org.json.JSONObject;

public class EventSender{
    private static final String TAG = "EventSender";
    
    private C3GLSurfaceView mGLSurfaceView = null;
    
    public void setmGLSurfaceView(C3GLSurfaceView mGLSurfaceView) {
		this.mGLSurfaceView = mGLSurfaceView;
	}

	public EventSender(C3GLSurfaceView surfaceView) {
    	mGLSurfaceView = surfaceView;
    }
    
    /**
     * If no surface view has been set, the event is silently dropped.
     */
    public void sendEventToCPP(final String msg)
	{
    	if (mGLSurfaceView != null)
    	{
    		mGLSurfaceView.queueEvent(new Runnable() {
    			@Override
    			public void run() {
					Log.v(TAG, msg);
    				nativeEventToCPP(msg);
    			}
    		}); 
    	}
	}
	
    public static native void nativeEventToCPP(String data);
    
    public String getCPPInfo(String msg)
	{
    	return nativegetCPPInfo(msg);
	}
    public static native String nativegetCPPInfo(String strMsg);
	
	/**
	 * params is inserted raw between braces, so it must already be comma-joined key/value
	 * fragments such as formatKeyVal output; e.g. formatMsg("A::b", "\"info\":\"1\"") gives
	 * {"FUNCTION":"A::b", "PARAMS":{"info":"1"}}, and "" gives an empty PARAMS object.
	 */
	private static final String mFmtMsg = "{\"FUNCTION\":\"%s\", \"PARAMS\":{%s}}"; 
	
	private static final String mFmtMsgWithCls = "{\"CLS\":\"%s\",\"FUNCTION\":\"%s\", \"PARAMS\":{%s}}"; 
	
	/**
	 * Unlike mFmtMsg, PARAMS gets no surrounding braces here, so the caller supplies a complete
	 * JSON value.
	 */
	private static final String mFmtMsgWithNot = "{\"FUNCTION\":\"%s\", \"PARAMS\":%s}";
	
	public static String formatMsg(String func, String params) {
		return String.format(mFmtMsg, func, params);
	}

	public static String formatMsgWithCls(String cls, String func, String params) {
		return String.format(mFmtMsgWithCls, cls, func, params);
	}

	public static String formatMsgWithNot(String func, String params) {
		return String.format(mFmtMsgWithNot, func, params);
	}
	
	/**
	 * Only this string overload escapes its value, through JSONObject.quote; no overload escapes
	 * the key.
	 */
	public static String formatKeyVal(String key, String val) {
		return String.format("\"%s\":%s", key, JSONObject.quote(val));
	}
	
	public static String formatKeyVal(String key, int val) {
		return String.format("\"%s\":%s", key, String.valueOf(val));
	}
	
	public static String formatKeyVal(String key, float val) {
		return String.format("\"%s\":%s", key, String.valueOf(val));
	}
	
}
