// Stand-in for the QQ sign-in wrapper, which cannot be had here. ssoLogin completes at once with an
// open id, token and expiry (seconds) made up fresh per login; setQQToken makes them current.
package com.talnora.qq.entrance;

import android.app.Activity;

import com.talnora.qq.callback.BaseUiListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class EfunQQPlatorm {
	private static final EfunQQPlatorm INSTANCE = new EfunQQPlatorm();
	private JSONObject pending;
	private String openId;
	private String accessToken;
	private long expiresIn;

	public static EfunQQPlatorm getInstance() {
		return INSTANCE;
	}

	public void ssoLogin(Activity activity, String scope, BaseUiListener listener) {
		try {
			pending = new JSONObject().put("openid", UUID.randomUUID().toString().replace("-", ""))
					.put("access_token", UUID.randomUUID().toString().replace("-", ""))
					.put("expires_in", System.currentTimeMillis() / 1000 + 90L * 24 * 3600);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		listener.doComplete(pending);
	}

	public void setQQToken() {
		if (pending != null) {
			openId = pending.optString("openid");
			accessToken = pending.optString("access_token");
			expiresIn = pending.optLong("expires_in");
			pending = null;
		}
	}

	public String getUserOpenId(Activity activity) {
		return openId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public long getExpiresIn() {
		return expiresIn;
	}

	public void logOut(Activity activity) {
		openId = null;
		accessToken = null;
		expiresIn = 0;
	}
}
