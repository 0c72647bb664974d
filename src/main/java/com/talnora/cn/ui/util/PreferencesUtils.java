/*
 * Reads and writes int and boolean flags in one private SharedPreferences file; each put commits
 * before it returns, a missing int reads as the caller's default, and a missing boolean reads as
 * false.
 */
package com.talnora.cn.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept apart from the "recordAccount" file, so clearing the account records keeps them.
 */
public class PreferencesUtils {

	/**
	 * Renaming this file starts from an empty one, so every flag stored earlier would read as its
	 * default.
	 */
	private static final String PREFERENCES_NAME = "efunPreferences";

	private static SharedPreferences getSharedPreferences(Context ctx) {
		return ctx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public static void putInt(Context ctx, String key, int value) {
		getSharedPreferences(ctx).edit().putInt(key, value).commit();
	}

	public static int getInt(Context ctx, String key, int defValue) {
		return getSharedPreferences(ctx).getInt(key, defValue);
	}

	public static void putBoolean(Context ctx, String key, boolean value) {
		getSharedPreferences(ctx).edit().putBoolean(key, value).commit();
	}

	public static boolean getBoolean(Context ctx, String key) {
		return getSharedPreferences(ctx).getBoolean(key, false);
	}
}
