/*
 * Checks e-mail text against Android's EMAIL_ADDRESS pattern, and null gives false.
 */
package com.talnora.cn.ui.util;

import android.util.Patterns;

public class FormatUtils {

	public static boolean isValidEmail(String email) {
		return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
