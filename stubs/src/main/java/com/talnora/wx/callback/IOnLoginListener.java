// Stand-in for the wx (WeiXin) sign-in wrapper's callback.
package com.talnora.wx.callback;

public interface IOnLoginListener {
	void onLoginCallback(String unionId);
}
