/*
 * A plain serializable holder with one getter and setter pair per field and no checks. Every
 * value, amount and level included, is kept as a string and stays null until it is set.
 */
package com.talnora.cn.ui.bean;

import java.io.Serializable;

/**
 * What the pay pages show and send: role, product, amount and the order fields, handed in as the
 * "pBean" extra of PayPageContainer.
 */
public class PayBean implements Serializable {

	/**
	 * The amount is text; nothing here parses it or checks its range, so a value such as "6.00"
	 * passes through unchanged.
	 */
	private String money;
	private String efunRole;
	private String userId;
	private String serverCode;
	/**
	 * The accessors for pId and pName are getpId/setpId and getpName/setpName, following the field
	 * names as written.
	 */
	private String pId;
	private String pName;
	private String creditId;
	private String efunLevel;
	/**
	 * This is free text carried with the order fields, with no format required.
	 */
	private String remark;

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getEfunRole() {
		return efunRole;
	}

	public void setEfunRole(String efunRole) {
		this.efunRole = efunRole;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getServerCode() {
		return serverCode;
	}

	public void setServerCode(String serverCode) {
		this.serverCode = serverCode;
	}

	public String getpId() {
		return pId;
	}

	public void setpId(String pId) {
		this.pId = pId;
	}

	public String getpName() {
		return pName;
	}

	public void setpName(String pName) {
		this.pName = pName;
	}

	public String getCreditId() {
		return creditId;
	}

	public void setCreditId(String creditId) {
		this.creditId = creditId;
	}

	public String getEfunLevel() {
		return efunLevel;
	}

	public void setEfunLevel(String efunLevel) {
		this.efunLevel = efunLevel;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
