// Stand-in for the WeChat sign-in wrapper's callback.
package com.talnora.wx.callback;

public interface IOnLoginListener {
	void onLoginCallback(String unionId);
}
