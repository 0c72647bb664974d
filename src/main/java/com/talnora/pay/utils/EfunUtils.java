/*
 * Pay module's string check, passing straight through to EfunStringUtil.isEmpty.
 */
package com.talnora.pay.utils;

import com.talnora.core.tools.EfunStringUtil;

public class EfunUtils {

	/** True for null and "". */
	public static boolean isEmpty(String str) {
		return EfunStringUtil.isEmpty(str);
	}
}
