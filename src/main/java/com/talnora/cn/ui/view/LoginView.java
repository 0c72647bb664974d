/*
 * Builds a login screen inside the inherited container layout. Its children are added top to
 * bottom: an account/password input block, a login button, a quick-login button, a centered row of
 * helper images, a single image row and a row of three third-party login icons. Sizes are computed
 * from the inherited screen height and width, the orientation flag and an index into ViewSize
 * tables, so one pass of code yields both the portrait and the landscape layouts. The input block
 * enables or disables the login button as its fields gain or lose content. Getters expose the
 * buttons and image views to other code, and the third-party icons are shown or hidden from string
 * resources once their layout exists.
 */
package com.talnora.cn.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnora.cn.ui.constant.Constant.ViewSize;
import com.talnora.cn.ui.util.res.drawable.BitmapUtil;
import com.talnora.cn.ui.view.base.BaseButtonView;
import com.talnora.cn.ui.view.base.BaseFrameLayout;
import com.talnora.cn.ui.view.base.BaseImageLayout;
import com.talnora.cn.ui.view.base.BaseInputView;
import com.talnora.cn.ui.view.base.BaseTitleView;
import com.talnora.core.tools.EfunResourceUtil;

public class LoginView extends BaseFrameLayout{
	/** 输入控件 **/
	private BaseInputView mInputLayoutView;
	/** 登陆 **/
	private BaseButtonView mLoginBtn;
	/** 快速登陆 **/
	private BaseButtonView mFreeBtn;
	
	/** 注册容器布局 **/
	private BaseImageLayout mHelperLayout;
	/** 第三方登陆 **/
	private BaseImageLayout mThirdLayout;
	
	/**
	 * init reads inherited sizing fields such as mHeight, isPortrait and marginSize, so it runs
	 * only after the superclass constructor has returned.
	 */
	public LoginView(Context context) {
		super(context);
		init();
	}

	public LoginView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	/**
	 * Each child is added to mContainerLayout in display order, and the shared params field is
	 * given a fresh LayoutParams before each add, so no two children share one sizing object.
	 */
	private void init(){
		mInputLayoutView = getInputLayout();
		
		// The cast truncates the single-row height before doubling, which gives room for the two
		// rows that inputNums returns; for example, a row of 47.6 px becomes 47 and the block 94
		// px.
		int inputHeight = (int) (mHeight*ViewSize.INPUT_ITEM_HEIGHT[index])*2;
		
		int loginBtnHeight = 0;
		int freeBtnHeight = 0;
		
		/** 添加输入框布局 **/
		params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, inputHeight);
		if(isPortrait){
			params.setMargins(marginSize, marginSize * 2, marginSize, 0);
		}else{
			params.setMargins(marginSize, marginSize, marginSize, 0);
		}
		mContainerLayout.addView(mInputLayoutView, params);
		
		
		// The buttons must exist before they are added below. The input block's content callbacks
		// also touch mLoginBtn, so they depend on this call having run.
		initButtonViews();
		
		/** 登陆按钮布局参数 **/
		if(isPortrait){
			loginBtnHeight = (int)(mHeight*ViewSize.THIRD_LOGIN_BUTTON_HEIGHT[index]);
			params = new LinearLayout. LayoutParams(LayoutParams.MATCH_PARENT, loginBtnHeight);
		}else{
			// Landscape buttons ignore the ViewSize table: with mHeight 720, 720 / 9.5238
			// truncates to 75 px.
			loginBtnHeight = (int) (mHeight / 9.5238f);
			params = new LinearLayout. LayoutParams(LayoutParams.MATCH_PARENT, loginBtnHeight);
		}
		params.setMargins(marginSize, marginSize, marginSize, 0);
		mContainerLayout.addView(mLoginBtn, params);
		
		/** 快速登陆按钮布局参数 **/
		if(isPortrait){
			freeBtnHeight = (int)(mHeight*ViewSize.THIRD_LOGIN_BUTTON_HEIGHT[index]);
			params = new LinearLayout. LayoutParams(LayoutParams.MATCH_PARENT, freeBtnHeight);
		}else{
			freeBtnHeight = (int) (mHeight / 9.5238f);
			params = new LinearLayout. LayoutParams(LayoutParams.MATCH_PARENT, freeBtnHeight);
		}
		if(isPortrait){
			params.setMargins(marginSize, marginSize, marginSize, marginSize);
		}else{
			params.setMargins(marginSize, marginSize, marginSize, marginSize);
		}
		mContainerLayout.addView(mFreeBtn, params);
		
		params = new LinearLayout. LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if(isPortrait){
			params.setMargins(marginSize, 0, marginSize, 0);
		}
		params.gravity = Gravity.CENTER;
		//注册，找回，
		mHelperLayout = getHelperLayout();
		mContainerLayout.addView(mHelperLayout, params);
		
		
		int otherHeight = 0;
		/** 其他登陆布局 **/
		if(isPortrait){
			otherHeight = LayoutParams.WRAP_CONTENT;
		}else{
			otherHeight = (int) (mHeight / 20.1428); 
		}
		// In landscape the row is 6.714 times as wide as it is tall; with mHeight 720 the height
		// is 35 px and the width 234 px.
		params = new LinearLayout. LayoutParams(
				(int) (otherHeight*6.714), otherHeight);
		if(isPortrait){
			params.setMargins(marginSize, marginSize, 0, 0);
		}else{
			params.setMargins(0, marginSize, 0, 0);
		}
		BaseImageLayout otherLayout = getOtherLayout();
		mContainerLayout.addView(otherLayout, params);
		
		
		// The third-party row is 0.377207 of the screen width, and getThirdLayout's portrait item
		// size divides this same width, minus its margins, among the icons.
		params = new LinearLayout. LayoutParams((int)(mWidth*0.377207), LayoutParams.WRAP_CONTENT);
		if(isPortrait){
			params.setMargins(marginSize, marginSize / 2, marginSize, 0);
		}else{
			params.setMargins(0, marginSize / 2, marginSize, 0);
		}
		/** 第三方登陆布局 **/
		mThirdLayout = getThirdLayout();
		mContainerLayout.addView(mThirdLayout, params);
		
		// 增加qq，微博，微信控制功能
		String qqVisible = EfunResourceUtil.findStringByName(mContext, "qqVisible");
		String wxVisible = EfunResourceUtil.findStringByName(mContext, "wxVisible");
		String sinaVisible = EfunResourceUtil.findStringByName(mContext, "sinaVisible");
		// A button is hidden only when its resource string equals exactly "F"; a null or empty
		// value, or any other text, leaves it visible. This runs after mThirdLayout is created
		// because the getters index into its image views.
		if(TextUtils.isEmpty(qqVisible) || !qqVisible.equals("F")) {
			getQQBtn().setVisibility(View.VISIBLE);
		}else {
			getQQBtn().setVisibility(View.GONE);
		}
		if(TextUtils.isEmpty(sinaVisible) || !sinaVisible.equals("F")) {
			getSinaBtn().setVisibility(View.VISIBLE);
		}else {
			getSinaBtn().setVisibility(View.GONE);
		}
		if(TextUtils.isEmpty(wxVisible) || !wxVisible.equals("F")) {
			getWeiXinBtn().setVisibility(View.VISIBLE);
		}else {
			getWeiXinBtn().setVisibility(View.GONE);
		}
	}
	
	/**
	 * 初始化按钮参数
	 */
	private void initButtonViews() {
		/** 登陆按钮文字大小 **/
		int btnHeight = 0;
		int btnWidth = 0;
		// Portrait halves the already truncated table height (95.4 → 95 → 47); landscape divides
		// by 2.5 before truncating. In both cases the width follows from the height through
		// COMMON_BUTTON_LOGIN_WIDTH.
		if(isPortrait){
			btnHeight = (int) (mHeight*ViewSize.COMMON_BUTTON_HEIGHT[index])/2;
			btnWidth = (int) (btnHeight*ViewSize.COMMON_BUTTON_LOGIN_WIDTH[index]);
		}else{
			btnHeight = (int) (mHeight*ViewSize.COMMON_BUTTON_HEIGHT[index]/2.5);
			btnWidth = (int) (btnHeight*ViewSize.COMMON_BUTTON_LOGIN_WIDTH[index]);
		}
		
		mLoginBtn = new BaseButtonView(mContext);
		mLoginBtn.setBtnType(2);
		mLoginBtn.setContentName("efun_login_btn_hide_selecter");
		mLoginBtn.setContentSize(new int[]{btnWidth, btnHeight});
		mLoginBtn.setRightName("efun_arrow");
		// The right-side arrow is a square whose side is the content height.
		mLoginBtn.setRightSize(new int[]{btnHeight, btnHeight});
		mLoginBtn.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_common_btn_selecter"));
		
		mLoginBtn.invalidateView();
		
		/** 快速登陆按钮文字高度 **/
		if(isPortrait){
			btnHeight = (int) (mHeight*ViewSize.COMMON_BUTTON_HEIGHT[index])/2;
			btnWidth = (int) (btnHeight*ViewSize.COMMON_BUTTON_LOGIN_WIDTH[index]);
		}else{
			// Landscape quick-login content uses a third of the table height rather than the login
			// button's 2.5 divisor, so its content comes out smaller.
			btnHeight = (int) (mHeight*ViewSize.COMMON_BUTTON_HEIGHT[index]/3.0);
			btnWidth = (int) (btnHeight*ViewSize.COMMON_BUTTON_LOGIN_WIDTH[index]);
		}
		
		/** 快速登陆按钮文字大小 **/
		btnWidth = (int) (btnHeight*
				ViewSize.THIRD_LOGIN_BUTTON_FREE_WIDTH[index]);
		
		// The content size pairs the width recomputed from THIRD_LOGIN_BUTTON_FREE_WIDTH with the
		// height chosen above.
		mFreeBtn = new BaseButtonView(mContext);
		mFreeBtn.setContentName("efun_third_free_btn");
		mFreeBtn.setContentSize(new int[]{btnWidth, btnHeight});
		mFreeBtn.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_common_btn_selecter"));
		mFreeBtn.invalidateView();
	}
	
	/**
	 * Every per-field array returned below is indexed the same way: entry 0 is the account field
	 * and entry 1 the password field, so the IME action moves to the next field from the account
	 * and finishes on the password.
	 */
	private BaseInputView getInputLayout(){
		return new BaseInputView(mContext) {
			/**
			 * @return 各输入框的输入法动作
			 */
			@Override
			public int[] setInputImeOptions() {
				return new int[]{EditorInfo.IME_ACTION_NEXT,EditorInfo.IME_ACTION_DONE};
			}
			
			/**
			 * @return 各输入框的hint
			 */
			@Override
			public String[] setInputHints() {
				return new String[]{"hint_account", "hint_password"};
			}
			
			/**
			 * @return 各输入框是否为密码类型
			 */
			@Override
			public boolean[] passwordTypes() {
				return new boolean[]{false,true};
			}
			
			@Override
			public String[] setInputFormat() {
				return null;
			}
			
			@Override
			public int[] setMaxLenght() {
				return null;
				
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
				return new String[]{"efun_account_hint",
						"efun_psw_hint"};
			}

			@Override
			public float setHintRate() {
				return 0.4081632F;
			}
			/**
			 * 设置hint的宽度比值
			 */
			@Override
			public float setHintWidthRate() {
				return 0.14F;
			}

			// When fields have content, both the login button's content image and the button
			// itself are enabled; hasNoContent reverses both.
			@Override
			public void hasContent() {
				mLoginBtn.getContentIV().setEnabled(true);
				mLoginBtn.setClickable(true);
			}
			@Override
			public void hasNoContent() {
				mLoginBtn.getContentIV().setEnabled(false);
				mLoginBtn.setClickable(false);
				
			}
		};
	}
	/**
	 * Builds a title bar with a logo and a right-side settings button and no back button. Its
	 * width and height fields are scratch values that each size call overwrites.
	 */
	@Override
	public BaseTitleView getTitleView() {
		return new BaseTitleView(mContext) {
			int width = 0;
			int height = 0;
			@Override
			public String titleName() {
				return "efun_logo";
			}
			@Override
			public int[] getTitleSize() {
				// For example, mHeight 1000 gives a logo 77 px tall and (int)(77 × 2.089743) = 160
				// px wide.
				height = (int) (mHeight*0.077419);
				width = (int) (height*2.089743);
				return new int[]{width,height};
			}
			
			@Override
			public int[] getBackSize() {
				
				return new int[]{83,250};
			}
			@Override
			public int[] getSetSize() {
				
				// Portrait shrinks the square settings button to 60% of the logo height: 1000 ×
				// 0.077419 × 0.6 truncates to 46.
				if(isPortrait){
					height = (int)(mHeight*0.077419*0.6);
					width = height;
				}else{
					height = (int)(mHeight*0.077419);
					width = height;
				}
				
				return new int[]{width,height};
			}
			@Override
			public boolean hasSetButton() {
				return true;
			}
			@Override
			public String getBtnLeftBg() {
				return "";
			}
			@Override
			public String getBtnRightBg() {
				return "efun_setting_normal";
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
				return false;
			}
			@Override
			public boolean isBgResource() {
				return false;
			}
		};
	}
	
	/**
	 * Holds four helper images in a centered row. The name order matters because getRegisterBtn
	 * and getPwdBtn fetch entries 1 and 3. Each image after the first gets a left margin of
	 * marginSize/6 in integer division, so marginSize 10 gives 1.
	 */
	public BaseImageLayout getHelperLayout(){
		return new BaseImageLayout(mContext) {
			@Override
			public String[] getImageResNames() {
				return new String[]{"efun_no_account_normal",
						"efun_account_register_normal",
						"efun_forget_pwd_normal",
						"efun_find_pwd_normal"};
			}

			@Override
			public int[] getMarginLeft() {
				return new int[]{0,marginSize/6,marginSize/6,marginSize/6};
			}

			@Override
			public int getGravity() {
				return Gravity.CENTER;
			}
			@Override
			public int[] getItemSize() {
				int layoutHeight = 0;
				int layoutWidth = 0;
				// Portrait sizes come from the width and landscape sizes from the height, both
				// keeping a 0.2155 height-to-width ratio: mWidth 1000 gives 200 × 43, and mHeight
				// 720 gives 31 tall by 143 wide.
				if(isPortrait){
					layoutWidth = (int) (mWidth * 0.2);
					layoutHeight = (int) (layoutWidth * 0.2155);
				}else{
					layoutHeight = (int) (mHeight / 23.1428);
					layoutWidth = (int) (layoutHeight / 0.2155);
				}
				return new int[]{layoutWidth, layoutHeight};
			}
		};
	}
	
	public BaseImageLayout getOtherLayout(){
		return new BaseImageLayout(mContext) {
			@Override
			public String[] getImageResNames() {
				return new String[]{"efun_other_login"};
			}

			@Override
			public int[] getMarginLeft() {
				return null;
			}

			@Override
			public int getGravity() {
				return Gravity.NO_GRAVITY;
			}
			@Override
			public int[] getItemSize() {
				return null;
			}
		};
	}
	
	/**
	 * Holds three icons whose name order, qq then weixin then sina, must match the indexes 0, 1
	 * and 2 used by getQQBtn, getWeiXinBtn and getSinaBtn.
	 */
	public BaseImageLayout getThirdLayout(){
		return new BaseImageLayout(mContext) {
			@Override
			public String[] getImageResNames() {
				return new String[]{"efun_third_qq_normal",
						"efun_third_weixin_normal",
						"efun_third_sina_normal"};
			}

			@Override
			public int[] getMarginLeft() {
				return new int[]{0,(int)(mWidth*0.032102),(int)(mWidth*0.032102)};
			}

			@Override
			public int getGravity() {
				return Gravity.NO_GRAVITY;
			}

			@Override
			public int[] getItemSize() {
				int width = 0;
				int height = 0;
				if(isPortrait){
					// The cast covers only the difference, and integer division by the three names
					// follows: mWidth 1000 gives (int)(377.2 − 64.2) = 313, so each square icon is
					// 104 px and the icons fill the row width set in init.
					width = (int) (mWidth * 0.377207 - mWidth * 0.032102 * 2) / getImageResNames().length;
					height = width;
				}else{
					width = (int) (mHeight / 10.25);
					height = width;
				}
				return new int[]{width,height};
			}
		};
	}

	public BaseInputView getInputLayoutView() {
		return mInputLayoutView;
	}

	public BaseButtonView getLoginBtn() {
		return mLoginBtn;
	}

	public BaseButtonView getFreeBtn() {
		return mFreeBtn;
	}

	public BaseInputView getmInputLayoutView() {
		return mInputLayoutView;
	}

	public BaseImageLayout getmHelperLayout() {
		return mHelperLayout;
	}

	public BaseImageLayout getmThirdLayout() {
		return mThirdLayout;
	}
	/**
	 * Indexes follow getHelperLayout's name order: 1 is "efun_account_register_normal" and 3 is
	 * "efun_find_pwd_normal".
	 */
	public ImageView getRegisterBtn(){
		return mHelperLayout.getImageViews()[1];
	}
	public ImageView getPwdBtn(){
		return mHelperLayout.getImageViews()[3];
	}
	/**
	 * 得到QQ登陆按钮
	 * @return ImageView
	 */
	public ImageView getQQBtn(){
		return mThirdLayout.getImageViews()[0];
	}
	/**
	 * 得到微信登陆按钮
	 * @return ImageView
	 */
	public ImageView getWeiXinBtn(){
		return mThirdLayout.getImageViews()[1];
	}
	/**
	 * 得到新浪登陆按钮
	 * @return ImageView
	 */
	public ImageView getSinaBtn(){
		return mThirdLayout.getImageViews()[2];
	}

	@Override
	public int getBackgroundResource() {
		return getLoginViewBg();
	}
	
}
