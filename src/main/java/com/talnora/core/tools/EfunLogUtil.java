package com.talnora.core.tools;

import android.util.Log;

/**
 * The SDK's log, under the tag "efun" unless one is given; info and debug lines can be switched
 * off apart.
 */
public class EfunLogUtil {

	private static final String TAG = "efun";
	/**
	 * Static flags: a switch applies to every later log call in the process.
	 */
	private static boolean info = true;
	private static boolean debug = true;

	public static void enableInfo(boolean enable) {
		info = enable;
	}

	public static void enableDebug(boolean enable) {
		debug = enable;
	}

	public static void logI(String msg) {
		logI(TAG, msg);
	}

	public static void logI(String tag, String msg) {
		if (info) {
			// String.valueOf turns a null message into "null", which Log would reject.
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void logD(String msg) {
		if (debug) {
			Log.d(TAG, String.valueOf(msg));
		}
	}
}
