// Stand-in for the Weibo sign-in wrapper's callback.
package com.sina.weibo.sdk.callback;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface AuthListener {
	void onWeiboException(WeiboException e);

	void onCancel();

	void doComplete(Bundle values);
}
