/*
 * Builds the platform payment-type selection screen inside the inherited container. The screen has
 * an order summary panel with three label-and-value rows, a prompt image, two rows of payment
 * cells (each an icon button above a caption image), a scrolling notice line, a divider and a
 * customer-service image. Both constructors call init, which first creates every view in
 * initButtonViews and then places them in one of two arrangements chosen by the inherited
 * isPortrait flag. All sizes are derived from the inherited mWidth, mHeight and marginSize. The
 * getters expose the five buttons and four text views so other code can set texts and attach click
 * handling, and getTitleView supplies the title bar.
 */
package com.talnora.cn.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.cn.ui.util.res.drawable.BitmapUtil;
import com.talnora.cn.ui.view.base.BaseButtonView;
import com.talnora.cn.ui.view.base.BasePayFrameLayout;
import com.talnora.cn.ui.view.base.BaseTitleView;

/**
 * 
 * 平台支付类型界面
 * com.talnora.cn.ui.view
 * PaySelectView.java
 */
public class PaySelectView extends BasePayFrameLayout {
	/**
	 * Five payment options get an icon button, a caption image and a vertical cell each; OneCard
	 * and the rechargeable card take the second row.
	 */
	private ImageView imgLine,imgHintSelectType,imgIconNotice,imgCustomService,
					  imgRoleName,imgPName,imgMoney;
	private ImageView imgAlipay,imgDepositCard,imgOneCard,imgWeiXinPay,imgRechareableCard;
	/**
	 * The ry-prefixed layouts are vertical cells, each holding one button above its caption image;
	 * lySelectTypeFirst and lySelectTypeSecond are the horizontal rows that hold those cells.
	 */
	private LinearLayout lyNotice,lyOrderInfo,lyRoleName,lyPName,lyMoney,
						 lyHintSelectType,lySelectTypeFirst,lySelectTypeSecond,
						 ryAlipay,ryDepositCard,ryOneCard,ryWeiXinPay,ryRechareableCard;
	private TextView txtRoleName,txtPName,txtMoney,txtNotice;
	private BaseButtonView btnAlipay,btnDepositCard,btnOneCard,btnWeiXinPay,btnRechareableCard;
	/**
	 * Only created in the landscape branch of init, so it stays null in portrait.
	 */
	private LinearLayout mHorLayout;
	/**
	 * Both constructors run init only after super returns, because init reads the inherited
	 * container, context and size fields.
	 */
	public PaySelectView(Context context) {
		super(context);
		init();
	}
	public PaySelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	/**
	 * 初始化主窗口
	 */
	private void init(){
		// Must run first: every addView below uses fields this call creates, and they would still
		// be null otherwise.
		initButtonViews();//初始化
		if (isPortrait) {//竖屏
			// Portrait sizing example with mHeight 1920: frameHeight = (int)(1920/5.05) = 380 and
			// lineHeight = (int)(380*0.25) = 95, so each of the three summary rows is 95 px tall.
			int frameHeight = (int) (mHeight/5.05f);
			int lineHeight = (int) (frameHeight*0.25);
			// params is an inherited scratch field; a new object is assigned before every change
			// because views already added keep the same instance, and mutating it would resize
			// them too.
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,frameHeight);
			params.setMargins(marginSize, marginSize, marginSize, 0);
			mContainerLayout.addView(lyOrderInfo,params);
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,lineHeight);
			// marginSize/3*2 divides first in integer arithmetic: a marginSize of 10 gives 3*2 =
			// 6, not 6.67.
			params.setMargins(0, 0, marginSize/3*2, 0);
			lyOrderInfo.setPadding(marginSize/3*2, 0, 0, 0);
			lyOrderInfo.setGravity(Gravity.CENTER_VERTICAL);
			lyOrderInfo.addView(lyRoleName,params);
			lyOrderInfo.addView(lyPName,params);
			lyOrderInfo.addView(lyMoney,params);
			// Label image height is 55% of the row and width is a fixed multiple of that height;
			// with lineHeight 95, height = (int)52.25 = 52 and width = (int)(52.25*4.44) = 231.
			params = new LinearLayout.LayoutParams((int)(lineHeight*0.55f*4.44),(int)(lineHeight*0.55f));
			params.gravity = Gravity.CENTER_VERTICAL;
			lyRoleName.addView(imgRoleName,params);
			lyPName.addView(imgPName,params);
			lyMoney.addView(imgMoney,params);
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER_VERTICAL;
			params.setMargins(marginSize/3*2, 0, 0, 0);
			lyRoleName.addView(txtRoleName,params);
			lyPName.addView(txtPName,params);
			lyMoney.addView(txtMoney,params);
			
			// With mHeight 1920, hintHeight = 106; the prompt image below is (int)63.6 = 63 px
			// tall and (int)(63.6*7.4117646) = 471 px wide.
			int hintHeight = (int) (mHeight/18.0f);
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,hintHeight);
			params.setMargins(0, marginSize/2, 0, 0);
			mContainerLayout.addView(lyHintSelectType,params);	
			params = new LinearLayout.LayoutParams((int)(hintHeight*0.6f*7.4117646f),(int)(hintHeight*0.6f));
			params.setMargins(marginSize, 0, 0, 0);
			params.gravity = Gravity.CENTER_VERTICAL;
			lyHintSelectType.addView(imgHintSelectType,params);
			
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			params.setMargins(0, marginSize, 0, 0);
			mContainerLayout.addView(lySelectTypeFirst,params);
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			params.setMargins(0, marginSize, 0, 0);
			mContainerLayout.addView(lySelectTypeSecond,params);
			
			// Each cell is 33% of the screen width, so three fit in the first row and the second
			// row's two cells sit at its start; with mWidth 1080 a cell is 356 px.
			params = new LinearLayout.LayoutParams((int)(mWidth*0.33f),LayoutParams.WRAP_CONTENT);
			lySelectTypeFirst.addView(ryAlipay,params);
			lySelectTypeFirst.addView(ryDepositCard,params);
			lySelectTypeFirst.addView(ryWeiXinPay,params);
			lySelectTypeSecond.addView(ryOneCard,params);
			lySelectTypeSecond.addView(ryRechareableCard,params);
			// Buttons are square at 55% of a cell: (int)(1080*0.33*0.55) = 196 px for mWidth 1080.
			int btnWidth = (int) (mWidth*0.33f*0.55f);
			params = new LinearLayout.LayoutParams(btnWidth,btnWidth);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			ryAlipay.addView(btnAlipay,params);
			ryDepositCard.addView(btnDepositCard,params);
			ryWeiXinPay.addView(btnWeiXinPay,params);
			ryOneCard.addView(btnOneCard, params);
			ryRechareableCard.addView(btnRechareableCard, params);
			// The caption is 80% of the button width, with its height derived from that width by a
			// fixed factor: 196 gives 156 by (int)(156.8/3.151515) = 49.
			params = new LinearLayout.LayoutParams((int)(btnWidth*0.8f),(int)((btnWidth*0.8f/3.151515f)));
			params.topMargin = marginSize/3;
			params.gravity = Gravity.CENTER_HORIZONTAL;
			ryAlipay.addView(imgAlipay,params);
			ryDepositCard.addView(imgDepositCard, params);
			ryWeiXinPay.addView(imgWeiXinPay,params);
			ryOneCard.addView(imgOneCard, params);
			ryRechareableCard.addView(imgRechareableCard, params);
			// The customer-service image spans 85% of the width, and its height follows from that
			// width by a fixed divisor further down.
			float imgCustomServiceRate=0.85f;
			
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(marginSize, marginSize*2, 0, 0);
			mContainerLayout.addView(lyNotice,params);
			// The notice icon is a square of one fifteenth of the width, e.g. 72 px when mWidth is
			// 1080.
			params = new LinearLayout.LayoutParams(mWidth/15, mWidth/15);
			lyNotice.addView(imgIconNotice, params);
			// The division happens before the multiplication: 1080/15*11 = 792, but 1000/15*11 =
			// 66*11 = 726 rather than 733.
			params = new LinearLayout.LayoutParams(mWidth/15*11, LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER_VERTICAL;
			params.leftMargin = marginSize/2;
			lyNotice.addView(txtNotice, params);
			
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(0, marginSize/2, 0, 0);
			mContainerLayout.addView(imgLine,params);
			
			params = new LinearLayout.LayoutParams((int)(mWidth * imgCustomServiceRate), (int)(mWidth * imgCustomServiceRate / 22.8f));
			params.topMargin = marginSize/2;
			params.gravity = Gravity.CENTER_HORIZONTAL;
			mContainerLayout.addView(imgCustomService,params);
		} else {//横屏
			// Landscape splits the container into a 40% left column holding the order summary and
			// a 60% right column holding everything else.
			mHorLayout = new LinearLayout(mContext);
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			mHorLayout.setOrientation(LinearLayout.HORIZONTAL);
			mContainerLayout.addView(mHorLayout,params);
			
			LinearLayout leftLayout = new LinearLayout(mContext);
			params = new LinearLayout.LayoutParams((int) (mWidth*0.4),LayoutParams.MATCH_PARENT);
			leftLayout.setOrientation(LinearLayout.VERTICAL);
			mHorLayout.addView(leftLayout, params);
			
			LinearLayout rightLayout = new LinearLayout(mContext);
			params = new LinearLayout.LayoutParams((int) (mWidth*0.6),LayoutParams.MATCH_PARENT);
			rightLayout.setOrientation(LinearLayout.VERTICAL);
			mHorLayout.addView(rightLayout, params);
			
			// Landscape sizing example with mHeight 1080: frameHeight = (int)(1080/1.3422) = 804
			// and lineHeight = (int)(804/9.84) = 81.
			int frameHeight = (int) (mHeight/1.3422);
			int lineHeight = (int) (frameHeight/9.84f);
			// The summary panel width comes from its height instead of from the column width:
			// 804/1.29 gives 623 px.
			params = new LinearLayout.LayoutParams((int) (frameHeight/1.29), frameHeight);
			params.setMargins(marginSize, marginSize, marginSize, 0);
			leftLayout.addView(lyOrderInfo,params);
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,lineHeight);
			params.setMargins(0, 0, marginSize/3*2, 0);
			lyOrderInfo.setPadding(marginSize/3*2, 0, 0, 0);
			lyOrderInfo.addView(lyRoleName,params);
			lyOrderInfo.addView(lyPName,params);
			lyOrderInfo.addView(lyMoney,params);
			params = new LinearLayout.LayoutParams((int)(lineHeight*0.55f*4.44),(int)(lineHeight*0.55f));
			params.gravity = Gravity.CENTER_VERTICAL;
			lyRoleName.addView(imgRoleName,params);
			lyPName.addView(imgPName,params);
			lyMoney.addView(imgMoney,params);
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER_VERTICAL;
			params.setMargins(marginSize/3*2, 0, 0, 0);
			lyRoleName.addView(txtRoleName,params);
			lyPName.addView(txtPName,params);
			lyMoney.addView(txtMoney,params);
			
			int hintHeight = (int) (mHeight/18.0f);
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,hintHeight);
			params.setMargins(0, marginSize/2, 0, 0);
			rightLayout.addView(lyHintSelectType,params);	
			params = new LinearLayout.LayoutParams((int)(hintHeight*0.6f*7.4117646f),(int)(hintHeight*0.6f));
			params.setMargins(marginSize, 0, 0, 0);
			params.gravity = Gravity.CENTER_VERTICAL;
			lyHintSelectType.addView(imgHintSelectType,params);
			
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			params.setMargins(0, marginSize, 0, 0);
			rightLayout.addView(lySelectTypeFirst,params);
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			params.setMargins(0, marginSize, 0, 0);
			rightLayout.addView(lySelectTypeSecond,params);
			// The cell width is the button width divided by 0.55, so the button again fills about
			// 55% of its cell as in portrait: with mHeight 1080 the cell is 311 px and the button
			// is 171 px.
			params = new LinearLayout.LayoutParams((int) (mHeight/6.299/0.55),LayoutParams.WRAP_CONTENT);
			lySelectTypeFirst.addView(ryAlipay,params);
			lySelectTypeFirst.addView(ryDepositCard,params);
			lySelectTypeFirst.addView(ryWeiXinPay,params);
			lySelectTypeSecond.addView(ryOneCard,params);
			lySelectTypeSecond.addView(ryRechareableCard,params);
			
			// Landscape buttons scale with screen height, not width: (int)(1080/6.299) = 171.
			int btnWidth = (int) (mHeight/6.299);
			params = new LinearLayout.LayoutParams(btnWidth,btnWidth);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			ryAlipay.addView(btnAlipay,params);
			ryDepositCard.addView(btnDepositCard,params);
			ryWeiXinPay.addView(btnWeiXinPay,params);
			ryOneCard.addView(btnOneCard, params);
			ryRechareableCard.addView(btnRechareableCard,params);
			
			params = new LinearLayout.LayoutParams((int)(btnWidth*0.8f),(int)((btnWidth*0.8f/3.151515f)));
			params.topMargin = marginSize/3;
			params.gravity = Gravity.CENTER_HORIZONTAL;
			ryAlipay.addView(imgAlipay,params);
			ryWeiXinPay.addView(imgWeiXinPay, params);
			ryDepositCard.addView(imgDepositCard,params);
			ryOneCard.addView(imgOneCard, params);
			ryRechareableCard.addView(imgRechareableCard, params);
			
			// The notice row sits marginSize*10 below the payment rows. Its icon and text height
			// are a fifth of the button size, e.g. 171/5 = 34 px.
			params = new LinearLayout.LayoutParams(mWidth/3, LayoutParams.WRAP_CONTENT);
			params.setMargins(marginSize, marginSize*10, 0, 0);
			rightLayout.addView(lyNotice, params);
			params = new LinearLayout.LayoutParams(btnWidth/5, btnWidth/5);
			lyNotice.addView(imgIconNotice, params);
			params = new LinearLayout.LayoutParams(mWidth/3, btnWidth/5);
			params.gravity = Gravity.CENTER_VERTICAL;
			params.leftMargin = marginSize/2;
			lyNotice.addView(txtNotice, params);
			// The divider gets a fixed size here, whereas in portrait it spans the full width at
			// wrap-content height.
			params = new LinearLayout.LayoutParams(mWidth/2, btnWidth/5);
			params.setMargins(marginSize, marginSize/2, 0, 0);
			rightLayout.addView(imgLine,params);
			
			// Unlike portrait, the customer-service image is not centred and is sized from the
			// button width: height = (int)(171/4.5) = 38 for a 171 px button.
			params = new LinearLayout.LayoutParams(mWidth/3, (int) (btnWidth/4.5));
			params.topMargin = marginSize/2;
			rightLayout.addView(imgCustomService,params);			
		}
	}
	/**
	 * Reads the internal R$dimen class by reflection to get the status_bar_height resource id,
	 * then resolves it to pixels for this context. Any failure (class, field or lookup) is printed
	 * and yields 0.
	 */
	private int getStatusBarHeight(Context context){
		 int result = 0;
		 try {
			 Class<?> c = Class.forName("com.android.internal.R$dimen");
			 Object obj = c.newInstance();
			 int x = Integer.parseInt(c.getField("status_bar_height").get(obj).toString());
			 result = context.getResources().getDimensionPixelSize(x);
		 } catch (Exception e1) {
			 e1.printStackTrace();
		 }
		 return result;
	}
	
	/**
	 * 初始化按钮
	 */
	@SuppressLint("NewApi")
	private void initButtonViews(){
		lyOrderInfo = new LinearLayout(mContext);
		lyOrderInfo.setOrientation(LinearLayout.VERTICAL);
		// The int that createDrawable returns is used directly as a drawable resource id, looked
		// up by the given name.
		lyOrderInfo.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_bg_hints"));
		lyRoleName = new LinearLayout(mContext);
		lyRoleName.setOrientation(LinearLayout.HORIZONTAL);
		lyPName = new LinearLayout(mContext);
		lyPName.setOrientation(LinearLayout.HORIZONTAL);
		lyMoney = new LinearLayout(mContext);
		lyMoney.setOrientation(LinearLayout.HORIZONTAL);
		imgMoney = new ImageView(mContext);
		imgPName = new ImageView(mContext);
		imgRoleName = new ImageView(mContext);
		imgRoleName.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_hints_current_account"));
		imgPName.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_hints_current_goods"));
		imgMoney.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_hints_current_money"));
		txtRoleName = new TextView(mContext);
		txtPName = new TextView(mContext);
		txtMoney = new TextView(mContext);
		// Value texts use sp units, so they follow the user's font scale while the surrounding
		// images keep their pixel sizes.
		txtRoleName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		txtPName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		txtMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		txtRoleName.setTextColor(Color.RED);
		txtPName.setTextColor(Color.RED);
		txtMoney.setTextColor(Color.RED);
		
		lyHintSelectType = new LinearLayout(mContext);
		imgHintSelectType = new ImageView(mContext);
		imgHintSelectType.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_hints_select_pay_type"));
		
		lySelectTypeFirst = new LinearLayout(mContext);
		lySelectTypeSecond = new LinearLayout(mContext);
		ryAlipay = new LinearLayout(mContext);
		ryAlipay.setOrientation(LinearLayout.VERTICAL);
		ryDepositCard = new LinearLayout(mContext);
		ryDepositCard.setOrientation(LinearLayout.VERTICAL);
		ryOneCard = new LinearLayout(mContext);
		ryOneCard.setOrientation(LinearLayout.VERTICAL);
		ryWeiXinPay = new LinearLayout(mContext);
		ryWeiXinPay.setOrientation(LinearLayout.VERTICAL);
		ryRechareableCard = new LinearLayout(mContext);
		ryRechareableCard.setOrientation(LinearLayout.VERTICAL);
		
		// 按钮ID即支付类型
		btnAlipay = new BaseButtonView(mContext);
		// The five ids are distinct, so a single click handler can tell the buttons apart by
		// getId().
		btnAlipay.setId(1);
		btnDepositCard = new BaseButtonView(mContext);
		btnDepositCard.setId(3);
		btnOneCard = new BaseButtonView(mContext);
		btnOneCard.setId(4);
		btnWeiXinPay = new BaseButtonView(mContext);
		btnWeiXinPay.setId(6);
		btnRechareableCard = new BaseButtonView(mContext);
		btnRechareableCard.setId(5);
		btnAlipay.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_btn_icon_alipay"));
		btnDepositCard.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_btn_icon_deposit"));
		btnOneCard.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_btn_icon_onecard"));
		btnWeiXinPay.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_btn_icon_weixinpay"));
		btnRechareableCard.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_btn_icon_rechareable"));
		
		imgAlipay = new ImageView(mContext);
		imgRechareableCard = new ImageView(mContext);
		imgDepositCard = new ImageView(mContext);
		imgOneCard = new ImageView(mContext);
		imgWeiXinPay = new ImageView(mContext);
		imgAlipay.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_txt_alipay"));
		imgRechareableCard.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_txt_rechareable"));
		imgDepositCard.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_txt_deposit"));
		imgOneCard.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_txt_onecard"));
		imgWeiXinPay.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_txt_weixinpay"));
		
		imgCustomService = new ImageView(mContext);
		imgCustomService.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_hints_customserver"));
		
		imgIconNotice = new ImageView(mContext);
		imgIconNotice.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_notice_icon"));
		lyNotice = new LinearLayout(mContext);
		lyNotice.setOrientation(LinearLayout.HORIZONTAL);
		txtNotice = new TextView(mContext);
		// The notice scrolls as a marquee, which needs a single line and only runs while the view
		// is focused or selected, hence the focusable flags below.
		txtNotice.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// A repeat limit of -1 keeps the marquee scrolling indefinitely.
		txtNotice.setMarqueeRepeatLimit(-1);
		txtNotice.setFocusable(true);
		txtNotice.setFocusableInTouchMode(true);
		txtNotice.setSingleLine(true);
		txtNotice.setTextColor(-12882995);
		
		imgLine = new ImageView(mContext);
		imgLine.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_line"));
	}
	/**
	 * 获得标题View
	 */
	@Override
	public BaseTitleView getTitleView(){
		// Anonymous title bar that reads mHeight and isPortrait from this view each time a size is
		// requested.
		return new BaseTitleView(mContext){

			// width and height are shared scratch values; each size getter overwrites both before
			// returning a new array, so no getter depends on another's result.
			int width = 0;
			int height = 0;
			@Override
			public String titleName() {
				return "efun_title_pay_center";
			}

			@Override
			public int[] getTitleSize() {
				// Title height is 60% of 7.7419% of the screen height: with mHeight 1920 that is
				// (int)89.18 = 89, and the width is (int)(89*7.487179) = 666.
				height = (int) (mHeight*0.077419*0.6);
				width = (int) (height*7.487179);
				return new int[]{width,height};
			}

			@Override
			public int[] getBackSize() {
				// Portrait shrinks the back and set buttons to the title height. Landscape uses
				// the full 7.7419% of mHeight, e.g. 83 px for mHeight 1080.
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
				return "efun_register_normal";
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
				return false;
			}

		};
	}
	//****************************************按钮获取**********************************************
	/**
	 * 获取支付宝按钮
	 */
	public BaseButtonView getBtnAlipay(){
		return btnAlipay;
	}
	/**
	 * 获取已存储卡支付按钮
	 */
	public BaseButtonView getBtnDepositCard(){
		return btnDepositCard;
	}
	/**
	 * 获取OneCard按钮
	 */
	public BaseButtonView getBtnOneCard(){
		return btnOneCard;
	}
	/**
	 * 获取微信充值
	 */
	public BaseButtonView getBtnWeiXinPay(){
		return btnWeiXinPay;
	}
	/**
	 * 获取储值卡充值
	 */
	public BaseButtonView getBtnRechareableCard(){
		return btnRechareableCard;
	}
	public TextView getTxtRoleName() {
		return txtRoleName;
	}
	public TextView getTxtPName() {
		return txtPName;
	}
	public TextView getTxtMoney() {
		return txtMoney;
	}
	public TextView getTxtNotice(){
		return txtNotice;
	}
	@Override
	public int getBackgroundResource() {
		// Reuses the inherited login-screen background resource for this screen.
		return getLoginViewBg();
	}
	

	
}
