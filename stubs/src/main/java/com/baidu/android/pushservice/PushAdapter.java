// Stand-in for the Baidu push service adapter, which cannot be had here: it records and logs the
// push opening and each push message from the game engine.
package com.baidu.android.pushservice;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.utils.EventSender;

import org.json.JSONObject;

public class PushAdapter {
	public static boolean opened;
	public static String lastFunc;
	public static JSONObject lastParams;

	public static void openPush(Context context) {
		opened = true;
		Log.i("efun", "push opened for " + context.getPackageName());
	}

	public static void handleMsgFromCPP(Activity activity, EventSender sender, String func, JSONObject params) {
		lastFunc = func;
		lastParams = params;
		Log.i("efun", "push message " + func + " " + params);
	}
}
