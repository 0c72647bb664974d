package com.talnora.uc.bean;

/**
 * The JSON body of UC's account.verifySession request.
 */
public class UcidBean {

	/**
	 * Held as text; nothing here builds or checks the JSON.
	 */
	private String body;

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
