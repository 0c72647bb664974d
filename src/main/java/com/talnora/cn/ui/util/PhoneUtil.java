/*
 * Reports whether Build.MANUFACTURER contains "Meizu", returning false when it is empty.
 */
package com.talnora.cn.ui.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

public class PhoneUtil {
	@SuppressLint("NewApi")
	public static boolean isMeizu(){
		String model = Build.MANUFACTURER;
		if(TextUtils.isEmpty(model)){
			return false;
		}else{
			// The match is case-sensitive, so "meizu" or "MEIZU" would return false.
			return model.indexOf("Meizu")!=-1;
		}
	}

}
