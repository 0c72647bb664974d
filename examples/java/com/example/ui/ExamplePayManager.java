package com.example.ui;

import android.content.Context;
import android.util.Log;

import com.talnora.cn.ui.control.SdkPayManager;

import java.util.Arrays;

/**
 * A caller's pay manager: a real one would create the order on its pay server; this one logs the
 * request and answers with a new order id, whose result the pay page then asks the server for.
 */
public class ExamplePayManager extends SdkPayManager {
	static final String TAG = "ExamplePayManager";

	@Override
	public String sdkPayClauseContent(Context context) {
		return "充值条款：充值成功后不予退款。";
	}

	@Override
	public void sdkPayRequest(Context context, RequestPay requestPay) {
		// The order id is "EX" followed by the current millisecond count, e.g. "EX" plus 13
		// digits. Two requests in the same millisecond get the same id.
		String orderId = "EX" + System.currentTimeMillis();
		Log.i(TAG, "request " + requestPay.getRequestType() + " " + Arrays.toString(requestPay.getContentValues())
				+ " order " + orderId);
		// Answering with the order id lets the pay page ask the server for that order's result.
		sdkNotifyChange(orderId);
	}
}
