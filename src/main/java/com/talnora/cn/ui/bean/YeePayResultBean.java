/*
 * Holds one payment result as plain strings with getters and setters, and nothing is parsed or
 * checked, so every field keeps whatever text was set and reads as null until it is set.
 */
package com.talnora.cn.ui.bean;

/**
 * The result of a card payment, filled from the order result callback.
 */
public class YeePayResultBean {

	private String result;
	/**
	 * Kept as text rather than a number, so a caller that needs arithmetic must convert it and
	 * handle badly formed text itself.
	 */
	private String amount;
	private String efunRole;
	private String message;
	private String efunOrderId;
	private String card;
	private String cardName;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getEfunRole() {
		return efunRole;
	}

	public void setEfunRole(String efunRole) {
		this.efunRole = efunRole;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getEfunOrderId() {
		return efunOrderId;
	}

	public void setEfunOrderId(String efunOrderId) {
		this.efunOrderId = efunOrderId;
	}

	public void setCard(String card) {
		this.card = card;
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}
}
