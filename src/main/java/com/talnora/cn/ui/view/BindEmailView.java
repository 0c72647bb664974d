/*
 * Builds a bind-email screen: a three-field input block (account, masked password, email) followed
 * by a button with an arrow, added in that order to the inherited container. Both constructors
 * call init. init adds the block from getInputLayout and then the button from initButtonViews,
 * sizing both from mHeight through per-index Constant.ViewSize ratios. getTitleView supplies a
 * title bar sized mostly from a fixed fraction of mHeight, and the getters expose the block and
 * the button.
 */
package com.talnora.cn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.talnora.cn.ui.constant.Constant;
import com.talnora.cn.ui.util.res.drawable.BitmapUtil;
import com.talnora.cn.ui.view.base.BaseButtonView;
import com.talnora.cn.ui.view.base.BaseFrameLayout;
import com.talnora.cn.ui.view.base.BaseInputView;
import com.talnora.cn.ui.view.base.BaseTitleView;

public class BindEmailView extends BaseFrameLayout{
	private BaseInputView mInputLayoutView;
	private BaseButtonView mBindEmailBtn;
	
	public BindEmailView(Context context) {
		super(context);
		init();
	}
	
	public BindEmailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init(){
		mInputLayoutView = getInputLayout();
		int itemHeight;
		// Both branches give the same row height. The block is three rows tall, with equal side
		// margins and a double top margin in either orientation.
		if(isPortrait){
			itemHeight = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		}else{
			itemHeight = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		}
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight * 3);
		if(isPortrait){
			params.setMargins(marginSize, marginSize*2, marginSize, 0);
		}else{
			params.setMargins(marginSize, marginSize*2, marginSize, 0);

		}
		mContainerLayout.addView(mInputLayoutView,params);
		
		initButtonViews();
		// The button height comes from its own table rather than from the input row height.
		itemHeight = (int) (mHeight * Constant.ViewSize.THIRD_LOGIN_BUTTON_HEIGHT[index]);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);

		params.setMargins( 0, marginSize, 0, marginSize);
		// Each branch sets all four margins: portrait uses one marginSize on top and landscape
		// doubles it, while the bottom is 0 either way.
		if(isPortrait){
			params.setMargins(marginSize, marginSize, marginSize, 0);
		}else{
			params.setMargins(marginSize, marginSize*2, marginSize, 0);
		}
		mContainerLayout.addView(mBindEmailBtn,params);
	}
	
	private void initButtonViews(){
		int valuableHeight,valuableWidth;
		// The product is cast and then halved with integer division, so 81.6 becomes 40. The text
		// width uses the reset-password ratio, and the arrow is square at that height.
		valuableHeight = (int) (mHeight * Constant.ViewSize.COMMON_BUTTON_HEIGHT[index])/2;
		valuableWidth = (int) (valuableHeight * Constant.ViewSize.COMMON_BUTTON_RESET_PASSWORD_WIDTH[index]);
		mBindEmailBtn=new BaseButtonView(mContext);
		mBindEmailBtn.setBtnType(2);
		mBindEmailBtn.setContentName("efun_bind_email");
		mBindEmailBtn.setContentSize(new int[]{valuableWidth,valuableHeight});
		mBindEmailBtn.setRightName("efun_arrow");
		mBindEmailBtn.setRightSize(new int[]{valuableHeight,valuableHeight});
		mBindEmailBtn.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_common_btn_selecter"));
		// This call comes last, so the button is built from its final settings.
		mBindEmailBtn.invalidateView();
	}
	
	
	private BaseInputView getInputLayout(){
		// The arrays below line up by index with inputNums() = 3, and only the middle field is
		// masked.
		return new BaseInputView(mContext){

			@Override
			public String[] setInputHints() {
				return new String[]{"hint_account","hint_password","hint_bind_email"};
			}

			@Override
			public int[] setMaxLenght() {
				return null;
			}

			@Override
			public String[] setInputFormat() {
				return null;
			}

			@Override
			public void hasContent() {	
			}

			@Override
			public void hasNoContent() {
			}

			@Override
			public String[] setInputTitle() {
				return new String[]{"efun_reset_psw_account","efun_bind_account_psw","efun_bind_account_email"};
			}

			@Override
			public int[] setInputImeOptions() {
				// One action per field: NEXT, then DONE on the last (email) field.
				return new int[] { EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_NEXT,EditorInfo.IME_ACTION_DONE };
			}

			@Override
			public boolean[] passwordTypes() {
				return new boolean[]{false,true,false};
			}

			@Override
			public int inputNums() {
				return 3;
			}

			@Override
			public String inputBackground() {
				return "efun_input_3_bg";
			}

			@Override
			public float setHintRate() {
				return 0.227272f;
			}


			@Override
			public float setHintWidthRate() {
				return 0.26f;
			}
		};
	}
	
	@Override
	public BaseTitleView getTitleView() {
		return new BaseTitleView(mContext) {
			int width=0;
			int height=0;
			@Override
			public String titleName() {
				return "efun_bind_email_title";
			}

			// With mHeight 800, landscape gives a title 61 px tall and (int)(61 * 7.487179) = 456
			// px wide. Portrait scales the height by 0.6 to 37 px and the width to 277 px.
			@Override
			public int[] getTitleSize() {
				if(isPortrait){
					height = (int) (0.077419 * mHeight*0.6);
					width = (int) (height * 7.487179);
				}else{
					height = (int) (0.077419 * mHeight);
					width = (int) (height * 7.487179);
				}
				return new int[] { width, height };
			}

			@Override
			public int[] getBackSize() {
				// The back button is a square matching the title height in each orientation.
				if(isPortrait){
					height = (int) (0.077419 * mHeight*0.6);
					width = height;
				}else{
					height = (int) (0.077419 * mHeight);
					width = height;
				}

				return new int[] { width, height };
			}

			@Override
			public int[] getSetSize() {
				// Unlike the other two sizes, this one reads per-index tables and does not check
				// orientation.
				height = (int) (mHeight * Constant.ViewSize.TITLE_BACK_HEIGHT[index]);
				width = (int) (height * Constant.ViewSize.TITLE_BACK_WIDTH[index]);
				return new int[] { width, height };
			}

			@Override
			public boolean hasSetButton() {
				return false;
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
				return "efun_register_content_normal";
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
	
	@Override
	public int getBackgroundResource() {
		// Uses the inherited login background, as AccountManagerView does.
		return getLoginViewBg();
	}
	
	/**
	 * Both getters return views made in init, which are non-null after construction.
	 */
	public BaseInputView getInputLayoutView() {
		return mInputLayoutView;
	}
	
	public BaseButtonView getmBindEmailBtn() {
		return mBindEmailBtn;
	}

}
