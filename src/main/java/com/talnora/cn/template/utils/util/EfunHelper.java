package com.talnora.cn.template.utils.util;

import com.talnora.core.tools.EfunStringUtil;
import com.talnora.platform.login.comm.bean.LoginParameters;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsing for the login server's answers.
 */
public class EfunHelper {

	/**
	 * Reads the login server's answer ({"code", "message", "userId"}); null when there is no
	 * answer or it is not JSON.
	 */
	public static LoginParameters StrToLoginParameters(String response) {
		if (EfunStringUtil.isEmpty(response)) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(response);
			LoginParameters parameters = new LoginParameters();
			// The null default keeps a missing code null. A missing message and userId take
			// optString's and optLong's defaults, with 0 for userId.
			parameters.setCode(json.optString("code", null));
			parameters.setMessage(json.optString("message"));
			parameters.setUserId(json.optLong("userId"));
			return parameters;
		} catch (JSONException e) {
			return null;
		}
	}
}
