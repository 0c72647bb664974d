/*
 * Checks how a login answer's JSON becomes LoginParameters: a numeric code is read as its string,
 * a missing code gives null, and an absent, empty or non-JSON answer gives null instead of an
 * object.
 */
package com.talnora.cn.template.utils.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talnora.platform.login.comm.bean.LoginParameters;

import org.junit.Test;

public class EfunHelperTest {

	@Test
	public void readsCodeMessageAndUserId() {
		LoginParameters ok = EfunHelper.StrToLoginParameters("{\"code\":\"1006\",\"message\":\"m\",\"userId\":10000001}");
		assertEquals("1006", ok.getCode());
		assertEquals("m", ok.getMessage());
		assertEquals(10000001L, ok.getUserId());
		assertEquals("1000", EfunHelper.StrToLoginParameters("{\"code\":1000}").getCode());
		assertNull(EfunHelper.StrToLoginParameters("{\"message\":\"m\"}").getCode());
	}

	@Test
	public void noAnswerOrNoJsonIsNull() {
		assertNull(EfunHelper.StrToLoginParameters(null));
		assertNull(EfunHelper.StrToLoginParameters(""));
		assertNull(EfunHelper.StrToLoginParameters("<html>502</html>"));
	}
}
