// Stand-in for the ads SDK's server-to-server reporting listener type.
package com.talnora.ads.callback;

import android.content.Context;
import android.content.Intent;

public interface S2SListener {
	void s2sRunEvery(Context context, Intent intent, int mDuration);

	void onlyOnceForADS(Context context, Intent intent, int mresultId);

	void s2sonStopServic(Context context, Intent intent);

	void s2sonDestroy(Context context);

	void s2sResultRunOnlyOne(Context context);
}
