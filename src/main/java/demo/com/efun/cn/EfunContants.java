/*
 * Constants for order creation: ORDER_PAY and ORDER_SPARE_PAY are resource names resolved to base
 * addresses, and ORDER_CREATE_PAGE is appended to those addresses.
 */
package demo.com.efun.cn;

public class EfunContants {
	public static final String MONEY_TYPE = "RMB";
	//创建订单地址
	public static final String ORDER_CREATE_PAGE = "baidu_createOrder.shtml";
	public static final String ORDER_PAY = "efunPayPreferredUrl";
	public static final String ORDER_SPARE_PAY = "efunPaySpareUrl";
	public static final String PAY_FROM = "efun";
	public static final String PAY_TYPE = "mobile";//支付类型
	
	public static final String EFUN_FILE ="Efun.db";
}
