// Stand-in for the Tencent MTA statistics wrapper, which cannot be had here: it logs each report.
package com.talnora.mtaqq;

import android.content.Context;
import android.util.Log;

public class EfunMtaQQ {
	private static final EfunMtaQQ INSTANCE = new EfunMtaQQ();

	public static EfunMtaQQ getInstance() {
		return INSTANCE;
	}

	public void onFragmentResume(Context context, String tag, String paramName, String eventId) {
		Log.i("efun", "MTA resume " + tag + " " + paramName + " " + eventId);
	}

	public void onFragmentPause(Context context, String tag, String paramName, String eventId) {
		Log.i("efun", "MTA pause " + tag + " " + paramName + " " + eventId);
	}

	public void reportQQ(Context context, String openId) {
		Log.i("efun", "MTA QQ login " + openId);
	}
}
