// Stand-in for the wx (WeiXin) sign-in and share wrapper, which cannot be had here. Login calls
// back with a union id made up fresh; a share is recorded in lastShareText and logged as complete.
package com.talnora.wx.entrance;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import com.talnora.wx.callback.IOnLoginListener;

import java.util.UUID;

public class EfunWx {
	private static final EfunWx INSTANCE = new EfunWx();
	/** The text of the last share. */
	public static String lastShareText;

	public static EfunWx getInstance() {
		return INSTANCE;
	}

	public void init(Activity activity) {
	}

	public void wxLogin(Activity activity, IOnLoginListener listener) {
		listener.onLoginCallback(UUID.randomUUID().toString().replace("-", ""));
	}

	public void sendToWeiXin(Activity activity, int scene, String text, Bitmap image) {
		lastShareText = text;
		Log.i("efun", "wx share complete (scene " + scene + "): " + text);
	}
}
