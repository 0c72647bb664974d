/*
 * Opens a support page in a WebView. Portrait or landscape is chosen from the
 * "efunScreenOrientation" string resource. The start URL is built from the player details in the
 * intent extras plus a device string. The WebViewClient keeps navigation inside the view and
 * finishes the activity when a URL contains closeUrl. onPageFinished stores currentUrl, and
 * onKeyDown uses it with indexUrl to choose between closing and going back.
 */
package com.talnora.cn.template.utils.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;

public class EfunCustomerService extends Activity{

	private WebView efunWebView = null; //设置WebView
	/**
	 * onCreate appends "index.html" to this value. It then serves only as the match target for the
	 * Back key, because the URL that is loaded is built separately.
	 */
	private String indexUrl = "http://support.example/"; //服务地址
	/**
	 * Any navigation URL containing this string finishes the activity instead of loading.
	 */
	private String closeUrl = "efun://action?close=ture";
	private String gameType;//游戏类型
	private String serverId;//服务器id
	private String userId;//用户id
	private String roleId;//角色id
	private String roleName;//角色名
	private String serverName;//服务器名
	private String language;//语言
	private String vipLevel;//VIP等级
	private String remark;//（附件参数）
	private String gameCode;//游戏代码
	private String currentUrl; //当前加载的url
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String efunScreenOrientation = EfunResourceUtil.findStringByName(EfunCustomerService.this, "efunScreenOrientation");
		// Only the exact value "v" gives portrait. A missing, empty or other value falls through
		// to landscape.
		if (!TextUtils.isEmpty(efunScreenOrientation) && efunScreenOrientation.equals("v")) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		//Layout
		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout mParent = new RelativeLayout(this);
		mParent.setLayoutParams(flp);

		RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		efunWebView = new WebView(this);
		efunWebView.setLayoutParams(lps);
		mParent.addView(efunWebView);
		// There is no close button in this layout. The page closes by navigating to closeUrl or
		// through the Back key.
		setContentView(mParent);

		WebSettings settings = efunWebView.getSettings();
		settings.setJavaScriptEnabled(true); // * 可选 *开启JavaScript支持
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		gameType = getIntent().getStringExtra("gameType");
		serverId = getIntent().getStringExtra("serverId");
		userId = getIntent().getStringExtra("userId");
		roleId = getIntent().getStringExtra("roleId");
		roleName = getIntent().getStringExtra("roleName");
		serverName = getIntent().getStringExtra("serverName");
		vipLevel = getIntent().getStringExtra("vipLevel");
		language = getIntent().getStringExtra("language");
		gameCode = getIntent().getStringExtra("gameCode");
		remark = getIntent().getStringExtra("remark");
		// Appended once per instance, because onCreate runs once per activity instance.
		indexUrl = indexUrl+"index.html"; 
		efunWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				EfunLogUtil.logD("shouldOverrideUrlLoading:"+url);
				// finish() is called, and true is still returned below, so the close URL itself is
				// never loaded.
				if(url.indexOf(closeUrl) != -1){
					finish();
				}else{
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				EfunLogUtil.logD("onPageStarted");
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				currentUrl = url;
				EfunLogUtil.logD("onPageFinished url:"+url);
			}
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				EfunLogUtil.logI(failingUrl);
				Log.d("efunLog", "onReceivedError  errorCode:"+errorCode);
				 // Replaces the failed page with a plain text notice.
				 view.loadData("Page not find , Please try again later", "text/html", "utf-8");
			}
		});

		String manufacturer = Build.MANUFACTURER;
		String modle = Build.MODEL;
		String osVersion = EfunLocalUtil.getOsVersion();
		// Produces a value of the form "android_<manufacturer>_<model>_<osVersion>", which is sent
		// as the deviceinfo parameter.
		String deviceinfo = "android_"+manufacturer+"_"+modle+"_"+osVersion;
		StringBuilder stringBuilder = new StringBuilder();
		String serviceUrl = "http://support.example/";
		// Falls back to the efunServiceUrl resource when empty. Otherwise a trailing slash is
		// added so that "index.html" is appended as a path segment.
		if(TextUtils.isEmpty(serviceUrl)){
			serviceUrl = EfunResourceUtil.findStringByName(this, "efunServiceUrl");
		}else if(!serviceUrl.endsWith("/")){
			serviceUrl = serviceUrl+"/";
		}
		// Each value is percent-encoded by Uri.encode so that spaces or "&" in names cannot break
		// the query. For example, a role name "A B" is sent as "A%20B".
		stringBuilder.append(serviceUrl+"index.html?")
			.append("gameType=").append(Uri.encode(gameType))
			.append("&gsid=").append(Uri.encode(serverId))
			.append("&uid=").append(Uri.encode(userId))
			.append("&playerid=").append(Uri.encode(roleId))
			.append("&playername=").append(Uri.encode(roleName))
			.append("&servername=").append(Uri.encode(serverName))
			.append("&viplvl=").append(Uri.encode(vipLevel))
			.append("&deviceinfo=").append(Uri.encode(deviceinfo))
			.append("&language=").append(Uri.encode(language))
			.append("&gameCode=").append(Uri.encode(gameCode))
			.append("&remark=").append(Uri.encode(remark));
		Log.d("efunLog","customer url:"+stringBuilder.toString());
		efunWebView.loadUrl(stringBuilder.toString());
	}

	public boolean onKeyDown(int keyCode,KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK && efunWebView.canGoBack()){
			EfunLogUtil.logI("回退:"+indexUrl);
			// A loaded URL such as indexUrl followed by "?gameType=..." contains indexUrl, so Back
			// from the entry page closes the activity instead of returning to an earlier page.
			if(currentUrl.indexOf(indexUrl) != -1){
				finish();
			}else{
				efunWebView.goBack();
			}
		  return true;
		}
		return super.onKeyDown(keyCode,event);
	}

	@Override
	protected void onDestroy() {
		// The WebView is stopped and destroyed before super.onDestroy, matching the order used
		// when the activity is torn down.
		efunWebView.stopLoading();
		efunWebView.destroy();
		super.onDestroy();
	}
}
