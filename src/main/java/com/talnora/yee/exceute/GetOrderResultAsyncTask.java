/*
 * doInBackground polls on a worker thread. Each attempt posts efunOrderId to PAGE on the preferred
 * pay domain, with the spare one as fallback; both come from string resources. The first code-1000
 * answer becomes the field array, and onPostExecute hands that array, or null, to the callback on
 * the UI thread.
 */
package com.talnora.yee.exceute;

import android.app.Activity;
import android.os.AsyncTask;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.yee.callback.EfunYeePayResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the pay server for an order's result, up to count times, waitMs apart, until it answers
 * with code 1000; the callback gets the result's fields, or null when none came.
 */
public class GetOrderResultAsyncTask extends AsyncTask<String, String, String[]> {

	public static final String PAGE = "yee_getOrderResult.shtml";
	/**
	 * Order matches the array described on EfunYeePayResultCallback: result[i] holds the answer's
	 * FIELDS[i].
	 */
	private static final String[] FIELDS = {"result", "amount", "efunRole", "message", "efunOrderId",
			"card", "cardName"};

	private final Activity ctx;
	private final String orderId;
	private final int count;
	private final long waitMs;
	private final EfunYeePayResultCallback callback;

	public GetOrderResultAsyncTask(Activity ctx, String orderId, int count, long waitMs,
			EfunYeePayResultCallback callback) {
		this.ctx = ctx;
		this.orderId = orderId;
		this.count = count;
		this.waitMs = waitMs;
		this.callback = callback;
	}

	@Override
	protected String[] doInBackground(String... params) {
		Map<String, String> form = new HashMap<String, String>();
		form.put("efunOrderId", orderId);
		String url = EfunResConfiguration.getEfunPayPreferredUrl(ctx) + PAGE;
		String spareUrl = EfunResConfiguration.getEfunPaySpareUrl(ctx) + PAGE;
		// A count of 0 or less makes no request and reports null; count 3 with waitMs 2000 makes
		// at most three posts with two sleeps, about four seconds of waiting.
		for (int i = 0; i < count; i++) {
			if (i > 0) {
				try {
					// No wait comes before the first attempt; an interrupt while sleeping ends the
					// polling at once with null.
					Thread.sleep(waitMs);
				} catch (InterruptedException e) {
					return null;
				}
			}
			String response = HttpRequest.postWithSpare(url, spareUrl, form);
			EfunLogUtil.logI("order result " + (i + 1) + ": " + response);
			try {
				// A null response is parsed as "", which throws JSONException, so that attempt is
				// only logged and the loop goes on.
				JSONObject json = new JSONObject(response == null ? "" : response);
				if ("1000".equals(json.optString("code"))) {
					String[] result = new String[FIELDS.length];
					for (int f = 0; f < FIELDS.length; f++) {
						// optString gives "" for a field the answer lacks, so no entry of a
						// returned array is null.
						result[f] = json.optString(FIELDS[f]);
					}
					return result;
				}
			} catch (JSONException e) {
				EfunLogUtil.logI("解析Json错误");
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(String[] result) {
		// Runs on the UI thread; null means no code-1000 answer came within count attempts.
		callback.getPayResult(result);
	}
}
