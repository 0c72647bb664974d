package com.example.ui;

import android.content.Context;
import android.util.Log;

import com.talnora.cn.ui.control.SdkManager;

import java.util.Arrays;

/**
 * A caller's login manager: a real one would send each request to its account server; this one
 * logs it and answers at once, so the page closes (login, register) or goes back (the rest).
 */
public class ExampleSdkManager extends SdkManager {
	static final String TAG = "ExampleSdkManager";

	@Override
	public String sdkClauseContent(Context context) {
		return "服务条款：注册即表示您同意遵守本游戏的用户协议。";
	}

	@Override
	public void sdkRequest(Context context, Request request) {
		// The request type and every content value are logged before answering.
		Log.i(TAG, "request " + request.getRequestType() + " " + Arrays.toString(request.getContentValues()));
		// Answering at once, with no server call, closes or backs out of the page right after each
		// request.
		sdkNotifyChange();
	}
}
