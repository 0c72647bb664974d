/*
 * Builds the find-password screen as a title bar with a back button, a two-row input block for the
 * account and email, and a full-width retrieve button, all added to the inherited container
 * layout. Each constructor runs init after super, because init depends on the inherited height,
 * index, orientation and margin fields. The input block is added before the button, so it appears
 * above it. Both children are exposed through getters so callers can read the rows and handle the
 * button.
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

public class RetrievePasswordView extends BaseFrameLayout {

	// 输入区布局
	private BaseInputView mInputLayoutView;
	// 找回按钮
	private BaseButtonView mRetrieveBtn;

	public RetrievePasswordView(Context context) {
		super(context);
		init();
	}

	public RetrievePasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {

		mInputLayoutView = getInputLayout();
		// The input block is two truncated row heights tall, so a row product of 60.7 gives 60 and
		// then 120 pixels. Portrait and landscape use identical sizes, with a doubled top margin.
		if (isPortrait) {
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					(int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]) * 2);
			params.setMargins(marginSize, marginSize * 2, marginSize, 0);
		} else {
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					(int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]) * 2);
			params.setMargins(marginSize, marginSize * 2, marginSize, 0);
		}
		mContainerLayout.addView(mInputLayoutView, params);

		// initButtonViews must run first, because mRetrieveBtn is null until it assigns it. The
		// row height uses THIRD_LOGIN_BUTTON_HEIGHT, which is independent of the label sizes set
		// inside.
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
		mContainerLayout.addView(mRetrieveBtn, params);

	}

	/**
	 * h is the truncated button height halved with integer division, so 81.9 gives 81 and then 40.
	 * The label width is h times COMMON_BUTTON_RETRIEVE_WIDTH, and the arrow is a square of side
	 * h.
	 */
	private void initButtonViews() {
		int w = 0;
		int h = 0;
		if (isPortrait) {
			h = (int) (mHeight * Constant.ViewSize.COMMON_BUTTON_HEIGHT[index])/2;
			w = (int) (h * Constant.ViewSize.COMMON_BUTTON_RETRIEVE_WIDTH[index]);
		} else {
			h = (int) (mHeight * Constant.ViewSize.COMMON_BUTTON_HEIGHT[index])/2;
			w = (int) (h * Constant.ViewSize.COMMON_BUTTON_RETRIEVE_WIDTH[index]);
		}

		mRetrieveBtn = new BaseButtonView(mContext);
		mRetrieveBtn.setBtnType(2);
		mRetrieveBtn.setContentName("efun_retrieve_btn");
		mRetrieveBtn.setContentSize(new int[] { w, h });
		mRetrieveBtn.setRightName("efun_arrow");
		mRetrieveBtn.setRightSize(new int[] { h, h });
		mRetrieveBtn.setBackgroundResource(BitmapUtil.createDrawable(
				mContext, "efun_common_btn_selecter"));
		mRetrieveBtn.invalidateView();
	}

	/**
	 * The arrays line up by index with inputNums, which is 2. Row 0 is the account and row 1 is
	 * the email; neither is masked. The first row's keyboard action is Next and the last is Done,
	 * and each row has a hint and a title resource name. Format and maximum length return null.
	 */
	private BaseInputView getInputLayout() {
		return new BaseInputView(mContext) {
			@Override
			public int[] setInputImeOptions() {
				return new int[] { EditorInfo.IME_ACTION_NEXT,
						EditorInfo.IME_ACTION_DONE, };
			}

			@Override
			public String[] setInputHints() {
				return new String[] { "hint_account",
						"hint_forget_email" };
			}

			@Override
			public int[] setMaxLenght() {
				return null;
			}

			@Override
			public boolean[] passwordTypes() {
				return new boolean[] { false, false };
			}

			// Empty overrides, so content changes in either row trigger nothing in this view.
			@Override
			public void hasContent() {

			}

			@Override
			public void hasNoContent() {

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
			public String[] setInputTitle() {
				return new String[] { "efun_reset_psw_account",
						"efun_find_psw_email" };
			}

			@Override
			public String[] setInputFormat() {
				return null;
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
		// Each size method writes both shared fields before returning, so an earlier call never
		// affects a later one. The portrait height is 0.6 of the landscape height: mHeight 1000
		// gives a 77 by 576 title in landscape and 46 by 344 in portrait, with a square back
		// button of the same height.
		return new BaseTitleView(mContext) {

			int width = 0;
			int height = 0;

			public String titleName() {
				return "efun_find_pwd_title";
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
				// Depends only on index, not on orientation; hasSetButton returns false for this
				// screen.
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


	public BaseButtonView getRetrieveBtn() {
		return mRetrieveBtn;
	}

	@Override
	public int getBackgroundResource() {
	    // Shares the login view's background through the inherited getLoginViewBg.
	    return getLoginViewBg();
	}

}
