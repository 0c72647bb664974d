package com.talnora.yee.entrance;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The deposit (bank) card payment page of the pay domain.
 */
public class EfunYeePay {

	public static final String PAGE = "yeepay_bankCard.shtml";
	/**
	 * Holds no state, so one instance serves every caller.
	 */
	private static final EfunYeePay INSTANCE = new EfunYeePay();

	public static EfunYeePay getInstance() {
		return INSTANCE;
	}

	/** The page and its query for this order, to append to a pay domain. */
	public String getYeepayBandUrl(Context ctx, String serverCode, String efunRole, String pId,
			String money, String efunLevel, String creditId, String userId, String remark,
			String packageName) {
		// names and values pair up by index; change both together.
		String[] names = {"serverCode", "efunRole", "productId", "money", "efunLevel", "creditId",
				"userId", "remark", "packageName"};
		String[] values = {serverCode, efunRole, pId, money, efunLevel, creditId, userId, remark,
				packageName};
		StringBuilder url = new StringBuilder(PAGE);
		try {
			for (int i = 0; i < names.length; i++) {
				// The first pair gets '?', the rest '&'; e.g. money "6 0" is sent as money=6+0,
				// and a null value as money=.
				url.append(i == 0 ? '?' : '&').append(names[i]).append('=')
						.append(values[i] == null ? "" : URLEncoder.encode(values[i], "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return url.toString();
	}
}
