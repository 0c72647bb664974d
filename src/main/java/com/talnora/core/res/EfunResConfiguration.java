package com.talnora.core.res;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * The SDK settings kept in the app's string resources.
 */
public class EfunResConfiguration {

	/** Class name of the login UI's SdkManager. */
	public static String getEfunLoginListener(Context ctx) {
		return EfunResourceUtil.findStringByName(ctx, "efunLoginListenerName");
	}

	/**
	 * Pages are appended to this with no separator; each of these returns "" when the string is
	 * missing.
	 */
	public static String getEfunPayPreferredUrl(Context ctx) {
		return EfunResourceUtil.findStringByName(ctx, "efunPayPreferredUrl");
	}

	public static String getEfunPaySpareUrl(Context ctx) {
		return EfunResourceUtil.findStringByName(ctx, "efunPaySpareUrl");
	}
}
