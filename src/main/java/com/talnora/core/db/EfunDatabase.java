package com.talnora.core.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Simple key/value data of the SDK; each dbName is a SharedPreferences file of that name.
 */
public class EfunDatabase {

	private static SharedPreferences prefs(Context ctx, String dbName) {
		// Each dbName is its own file; the same key in two files are two values.
		return ctx.getSharedPreferences(dbName, Context.MODE_PRIVATE);
	}

	/** The stored text, or "" when nothing is stored under the key. */
	public static String getSimpleString(Context ctx, String dbName, String key) {
		return prefs(ctx, dbName).getString(key, "");
	}

	public static void saveSimpleInfo(Context ctx, String dbName, String key, String value) {
		// commit() writes to disk before returning.
		prefs(ctx, dbName).edit().putString(key, value).commit();
	}

	public static void saveSimpleInfo(Context ctx, String dbName, String key, boolean value) {
		// A key saved as a boolean fails with ClassCastException when read through
		// getSimpleString.
		prefs(ctx, dbName).edit().putBoolean(key, value).commit();
	}
}
