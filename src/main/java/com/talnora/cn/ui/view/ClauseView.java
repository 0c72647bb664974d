/*
 * Builds a terms screen: a scrollable text area that fills the space above a centred, half-width
 * button row. init creates both buttons first, adds the scroll view and the button row to the
 * inherited mContainerLayout, then nests a LinearLayout and a black 15sp TextView inside the
 * scroll view. The cancel button is laid out but hidden, so only the confirm button shows unless a
 * caller makes it visible. The getters let a caller set the text and attach click handling.
 */
package com.talnora.cn.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talnora.cn.ui.constant.Constant;
import com.talnora.cn.ui.util.res.drawable.BitmapUtil;
import com.talnora.cn.ui.view.base.BaseButtonView;
import com.talnora.cn.ui.view.base.BaseFrameLayout;
import com.talnora.cn.ui.view.base.BaseTitleView;

public class ClauseView extends BaseFrameLayout {
	private BaseButtonView mSureBtn;
	private BaseButtonView mCannelBtn;
	private ScrollView mScrollView;
	private TextView mClauseContentView;

	public ClauseView(Context context) {
		super(context);
		init();
	}

	public ClauseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	/**
	 * initButtonViews must run first, because the button row adds mSureBtn and mCannelBtn and
	 * would otherwise receive null children.
	 */
	private void init() {
		initButtonViews();
		int height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		mContainerLayout.setOrientation(LinearLayout.VERTICAL);
		mScrollView = new ScrollView(mContext);
		// Weight 1 lets the scroll view absorb the height the button row leaves, so long text
		// scrolls instead of pushing the buttons off screen.
		params= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,1.0f);
		params.setMargins(marginSize, marginSize, marginSize, marginSize);
		mContainerLayout.addView(mScrollView,params);
		LinearLayout buttonLayout = new LinearLayout(mContext);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		//1:动态设置布局
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,height,2.0f);
		params.gravity = Gravity.CENTER;
		buttonLayout.addView(mSureBtn, params);
		buttonLayout.addView(mCannelBtn, params);
		// GONE takes the hidden button out of the layout, so the confirm button gets the whole
		// row.
		mCannelBtn.setVisibility(View.GONE);
		params = new LinearLayout.LayoutParams(mWidth/2, LayoutParams.WRAP_CONTENT);
		params.bottomMargin = marginSize;
		params.gravity = Gravity.CENTER;
		mContainerLayout.addView(buttonLayout,params);
		LinearLayout contentLayout = new LinearLayout(mContext);
		// ScrollView is a FrameLayout that holds a single child, so the text sits inside this
		// LinearLayout, which takes FrameLayout params.
		FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mScrollView.addView(contentLayout, contentParams);
		mClauseContentView = new TextView(mContext);
		mClauseContentView.setTextColor(Color.BLACK);
		mClauseContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.setMargins(marginSize, marginSize, marginSize, marginSize);
		contentLayout.addView(mClauseContentView, params);
		mScrollView.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_clause_bg"));
	}

	private void initButtonViews() {
		// Both buttons share this label height, half of mHeight times COMMON_BUTTON_HEIGHT and
		// rounded down after the cast; only the width ratio differs between them.
		int height = (int) (mHeight * Constant.ViewSize.COMMON_BUTTON_HEIGHT[index]) / 2;
		int width = (int) (height * Constant.ViewSize.COMMON_BUTTON_CLAUSE_SURE_WIDTH[index]);
		mSureBtn = new BaseButtonView(mContext);
		mSureBtn.setContentName("efun_clause_sure_title");
		mSureBtn.setContentSize(new int[]{width,height});
		mSureBtn.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_common_btn_selecter"));
		mSureBtn.invalidateView();
		width = (int) (height * Constant.ViewSize.COMMON_BUTTON_CLAUSE_CANNEL_WIDTH[index]);
		mCannelBtn = new BaseButtonView(mContext);
		mCannelBtn.setContentName("efun_clause_cancel_title");
		mCannelBtn.setContentSize(new int[]{width,height});
		mCannelBtn.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_common_btn_selecter"));
		mCannelBtn.invalidateView();
	}
	
	@Override
	public int getBackgroundResource() {
		return getLoginViewBg();
	}

	/**
	 * Title bar with neither a back button nor a set button.
	 */
	@Override
	public BaseTitleView getTitleView() {
		return new BaseTitleView(mContext) {
			@Override
			public boolean hasBackButton() {
				return false;
			}
			
			@Override
			public boolean hasSetButton() {
				return false;
			}
			
			@Override
			public String titleName() {
				return "efun_clause_title";
			}
			
			@Override
			public String getBtnRightTxt() {
				return "";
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
			public String getBtnLeftBg() {
				return "efun_back_normal";
			}
			
			@Override
			public boolean isBgResource() {
				return false;
			}
			// Scratch size fields, overwritten by each getter call.
			int height = 0;
			int width = 0;
			@Override
			public int[] getTitleSize() {
				if (isPortrait) {
					height = (int)(mHeight * 0.077419 * 0.6);
					width  = (int)(height * 7.487179);
				}else {
					height = (int)(mHeight * 0.077419);
					width  = (int)(height * 7.487179);
				}
				return new int[]{width, height};
			}
			@Override
			public int[] getSetSize() {
				// The set size uses the portrait factor in both orientations.
				height = (int)(mHeight * 0.077419 * 0.6);
				width = height;
				return new int[]{width, height};
			}
			@Override
			public int[] getBackSize() {
				if (isPortrait) {
					height = (int)(mHeight * 0.077419 * 0.6);
					width  = height;
				}else {
					height = (int)(mHeight * 0.077419);
					width  = height;
				}
				return new int[]{width, height};
			}
		};
	}

	public BaseButtonView getSureBtn() {
		return mSureBtn;
	}

	public BaseButtonView getCannelBtn() {
		return mCannelBtn;
	}

	public TextView getClauseContentView() {
		return mClauseContentView;
	}
	
}
