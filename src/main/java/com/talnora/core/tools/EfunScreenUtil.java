package com.talnora.core.tools;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * The screen of an activity as it is now: size in pixels, orientation, phone or tablet.
 */
public class EfunScreenUtil {

	private final DisplayMetrics metrics;

	private EfunScreenUtil(Activity activity) {
		metrics = activity.getResources().getDisplayMetrics();
	}

	/**
	 * A new instance on each call; the metrics are taken from the activity at that moment.
	 */
	public static EfunScreenUtil getInStance(Activity activity) {
		return new EfunScreenUtil(activity);
	}

	public boolean isPortrait(Activity activity) {
		return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	public int getPxWidth() {
		return metrics.widthPixels;
	}

	public int getPxHeight() {
		return metrics.heightPixels;
	}

	/** Phones have a screen layout smaller than large. */
	public boolean isPhone(Context ctx) {
		// The size class masked out of the layout bits; an undefined size counts as a phone.
		int size = ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size < Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
