/*
 * Builds a screen that stacks, in order, a white notice text, a two-field input block and a login
 * button with an arrow, all in the inherited container. Both constructors call init. init adds the
 * notice, then the block from getInputLayout, then the button configured in initButtonViews.
 * Heights scale from mHeight through per-index Constant.ViewSize ratios. getTitleView supplies a
 * title bar sized from the same tables, and the getters expose the input block and the button.
 */
package com.talnora.cn.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.cn.ui.constant.Constant;
import com.talnora.cn.ui.util.res.drawable.BitmapUtil;
import com.talnora.cn.ui.view.base.BaseButtonView;
import com.talnora.cn.ui.view.base.BaseFrameLayout;
import com.talnora.cn.ui.view.base.BaseInputView;
import com.talnora.cn.ui.view.base.BaseTitleView;
import com.talnora.core.tools.EfunResourceUtil;

public class BigPlayerView extends BaseFrameLayout{
	private BaseInputView mInputLayoutView;
	private BaseButtonView mLoginBtn;
	
	public BigPlayerView(Context context) {
		super(context);
		init();
	}
	
	public BigPlayerView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init(){
		//设置提示文本
		TextView noteView = new TextView(mContext);
		noteView.setTextColor(Color.WHITE);
		noteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		// The string is found by resource name, and only its id is passed to setText.
		noteView.setText(EfunResourceUtil.findStringIdByName(mContext, "hint_big_player_notify"));
		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.bottomMargin=marginSize;
		params.topMargin = marginSize;
		// Portrait triples the top margin, while the bottom margin stays marginSize in both
		// orientations.
		if(isPortrait){
			params.topMargin = marginSize*3;
		}
		mContainerLayout.addView(noteView,params);
		
		mInputLayoutView = getInputLayout();
		int itemHeight = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		// The block is two item heights tall, one row per input field.
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight * 2);
		mContainerLayout.addView(mInputLayoutView,params);
		
		initButtonViews();
		// The button takes the same height as a single input row.
		itemHeight = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
		params.setMargins( 0, marginSize, 0, marginSize);
		// Portrait overrides only the top margin from setMargins, doubling it.
		if(isPortrait){
			params.topMargin = marginSize*2;
		}
		mContainerLayout.addView(mLoginBtn,params);
	}
	
	private void initButtonViews(){
		int valuableHeight,valuableWidth;
		// The cast comes before the halving, so the value is truncated twice: a product of 81.6
		// becomes 81, then 40. The label width is that height times a per-index ratio, and the
		// arrow is a square of the same height.
		valuableHeight = (int) (mHeight * Constant.ViewSize.COMMON_BUTTON_HEIGHT[index])/2;
		valuableWidth = (int) (valuableHeight * Constant.ViewSize.COMMON_BUTTON_LOGIN_WIDTH[index]);
		mLoginBtn=new BaseButtonView(mContext);
		mLoginBtn.setBtnType(2);
		mLoginBtn.setContentName("efun_login_btn");
		mLoginBtn.setContentSize(new int[]{valuableWidth,valuableHeight});
		mLoginBtn.setRightName("efun_arrow");
		mLoginBtn.setRightSize(new int[]{valuableHeight,valuableHeight});
		mLoginBtn.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_common_btn_selecter"));
		// This call comes after every setter, so the button is built from its final type, names,
		// sizes and background.
		mLoginBtn.invalidateView();
	}
	
	
	private BaseInputView getInputLayout(){
		// Each array lists the two fields in order, matching inputNums. The first field is plain
		// and moves on with IME_ACTION_NEXT; the second is masked by passwordTypes and ends with
		// IME_ACTION_DONE.
		return new BaseInputView(mContext){

			@Override
			public String[] setInputHints() {
				return new String[]{"hint_big_player_account","hint_big_player_password"};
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
				return new String[]{"efun_register_content_normal","efun_register_content_normal"};
			}

			@Override
			public int[] setInputImeOptions() {
				return new int[] { EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE };
			}

			@Override
			public boolean[] passwordTypes() {
				return new boolean[]{false,true};
			}

			@Override
			public int inputNums() {
				return 2;
			}

			@Override
			public String inputBackground() {
				return "efun_input_2_bg";
			}

			@Override
			public float setHintRate() {
				return 0.4081632f;
			}

			@Override
			public float setHintWidthRate() {
				return 0.2f;
			}
		};
	}
	
	@Override
	public BaseTitleView getTitleView() {
		// Title, back and set sizes all come from per-index tables scaled by mHeight, and back and
		// set are squares. Each getter overwrites the shared width and height before returning a
		// new array.
		return new BaseTitleView(mContext) {
			int width=0;
			int height=0;
			@Override
			public String titleName() {
				return "";
			}

			@Override
			public int[] getTitleSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_NAME_HEIGHT[index]);
				width = (int) (height * Constant.ViewSize.TITLE_BIG_PLAYER_WIDTH[index]);
				return new int[] { width, height };
			}

			@Override
			public int[] getBackSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_BACK_HEIGHT[index]);
				width = height;
				return new int[] { width, height };
			}

			@Override
			public int[] getSetSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_SET_HEIGHT[index]);
				width = height;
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
				return "efun_back_content_normal";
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
				return true;
			}
		};
	}
	
	@Override
	public int getBackgroundResource() {
		// Returns 0, which Android never assigns as a resource id, instead of the login background
		// that AccountManagerView and BindEmailView return.
		return 0;
	}
	
	/**
	 * Both getters return views built in init, which are non-null once construction finishes.
	 */
	public BaseInputView getInputLayoutView() {
		return mInputLayoutView;
	}
	
	public BaseButtonView getLoginBtn() {
		return mLoginBtn;
	}

	
}
