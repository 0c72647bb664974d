package com.talnora.platform.login.comm.bean;

/**
 * The result of a login: code "1000" or "1006" is success, "1002" failure or cancel.
 */
public class LoginParameters {

	private String code;
	private String message;
	/**
	 * A primitive, so 0 when never set; no other value marks a missing user.
	 */
	private long userId;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
}
