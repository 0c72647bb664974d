package com.talnora.yee.callback;

/**
 * Fields the server left out arrive as "", not null.
 */
public interface EfunYeePayResultCallback {

	/**
	 * response: result, amount, efunRole, message, efunOrderId, card, cardName; null when the
	 * server gave no result.
	 */
	void getPayResult(String[] response);
}
