/*
 * Builds the whole register layout in the constructor: init adds the four-row input block, the
 * clause row and the register button to the base class's container. All sizes come from the
 * inherited screen fields (mHeight, index, marginSize), so those must be filled before init runs.
 * The title bar and background are supplied through the getTitleView and getBackgroundResource
 * overrides, and the getters hand the children to whatever code wires their listeners.
 */
package com.talnora.cn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnora.cn.ui.constant.Constant;
import com.talnora.cn.ui.util.res.drawable.BitmapUtil;
import com.talnora.cn.ui.view.base.BaseButtonView;
import com.talnora.cn.ui.view.base.BaseFrameLayout;
import com.talnora.cn.ui.view.base.BaseInputView;
import com.talnora.cn.ui.view.base.BaseTitleView;

/**
 * Register screen: a four-field input block (account, password, confirmation, email), the clause
 * row (a check box toggled through setSelected and the clause link) and the register button.
 */
public class RegisterView extends BaseFrameLayout {
	private BaseInputView mInputLayoutView;
	private ImageView mCheckCB;
	private ImageView mProtorlIV;
	private BaseButtonView mRegisterBtn;

	public RegisterView(Context context) {
		super(context);
		init();
	}

	public RegisterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mInputLayoutView = getInputLayout();
		// One row height, for example mHeight 1000 on a phone gives 0.07 x 1000 = 70.
		int height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		// Four rows tall because BaseInputView shares its height equally between its rows, so each
		// of the four fields gets one row height (280 px gives 70 each).
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height * 4);
		params.setMargins(marginSize, marginSize * 2, marginSize, 0);
		mContainerLayout.addView(mInputLayoutView, params);

		// Clause row: the check box is a square of half a row, the link is four times as wide.
		LinearLayout clauseLayout = new LinearLayout(mContext);
		clauseLayout.setOrientation(HORIZONTAL);
		clauseLayout.setGravity(Gravity.CENTER_VERTICAL);
		mCheckCB = new ImageView(mContext);
		mCheckCB.setImageResource(BitmapUtil.createDrawable(mContext, "efun_clause_check_selecter"));
		// The check box is a square of half a row, 35 x 35 when a row is 70.
		clauseLayout.addView(mCheckCB, new LinearLayout.LayoutParams(height / 2, height / 2));
		mProtorlIV = new ImageView(mContext);
		mProtorlIV.setScaleType(ImageView.ScaleType.FIT_CENTER);
		mProtorlIV.setImageResource(BitmapUtil.createDrawable(mContext, "efun_clause_title"));
		// The clause link is 140 x 35 for a 70 px row and sits half a margin right of the check
		// box.
		params = new LinearLayout.LayoutParams(height * 2, height / 2);
		params.setMargins(marginSize / 2, 0, 0, 0);
		clauseLayout.addView(mProtorlIV, params);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
		params.setMargins(marginSize, 0, marginSize, 0);
		mContainerLayout.addView(clauseLayout, params);

		initButtonViews();
		// The button row is 0.08 x 1000 = 80 px on a phone with mHeight 1000.
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				(int) (mHeight * Constant.ViewSize.THIRD_LOGIN_BUTTON_HEIGHT[index]));
		params.setMargins(marginSize, 0, marginSize, 0);
		mContainerLayout.addView(mRegisterBtn, params);
	}

	private void initButtonViews() {
		// The label height is half the common button height: 0.1 x 1000 = 100, halved to 50, so
		// the label is 50 x 2.3 = 115 px wide.
		int height = (int) (mHeight * Constant.ViewSize.COMMON_BUTTON_HEIGHT[index]) / 2;
		int width = (int) (height * Constant.ViewSize.COMMON_BUTTON_LOGIN_WIDTH[index]);
		mRegisterBtn = new BaseButtonView(mContext);
		// Type 2 makes invalidateView add the right-hand arrow icon.
		mRegisterBtn.setBtnType(2);
		mRegisterBtn.setContentName("efun_register_content_normal");
		mRegisterBtn.setContentSize(new int[]{width, height});
		mRegisterBtn.setRightName("efun_arrow");
		// The arrow is a square as tall as the label, 50 x 50 in the example above.
		mRegisterBtn.setRightSize(new int[]{height, height});
		mRegisterBtn.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_common_btn_selecter"));
		// Must come after all the setters, because names and sizes take effect only here.
		mRegisterBtn.invalidateView();
	}

	private BaseInputView getInputLayout() {
		return new BaseInputView(mContext) {

			// Empty, so typing in the fields triggers nothing inside this view.
			@Override
			public void hasNoContent() {
			}

			@Override
			public void hasContent() {
			}

			@Override
			public int inputNums() {
				// Must match the length of every per-field array below, because BaseInputView
				// indexes each of them once per row.
				return 4;
			}

			@Override
			public String[] setInputTitle() {
				return new String[]{"efun_reset_psw_account", "efun_bind_account_psw", "efun_bind_account_confirm_psw", "efun_bind_account_email"};
			}

			@Override
			public float setHintRate() {
				// The title image height is this fraction of its width, so a 260 px title is 59 px
				// tall.
				return 0.227272f;
			}

			@Override
			public String[] setInputHints() {
				return new String[]{"hint_account", "hint_password", "hint_confirn_password", "hint_email_address"};
			}

			@Override
			public int[] setInputImeOptions() {
				// Only the last field (email) ends input, and the first three move focus on.
				return new int[]{EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE};
			}

			@Override
			public boolean[] passwordTypes() {
				// The password and its confirmation are masked, while the account and email stay
				// visible.
				return new boolean[]{false, true, true, false};
			}

			@Override
			public float setHintWidthRate() {
				// The title image width is 26% of the block width, so a 1000 px block gives 260.
				return 0.26f;
			}

			@Override
			public String inputBackground() {
				return "efun_input_4_bg";
			}

			@Override
			public int[] setMaxLenght() {
				// Null sets no length limit on any field.
				return null;
			}

			@Override
			public String[] setInputFormat() {
				// Null leaves every field accepting any characters.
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
				return "efun_logo";
			}

			// Empty right and left texts mean neither button gets a text image.
			@Override
			public String getBtnRightTxt() {
				return "";
			}

			@Override
			public String getBtnRightBg() {
				return "";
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
				// False, so the logo is set as an image and keeps its aspect ratio inside the
				// given size.
				return false;
			}

			@Override
			public int[] getTitleSize() {
				// The logo as on the login page: 7.7419% of mHeight, 60% of that in portrait.
				int height = (int) (mHeight * 0.077419 * (isPortrait ? 0.6 : 1));
				return new int[]{(int) (height * 2.089743), height};
			}

			@Override
			public int[] getSetSize() {
				// The set button is hidden on this page but is still built, so it is given the
				// same size as the back button.
				return getBackSize();
			}

			@Override
			public int[] getBackSize() {
				int height = (int) (mHeight * 0.077419 * (isPortrait ? 0.6 : 1));
				return new int[]{height, height};
			}
		};
	}

	public BaseInputView getInputLayoutView() {
		return mInputLayoutView;
	}

	public ImageView getCheckCB() {
		return mCheckCB;
	}

	public ImageView getProtorlIV() {
		return mProtorlIV;
	}

	public BaseButtonView getRegisterBtn() {
		return mRegisterBtn;
	}
}
