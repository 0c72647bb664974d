package com.talnora.core.task.command.impl;

import android.content.Context;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.http.HttpRequest;
import com.talnora.core.task.command.abstracts.EfunCommand;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Fetches the game's service domains from the dynamic URL list (preferred domain, then spare) and
 * keeps a good answer in "Efun.db" for EfunDynamicUrl.getUrlBean.
 */
public class EfunDynamicUrlCmd extends EfunCommand {

	public static final String PAGE = "game_getDynamicUrl.shtml";
	public static final String DB_KEY = "EFUN_DYNAMIC_URL";

	private final Context context;
	private final String gameCode;
	private final String preferredUrl;
	private final String spareUrl;
	private UrlBean result;

	public EfunDynamicUrlCmd(Context context, String gameCode, String preferredUrl, String spareUrl) {
		// Application context, so no activity is held while the request runs.
		this.context = context.getApplicationContext();
		this.gameCode = gameCode;
		this.preferredUrl = preferredUrl;
		this.spareUrl = spareUrl;
	}

	@Override
	public void execute() throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("gameCode", gameCode);
		// The page is appended to each base as is, e.g. base + "game_getDynamicUrl.shtml".
		response = HttpRequest.postWithSpare(preferredUrl + PAGE, spareUrl + PAGE, params);
		// A body that is not JSON throws out of execute, and nothing is saved.
		JSONObject json = response == null ? null : new JSONObject(response);
		// Only code "1000" is saved; otherwise the stored list stays as it was and result stays
		// null.
		if (json != null && "1000".equals(json.optString("code"))) {
			EfunDatabase.saveSimpleInfo(context, "Efun.db", DB_KEY, response);
			result = new UrlBean(json);
		}
	}

	/** The domains fetched by this run, or null when it got none. */
	public UrlBean getResult() {
		return result;
	}
}
