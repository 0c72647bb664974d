/*
 * Builds a payment form where the user picks one of three card types from a single row of buttons,
 * then enters a card number and password and presses a commit button. Both constructors call init,
 * which first calls initButtonViews (and through it initInputView) to create the child views, then
 * adds them to mContainerLayout from top to bottom: a hint image row, the button row, a pay hint
 * image, the two fields and the commit button. Sizes come from the base class values mHeight,
 * mWidth, marginSize and index. Callers get the buttons, the bViews list and the fields through
 * getters to wire up behaviour.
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

public class YeePayRechargeableCardView extends BaseFrameLayout {
	private RelativeLayout ryCMCC, ryChinaNet, ryWCDMA;
	private BaseButtonView btnCMCC, btnChinaNet, btnWCDMA, mbtnPay;
	private LinearLayout lySelectTypeFirst, lyHintSelectType;
	/**
	 * Holds only the three card buttons, in the order CMCC, ChinaNet, WCDMA, which matches their
	 * left-to-right order on screen; mbtnPay is not included.
	 */
	private ArrayList<BaseButtonView> bViews = new ArrayList<BaseButtonView>();
	private ImageView  imgHintPay, imgHintSelectType;
	private EditText editTxtCardNo;
	private EditText editTxtCardPws;

	public YeePayRechargeableCardView(Context context) {
		super(context);
		init();
	}

	public YeePayRechargeableCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * The views must exist before they are placed, so initButtonViews runs first.
	 */
	private void init() {
		initButtonViews();
		int hintHeight = (int) (mHeight / 18.0F);
		params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,hintHeight);
		// The division comes first: marginSize 10 gives 3 * 2 = 6.
		params.setMargins(marginSize / 3 * 2, marginSize / 3 * 2, 0, 0);
		mContainerLayout.addView(lyHintSelectType, params);

		params = new LinearLayout.LayoutParams((int) (hintHeight * 0.55F* 8.727272F), (int) (hintHeight * 0.55F));
		params.gravity = Gravity.CENTER_VERTICAL;
		lyHintSelectType.addView(imgHintSelectType, params);

		params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		// Unlike the multi-row layout, this single row is centred and has equal top and bottom
		// margins of two thirds of marginSize.
		params.setMargins(0, marginSize / 3 * 2, 0, marginSize / 3 * 2);
		params.gravity = Gravity.CENTER;
		mContainerLayout.addView(lySelectTypeFirst, params);

		// The three cells share one params object, each a third of mWidth wide; mWidth 1000 gives
		// 330.
		params = new LinearLayout.LayoutParams((int) (mWidth * 0.33F),(int) (mHeight / 14.763F));
		lySelectTypeFirst.addView(ryCMCC, params);
		lySelectTypeFirst.addView(ryChinaNet, params);
		lySelectTypeFirst.addView(ryWCDMA, params);
		// Worked example: mWidth 1000 gives a button 297 wide and 109 tall. The 10% spare width in
		// each cell is split on both sides by CENTER_IN_PARENT.
		int btnWidth = (int) (mWidth * 0.33F * 0.9);
		float btnRate = 0.3679653F;

		RelativeLayout.LayoutParams ryParams = new RelativeLayout.LayoutParams(btnWidth, (int) (btnWidth * btnRate));
		ryParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		ryCMCC.addView(btnCMCC, ryParams);
		ryChinaNet.addView(btnChinaNet, ryParams);
		ryWCDMA.addView(btnWCDMA, ryParams);

		// A 297-wide button gives content 207 wide and 207 / 5.2758 = 39 tall; all three buttons
		// share the array.
		int contentWidth = (int) (btnWidth * 0.7F);
		int[] contentSize = new int[] { contentWidth,
				(int) (contentWidth / 5.2758F) };
		btnCMCC.setContentSize(contentSize);
		btnCMCC.setContentName("efun_txt_cmcc");

		btnChinaNet.setContentSize(contentSize);
		btnChinaNet.setContentName("efun_txt_chinanet");

		btnWCDMA.setContentSize(contentSize);
		btnWCDMA.setContentName("efun_txt_wcdma");

		 params = new LinearLayout.LayoutParams((int) (mHeight / 43.214F * 19.62963F),(int) (mHeight / 43.214F));
		 // The top margin here is a third of marginSize, which puts the pay hint closer to the
		 // button row.
		 params.setMargins(marginSize / 3 * 2, marginSize / 3, 0, 0);
		 mContainerLayout.addView(imgHintPay, params);

		//卡号输入框
		 int height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		 params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				 height);
		 params.setMargins(marginSize / 3 * 2, marginSize / 3 * 2, marginSize / 3 * 2, 0);
		 mContainerLayout.addView(editTxtCardNo, params);
		 //卡密码输入框
		 params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				 height);
		 // Both fields get the same two-thirds margins and share the height from
		 // INPUT_ITEM_HEIGHT[index].
		 params.setMargins(marginSize / 3 * 2, marginSize / 3 * 2, marginSize / 3 * 2, 0);
		 mContainerLayout.addView(editTxtCardPws, params);

		 params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				 (int) (mHeight * Constant.ViewSize.PAY_COMMIT_BUTTON_HEIGHT[index]));
		 params.setMargins(marginSize / 3 * 2, marginSize * 2,
				 marginSize / 3 * 2, 0);
				 mContainerLayout.addView(mbtnPay, params);

		// Runs after the content sizes and names are set, so the refresh uses the final values.
		btnCMCC.invalidateView();
		btnChinaNet.invalidateView();
		btnWCDMA.invalidateView();
		mbtnPay.invalidateView();
	 }


	private void initButtonViews() {
		lyHintSelectType = new LinearLayout(mContext);
		imgHintSelectType = new ImageView(mContext);
		imgHintSelectType.setBackgroundResource(BitmapUtil.createDrawable(mContext,"efun_hints_select_pay_card"));

		lySelectTypeFirst = new LinearLayout(mContext);

		ryCMCC = new RelativeLayout(mContext);
		ryChinaNet = new RelativeLayout(mContext);
		ryWCDMA = new RelativeLayout(mContext);

		btnCMCC = new BaseButtonView(mContext);
		btnChinaNet = new BaseButtonView(mContext);
		btnWCDMA = new BaseButtonView(mContext);
		
		// The three buttons share one selector drawable; their content names set in init are what
		// distinguish them.
		btnCMCC.setBackgroundResource(BitmapUtil.createDrawable(mContext,"efun_btn_yeepay_selecter"));
		btnChinaNet.setBackgroundResource(BitmapUtil.createDrawable(mContext,"efun_btn_yeepay_selecter"));
		btnWCDMA.setBackgroundResource(BitmapUtil.createDrawable(mContext,"efun_btn_yeepay_selecter"));
		bViews.add(btnCMCC);
		bViews.add(btnChinaNet);
		bViews.add(btnWCDMA);

		imgHintPay = new ImageView(mContext);
		imgHintPay.setBackgroundResource(BitmapUtil.createDrawable(mContext,"efun_hints_yeepay_pay_all"));

		// The cast truncates first, then integer division halves the value: 101.7 becomes 101,
		// then 50, and the width becomes 243.
		int height = (int) (mHeight * Constant.ViewSize.COMMON_BUTTON_HEIGHT[index])/2;
		int width = (int) (height * 4.871F);
		mbtnPay = new BaseButtonView(mContext);
		mbtnPay.setBackgroundResource(BitmapUtil.createDrawable(mContext,"efun_btn_yeepay_commit_selecter"));
		mbtnPay.setBtnType(2);
		mbtnPay.setContentName("efun_txt_yeepay_commit");
		mbtnPay.setContentSize(new int[] { width, height });
		initInputView();
	}

	//卡号和密码输入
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
		// LengthFilter cuts typed or pasted text at 60 characters.
		editTxtCardNo.setFilters(new InputFilter[] { new InputFilter.LengthFilter(60) });

		editTxtCardPws = new EditText(mContext);
		editTxtCardPws.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_et_bg_selector"));
		editTxtCardPws.setHint("请输入卡密码");
		editTxtCardPws.setSingleLine();
		// Done on the last field.
		editTxtCardPws.setImeOptions(EditorInfo.IME_ACTION_DONE);
		editTxtCardPws.setTextColor(Color.BLACK);
		editTxtCardPws.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
		editTxtCardPws.setHintTextColor(Color.LTGRAY);
		editTxtCardPws.setFilters(new InputFilter[] { new InputFilter.LengthFilter(60)});
	}

	@Override
	public BaseTitleView getTitleView() {
		// Each call builds a fresh title bar. The width and height fields are overwritten by each
		// size method rather than kept between calls.
		return new BaseTitleView(mContext) {
			int width = 0;
			int height = 0;

			@Override
			public String titleName() {
				return "efun_title_pay_center";
			}

			@Override
			public int[] getTitleSize() {
				// mHeight 1800 gives a height of 83 and a title width of 621. The back and set
				// buttons are 83-pixel squares.
				height = (int) (mHeight * 0.077419 * 0.6);
				width = (int) (height * 7.487179);
				return new int[] { width, height };
			}

			@Override
			public int[] getBackSize() {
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

	public BaseButtonView getBtnCMCC() {
		return btnCMCC;
	}

	public BaseButtonView getBtnChinaNet() {
		return btnChinaNet;
	}

	public BaseButtonView getBtnWCDMA() {
		return btnWCDMA;
	}

	/**
	 * Returns the same list object, not a copy.
	 */
	public ArrayList<BaseButtonView> getbViews() {
		return bViews;
	}

	public BaseButtonView getMbtnPay() {
		return mbtnPay;
	}

	public EditText getEditTxtCardNo() {
		return editTxtCardNo;
	}

	public EditText getEditTxtCardPws() {
		return editTxtCardPws;
	}

	@Override
	public int getBackgroundResource() {
		// Uses the same value as getLoginViewBg.
		return getLoginViewBg();
	}

}
