package com.talnora.core.tools;

import android.os.Build;

public class EfunLocalUtil {

	/** The Android release, e.g. "15". */
	public static String getOsVersion() {
		// Free text that may hold dots, e.g. "5.1.1", so it is not a number.
		return Build.VERSION.RELEASE;
	}
}
