package com.talnora.pay.utils;

public class EfunUtils {

	/** True for null and "". */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
