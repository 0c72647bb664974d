/*
 * Builds the bind-account form: a four-row input block with one full-width button below it, both
 * stacked into the inherited mContainerLayout. The constructors call init, which creates the input
 * view, sizes it from mHeight and the Constant.ViewSize ratio tables at the inherited index, then
 * builds the button and adds it. The title bar and background come from overrides of base-class
 * hooks. The two getters hand the input view and the button to the code that reads the fields and
 * attaches click handling.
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

public class BindFreeView extends BaseFrameLayout {
	private BaseInputView mInputLayoutView;
	private BaseButtonView mBindBtn;
	public BindFreeView(Context context) {
		super(context);
		init();
	}

	public BindFreeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Steps run in a fixed order: the input view exists before it is added, and initButtonViews
	 * must run before mBindBtn is added, or addView would receive a null child.
	 */
	private void init(){
		mInputLayoutView = getInputLayout();
		int height = 0;
		if (isPortrait) {
			// One row is INPUT_ITEM_HEIGHT[index] of mHeight, and the block is four rows tall to
			// match inputNums(); for mHeight 1000 and a ratio of 0.08, a row is 80 px and the
			// block is 320.
			height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		}else {
			height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		}
		params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				height * 4);
		if (isPortrait) {
			params.setMargins(marginSize, marginSize * 2, marginSize,0);
		}else {
			params.setMargins(marginSize, marginSize * 2, marginSize,0);
		}
		mContainerLayout.addView(mInputLayoutView, params);
		initButtonViews();
		height = (int) (mHeight * Constant.ViewSize.THIRD_LOGIN_BUTTON_HEIGHT[index]);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				height);
		params.setMargins(0, marginSize, 0, marginSize);
		if (isPortrait) {
			params.setMargins(marginSize, marginSize, marginSize, 0);
		}else {
			params.setMargins(marginSize, marginSize * 2, marginSize, 0);
		}
		mContainerLayout.addView(mBindBtn, params);
	}
	
	private void initButtonViews() {
		int height = 0;
		int width = 0;
		if (isPortrait) {
			// The cast to int happens before the division by 2, so an odd product rounds down:
			// mHeight 1000 with a ratio of 0.105 gives 105, then 52. In landscape the width ratio
			// comes from slot 1 rather than from index.
			height = (int) (mHeight * Constant.ViewSize.COMMON_BUTTON_HEIGHT[index]) / 2;
			width = (int) (height * Constant.ViewSize.COMMON_BUTTON_BIND_WIDTH[index]);
		}else {
			height = (int) (mHeight * Constant.ViewSize.COMMON_BUTTON_HEIGHT[index]) / 2;
			width = (int) (height * Constant.ViewSize.COMMON_BUTTON_BIND_WIDTH[1]);
		}
		mBindBtn = new BaseButtonView(mContext);
		mBindBtn.setBtnType(2);
		mBindBtn.setContentName("efun_bind_btn");
		mBindBtn.setContentSize(new int[]{width,height});
		mBindBtn.setRightName("efun_arrow");
		mBindBtn.setRightSize(new int[]{height,height});
		mBindBtn.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_common_btn_selecter"));
		mBindBtn.invalidateView();
	}
	
	/**
	 * Configures the form through overrides; the title, hint, IME-action and password arrays each
	 * hold four entries in the same field order, so adding or removing a field means changing
	 * inputNums() and every array together.
	 */
	private BaseInputView getInputLayout(){
		return new BaseInputView(mContext) {
			
			@Override
			public void hasNoContent() {
			}
			
			@Override
			public void hasContent() {
			}
			
			@Override
			public int inputNums() {
				return 4;
			}
			
			@Override
			public String[] setInputTitle() {
				return new String[]{"efun_reset_psw_account", "efun_bind_account_psw","efun_bind_account_confirm_psw","efun_bind_account_email"};
			}
			
			@Override
			public float setHintRate() {
				return 0.227272f;
			}
			
			@Override
			public String[] setInputHints() {
				return new String[]{"hint_account", "hint_password","hint_confirn_password","hint_email_address"};
			}
			
			@Override
			public int[] setInputImeOptions() {
				// The first three fields move focus to the next field; the last one, email, ends
				// input.
				return new int[]{EditorInfo.IME_ACTION_NEXT,EditorInfo.IME_ACTION_NEXT,EditorInfo.IME_ACTION_NEXT,EditorInfo.IME_ACTION_DONE};
			}
			
			@Override
			public boolean[] passwordTypes() {
				// A new boolean array starts all false, so only entries 1 and 2, the password and
				// confirm fields, are masked.
				boolean[] passwords = new boolean[4];
				passwords[1] = passwords[2] = true;
				return passwords;
			}
			
			@Override
			public float setHintWidthRate() {
				return 0.26f;
			}

			@Override
			public String inputBackground() {
				return "efun_input_4_bg";
			}

			@Override
			public int[] setMaxLenght() {
				return null;
			}

			@Override
			public String[] setInputFormat() {
				return null;
			}
		};
	}

	@Override
public int getBackgroundResource() {
	return getLoginViewBg();
}
	
	@Override
	public BaseTitleView getTitleView() {
		return new BaseTitleView(mContext) {
			@Override
			public boolean hasBackButton() {
				return true;
			}
			
			@Override
			public boolean hasSetButton() {
				return false;
			}
			
			@Override
			public String titleName() {
				return "efun_bind_account_title";
			}
			
			@Override
			public String getBtnRightTxt() {
				return "efun_register_content_normal";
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
			
			// Scratch fields shared by the three size getters and overwritten on each call; each
			// getter returns a new array, so results already handed out stay unchanged.
			int height = 0;
			int width = 0;
			@Override
			public int[] getTitleSize() {
				if (isPortrait) {
					// Portrait height is 0.6 of the landscape height and width keeps the same
					// ratio: for mHeight 1000, portrait gives 344 by 46 and landscape gives 576 by
					// 77.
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
				height =(int)(mHeight * Constant.ViewSize.TITLE_BACK_HEIGHT[index]);
				width = (int) (height * Constant.ViewSize.TITLE_BACK_WIDTH[index]);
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

	public BaseInputView getInputLayoutView() {
		return mInputLayoutView;
	}

	public BaseButtonView getBindBtn() {
		return mBindBtn;
	}
}
