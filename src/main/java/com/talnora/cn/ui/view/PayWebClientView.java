/*
 * Hosts a BaseWebView in the inherited pay container to display payment pages. Both constructors
 * call init, which creates the web view through initButtonViews, adds it to mContainerLayout and
 * then configures its WebSettings. get_efunWebView exposes the configured view so other code can
 * load content, and getTitleView supplies a title bar built from white title assets.
 */
package com.talnora.cn.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talnora.cn.ui.view.base.BasePayFrameLayout;
import com.talnora.cn.ui.view.base.BaseTitleView;
import com.talnora.cn.ui.view.base.BaseWebView;

/**
 * 
 * 平台支付WebView界面
 * com.talnora.cn.ui.view
 * PayWebClientView.java
 */
public class PayWebClientView extends BasePayFrameLayout {
	/**
	 * Null until initButtonViews runs, so init must call that before adding or configuring the
	 * view.
	 */
	private BaseWebView _efunWebView = null;
	public PayWebClientView(Context context) { 
		super(context); 
		init();
	} 
	public PayWebClientView(Context context,AttributeSet attrs) {
		super(context, attrs); 
		init();
	}
	/**
	 * 初始化主窗口
	 */
	@SuppressLint("NewApi") 
	private void init(){
		initButtonViews();//初始化
		// Added without explicit params, so the container's default layout params apply.
		mContainerLayout.addView(_efunWebView);
		WebSettings settings = _efunWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		// Wide viewport plus overview mode lays the page out at its declared viewport width and
		// starts zoomed out to fit the screen.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(true);	
		settings.setSupportZoom(true);
		// LOAD_NO_CACHE fetches every resource from the network instead of reusing cached copies.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
	}
	/**
	 * 初始化按钮
	 */
	private void initButtonViews(){
		initInputView();
		_efunWebView = new BaseWebView(mContext);
	}
	/**
	 * 初始化输入框
	 */
	@SuppressLint("NewApi")
	private void initInputView(){
		
	}
	/**
	 * 获得标题View
	 */
	@Override
	public BaseTitleView getTitleView() {
		return  new BaseTitleView(mContext){

			int width = 0;
			int height = 0;
			@Override
			public String titleName() {
				return "efun_title_pay_center_white";
			}

			@Override
			public int[] getTitleSize() {
				// Same sizing as the selection screen's title: 60% of 7.7419% of mHeight, with
				// width a fixed multiple of that height.
				height = (int) (mHeight*0.077419*0.6);
				width = (int) (height*7.487179);
				return new int[]{width,height};
			}

			@Override
			public int[] getBackSize() {				
				if (isPortrait) {
					height = (int) (mHeight*0.077419*0.6);
					width = height;
				} else {
					height = (int) (mHeight*0.077419);
					width = height;
				}
				return new int[]{width, height};
			}

			@Override
			public int[] getSetSize() {			
				if (isPortrait) {
					height = (int) (mHeight*0.077419*0.6);
					width = height;
				} else {
					height = (int) (mHeight*0.077419);
					width = height;
				}
				return new int[]{width, height};	
			}			

			@Override
			public boolean hasSetButton() {
				return true;
			}

			@Override
			public String getBtnLeftBg() {
				return "efun_back_normal";
			}

			@Override
			public String getBtnRightBg() {
				return "efun_register_white_normal";
			}

			@Override
			public String getBtnLeftTxt() {
				return "efun_back_content_normal";
			}

			@Override
			public String getBtnRightTxt() {
				return "";
			}

			@Override
			public boolean hasBackButton() {
				return false;
			}

			@Override
			public boolean isBgResource() {
				// Returns true, whereas the selection screen's title returns false here.
				return true;
			}
		};
	} 
	/**
	 *获取WebView 
	 */
	public WebView get_efunWebView(){
		return _efunWebView;
	}	
	@Override
	public int getBackgroundResource() {
		return 0;
	}

}
