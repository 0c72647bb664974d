/*
 * Turns an EfunOrderBean into the form parameters that CreatingOrderAsyncTask posts to create an
 * order.
 */
package demo.com.efun.cn;

import com.talnora.core.tools.EfunLogUtil;

import java.util.HashMap;
import java.util.Map;

public class EfunParamsBuilder {
	/**
	 * 创建订单请求参数准备
	 * @param bean
	 * @return
	 */
	public static Map<String, String> getCreateOrder(EfunOrderBean bean){
		Map<String, String> postParams = new HashMap<String, String>();
			postParams.put("userId", bean.getUserId());    //用户ID
			postParams.put("creditId", bean.getCreditId());
			postParams.put("efunRole", bean.getCreditName()); 
			postParams.put("productId", bean.getProductId());
			postParams.put("serverCode", bean.getServerCode()); //充值服务器code
			postParams.put("gameCode", bean.getGameCode());
			postParams.put("payFrom", bean.getPayFrom());
			postParams.put("currency", bean.getMoneyType()); //币种
			postParams.put("payType", bean.getPayType());
			postParams.put("language", bean.getLanguage());
			postParams.put("amount", String.valueOf(bean.getMoney())); //充值金额
			postParams.put("productName", bean.getProductName());
			postParams.put("packageName", bean.getPackageName());
			postParams.put("moneyType", bean.getMoneyType());
		if(bean.getRemark()!=null && !bean.getRemark().equals("")){
			postParams.put("remark", bean.getRemark()); //选填项
		}
		if(bean.getEfunLevel()!=null && !bean.getEfunLevel().equals("")){
			postParams.put("efunLevel", bean.getEfunLevel()); //选填项，用户等级
		}
		// The debug line joins most values with no separator, so adjacent fields run together in
		// the log.
		EfunLogUtil.logD("userId:"+bean.getUserId()+bean.getCreditId()
				+bean.getCreditName()+bean.getProductId()+bean.getServerCode()+"|"+bean.getGameCode()
				+bean.getPayFrom()+bean.getMoneyType()+bean.getPayType()+bean.getLanguage()+bean.getEfunLevel()
				+"|"+bean.getMoney()+"|"+bean.getProductName()
				);
		return postParams;
	}

}
