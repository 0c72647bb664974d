/*
 * Opens web pages either in external apps, through ACTION_VIEW intents started from the static
 * mcontext, or in the in-app browser provided by TQWebAdapter. Remote URLs go through openWeb only
 * after CheckUrl accepts them; local files and game pages skip that check.
 */
package com.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.IxteBex.TQWebAdapter;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebManage {

	private static final String TAG = "WebManage";
	
	public static Context mcontext = null;
	
	// 系统浏览器访问
	public static void openWeb(final String strUrl) {
		
		// Nothing happens if mcontext is unset or the URL fails the pattern.
		if (mcontext != null) {
			if(CheckUrl(strUrl) == true) {

				Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(strUrl));

				mcontext.startActivity(urlIntent);
				
				Log.d(TAG, "open url: " + strUrl);
			}
		}
				
	}
	
	public static void openLocalWeb(final String sFilePath, String sTitle, boolean bSysWebBrowser) {

		// true hands a file URI typed text/html to an external viewer. false shows the page in the
		// in-app browser, a path that does not need mcontext.
		if (bSysWebBrowser) {
			if (mcontext != null) {
				Intent it = new Intent(Intent.ACTION_VIEW);
				Uri uri = Uri.fromFile( new File(sFilePath));
				it.setDataAndType(uri, "text/html");
				mcontext.startActivity(it);
				Log.d(TAG, "open local web: " + sFilePath);
			}
		} else {
			//打开一个和普通网页一样的界面,appBrowser
			Log.d(TAG, "open local web: " + sFilePath);
			TQWebAdapter.sharedInstance().openLocalWebWithFullPath(sFilePath, sTitle);
		}
	}
	
	/**
	 * The two game-page methods differ only in the scale flag; both need mcontext set, though
	 * neither uses it.
	 */
	public static void openGameWeb(final String strUrl, String sTitle) {
		if (mcontext != null) {
			TQWebAdapter.sharedInstance().openWeb(strUrl, sTitle,false);
		}
	}
	public static void openGameWebWithScale(final String strUrl, String sTitle) {
		if (mcontext != null) {
			TQWebAdapter.sharedInstance().openWeb(strUrl, sTitle,true);
		}
	}
	
	private static boolean CheckUrl(String urlString){
		
		String regex = "^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
		
		Pattern patt = Pattern.compile(regex);
		
		Matcher matcher = patt.matcher(urlString);
		
		return matcher.matches();
	}
	
}
