// Stand-in for the QQ sign-in wrapper's callback.
package com.talnora.qq.callback;

import com.tencent.tauth.UiError;

public interface BaseUiListener {
	void doComplete(Object response);

	void doError(UiError e);

	void doCancel();
}
