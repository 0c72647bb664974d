/*
 * Handles platform requests from native code by function name. The one handled name copies
 * customParams to the system clipboard and then echoes the same text back to native code as a
 * copySuccess event. All other names are ignored.
 */
package com.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import org.json.JSONObject;

public class PlatfromUtilsAdapter {
	
	public static void handleMessageFromCPP(EventSender sender, Activity activity, String func, JSONObject params) {

		switch(func) {

			case "PlatfromUtils::copyToClipborad":

				// A missing customParams becomes "", so empty text is copied and echoed.
				String strCopText = params.optString("customParams");
				ClipboardManager myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData myClip = ClipData.newPlainText(null,strCopText);
				myClipboard.setPrimaryClip(myClip);

				String Params = EventSender.formatKeyVal("customParams", strCopText);

				String msg = EventSender.formatMsg("PlatfromUtils::copySuccess", Params);

				sender.sendEventToCPP(msg);

				break;
			default:
				break;
		}
	}
}
