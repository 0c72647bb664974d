/*
 * Builds the login-choice screen: a logo with three buttons stacked beneath it inside a
 * RelativeLayout that fills this LinearLayout. The constructors call init, which reads screen size
 * and orientation first, because every size is derived from mWidth and mHeight. Portrait sizes
 * scale from the screen width and landscape sizes from the height. During init a dialog may be
 * shown when DialogManager reports one is due, and each button may be hidden through a string
 * resource. Callers attach click handling through the three button getters.
 */
package com.talnora.cn.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnora.cn.ui.control.DialogManager;
import com.talnora.cn.ui.util.DialogUtils;
import com.talnora.cn.ui.util.res.drawable.BitmapUtil;
import com.talnora.cn.ui.view.base.BaseButtonView;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;

public class LoginSelectView extends LinearLayout {
	private ImageView imgLogo;
	private BaseButtonView btnQQLogin;
	private BaseButtonView btnSinaWeiboLogin;
	private BaseButtonView btnEfunLogin;
	private Context context;
	/**
	 * Width-to-height ratio of the logo: portrait divides a width by it, and landscape multiplies
	 * a height by it.
	 */
	private double logoRate = 1.357366771159875;
	/**
	 * Width-to-height ratio of each login button, used in the same two ways as logoRate.
	 */
	private double btnRate = 3.638888888;
	/**
	 * Label width is the label height times this factor.
	 */
	private double txtRate = 3.8125;
	private double txtQQRate = 2.906250 ;
	/**
	 * In portrait, a button's width is divided by this to get its label's left margin.
	 */
	private double txtMarginLeft = 2.930303 ;
	private EfunScreenUtil mScreen;

	protected boolean isPortrait;
	protected int mWidth;
	protected int mHeight;
	protected boolean isPhone;
	protected int marginSize;

	public LoginSelectView(Context context) {
		super(context);
		init(context);
	}

	public LoginSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	private RelativeLayout ryBg;

	/**
	 * The context must be an Activity: initScreenParams casts it, so any other Context throws
	 * ClassCastException. initScreenParams runs first because all layout math below needs mWidth,
	 * mHeight and isPortrait.
	 */
	private void init(Context context) {
		this.context = context;
		initScreenParams(context);
		ryBg = new RelativeLayout(context);
		Log.i("efun", "..11..");
		// A pending dialog is shown here with the listener held by DialogManager, before any of
		// this view's children exist.
		if (DialogManager.isShow(this.context)) {
			Log.i("efun", "..22..");
			DialogUtils.show(this.context, DialogManager.getOnConfirmListener());
		}

		ryBg.setBackgroundResource(BitmapUtil.createDrawable(context,"efun_bg"));

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		imgLogo = new ImageView(context);
		imgLogo.setBackgroundResource(BitmapUtil.createDrawable(context, "efun_login_logo"));
    	// The ids chain the stack: each BELOW rule names one of these ids, giving the order logo,
    	// btnQQLogin, btnSinaWeiboLogin, btnEfunLogin. The last button needs no id because nothing
    	// is placed under it. Changing an id without its rule breaks the stack.
    	imgLogo.setId(1);

		btnQQLogin = new BaseButtonView(context);
		btnQQLogin.setId(2);
		btnSinaWeiboLogin = new BaseButtonView(context);
		btnSinaWeiboLogin.setId(3);
		btnEfunLogin = new BaseButtonView(context);
		
		RelativeLayout.LayoutParams paramsLogo;
		RelativeLayout.LayoutParams paramsRyQQBtn;
		RelativeLayout.LayoutParams paramsRyWeiboBtn;
		RelativeLayout.LayoutParams paramsRyEfunBtn;
		
		if(isPortrait){
			// Portrait example with a 720 by 1280 screen: marginSize 160, logoWidth 480, logo 576
			// by 424, buttons 360 by 98, label 148 by 39, label left margin 122.
			marginSize = mHeight/8;
			int logoWidth  = (int)(mWidth/1.5f);
			paramsLogo = new RelativeLayout.LayoutParams((int)(logoWidth*1.2f), (int)(logoWidth * 1.2f / logoRate));
			paramsLogo.setMargins(0, marginSize, 0, 0);
			paramsLogo.addRule(RelativeLayout.CENTER_HORIZONTAL);
			
			int btnThirdWidth = (int)(logoWidth * 0.75f);
			int txtHeight = (int)(btnThirdWidth / btnRate * 0.4f);
			paramsRyQQBtn = new RelativeLayout.LayoutParams(btnThirdWidth, (int) (btnThirdWidth / btnRate));
			
			paramsRyQQBtn.setMargins(0, marginSize/3, 0, 0);
			paramsRyQQBtn.addRule(RelativeLayout.CENTER_HORIZONTAL);
			paramsRyQQBtn.addRule(RelativeLayout.BELOW, 1);
			paramsRyWeiboBtn = new RelativeLayout.LayoutParams(btnThirdWidth, (int) (btnThirdWidth / btnRate));
			paramsRyWeiboBtn.setMargins(0, marginSize/4, 0, 0);
			paramsRyWeiboBtn.addRule(RelativeLayout.CENTER_HORIZONTAL);
			paramsRyWeiboBtn.addRule(RelativeLayout.BELOW, 2);
			paramsRyEfunBtn = new RelativeLayout.LayoutParams(btnThirdWidth, (int) (btnThirdWidth / btnRate));
			paramsRyEfunBtn.setMargins(0, marginSize/4, 0, 0);
			paramsRyEfunBtn.addRule(RelativeLayout.CENTER_HORIZONTAL);
			paramsRyEfunBtn.addRule(RelativeLayout.BELOW, 3);
			
			
			btnQQLogin.setBackgroundResource(BitmapUtil.createDrawable(context, "third_btn_selecter"));
			btnQQLogin.setContentName("qq_login");
			btnQQLogin.setContentSize(new int[]{(int)(txtHeight * txtRate),txtHeight});
			btnQQLogin.setContentMarginLeft((int)(btnThirdWidth / txtMarginLeft));
			btnQQLogin.setRule(RelativeLayout.CENTER_VERTICAL);
			
			btnEfunLogin.setBackgroundResource(BitmapUtil.createDrawable(context, "efun_login_btn_selecter"));
			btnEfunLogin.setContentName("efun_login");
			btnEfunLogin.setContentSize(new int[]{(int)(txtHeight * txtRate),txtHeight});
			btnEfunLogin.setContentMarginLeft((int)(btnThirdWidth / txtMarginLeft));
			btnEfunLogin.setRule(RelativeLayout.CENTER_VERTICAL);
			
			btnSinaWeiboLogin.setBackgroundResource(BitmapUtil.createDrawable(context, "efun_login_btn_selecter"));
			btnSinaWeiboLogin.setContentName("sina_weibo_login");
			btnSinaWeiboLogin.setContentSize(new int[]{(int)(txtHeight * txtRate),txtHeight});
			btnSinaWeiboLogin.setContentMarginLeft((int)(btnThirdWidth / txtMarginLeft));
			btnSinaWeiboLogin.setRule(RelativeLayout.CENTER_VERTICAL);
			
		}else{
			// Landscape example with mHeight 720: marginSize 90, logo and button height 75, logo
			// width 101, button width 272, label 114 by 30. No left label margin is set in this
			// branch.
			marginSize = mHeight/8;
			int logoHeight = (int)(mHeight/9.5238f);
			paramsLogo = new RelativeLayout.LayoutParams((int)(logoHeight * logoRate), logoHeight);
			paramsLogo.setMargins(0, marginSize, 0, 0);
			paramsLogo.addRule(RelativeLayout.CENTER_HORIZONTAL);
			
			int btnThirdHeight = logoHeight ;
			int txtHeight = (int)(btnThirdHeight * 0.4f);
			paramsRyQQBtn = new RelativeLayout.LayoutParams((int)(btnThirdHeight * btnRate), btnThirdHeight);
			paramsRyQQBtn.setMargins(0, marginSize/3, 0, 0);
			paramsRyQQBtn.addRule(RelativeLayout.CENTER_HORIZONTAL);
			paramsRyQQBtn.addRule(RelativeLayout.BELOW, 1);
			paramsRyWeiboBtn = new RelativeLayout.LayoutParams((int)(btnThirdHeight * btnRate), btnThirdHeight);
			paramsRyWeiboBtn.setMargins(0, marginSize/4, 0, 0);
			paramsRyWeiboBtn.addRule(RelativeLayout.CENTER_HORIZONTAL);
			paramsRyWeiboBtn.addRule(RelativeLayout.BELOW, 2);
			paramsRyEfunBtn = new RelativeLayout.LayoutParams((int)(btnThirdHeight * btnRate), btnThirdHeight);
			paramsRyEfunBtn.setMargins(0, marginSize/4, 0, 0);
			paramsRyEfunBtn.addRule(RelativeLayout.CENTER_HORIZONTAL);
			paramsRyEfunBtn.addRule(RelativeLayout.BELOW, 3);
			btnQQLogin.setBackgroundResource(BitmapUtil.createDrawable(context, "third_btn_selecter"));
			btnQQLogin.setContentName("qq_login");
			btnQQLogin.setContentSize(new int[]{(int)(txtHeight * txtRate),txtHeight});
			btnQQLogin.setRule(RelativeLayout.CENTER_VERTICAL);
			
			btnEfunLogin.setBackgroundResource(BitmapUtil.createDrawable(context, "efun_login_btn_selecter"));
			btnEfunLogin.setContentName("efun_login");
			btnEfunLogin.setContentSize(new int[]{(int)(txtHeight * txtRate),txtHeight});
			btnEfunLogin.setRule(RelativeLayout.CENTER_VERTICAL);
			
			btnSinaWeiboLogin.setBackgroundResource(BitmapUtil.createDrawable(context, "efun_login_btn_selecter"));
			btnSinaWeiboLogin.setContentName("sina_weibo_login");
			btnSinaWeiboLogin.setContentSize(new int[]{(int)(txtHeight * txtRate),txtHeight});
			btnSinaWeiboLogin.setRule(RelativeLayout.CENTER_VERTICAL);
		}
		
		//判断控件是否显示或隐藏
		String qqVisible =   EfunResourceUtil.findStringByName(context, "qqVisible");
		String sinaVisible =   EfunResourceUtil.findStringByName(context, "sinaVisible");
		String efunVisible =   EfunResourceUtil.findStringByName(context, "efunVisible");
		// A button is hidden only when its string is exactly F; a null or empty value
		// (TextUtils.isEmpty catches both) or any other value leaves it visible.
		if(!TextUtils.isEmpty(qqVisible) && qqVisible.equals("F"))
			btnQQLogin.setVisibility(View.GONE);
		else
			btnQQLogin.setVisibility(View.VISIBLE);
		if(!TextUtils.isEmpty(sinaVisible) && sinaVisible.equals("F"))
			btnSinaWeiboLogin.setVisibility(View.GONE);
		else
			btnSinaWeiboLogin.setVisibility(View.VISIBLE);
		if(!TextUtils.isEmpty(efunVisible) && efunVisible.equals("F"))
			btnEfunLogin.setVisibility(View.GONE);
		else
			btnEfunLogin.setVisibility(View.VISIBLE);
			
		if(ryBg == null)
			EfunLogUtil.logI("ry----------------------------");
		// RelativeLayout places children by their rules, not by add order, so adding btnEfunLogin
		// before btnSinaWeiboLogin does not change the stack.
		ryBg.addView(imgLogo, paramsLogo);
		
		ryBg.addView(btnQQLogin, paramsRyQQBtn);
		ryBg.addView(btnEfunLogin, paramsRyEfunBtn);
		ryBg.addView(btnSinaWeiboLogin, paramsRyWeiboBtn);
		addView(ryBg, lp);

		// Called once each button has been configured and added to the hierarchy.
		btnQQLogin.invalidateView();
		btnEfunLogin.invalidateView();
		btnSinaWeiboLogin.invalidateView();
	}
	
	private void initScreenParams(Context context) {
		// The screen helper is obtained from the Activity; width, height, orientation and phone
		// flag are cached in fields for init to use.
		mScreen = EfunScreenUtil.getInStance((Activity) context);
		isPortrait = mScreen.isPortrait((Activity) context);
		mWidth = mScreen.getPxWidth();
		mHeight = mScreen.getPxHeight();
		isPhone = mScreen.isPhone(context);
	}

	public BaseButtonView getBtnQQLogin() {
		return btnQQLogin;
	}

	public BaseButtonView getBtnEfunLogin() {
		return btnEfunLogin;
	}

	public BaseButtonView getBtnSinaWeiboLogin() {
		return btnSinaWeiboLogin;
	}

}
