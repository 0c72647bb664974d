/*
 * Turns a drawable name into its resource id by delegating to
 * EfunResourceUtil.findDrawableIdByName, so views can set backgrounds by name.
 */
package com.talnora.cn.ui.util.res.drawable;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

public class BitmapUtil {

	/**
	 * 根据图片名查找drawable资源id
	 */
	public static int createDrawable(Context context, String imgName) {
		return EfunResourceUtil.findDrawableIdByName(context, imgName);
	}
}
