/*
 * Builds a settings screen of four tiles, each an icon stacked over a text label: three tiles
 * share the first row and the fourth sits alone on a second row. The finished rows go into the
 * inherited container. Both constructors call init. init first has initButtonViews create the
 * rows, tile layouts and icons, then sizes and attaches them. Sizes come from inherited fields
 * such as isPortrait, mWidth, mHeight, index and marginSize, which must already hold values when
 * init runs. Portrait sizes follow screen width and landscape sizes follow screen height.
 * getTitleView supplies an anonymous title bar, and the getters expose the four icons.
 */
package com.talnora.cn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnora.cn.ui.constant.Constant;
import com.talnora.cn.ui.util.res.drawable.BitmapUtil;
import com.talnora.cn.ui.view.base.BaseButtonView;
import com.talnora.cn.ui.view.base.BaseFrameLayout;
import com.talnora.cn.ui.view.base.BaseTitleView;

public class AccountManagerView extends BaseFrameLayout {
	/**
	 * Icon images for the four tiles; they are created in initButtonViews and returned by the
	 * getters at the end.
	 */
	private ImageView mIvResetPsw,mIvFindPsw,mIvBindAccount,mIvBindEmail;
	private LinearLayout firstLine, secondLine;
	/**
	 * Vertical tile layouts that each hold an icon over its label; firstLine holds the first three
	 * and secondLine holds lyBindEmail.
	 */
	private LinearLayout lyResetPsw, lyFindPsw, lyBindAccount, lyBindEmail;

	// item名的高宽比
	private float tabNameRate = 0.243697f;

	public AccountManagerView(Context context) {
		super(context);
		init();
	}

	public AccountManagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// This call must come first: the rows, tiles and icons it creates are null until then, and
		// every addView below uses them.
		initButtonViews();
		int imageWidth,imageHeight,tabNameHeight,tabNameWidth,itemHeight;

		// Portrait scales the square icon from screen width by a per-index ratio. Landscape takes
		// a quarter of the height, so mHeight 800 gives a 200 x 200 icon.
		if(isPortrait){ //竖屏
			imageWidth = (int) (mWidth * Constant.ViewSize.ACCOUNT_MANAGER_WIDTH[index]);
			imageHeight = imageWidth;
		}else{//横屏
			imageHeight = mHeight / 4;
			imageWidth = imageHeight;
		}
		// Labels are 85% of the icon width and keep the fixed height ratio. A 200 px icon gives a
		// 170 px label, (int)(170 * 0.243697) = 41 px tall. With marginSize 20, itemHeight is 200
		// + 41 + 10 = 251.
		tabNameWidth = (int) (imageWidth * 0.85f);
		tabNameHeight = (int) (tabNameWidth * tabNameRate);
		itemHeight = imageHeight + tabNameHeight + marginSize / 2;

		// 第一行的三个布局，平分宽度
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight, 1f);
		firstLine.addView(lyResetPsw, params);
		firstLine.addView(lyFindPsw, params);
		firstLine.addView(lyBindAccount, params);

		// 第二行布局
		params = new LinearLayout.LayoutParams(itemHeight, itemHeight);
		// The lone tile is a square of itemHeight with no weight, so it does not stretch and sits
		// at the start of its row.
		secondLine.addView(lyBindEmail, params);

		// 四个布局中各自的图片，宽高相同
		params = new LinearLayout.LayoutParams(imageWidth, imageHeight);
		lyResetPsw.addView(mIvResetPsw, params);
		lyFindPsw.addView(mIvFindPsw, params);
		lyBindAccount.addView(mIvBindAccount, params);
		lyBindEmail.addView(mIvBindEmail, params);

		// 准备4个描述its和相应的布局
		int valuableTabNameWidth = (int) (tabNameWidth * 0.9f);// 赋予item名一个可显示的区间宽
		// Each label is a BaseButtonView that draws the named string inside a content box 90% as
		// wide as its slot, for example (int)(170 * 0.9) = 153 px. The four blocks differ only in
		// that name and in the tile they join.
		BaseButtonView tabResetPsw = new BaseButtonView(mContext);
		tabResetPsw.setContentSize(new int[] { valuableTabNameWidth, tabNameHeight });
		tabResetPsw.setContentName("efun_reset_psw_tab_name");
		params = new LinearLayout.LayoutParams(tabNameWidth, tabNameHeight);
		// Half a margin above the label matches the marginSize / 2 already counted in itemHeight,
		// so the icon and label fill the tile height exactly.
		params.setMargins(0, marginSize / 2, 0, 0);
		lyResetPsw.addView(tabResetPsw, params);

		BaseButtonView tabFindPsw = new BaseButtonView(mContext);
		tabFindPsw.setContentSize(new int[] { valuableTabNameWidth, tabNameHeight });
		tabFindPsw.setContentName("efun_find_psw_tab_name");
		params = new LinearLayout.LayoutParams(tabNameWidth, tabNameHeight);
		params.setMargins(0, marginSize / 2, 0, 0);
		lyFindPsw.addView(tabFindPsw, params);

		BaseButtonView tabBindAccount = new BaseButtonView(mContext);
		tabBindAccount.setContentSize(new int[] { valuableTabNameWidth, tabNameHeight });
		tabBindAccount.setContentName("efun_bind_account_tab_name");
		params = new LinearLayout.LayoutParams(tabNameWidth, tabNameHeight);
		params.setMargins(0, marginSize / 2, 0, 0);
		lyBindAccount.addView(tabBindAccount, params);

		BaseButtonView tabBindEmail = new BaseButtonView(mContext);
		tabBindEmail.setContentSize(new int[] { valuableTabNameWidth, tabNameHeight });
		tabBindEmail.setContentName("efun_bind_email_tab_name");
		params = new LinearLayout.LayoutParams(tabNameWidth, tabNameHeight);
		params.setMargins(0, marginSize / 2, 0, 0);
		lyBindEmail.addView(tabBindEmail, params);
		// 每一行对应一个布局，第一行三个view，第二行一个view
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
		// Both rows are itemHeight tall, the same as one tile. The first row gets a double top
		// margin and the second a single one.
		params.topMargin = marginSize * 2;
		mContainerLayout.addView(firstLine, params);

		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
		params.topMargin = marginSize;
		mContainerLayout.addView(secondLine, params);

		// 刷新描述文本
		tabResetPsw.invalidateView();
		tabFindPsw.invalidateView();
		tabBindAccount.invalidateView();
		tabBindEmail.invalidateView();
	}

	private void initButtonViews() {
		// 第一行：重置密码、找回密码、绑定账号
		firstLine = new LinearLayout(mContext);
		firstLine.setOrientation(LinearLayout.HORIZONTAL);

		// 第二行：绑定邮箱
		secondLine = new LinearLayout(mContext);
		secondLine.setOrientation(LinearLayout.HORIZONTAL);

		// 重置密码、找回密码、绑定账号、绑定邮箱所在的布局
		lyResetPsw = new LinearLayout(mContext);
		lyFindPsw = new LinearLayout(mContext);
		lyBindAccount = new LinearLayout(mContext);
		lyBindEmail = new LinearLayout(mContext);

		// 四个layout都是图片在上，its在下，即竖向垂直！
		lyResetPsw.setGravity(Gravity.CENTER_HORIZONTAL);
		lyResetPsw.setOrientation(LinearLayout.VERTICAL);

		lyFindPsw.setGravity(Gravity.CENTER_HORIZONTAL);
		lyFindPsw.setOrientation(LinearLayout.VERTICAL);

		lyBindAccount.setGravity(Gravity.CENTER_HORIZONTAL);
		lyBindAccount.setOrientation(LinearLayout.VERTICAL);

		lyBindEmail.setGravity(Gravity.CENTER_HORIZONTAL);
		lyBindEmail.setOrientation(LinearLayout.VERTICAL);

		// imageview
		mIvResetPsw = new ImageView(mContext);
		// Backgrounds are looked up by drawable name, and whatever id the lookup returns goes
		// straight to setBackgroundResource.
		mIvResetPsw.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_reset_password_selecter"));

		mIvFindPsw = new ImageView(mContext);
		mIvFindPsw.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_find_password_selecter"));

		mIvBindAccount = new ImageView(mContext);
		mIvBindAccount.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_bind_accound_selecter"));

		mIvBindEmail = new ImageView(mContext);
		mIvBindEmail.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_bind_email_selecter"));
	}


	@Override
	public int getBackgroundResource() {
		return getLoginViewBg();
	}
	
	@Override
	public BaseTitleView getTitleView() {
		// width and height are scratch fields shared by every size getter. Each getter overwrites
		// them and returns a fresh array, so an array a caller already holds does not change on
		// later calls.
		return new BaseTitleView(mContext){
			int width = 0;
			int height = 0;
			@Override
			public String titleName() {
				return "efun_setting_title";
			}

			@Override
			public int[] getTitleSize() {
				// Portrait cuts the height to 60%. With mHeight 800, landscape gives (int)61.94 =
				// 61 px tall and (int)(61 * 3.153846) = 192 px wide, while portrait gives 37 by
				// 116.
				if(isPortrait){
					height = (int) (0.077419 * mHeight * 0.6);
					width = (int) (height * 3.153846);
				}else{
					height = (int) (0.077419 * mHeight);
					width = (int) (height * 3.153846);
				}
				return new int[] { width, height };
			}

			@Override
			public int[] getBackSize() {
				if(isPortrait){
					height = (int) (0.077419 * mHeight * 0.6);
					width = height;
				}else{
					height = (int) (0.077419 * mHeight);
					width = height;
				}
				return new int[] { width, height };
			}

			@Override
			public int[] getSetSize() {
				// Only this size reads per-index tables, and only in portrait; landscape reuses
				// the back button's square.
				if(isPortrait){
					height = (int) (mHeight * Constant.ViewSize.TITLE_SET_HEIGHT[index]);
					width = (int) (height * Constant.ViewSize.TITLE_BACK_WIDTH[index]);
				}else{
					height = (int) (0.077419 * mHeight);
					width = height;
				}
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

	/**
	 * Return the icons made in initButtonViews. Since the constructors call init, they are
	 * non-null once construction finishes.
	 */
	public ImageView getmIvResetPsw() {
		return mIvResetPsw;
	}

	public ImageView getmIvFindPsw() {
		return mIvFindPsw;
	}

	public ImageView getmIvBindAccount() {
		return mIvBindAccount;
	}

	public ImageView getmIvBindEmail() {
		return mIvBindEmail;
	}

}
