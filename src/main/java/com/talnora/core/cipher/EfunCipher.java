package com.talnora.core.cipher;

import android.util.Base64;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stored account data is AES (ECB, PKCS5 padding) under KEY, written as Base64 text.
 */
public class EfunCipher {

	public static final String KEY = "talnora-efun-key";
	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	/** The plain text; null or "" stays as it is, data that does not decrypt gives null. */
	public static String decryptEfunData(String data) {
		if (EfunStringUtil.isEmpty(data)) {
			return data;
		}
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			// The 16 ASCII characters of KEY make a 16-byte key, so this is AES-128.
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
			return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
		} catch (Exception e) {
			// Bad Base64, a wrong key or bad padding all end here; callers must handle null.
			EfunLogUtil.logI("decryptEfunData: " + e);
			return null;
		}
	}
}
