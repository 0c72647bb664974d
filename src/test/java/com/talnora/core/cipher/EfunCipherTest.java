package com.talnora.core.cipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.util.Base64;

import com.talnora.core.db.EfunDatabase;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EfunCipherTest {

	@Test
	public void storedAccountDecrypts() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(EfunCipher.KEY.getBytes("UTF-8"), "AES"));
		String stored = Base64.encodeToString(cipher.doFinal("玩家ab12".getBytes("UTF-8")), Base64.DEFAULT);
		EfunDatabase.saveSimpleInfo(ctx, "Efun.db", "LOGIN_USERNAME", stored);

		assertEquals("玩家ab12", EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(ctx, "Efun.db", "LOGIN_USERNAME")));
		assertEquals("", EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(ctx, "Efun.db", "LOGIN_PASSWORD")));
		assertNull(EfunCipher.decryptEfunData("bm90IGNpcGhlcg=="));
	}
}
