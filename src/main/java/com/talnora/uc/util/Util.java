package com.talnora.uc.util;

import com.talnora.core.http.HttpRequest;

import java.io.IOException;

public class Util {

	/** Posts a JSON body; the answer is the response body, or null on an error status. */
	public static String doPost(String url, String body) throws IOException {
		// Sent with "application/json; charset=UTF-8"; null on any status outside 200–299.
		return HttpRequest.postBody(url, "application/json", body);
	}
}
