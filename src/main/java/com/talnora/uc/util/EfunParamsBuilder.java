/*
 * Turns an OrderBean into request parameters for the order-creation call; getPayOrder returns a
 * new empty list and reads nothing from the bean. getCreateOrder fills a map with thirteen fields
 * that are always present, adds remark and efunLevel only when they are set, and logs most values
 * at debug level.
 */
package com.talnora.uc.util;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.uc.bean.OrderBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * 封装支付等需要传递的参数 
 * 
 */
public class EfunParamsBuilder {

	public static List<NameValuePair> getPayOrder(OrderBean orderBean) {
		return new ArrayList<NameValuePair>();
	}

	public static Map<String, String> getCreateOrder(OrderBean bean) {
		// A HashMap keeps no order, and each key is put once, so each parameter appears at most
		// once.
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", bean.getUserId());//用户在SDK平台上的唯一标识
		map.put("creditId", bean.getCreditId());//角色ID
		// The server expects the role name under efunRole and the product id under productId,
		// taken from the bean's credit name and pId.
		map.put("efunRole", bean.getCreditName());//角色名称
		map.put("productId", bean.getpId()); // 产品ID
		map.put("serverCode", bean.getServerCode());//服务器号
		map.put("gameCode", bean.getGameCode());//游戏在sdk平台对应的唯一标识
		map.put("payFrom", bean.getPayFrom());//支付来源
		map.put("currency", bean.getMoneyType());//支付所用货币（与商品金额货币一致）
		map.put("payType", bean.getPayType());//支付类型（mobile:手机接入;browser:浏览器接入
		map.put("language", bean.getLanguage());//语言
		map.put("amount", String.valueOf(bean.getMoney()));//支付币值
		map.put("productName", bean.getpName());//商品名称
		map.put("packageName", bean.getPackageName());// 游戏包名
		// Only remark and efunLevel are left out when null or empty; the other fields go in as
		// they are, even null, since HashMap accepts null values.
		if (bean.getRemark() != null && !bean.getRemark().equals("")) {
			map.put("remark", bean.getRemark());//扩展字段
		}
		if (bean.getEfunLevel() != null && !bean.getEfunLevel().equals("")) {
			map.put("efunLevel", bean.getEfunLevel());//efun角色等级
		}
		// remark and packageName are not part of this log line.
		EfunLogUtil.logD("pName:"+bean.getpName()+"|userId:"+bean.getUserId()
				+"|creditId:"+bean.getCreditId()+"|creditName:"+bean.getCreditName()
				+"|pId:"+bean.getpId()+"|serverCode:"+bean.getServerCode()
				+"|gameCode:"+bean.getGameCode()+"|payFrom:"+bean.getPayFrom()
				+"|moneyType:"+bean.getMoneyType()+"|payType:"+bean.getPayType()
				+"|language:"+bean.getLanguage()+"|level:"+bean.getEfunLevel()
				+"|money:"+bean.getMoney()+"|");
		return map;
	}

}
