/*
 * Pairs a product id, name and price with an EfunOrderBean that carries the account, role, server
 * and payment details. Most getters and setters forward straight to that inner bean, so OrderBean
 * itself adds only the three product fields on top.
 */
package com.talnora.uc.bean;

import com.talnora.uc.util.EfunContants;

import java.io.Serializable;

public class OrderBean implements Serializable{

	private String pId;

	/**
	 * Created in the public constructor and never replaced, so the forwarding methods below can
	 * rely on it being non-null for any externally built instance.
	 */
	private EfunOrderBean efOrderBean;

	/**
	 * Price as a float; it is set once in the constructor and has no setter.
	 */
	private float money;

	private String pName;

	/**
	 * Private, so no outside code can get an instance without its inner EfunOrderBean.
	 */
	private OrderBean(){}
	/**
	 * Parameters arrive in a different order from EfunOrderBean's constructor. The mapping below
	 * reorders them and always sets payType to PAY_TYPE ("mobile").
	 */
	public OrderBean(String pId,String pName,float money,String userId,String creditId,String creditName, String serverCode, String gameCode, String efunLevel, String remark, String language, String moneyType, String payFrom,String packageName){
		this.pId=pId;
		this.pName=pName;
		this.money=money;
		efOrderBean=new EfunOrderBean(moneyType, payFrom, EfunContants.PAY_TYPE,userId,creditId,creditName,serverCode,gameCode,remark,efunLevel,language,packageName);
	}
	/**
	 * pId is the only product field that can change after construction.
	 */
	public void setpId(String pId) {
		this.pId = pId;
	}
	/**
	 * Null until an order id is stored through setEfunOrderId.
	 */
	public String getEfunOrderId() {
		return efOrderBean.getEfunOrderId();
	}
	public void setEfunOrderId(String efunOrderId) {
		efOrderBean.setEfunOrderId(efunOrderId);
	}
	public String getUserId() {
		return efOrderBean.getUserId();
	}
	public String getCreditId() {
		return efOrderBean.getCreditId();
	}
	public String getMoneyType() {
		return efOrderBean.getMoneyType();
	}
	public String getServerCode() {
		return efOrderBean.getServerCode();
	}
	public String getGameCode() {
		return efOrderBean.getGameCode();
	}
	public void setGameCode(String gameCode)
	{
		efOrderBean.setGameCode(gameCode);
	}
	public String getPayFrom() {
		return efOrderBean.getPayFrom();
	}
	public String getPayType() {
		return efOrderBean.getPayType();
	}
	public String getRemark() {
		return efOrderBean.getRemark();
	}
	public String getEfunLevel() {
		return efOrderBean.getEfunLevel();
	}
	public String getpId() {
		return pId;
	}
	public String getLanguage() {
		return efOrderBean.getLanguage();
	}

	public void setLanguage(String language)
	{
		efOrderBean.setLanguage(language);
	}
	public String getCreditName() {
		return efOrderBean.getCreditName();
	}

	public void setCreditName(String creditName)
	{
		efOrderBean.setCreditName(creditName);
	}
	public String getpName() {
		return pName;
	}
	public float getMoney() {
		return money;
	}

	public String getPackageName() {
		return efOrderBean.getPackageName();
	}
}
