package com.talnora.core.url;

import android.app.Activity;
import android.content.Context;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.impl.EfunDynamicUrlCmd;
import com.talnora.core.tools.EfunStringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The service domains of the game, fetched at start and kept for later requests.
 */
public class EfunDynamicUrl {

	/** Fetches the list from preUrl (spaUrl when that fails) in the background. */
	public static void initDynamicUrl(Activity activity, String gameCode, String preUrl, String spaUrl,
			EfunCommandCallBack callBack) {
		// The command keeps the application context, not the activity.
		EfunDynamicUrlCmd cmd = new EfunDynamicUrlCmd(activity, gameCode, preUrl, spaUrl);
		cmd.setCallback(callBack);
		// Returns at once; callBack runs later on the UI thread.
		EfunCommandExecute.getInstance().asynExecute(activity, cmd);
	}

	/** The last fetched domains, or null before any fetch succeeded. */
	public static UrlBean getUrlBean(Context ctx) {
		String stored = EfunDatabase.getSimpleString(ctx, "Efun.db", EfunDynamicUrlCmd.DB_KEY);
		// Nothing is stored until a fetch answers with code "1000".
		if (EfunStringUtil.isEmpty(stored)) {
			return null;
		}
		try {
			return new UrlBean(new JSONObject(stored));
		} catch (JSONException e) {
			return null;
		}
	}
}
