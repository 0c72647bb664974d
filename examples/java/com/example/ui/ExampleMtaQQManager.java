/*
 * Receives the login-page statistics callbacks from MtaQQManager and writes each one as an info
 * log line under a fixed tag, with no stored state. Every override logs its own method name
 * through the shared helper. Only loginCounts, shareCount and shareResult add their arguments to
 * that name; the Context is ignored throughout.
 */
package com.example.ui;

import android.content.Context;
import android.util.Log;

import com.talnora.cn.ui.control.MtaQQManager;

/**
 * A caller's login-page statistics: a real one would send the counts to its statistics
 * service; this one logs them.
 */
public class ExampleMtaQQManager extends MtaQQManager {
	/**
	 * The "Example" prefix is what UiExampleLauncher filters on when it counts the calls that
	 * reached the managers.
	 */
	static final String TAG = "ExampleMtaQQManager";

	/**
	 * This is the single sink for all overrides, always at info level.
	 */
	private static void log(String event) {
		Log.i(TAG, event);
	}

	@Override
	public void login(Context context) {
		log("login");
	}

	@Override
	public void registerEfunCounts(Context context) {
		log("registerEfunCounts");
	}

	@Override
	public void registerQQCounts(Context context) {
		log("registerQQCounts");
	}

	@Override
	public void registerWxCounts(Context context) {
		log("registerWxCounts");
	}

	@Override
	public void registerSinaWeiboCounts(Context context) {
		log("registerSinaWeiboCounts");
	}

	@Override
	public void registerMacCounts(Context context) {
		log("registerMacCounts");
	}

	@Override
	public void loginCounts(Context context, String time) {
		// The time value is appended as received, with no parsing, so a null prints as "null".
		log("loginCounts " + time);
	}

	@Override
	public void loginEfunCounts(Context context) {
		log("loginEfunCounts");
	}

	@Override
	public void loginQQCounts(Context context) {
		log("loginQQCounts");
	}

	@Override
	public void loginWxCounts(Context context) {
		log("loginWxCounts");
	}

	@Override
	public void loginSinaWeiboCounts(Context context) {
		log("loginSinaWeiboCounts");
	}

	@Override
	public void loginMacCounts(Context context) {
		log("loginMacCounts");
	}

	@Override
	public void moreFeatures(Context context) {
		log("moreFeatures");
	}

	@Override
	public void freeRegister(Context context) {
		log("freeRegister");
	}

	@Override
	public void findPsw(Context context) {
		log("findPsw");
	}

	@Override
	public void register(Context context) {
		log("register");
	}

	@Override
	public void bindAccount(Context context) {
		log("bindAccount");
	}

	@Override
	public void enterBindAccountPage(Context context) {
		log("enterBindAccountPage");
	}

	@Override
	public void bindEmail(Context context) {
		log("bindEmail");
	}

	@Override
	public void enterBindEmailPage(Context context) {
		log("enterBindEmailPage");
	}

	@Override
	public void enterFindPswPage(Context context) {
		log("enterFindPswPage");
	}

	@Override
	public void resetPsw(Context context) {
		log("resetPsw");
	}

	@Override
	public void enterResetPswPage(Context context) {
		log("enterResetPswPage");
	}

	@Override
	public void shareCount(Context context, String time) {
		log("shareCount " + time);
	}

	@Override
	public void shareResult(Context context, String type, boolean isSuccess) {
		// The boolean prints as true or false; for example, type wx with a success logs
		// "shareResult wx true".
		log("shareResult " + type + " " + isSuccess);
	}

	@Override
	public void onPageResume(Context context) {
		log("onPageResume");
	}

	@Override
	public void onPagePause(Context context) {
		// The pause and resume pair log separately, so the page's visible spans can only be read
		// from the order of the log lines.
		log("onPagePause");
	}
}
