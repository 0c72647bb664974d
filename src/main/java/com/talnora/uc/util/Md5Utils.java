package com.talnora.uc.util;

import java.security.MessageDigest;

public class Md5Utils {

	/** The MD5 of the UTF-8 text, as 32 lower-case hex digits. */
	public static String getMD5Str(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff is 0–255, so each byte gives two digits, e.g. -1 gives "ff".
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
