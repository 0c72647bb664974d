/*
 * Shows a full-screen, landscape WebView for the page named in the "url" intent extra, with a
 * close image laid over its top-right corner. The WebViewClient keeps every navigation inside the
 * view. Links containing closeUrl are not loaded. Instead they are URL-decoded and checked for
 * "weibo" or "weixin", and the text after the first underscore goes to the EfunWeibo or EfunWx
 * share call. onPageFinished records currentUrl, and onKeyDown compares it with indexUrl to decide
 * whether Back closes the activity or steps back in history.
 */
package com.talnora.cn.template.utils.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.wx.entrance.EfunWx;
import com.sina.weibo.sdk.entrence.EfunWeibo;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class EfunActivityPage extends Activity{

	private WebView efunWebView = null; //设置WebView
	/**
	 * Overwritten in onCreate by the "url" extra before the first load, so this initial value is
	 * never loaded.
	 */
	private String indexUrl = "http://events.example/event/test/index.html";
	/**
	 * Any navigation whose URL contains this substring is treated as a share request and is never
	 * loaded.
	 */
	private String closeUrl = "qmyz://";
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
	/**
	 * Set only in onPageFinished; onKeyDown reads it to decide whether Back leaves the activity.
	 */
	private String currentUrl; //当前加载的url
	private ImageView mImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		EfunResourceUtil.findStringByName(EfunActivityPage.this, "efunScreenOrientation");
		// 固定横屏
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		//Layout
		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout mParent = new RelativeLayout(this);
		mParent.setLayoutParams(flp);

		// The WebView is added before the close image, so the image is drawn on top of it.
		RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		efunWebView = new WebView(this);
		efunWebView.setLayoutParams(lps);
		mParent.addView(efunWebView);

		RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// No vertical rule is given, so the image sits at the top-right corner.
		relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mImg = new ImageView(this);
		mImg.setImageBitmap(BitmapFactory.decodeResource(getResources(), EfunResourceUtil.findDrawableIdByName(this, "efun_close")));
		mParent.addView(mImg, relativeLayoutParams);

		setContentView(mParent);

		WebSettings settings = efunWebView.getSettings();
		settings.setJavaScriptEnabled(true); // * 可选 *开启JavaScript支持
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		// Every load goes to the network and skips any cached copy.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//缓存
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
		indexUrl = getIntent().getStringExtra("url");

		efunWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				EfunLogUtil.logD("shouldOverrideUrlLoading:"+url);

				//1.微博分享的跳转url包含weibo，分享内容位于第一个"_"之后
				//2.微信分享的跳转url包含weixin，分享内容位于第一个"_"之后
				if(url.contains(closeUrl)){
					EfunLogUtil.logD("closeUrl:"+closeUrl);

					PackageManager mPackageManager = getPackageManager();
					try {
						mPackageManager.getApplicationInfo(getPackageName(), 0);
					} catch (PackageManager.NameNotFoundException e1) {
						e1.printStackTrace();
					}
					//---1.----------------------------微博分享----------------------------------------
					try {
						String content = URLDecoder.decode(url, "UTF-8");
						if (content.contains("weibo")) {// 如果包含weibo标志
							// split breaks at every underscore, so for "x_weibo_a_b" txt[1] is
							// "weibo" and not the whole tail.
							String[] txt = content.split("_");
							EfunLogUtil.logI("weibo share");
							// The length check covers URLs with no underscore, where split returns
							// a single element.
							if (txt.length>=2&&EfunStringUtil.isNotEmpty(txt[1])) {// 截取关键字后面的内容
								EfunLogUtil.logI("txt[1]:"+txt[1]);
								EfunWeibo.getInstance().wbShare(EfunActivityPage.this, txt[1], BitmapFactory.decodeResource(EfunActivityPage.this.getResources(), EfunResourceUtil.findDrawableIdByName(EfunActivityPage.this, "efun_app_icon")),
										new RequestListener() {
									@Override
									public void onWeiboException(WeiboException e) {
										Log.i("efun", e.getMessage());
									}

									@Override
									public void onComplete(String response) {
										Log.i("efun", response);
									}
								});	
							}
						}

						//--2---------------------------------微信分享—————————————————————————————————
						if(content.contains("weixin")){
							String[] txt = content.split("_");
							EfunLogUtil.logI("weixin share");
							if(txt.length>=2&&EfunStringUtil.isNotEmpty(txt[1])){
								EfunLogUtil.logI("txt:" + txt[1]);
								EfunWx.getInstance().sendToWeiXin(EfunActivityPage.this, 1, txt[1],null);
							}
						}
						EfunLogUtil.logI("content:" + content); //url中文解码
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}else{
					// Non-close links stay inside this WebView instead of opening an external
					// browser.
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
				// Records the final URL after any redirects, for the Back-key check.
				currentUrl = url;
				EfunLogUtil.logD("onPageFinished url:"+url);

			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				EfunLogUtil.logI(failingUrl);
				Log.d("efunLog", "onReceivedError  errorCode:"+errorCode);
				// The failed page is replaced with inline text, and the error is logged.
				view.loadData("Page not find , Please try again later", "text/html", "utf-8");
			}
		});

		// Runs after the client is installed, so the first page's callbacks already go through it.
		efunWebView.loadUrl(indexUrl);

		mImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EfunActivityPage.this.finish();
			}
		});
	}

	public boolean onKeyDown(int keyCode,KeyEvent event){
		// Back is handled here only when there is history. Otherwise the default handling runs.
		if(keyCode == KeyEvent.KEYCODE_BACK && efunWebView.canGoBack()){
			EfunLogUtil.logI("回退:"+indexUrl);
			// If the current page's URL contains the start URL, the user is on the entry page, so
			// the activity closes instead of stepping back.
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
		// Loading is stopped and the WebView destroyed before the activity finishes tearing down.
		efunWebView.stopLoading();
		efunWebView.destroy();
		super.onDestroy();
		// Removes the named databases from the app's storage after the WebView is gone.
		deleteDatabase("webview.db");
		deleteDatabase("webviewCache.db");
	}
}
