/*
 * Null-or-empty string checks shared by the HTTP, command and URL code.
 */
package com.talnora.core.tools;

public class EfunStringUtil {

	/** True for null and "". */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}
}
