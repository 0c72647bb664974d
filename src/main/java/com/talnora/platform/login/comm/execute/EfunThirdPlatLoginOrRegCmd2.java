/*
 * The constructor gathers every form field and both domains at once. setLanguage and the two URL
 * setters change them afterwards, so they must be called before execute(), which reads the map and
 * domains only at post time. execute() sends the whole map to PAGE on the preferred domain and
 * falls back to the spare one. It keeps the raw answer for getResponse().
 */
package com.talnora.platform.login.comm.execute;

import android.app.Activity;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunResourceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs a third-party account in to efun, registering it on its first login: posts to the login
 * domain (preferred, then spare); the response is the server's JSON answer.
 */
public class EfunThirdPlatLoginOrRegCmd2 extends EfunCommand {

	public static final String PAGE = "user_thirdPlatLoginOrReg.shtml";

	/**
	 * Null arguments stay in the map, but HttpRequest.post skips null values, so an unset field or
	 * language is simply not sent.
	 */
	private final Map<String, String> params = new HashMap<String, String>();
	private String preferredUrl;
	private String sparedUrl;

	public EfunThirdPlatLoginOrRegCmd2(Activity ctx, String thirdPlateId, String advertisersName,
			String partnerName, String platForm, String thirdPlate, String remark) {
		params.put("thirdPlateId", thirdPlateId);
		params.put("advertisersName", advertisersName);
		params.put("partnerName", partnerName);
		params.put("platForm", platForm);
		params.put("thirdPlate", thirdPlate);
		params.put("remark", remark);
		params.put("gameCode", EfunResourceUtil.findStringByName(ctx, "efunGameCode"));
		// Both domains default to string resources; a missing resource gives "", and then the
		// posted URL is PAGE alone unless a setter replaces it.
		preferredUrl = EfunResourceUtil.findStringByName(ctx, "efunLoginPreferredUrl");
		sparedUrl = EfunResourceUtil.findStringByName(ctx, "efunLoginSpareUrl");
	}

	public void setLanguage(String language) {
		params.put("language", language);
	}

	public void setPreferredUrl(String preferredUrl) {
		this.preferredUrl = preferredUrl;
	}

	public void setSparedUrl(String sparedUrl) {
		this.sparedUrl = sparedUrl;
	}

	@Override
	public void execute() {
		// PAGE is appended directly, so each domain needs its trailing slash; response stays null
		// when both posts throw or answer with a non-2xx status.
		response = HttpRequest.postWithSpare(preferredUrl + PAGE, sparedUrl + PAGE, params);
	}
}
