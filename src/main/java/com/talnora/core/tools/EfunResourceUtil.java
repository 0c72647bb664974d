package com.talnora.core.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Finds the app's resources by name, in the package of the given context.
 */
public class EfunResourceUtil {

	private static int find(Context ctx, String name, String type) {
		// getIdentifier answers 0 when nothing of that name and type exists.
		return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
	}

	/** The string's text, or "" when the app has no string of that name. */
	public static String findStringByName(Context ctx, String name) {
		int id = findStringIdByName(ctx, name);
		// Id 0 means not found, so "" comes back instead of a resource lookup exception.
		return id == 0 ? "" : ctx.getString(id);
	}

	public static int findStringIdByName(Context ctx, String name) {
		return find(ctx, name, "string");
	}

	public static int findDrawableIdByName(Context ctx, String name) {
		return find(ctx, name, "drawable");
	}

	public static int findAnimIdByName(Context ctx, String name) {
		return find(ctx, name, "anim");
	}

	public static int findLayoutIdByName(Context ctx, String name) {
		return find(ctx, name, "layout");
	}

	public static int findViewIdByName(Context ctx, String name) {
		return find(ctx, name, "id");
	}

	/** A string meta-data value of the application in the manifest, or null. */
	public static String getApplicationMetaData(Context ctx, String name) throws PackageManager.NameNotFoundException {
		Bundle metaData = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
				PackageManager.GET_META_DATA).metaData;
		// metaData is null when the manifest declares none; getString also gives null for a
		// missing key or a non-string value.
		return metaData == null ? null : metaData.getString(name);
	}
}
