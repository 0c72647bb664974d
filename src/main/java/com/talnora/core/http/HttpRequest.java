package com.talnora.core.http;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * POST requests with HttpURLConnection. The answer is the response body, or null when the server
 * answers with an error status; an unreachable server throws.
 */
public class HttpRequest {

	/**
	 * Connecting and each read may each wait up to 10 s before an IOException.
	 */
	private static final int TIMEOUT_MS = 10 * 1000;

	/** Posts the params as a UTF-8 form; a null value is left out. */
	public static String post(String url, Map<String, String> params) throws IOException {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			// A null value is dropped, not sent as an empty one.
			if (param.getValue() == null) {
				continue;
			}
			// Pairs are joined in the map's order, e.g. a=1, b=null, c="x y" gives a=1&c=x+y.
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(param.getValue(), "UTF-8"));
		}
		return postBody(url, "application/x-www-form-urlencoded", form.toString());
	}

	/** Posts the form to url, then to spareUrl when the first answer is empty or the post fails. */
	public static String postWithSpare(String url, String spareUrl, Map<String, String> params) {
		String response = null;
		try {
			response = post(url, params);
		} catch (IOException e) {
			EfunLogUtil.logI(url + " : " + e);
		}
		// An error status also arrives here as null, so it falls back too; with no spare URL the
		// null is returned.
		if (EfunStringUtil.isEmpty(response) && EfunStringUtil.isNotEmpty(spareUrl)) {
			try {
				response = post(spareUrl, params);
			} catch (IOException e) {
				EfunLogUtil.logI(spareUrl + " : " + e);
			}
		}
		return response;
	}

	public static String postBody(String url, String contentType, String body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", contentType + "; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// Any status outside 200–299 gives null instead of an exception, so postWithSpare
			// tries the spare URL.
			if (conn.getResponseCode() / 100 != 2) {
				EfunLogUtil.logI(url + " : HTTP " + conn.getResponseCode());
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
