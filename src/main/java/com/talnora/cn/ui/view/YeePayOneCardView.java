/*
 * Builds a payment form where the user picks one of seven card types from a grid of buttons, then
 * types a card number and password and presses a commit button. Both constructors call init, which
 * first calls initButtonViews (and through it initInputView) to create every child view, then
 * stacks them into mContainerLayout in screen order: a hint image row, three card rows holding 3,
 * 3 and 1 buttons, a pay hint image, the two text fields and the commit button. All sizes come
 * from mHeight, mWidth, marginSize and index, which init reads from the base class. No click
 * handling is set here; callers use the getters to attach behaviour and read input.
 */
package com.talnora.cn.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnora.cn.ui.constant.Constant;
import com.talnora.cn.ui.util.res.drawable.BitmapUtil;
import com.talnora.cn.ui.view.base.BaseButtonView;
import com.talnora.cn.ui.view.base.BaseFrameLayout;
import com.talnora.cn.ui.view.base.BaseTitleView;
import com.talnora.core.tools.EfunResourceUtil;

import java.util.ArrayList;

public class YeePayOneCardView extends BaseFrameLayout {
	/**
	 * Each card button sits alone in its own RelativeLayout cell, and the cells are what the row
	 * LinearLayouts lay out.
	 */
	private RelativeLayout ryJunWangCard,ryShengDaCard,ryWangYiCard,
						 ryWanMeiCard,rySoHuCard,ryQbiCard,ryJiuYouCard;
	private BaseButtonView btnJiuYouCard,btnJunWangCard,btnQbiCard,
						btnShengDaCard,btnSoHuCard,btnWangYiCard,btnWanMeiCard,mbtnPay;
	private LinearLayout lyHintSelectType,lySelectTypeFirst,lySelectTypeSecond,lySelectTypeThird;
	/**
	 * Holds the seven card buttons but not mbtnPay, in creation order JiuYou, JunWang, Qbi,
	 * ShengDa, SoHu, WangYi, WanMei. This differs from the on-screen order, so a position in this
	 * list does not match a grid position.
	 */
	private ArrayList<BaseButtonView> bViews = new ArrayList<BaseButtonView>();
	private ImageView imgHintSelectType,imgHintPay;
	private EditText editTxtCardNo;
	private EditText editTxtCardPws;

	public YeePayOneCardView(Context context) {
		super(context);
		init();
	}

	public YeePayOneCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * initButtonViews must run first, because every addView below uses views it creates; without
	 * it these calls would get null children.
	 */
	private void init() {
		initButtonViews();
		// Worked example: mHeight 1800 gives a hint row 100 tall.
		int hintHeight = (int) (mHeight / 18.0F);
		params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,hintHeight);
		// The division happens before the multiply, so marginSize 10 gives 10 / 3 = 3, then 6, not
		// 6.67 rounded.
		params.setMargins(marginSize / 3 * 2, marginSize / 3 * 2, 0, 0);
		mContainerLayout.addView(lyHintSelectType, params);

		// The image is 55% of the hint row's height, and its width is 8.727272 times that height
		// to keep its shape; hintHeight 100 gives about 55 by 480.
		params = new LinearLayout.LayoutParams((int) (hintHeight * 0.55F * 8.727272F),(int) (hintHeight * 0.55F));
		params.gravity = Gravity.CENTER_VERTICAL;
		lyHintSelectType.addView(imgHintSelectType, params);

		params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		params.setMargins(0, marginSize, 0, 0);
		mContainerLayout.addView(lySelectTypeFirst, params);

		// This one params object is shared by the second and third rows, so both get the same top
		// margin, and editing it changes both.
		params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		params.setMargins(0, marginSize, 0, 0);
		mContainerLayout.addView(lySelectTypeSecond, params);
		mContainerLayout.addView(lySelectTypeThird, params);

		// All seven cells share these params: a third of mWidth wide and mHeight / 14.763 tall,
		// e.g. 121 for mHeight 1800. The third row holds only one cell.
		params = new LinearLayout.LayoutParams((int) (mWidth * 0.33F),(int) (mHeight / 14.763F));
	    lySelectTypeFirst.addView(ryJunWangCard, params);
		lySelectTypeFirst.addView(ryShengDaCard, params);
		lySelectTypeFirst.addView(ryWangYiCard, params);
		
		lySelectTypeSecond.addView(ryWanMeiCard, params);
		lySelectTypeSecond.addView(rySoHuCard, params);
		lySelectTypeSecond.addView(ryQbiCard, params);
		
		lySelectTypeThird.addView(ryJiuYouCard, params);

		// The button is 90% of the cell width, and its height is btnRate times that width; mWidth
		// 1000 gives 297 wide and 109 tall.
		int btnWidth = (int) (mWidth * 0.33F * 0.9);
		float btnRate = 0.3679653F;
		// One ryParams is shared by all seven buttons; CENTER_IN_PARENT centres each button inside
		// its wider cell.
		RelativeLayout.LayoutParams ryParams = new RelativeLayout.LayoutParams(btnWidth,(int) (btnWidth * btnRate));
		ryParams.addRule(RelativeLayout.CENTER_IN_PARENT);

	    ryJunWangCard.addView(btnJunWangCard, ryParams);
		ryShengDaCard.addView(btnShengDaCard, ryParams);
		ryWangYiCard.addView(btnWangYiCard, ryParams);
		ryWanMeiCard.addView(btnWanMeiCard, ryParams);
		rySoHuCard.addView(btnSoHuCard, ryParams);
		ryQbiCard.addView(btnQbiCard, ryParams);
		ryJiuYouCard.addView(btnJiuYouCard, ryParams);
     
		// The content is 70% of the button width, and its height is that width / 5.2758; btnWidth
		// 297 gives 207 by 39. All card buttons share this one array.
		int contentWidth = (int) (btnWidth * 0.7F);
		int[] contentSize = new int[] { contentWidth,(int) (contentWidth / 5.2758F) };
		btnJunWangCard.setContentSize(contentSize);
		btnJunWangCard.setContentName("efun_txt_junwang");
		
		btnJiuYouCard.setContentSize(contentSize);
		btnJiuYouCard.setContentName("efun_txt_jiuyou");
		
		btnQbiCard.setContentSize(contentSize);
		btnQbiCard.setContentName("efun_txt_qb");
		
		btnShengDaCard.setContentSize(contentSize);
		btnShengDaCard.setContentName("efun_txt_shengda");
		
		btnSoHuCard.setContentSize(contentSize);
		btnSoHuCard.setContentName("efun_txt_sohu");
		
		btnWangYiCard.setContentSize(contentSize);
		btnWangYiCard.setContentName("efun_txt_wangyi");

		btnWanMeiCard.setContentSize(contentSize);
		btnWanMeiCard.setContentName("efun_txt_wanmei");

		// The pay hint is mHeight / 43.214 tall and 19.62963 times that wide; mHeight 1800 gives
		// 41 by 817.
		params = new LinearLayout.LayoutParams((int) (mHeight / 43.214F * 19.62963F),(int) (mHeight / 43.214F));
		params.setMargins(marginSize / 3 * 2, marginSize, 0, 0);
		mContainerLayout.addView(imgHintPay, params);

		// Both text fields use this same height, looked up by the base class index. The password
		// field has a smaller top margin (marginSize / 2) than the card field.
		int height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,height);
		params.gravity = Gravity.CENTER;
		params.setMargins(marginSize / 3 * 2, marginSize / 3 * 2, marginSize / 3 * 2, 0);
		mContainerLayout.addView(editTxtCardNo, params);
		
		params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,height);
		params.gravity = Gravity.CENTER;
		params.setMargins(marginSize / 3 * 2, marginSize / 2,marginSize / 3 * 2, 0);
		mContainerLayout.addView(editTxtCardPws, params);
		 
		// A top margin of twice marginSize sets the commit button well apart from the password
		// field.
		params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,(int) (mHeight * Constant.ViewSize.PAY_COMMIT_BUTTON_HEIGHT[index]));
		params.setMargins(marginSize / 3 * 2, marginSize * 2,marginSize / 3 * 2, 0);
		mContainerLayout.addView(mbtnPay, params);
		 
		// These run only after every setContentSize and setContentName call above, so each button
		// is refreshed with its final content settings.
		btnJiuYouCard.invalidateView();
		btnJunWangCard.invalidateView();
		btnQbiCard.invalidateView();
		btnShengDaCard.invalidateView();
		btnSoHuCard.invalidateView();
		btnWangYiCard.invalidateView();
		btnWanMeiCard.invalidateView();
		mbtnPay.invalidateView();
	 }


	/**
	 * Creates all child views and sets their drawables, but adds nothing to the layout; init does
	 * the placing afterwards.
	 */
	private void initButtonViews() {
		lyHintSelectType = new LinearLayout(mContext);
		imgHintSelectType = new ImageView(mContext);
		imgHintSelectType.setBackgroundResource(BitmapUtil.createDrawable(mContext,"efun_hints_select_pay_card"));

		lySelectTypeFirst = new LinearLayout(mContext);
		lySelectTypeSecond = new LinearLayout(mContext);
		lySelectTypeThird = new LinearLayout(mContext);
		
		ryJunWangCard = new RelativeLayout(mContext);
		ryJiuYouCard= new RelativeLayout(mContext);
		ryQbiCard = new RelativeLayout(mContext);
		ryShengDaCard = new RelativeLayout(mContext);
		rySoHuCard = new RelativeLayout(mContext);
		ryWangYiCard = new RelativeLayout(mContext);
		ryWanMeiCard = new RelativeLayout(mContext);
		
		btnJiuYouCard = new BaseButtonView(mContext);
		btnJunWangCard = new BaseButtonView(mContext);
		btnQbiCard = new BaseButtonView(mContext);
		btnShengDaCard = new BaseButtonView(mContext);
		btnSoHuCard = new BaseButtonView(mContext);
		btnWangYiCard = new BaseButtonView(mContext);
		btnWanMeiCard = new BaseButtonView(mContext);
		bViews.add(btnJiuYouCard);
		bViews.add(btnJunWangCard);
		bViews.add(btnQbiCard);
		bViews.add(btnShengDaCard);
		bViews.add(btnSoHuCard);
		bViews.add(btnWangYiCard);
		bViews.add(btnWanMeiCard);
		// All seven card buttons share one selector background. Only the content name set in init
		// tells them apart on screen.
		btnJiuYouCard.setBackgroundResource(BitmapUtil.createDrawable(mContext,"efun_btn_yeepay_selecter"));
		btnJunWangCard.setBackgroundResource(BitmapUtil.createDrawable(mContext,"efun_btn_yeepay_selecter"));
		btnQbiCard.setBackgroundResource(BitmapUtil.createDrawable(mContext,"efun_btn_yeepay_selecter"));
		btnShengDaCard.setBackgroundResource(BitmapUtil.createDrawable(mContext,"efun_btn_yeepay_selecter"));
		btnSoHuCard.setBackgroundResource(BitmapUtil.createDrawable(mContext,"efun_btn_yeepay_selecter"));
		btnWangYiCard.setBackgroundResource(BitmapUtil.createDrawable(mContext,"efun_btn_yeepay_selecter"));
		btnWanMeiCard.setBackgroundResource(BitmapUtil.createDrawable(mContext,"efun_btn_yeepay_selecter"));
		
		imgHintPay = new ImageView(mContext);
		imgHintPay.setBackgroundResource(BitmapUtil.createDrawable(mContext,"efun_hints_yeepay_pay_all"));

		// The cast truncates before the integer division by 2. For example, a product of 101.7
		// becomes 101, then 50, and the width becomes 50 * 4.871 = 243.
		int height =(int) (mHeight * Constant.ViewSize.COMMON_BUTTON_HEIGHT[index])/2;
		int width = (int) (height * 4.871F);
		mbtnPay = new BaseButtonView(mContext);
		mbtnPay.setBackgroundResource(BitmapUtil.createDrawable(mContext,"efun_btn_yeepay_commit_selecter"));
		mbtnPay.setBtnType(2);
		mbtnPay.setContentName("efun_txt_yeepay_commit");
		mbtnPay.setContentSize(new int[] { width, height });
		initInputView();
	}

	/**
	 * Both fields are single-line, with black 17sp text and light grey hints. LengthFilter caps
	 * each field at 60 characters, and longer typed or pasted input is cut off.
	 */
	@SuppressLint("NewApi")
	private void initInputView() {
		editTxtCardNo = new EditText(mContext);
		editTxtCardNo.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_et_bg_selector"));
		editTxtCardNo.setSingleLine();
		// The keyboard action moves focus to the password field.
		editTxtCardNo.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		editTxtCardNo.setHint("请输入卡号");
		editTxtCardNo.setTextColor(Color.BLACK);
		editTxtCardNo.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
		editTxtCardNo.setHintTextColor(Color.LTGRAY);
		editTxtCardNo.setFilters(new InputFilter[] { new InputFilter.LengthFilter(60) });

		editTxtCardPws = new EditText(mContext);
		editTxtCardPws.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_et_bg_selector"));
		editTxtCardPws.setHint("请输入卡密码");
		editTxtCardPws.setSingleLine();
		// Closes input on the last field.
		editTxtCardPws.setImeOptions(EditorInfo.IME_ACTION_DONE);
		editTxtCardPws.setTextColor(Color.BLACK);
		editTxtCardPws.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
		editTxtCardPws.setHintTextColor(Color.LTGRAY);
		editTxtCardPws.setFilters(new InputFilter[] { new InputFilter.LengthFilter(60)});
	}

	/**
	 * Returns a new anonymous title bar on each call. Its width and height fields are scratch
	 * values that each size method overwrites.
	 */
	@Override
	public BaseTitleView getTitleView() {
		return new BaseTitleView(mContext) {
			int width = 0;
			int height = 0;
			@Override
			public String titleName() {
				return "efun_title_pay_center";
			}

			@Override
			public int[] getTitleSize() {
				// The title height is mHeight * 0.0464514; mHeight 1800 gives 83, and the title
				// width becomes 83 * 7.487179 = 621.
				height = (int) (mHeight * 0.077419 * 0.6);
				width = (int) (height * 7.487179);
				return new int[] { width, height };
			}

			@Override
			public int[] getBackSize() {
				// The back button is a square as tall as the title; getSetSize below gives the
				// same square for the set button.
				height = (int) (mHeight * 0.077419 * 0.6);
				width = height;
				return new int[] { width, height };
			}

			@Override
			public int[] getSetSize() {
				height = (int) (mHeight * 0.077419 * 0.6);
				width = height;
				return new int[] { width, height };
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
				return "";
			}

			@Override
			public String getBtnRightTxt() {
				return "";
			}

			@Override
			public boolean hasBackButton() {
				return true;
			}

			@Override
			public boolean isBgResource() {
				return false;
			}

		};
	}
	
	/**
	 * The getters return the live view instances, so callers can attach listeners or read text on
	 * the widgets that are on screen.
	 */
	public BaseButtonView getBtnJunWangCard() {
		return btnJunWangCard;
	}

	public BaseButtonView getBtnShengDaCard() {
		return btnShengDaCard;
	}

	public BaseButtonView getBtnWangYiCard() {
		return btnWangYiCard;
	}

	public BaseButtonView getBtnWanMeiCard() {
		return btnWanMeiCard;
	}

	public BaseButtonView getBtnSoHuCard() {
		return btnSoHuCard;
	}

	public BaseButtonView getBtnQbiCard() {
		return btnQbiCard;
	}

	public BaseButtonView getBtnJiuYouCard() {
		return btnJiuYouCard;
	}
	
	public BaseButtonView getMbtnPay() {
		return mbtnPay;
	}

	/**
	 * Returns the field itself rather than a copy, so changes a caller makes to the list also
	 * change this view's list.
	 */
	public ArrayList<BaseButtonView> getbViews() {
		return bViews;
	}

	public EditText getEditTxtCardNo() {
		return editTxtCardNo;
	}

	public EditText getEditTxtCardPws() {
		return editTxtCardPws;
	}

	/**
	 * Uses the same value as getLoginViewBg.
	 */
	@Override
	public int getBackgroundResource() {
		return getLoginViewBg();
	}

}
