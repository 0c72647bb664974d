/*
 * Reads the four service domains from a JSON object once at construction into final fields, and
 * the getters only return them. optString never returns null for a missing key, so a caller cannot
 * detect an absent domain by testing for null.
 */
package com.talnora.core.beans;

import org.json.JSONObject;

/**
 * The service domains handed out by the dynamic URL list.
 */
public class UrlBean {

	private final String efunLoginPreferredUrl;
	private final String efunLoginSpareUrl;
	private final String efunPayPreferredUrl;
	private final String efunPaySpareUrl;

	public UrlBean(JSONObject json) {
		// A null JSON object throws a NullPointerException here.
		efunLoginPreferredUrl = json.optString("efunLoginPreferredUrl");
		efunLoginSpareUrl = json.optString("efunLoginSpareUrl");
		efunPayPreferredUrl = json.optString("efunPayPreferredUrl");
		efunPaySpareUrl = json.optString("efunPaySpareUrl");
	}

	public String getEfunLoginPreferredUrl() {
		return efunLoginPreferredUrl;
	}

	public String getEfunLoginSpareUrl() {
		return efunLoginSpareUrl;
	}

	public String getEfunPayPreferredUrl() {
		return efunPayPreferredUrl;
	}

	public String getEfunPaySpareUrl() {
		return efunPaySpareUrl;
	}
}
