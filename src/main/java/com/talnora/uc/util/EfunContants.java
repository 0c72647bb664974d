/*
 * Holds the keys for the preferred and spare pay domains, the page appended to them, the mobile
 * pay type, and the UC session-verification address.
 */
package com.talnora.uc.util;

public class EfunContants {

	/**
	 * 支付
	 */
	public static final String ORDER_PAY = "efunPayPreferredUrl";
	/**
	 * 备用支付
	 */
	public static final String ORDER_SPARE_PAY = "efunPaySpareUrl";
	/**
	 * 创建efun订单
	 */
	public static final String ORDER_CREATE_PAGE = "uc_createOrder.shtml";

	/**
	 * 支付类型
	 */
	public static final String PAY_TYPE = "mobile";

	/**
	 * 获取uid地址
	 */
	public static final String GET_UCID_URL = "https://sdk.g.uc.cn/cp/account.verifySession";

}
