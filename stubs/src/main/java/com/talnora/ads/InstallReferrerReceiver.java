// Stand-in for the ads SDK's install-referrer receiver: it hands the broadcast to the GAListener
// class named by the string resource efunGAListenerName.
package com.talnora.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talnora.ads.callback.GAListener;
import com.talnora.core.tools.EfunResourceUtil;

public class InstallReferrerReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String name = EfunResourceUtil.findStringByName(context, "efunGAListenerName");
		try {
			((GAListener) Class.forName(name).getConstructor().newInstance()).GAonReceive(context, intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
