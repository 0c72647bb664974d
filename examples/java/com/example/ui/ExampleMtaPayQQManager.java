/*
 * Receives the pay pages' statistics callbacks from MtaPayQQManager and turns each into one info
 * log line under a fixed tag, keeping no state between calls. Every override sends its own method
 * name, followed by its string arguments joined by single spaces, to the one shared log helper.
 * None of them uses the Context, so the calls can come in any order and any number of times.
 */
package com.example.ui;

import android.content.Context;
import android.util.Log;

import com.talnora.cn.ui.control.MtaPayQQManager;

/**
 * A caller's pay-page statistics: a real one would send the counts to its statistics
 * service; this one logs them.
 */
public class ExampleMtaPayQQManager extends MtaPayQQManager {
	/**
	 * UiExampleLauncher counts only log items whose tag starts with "Example", so this prefix must
	 * stay for these calls to be counted.
	 */
	static final String TAG = "ExampleMtaPayQQManager";

	/**
	 * Every override writes through this one helper at info level, so changing the level or the
	 * tag here changes them all.
	 */
	private static void log(String event) {
		Log.i(TAG, event);
	}

	@Override
	public void onBtnBack(Context context, String pageName) {
		log("onBtnBack " + pageName);
	}

	@Override
	public void onBtnClose(Context context, String pageName) {
		log("onBtnClose " + pageName);
	}

	@Override
	public void onPayCounts(Context context, String userID, String amount, String levelName, String server, String type) {
		// String concatenation turns a null argument into the text "null" instead of failing; for
		// example, user u1, amount 6, level L2, server s1 and type vip log "onPayCounts u1 6 L2 s1
		// vip".
		log("onPayCounts " + userID + " " + amount + " " + levelName + " " + server + " " + type);
	}

	@Override
	public void onAlipaySelect(Context context) {
		log("onAlipaySelect");
	}

	@Override
	public void onAlipayCommit(Context context) {
		log("onAlipayCommit");
	}

	@Override
	public void onAlipayBackGame(Context context, String times, String moneyTag) {
		// The times and moneyTag values print in call order, and the card and deposit back-game
		// events below follow the same pattern.
		log("onAlipayBackGame " + times + " " + moneyTag);
	}

	@Override
	public void onAlipayResult(Context context, String result) {
		log("onAlipayResult " + result);
	}

	@Override
	public void onOneCardSelect(Context context) {
		log("onOneCardSelect");
	}

	@Override
	public void onOneCardCommit(Context context, String cardName) {
		log("onOneCardCommit " + cardName);
	}

	@Override
	public void onOneCardBackGame(Context context, String times, String moneyTag) {
		log("onOneCardBackGame " + times + " " + moneyTag);
	}

	@Override
	public void onRechareableCardSelect(Context context) {
		log("onRechareableCardSelect");
	}

	@Override
	public void onRechareableCardCommit(Context context, String cardName) {
		log("onRechareableCardCommit " + cardName);
	}

	@Override
	public void onRechareableCardBackGame(Context context, String times, String moneyTag) {
		log("onRechareableCardBackGame " + times + " " + moneyTag);
	}

	@Override
	public void onDepositCardSelect(Context context) {
		log("onDepositCardSelect");
	}

	@Override
	public void onDepositCommit(Context context) {
		log("onDepositCommit");
	}

	@Override
	public void onDepositCardBackGame(Context context, String times, String moneyTag) {
		log("onDepositCardBackGame " + times + " " + moneyTag);
	}

	@Override
	public void onDepositPayResult(Context context, String result) {
		log("onDepositPayResult " + result);
	}

	@Override
	public void onVisaSelect(Context context) {
		log("onVisaSelect");
	}

	@Override
	public void onVisaCommit(Context context) {
		log("onVisaCommit");
	}

	@Override
	public void onYeePayResult(Context context, String result) {
		log("onYeePayResult " + result);
	}

	@Override
	public void onPagePaySelect(Context context, String btnTag) {
		log("onPagePaySelect " + btnTag);
	}

	@Override
	public void onPagePayResult(Context context, String tag) {
		// The tag is logged as given, so an empty tag leaves only "onPagePayResult " with a
		// trailing space.
		log("onPagePayResult " + tag);
	}
}
