// Stand-in for the Weibo sign-in and share wrapper, which cannot be had here. Login completes at
// once with a uid and token made up fresh; a share is recorded in lastShareText and reports complete.
package com.sina.weibo.sdk.entrence;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.sina.weibo.sdk.callback.AuthListener;
import com.sina.weibo.sdk.net.RequestListener;

import java.util.UUID;

public class EfunWeibo {
	private static final EfunWeibo INSTANCE = new EfunWeibo();
	/** The text of the last share. */
	public static String lastShareText;

	public static EfunWeibo getInstance() {
		return INSTANCE;
	}

	public void wbLogin(Activity activity, AuthListener listener, String scope) {
		Bundle values = new Bundle();
		values.putString("uid", String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits() % 10000000000L)));
		values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
		values.putString("expires_in", String.valueOf(30L * 24 * 3600));
		listener.doComplete(values);
	}

	/** Sign-in completes without an SSO activity here, so no result is waiting. */
	public void loginCallback(int requestCode, int resultCode, Intent data) {
	}

	public void wbShare(Activity activity, String text, Bitmap image, RequestListener listener) {
		lastShareText = text;
		listener.onComplete("share complete: " + text);
	}
}
