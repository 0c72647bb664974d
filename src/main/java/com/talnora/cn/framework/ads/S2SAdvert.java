/*
 * Implements every S2SListener callback with an empty body, so periodic runs, one-time results,
 * stop and destroy events are all accepted and ignored.
 */
package com.talnora.cn.framework.ads;

import android.content.Context;
import android.content.Intent;

import com.talnora.ads.callback.S2SListener;

public class S2SAdvert implements S2SListener{
	private static final String TAG = "efun";
	@Override
	public void s2sRunEvery(Context context, Intent intent, int mDuration) {
	}
	@Override
	public void onlyOnceForADS(Context context, Intent intent, final int mresultId) {
	}
	@Override
	public void s2sonStopServic(Context context, Intent intent) {
	}
	@Override
	public void s2sonDestroy(Context context) {
	}
	@Override
	public void s2sResultRunOnlyOne(Context context) {
	}
}
