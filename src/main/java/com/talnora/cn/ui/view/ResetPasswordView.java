/*
 * Builds the password-reset screen as a title bar with a back button, a four-row input block and a
 * full-width reset button, stacked in the inherited container layout. Both constructors call init
 * after the superclass constructor has run, because init reads the inherited height, size index,
 * orientation, margin and container fields. init adds the input block first and the button second,
 * each with its own layout parameters, so the inputs sit above the button. Callers reach both
 * children through the two getters.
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

public class ResetPasswordView extends BaseFrameLayout {
	// 输入区布局
	private BaseInputView mInputLayoutView;
	// 重置密码按钮
	private BaseButtonView mResetPasswordBtn;

	public ResetPasswordView(Context context) {
		super(context);
		init();
	}

	public ResetPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {

		mInputLayoutView = getInputLayout();
		// The row height is cast to int before it is multiplied by four, so rounding happens per
		// row: a product of 60.7 becomes 60, giving a 240-pixel block. Both orientations use the
		// same size and margins, and the doubled top margin spaces the block from the content
		// above it.
		if (isPortrait) {
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					(int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]) * 4);
			params.setMargins(marginSize, marginSize * 2, marginSize, 0);
		} else {
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					(int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]) * 4);
			params.setMargins(marginSize, marginSize * 2, marginSize, 0);
		}
		mContainerLayout.addView(mInputLayoutView, params);

		// The button has to be built before this addView, because mResetPasswordBtn stays null
		// until initButtonViews runs. Its row height comes from THIRD_LOGIN_BUTTON_HEIGHT, while
		// the label inside it is sized separately.
		initButtonViews();
		if (isPortrait) {
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					(int) (mHeight * Constant.ViewSize.THIRD_LOGIN_BUTTON_HEIGHT[index]));
			params.setMargins(marginSize, marginSize, marginSize, 0);
		} else {
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					(int) (mHeight * Constant.ViewSize.THIRD_LOGIN_BUTTON_HEIGHT[index]));
			params.setMargins(marginSize, marginSize, marginSize, 0);
		}
		mContainerLayout.addView(mResetPasswordBtn, params);

	}

	/**
	 * h is half of the truncated button height, using integer division, so a product of 81.9
	 * becomes 81 and then 40. The label width is h times the reset-password width ratio, and the
	 * arrow is an h by h square.
	 */
	private void initButtonViews() {
		int w = 0;
		int h = 0;
		if (isPortrait) {
			h = (int) (mHeight * Constant.ViewSize.COMMON_BUTTON_HEIGHT[index])/2;
			w = (int) (h * Constant.ViewSize.COMMON_BUTTON_RESET_PASSWORD_WIDTH[index]);
		} else {
			h = (int) (mHeight * Constant.ViewSize.COMMON_BUTTON_HEIGHT[index])/2;
			w = (int) (h * Constant.ViewSize.COMMON_BUTTON_RESET_PASSWORD_WIDTH[index]);
		}

		mResetPasswordBtn = new BaseButtonView(mContext);
		mResetPasswordBtn.setBtnType(2);
		mResetPasswordBtn.setContentName("efun_reset_password_btn");
		mResetPasswordBtn.setContentSize(new int[] { w, h });
		mResetPasswordBtn.setRightName("efun_arrow");
		mResetPasswordBtn.setRightSize(new int[] { h, h });
		mResetPasswordBtn.setBackgroundResource(BitmapUtil.createDrawable(
				mContext, "efun_common_btn_selecter"));
		// Called last, after every name, size and background has been set on the button.
		mResetPasswordBtn.invalidateView();
	}

	/**
	 * The arrays below line up by index with inputNums, which is 4. Row 0 is the plain-text
	 * account and rows 1 to 3 are masked password fields. The keyboard shows Next on the first
	 * three rows and Done on the last, and each row has its own hint and title resource name.
	 */
	private BaseInputView getInputLayout() {
		return new BaseInputView(mContext) {
			@Override
			public String[] setInputFormat() {
				return null;
			}

			@Override
			public int[] setInputImeOptions() {
				return new int[] { EditorInfo.IME_ACTION_NEXT,
						EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_NEXT,
						EditorInfo.IME_ACTION_DONE };
			}

			@Override
			public String[] setInputHints() {
				return new String[] { "hint_account", "hint_old_password",
						"hint_new_password", "hint_confirm_new_password" };
			}

			@Override
			public int[] setMaxLenght() {
				return null;
			}

			@Override
			public boolean[] passwordTypes() {
				return new boolean[] { false, true, true, true };
			}

			// These two overrides are empty, so this view does nothing when the rows gain or lose
			// content.
			@Override
			public void hasContent() {

			}

			@Override
			public void hasNoContent() {

			}

			@Override
			public int inputNums() {
				return 4;
			}

			@Override
			public String inputBackground() {
				return "efun_input_4_bg";
			}

			@Override
			public String[] setInputTitle() {
				return new String[] { "efun_reset_psw_account",
						"efun_reset_psw_old_psw", "efun_reset_psw_new_psw",
						"efun_reset_psw_confirm_psw" };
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
		// The size methods share the width and height fields, but each one assigns both before it
		// returns, so no value carries over between calls. Portrait uses 0.6 of the landscape
		// height: with mHeight 1000 the title is 77 by 576 in landscape and 46 by 344 in portrait,
		// and the back button is a 77 or 46 square.
		return new BaseTitleView(mContext) {

			int width = 0;
			int height = 0;

			public String titleName() {
				return "efun_reset_pwd_title";
			}

			@Override
			public int[] getTitleSize() {
				if (isPortrait) {
					height = (int) (mHeight * 0.077419 * 0.6);
					width = (int) (height * 7.487179);
				} else {
					height = (int) (mHeight * 0.077419);
					width = (int) (height * 7.487179);
				}
				return new int[] { width, height };
			}

			@Override
			public int[] getBackSize() {

				if (isPortrait) {
					height = (int) (mHeight * 0.077419 * 0.6);
					width = height;
				} else {
					height = (int) (mHeight * 0.077419);
					width = height;
				}

				return new int[] { width, height };
			}

			@Override
			public int[] getSetSize() {
				// Sized from the index constants alone, with no orientation branch; hasSetButton
				// returns false here.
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

	public BaseInputView getInputLayoutView() {
		return mInputLayoutView;
	}

	public BaseButtonView getResetPasswordBtn() {
		return mResetPasswordBtn;
	}

	@Override
	public int getBackgroundResource() {
	    // Reuses the background that the inherited getLoginViewBg returns.
	    return getLoginViewBg();
	}
}
