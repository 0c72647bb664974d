// Stand-in for the ads SDK, which cannot be had here: it keeps the advertiser and partner names in
// "Efun.db", where the login reads them.
package com.talnora.ads.call;

import android.app.Activity;

import com.talnora.core.db.EfunDatabase;

public class EfunAdsPlatform {
	public static void initEfunAdsWithPartner(Activity activity, String advertisersName, String partnerName) {
		EfunDatabase.saveSimpleInfo(activity, "Efun.db", "ADS_ADVERTISERS_NAME", advertisersName);
		EfunDatabase.saveSimpleInfo(activity, "Efun.db", "ADS_PARTNER_NAME", partnerName);
	}
}
