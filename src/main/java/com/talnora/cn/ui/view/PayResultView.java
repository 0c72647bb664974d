/*
 * Builds a payment-result panel. A background frame holds a notice row (icon plus single-line
 * text), three label-and-value rows for role name, money and order id, and a customer-service
 * image, and a come-back button sits below the frame. init first calls initButtonViews to create
 * and style every child view, then sizes and nests them; reversing that order would try to add
 * null children. All sizes derive from the inherited screen height and width and marginSize. The
 * value TextViews start empty and are exposed through getters, together with the button and notice
 * icon, for other code to fill or wire.
 */
package com.talnora.cn.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

import com.talnora.cn.ui.constant.Constant.ViewSize;
import com.talnora.cn.ui.util.res.drawable.BitmapUtil;
import com.talnora.cn.ui.view.base.BaseButtonView;
import com.talnora.cn.ui.view.base.BaseFrameLayout;
import com.talnora.cn.ui.view.base.BaseTitleView;

/**
 * 拉起支付悬浮窗页面支付结果
 */
public class PayResultView extends BaseFrameLayout {

	/** 分类信息布局 **/
	private LinearLayout lyOrderInfo;
	/** 通知布局 **/
	private LinearLayout lyNotice;
	/** 游戏角色名字布局 **/
	private LinearLayout lyRoleName;
	/** 消费金额布局 **/
	private LinearLayout lyMoney;
	/** 订单号布局 **/
	private LinearLayout lyEfunOrderId;
	
	/** 客服热线图片 **/
	private ImageView imgCustomService;
	/** 标识通知图片 **/
	private ImageView imgIconNotice;
	/** 显示游戏账号角色名图片 **/
	private ImageView imgRoleName;
	/** 显示消费金额图片 **/
	private ImageView imgMoney;
	/** 显示Efun订单号图片 **/
	private ImageView imgEfunOrderId;
	
	/** 通知内容文本 **/
	private TextView txtNotice;
	/** 游戏帐号角色名文本 **/
	private TextView txtRoleName;
	/** 消费金额文本 **/
	private TextView txtMoney;
	/** 订单号文本 **/
	private TextView txtEfunOrderId;
	
	/** 返回游戏按钮 **/
	private BaseButtonView btnComeback = null;
	
	public PayResultView(Context context) {
		super(context);
		init();
	}

	public PayResultView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init(){
		initButtonViews();
		
		// The frame takes mHeight / 2.1875, and each row gets about a ninth of that; mHeight 1400
		// gives a 640 px frame and 68 px rows.
		int frameHeight = (int) (mHeight / 2.1875f);
		int lineHeight = (int) (frameHeight / 9.33333f); // 高度划为9-10等份

		/** 布局参数 **/
		params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, frameHeight);
		params.setMargins(marginSize/2, marginSize*2, marginSize/2, 0);
		//设置内框布局
		mContainerLayout.addView(lyOrderInfo, params);
		float imgCustomServiceRate = 0.85f;
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, lineHeight);
		params.setMargins(marginSize/6, marginSize/3, 0, marginSize/2);
		lyOrderInfo.addView(lyNotice,params);
		
		/** 标识通知的图片尺寸 **/
		params = new LinearLayout.LayoutParams(mWidth/15, mWidth/15);
		lyNotice.addView(imgIconNotice,params);
		/** 通知内容尺寸 **/
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		params.leftMargin = marginSize/2;
		lyNotice.addView(txtNotice,params);
		
		/** 游戏角色名 + 消费金额 +订单号信息 **/
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, lineHeight);
		params.setMargins(marginSize/6, 0, marginSize/3*2, 0);
		lyOrderInfo.addView(lyRoleName,params);
		lyOrderInfo.addView(lyMoney,params);
		lyOrderInfo.addView(lyEfunOrderId,params);
		
		/**  分类信息标签图片大小 **/
		params = new LinearLayout.LayoutParams((int)(lineHeight*0.55f*4.516129), (int)(lineHeight*0.55f));
		params.gravity = Gravity.CENTER_VERTICAL;
		lyRoleName.addView(imgRoleName,params);
		lyMoney.addView(imgMoney,params);
		lyEfunOrderId.addView(imgEfunOrderId,params);
		
		/** 分类信息文本细节大小 **/
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		params.setMargins(marginSize/3*2, 0, 0, 0);
		lyRoleName.addView(txtRoleName,params);
		lyMoney.addView(txtMoney,params);
		lyEfunOrderId.addView(txtEfunOrderId,params);
		
		// The service image spans 85% of the width at a 5.9716983 aspect ratio; mWidth 1000 gives
		// 850 × 142.
		params = new LinearLayout.LayoutParams((int)(mWidth*imgCustomServiceRate), (int)(mWidth*imgCustomServiceRate/5.9716983f));
		params.setMargins(marginSize/6, marginSize*2, marginSize/3*2, 0);
		lyOrderInfo.addView(imgCustomService,params);
		
		
		// Truncation happens twice: mWidth 1000 gives 297, then 207.9 → 207 wide, and 207 / 4.025
		// → 51 tall.
		int width = (int)( (int)(mWidth * 0.33f * 0.9) * 0.7f );
		
		int[] drawableSize = new int[]{width, (int)(width/4.025f)};
		
		btnComeback.setContentSize(drawableSize);
		btnComeback.setContentName("efun_btn_pay_come_back");
		
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
				(int)(mHeight*ViewSize.PAY_COMMIT_BUTTON_HEIGHT[index]));
		params.setMargins(marginSize/3*2, marginSize*2, marginSize/3*2, 0);
		mContainerLayout.addView(btnComeback,params);
		btnComeback.invalidateView();
		
	}
	
	/**
	 * 通过反射读取系统状态栏高度
	 */
	private int getStatusBarHeight(Context context){
		// Reads the integer id from the status_bar_height field of the internal dimen class by
		// reflection and resolves it to pixels. Any failure in class lookup, instantiation, field
		// access or parsing is printed, and the method returns 0.
		int statusHeight = 0;
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object o = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(o).toString());
			statusHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusHeight;
	}
	
	@SuppressLint("NewApi")
	private void initButtonViews() {
		// Creates every child view and applies only backgrounds, orientation and text styling;
		// sizing and nesting happen in init.
		lyOrderInfo = new LinearLayout(mContext);
		lyOrderInfo.setOrientation(LinearLayout.VERTICAL);
		lyOrderInfo.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_bg_hints"));
		
		lyRoleName = new LinearLayout(mContext);
		lyRoleName.setOrientation(LinearLayout.HORIZONTAL);
		lyMoney = new LinearLayout(mContext);
		lyMoney.setOrientation(LinearLayout.HORIZONTAL);
		lyEfunOrderId = new LinearLayout(mContext);
		lyEfunOrderId.setOrientation(LinearLayout.HORIZONTAL);
		
		imgEfunOrderId = new ImageView(mContext);
		imgMoney = new ImageView(mContext);
		imgRoleName = new ImageView(mContext);
		imgRoleName.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_hints_current_account"));
		imgMoney.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_hints_pay_money"));
		imgEfunOrderId.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_hints_order_number"));
		
		txtRoleName = new TextView(mContext);
		txtMoney = new TextView(mContext);
		txtEfunOrderId = new TextView(mContext);
		
		// Value texts are 17 sp and red, while the notice text below is black and kept to one line
		// with marquee ellipsizing.
		txtRoleName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
		txtMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
		txtEfunOrderId.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
		txtRoleName.setTextColor(Color.RED);
		txtMoney.setTextColor(Color.RED);
		txtEfunOrderId.setTextColor(Color.RED);
		
		
		imgCustomService = new ImageView(mContext);
		imgCustomService.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_hints_yeepay_customserver"));
		
		imgIconNotice = new ImageView(mContext);
		imgIconNotice.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_icon_pay_right"));
		
		lyNotice = new LinearLayout(mContext);
		lyNotice.setOrientation(LinearLayout.HORIZONTAL);
		
		txtNotice = new TextView(mContext);
		txtNotice.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		txtNotice.setSingleLine(true);
		txtNotice.setTextColor(Color.BLACK);
		
		// The button gets only its background here; its content drawable and size are set in init.
		btnComeback = new BaseButtonView(mContext);
		btnComeback.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_btn_yeepay_commit_selecter"));
	}
	/**
	 * Builds a title bar sized from ViewSize tables, with neither a back nor a settings button.
	 * Its width and height fields are scratch values rewritten by each size call. The title width
	 * is its height × 4.4042554, and the set-button width reuses the TITLE_BACK_WIDTH ratio.
	 */
	@Override
	public BaseTitleView getTitleView() {
		return new BaseTitleView(mContext) {
			
			int width = 0;
			int height = 0;
			@Override
			public String titleName() {
				return "efun_title_pay_center";
			}

			@Override
			public int[] getTitleSize() {
				height = (int) (mHeight*ViewSize.TITLE_NAME_HEIGHT[index]);
				width = (int) (height*4.4042554F);
				return new int[]{width,height};
			}

			@Override
			public int[] getBackSize() {
				height = (int) (mHeight*ViewSize.TITLE_BACK_HEIGHT[index]);
				width = (int) (height*ViewSize.TITLE_BACK_WIDTH[index]);
				return new int[]{width,height};
			}

			@Override
			public int[] getSetSize() {
				height = (int) (mHeight*ViewSize.TITLE_SET_HEIGHT[index]);
				width = (int) (height*ViewSize.TITLE_BACK_WIDTH[index]);
				return new int[]{width,height};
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
				return "efun_btn_content_cancel";
			}

			@Override
			public boolean hasBackButton() {
				return false;
			}

			@Override
			public boolean isBgResource() {
				return true;
			}
			
		};
	}
	
	public TextView getTxtNotice() {
		return txtNotice;
	}

	public TextView getTxtRoleName() {
		return txtRoleName;
	}

	public TextView getTxtMoney() {
		return txtMoney;
	}

	public TextView getTxtEfunOrderId() {
		return txtEfunOrderId;
	}

	public BaseButtonView getBtnComeback() {
		return btnComeback;
	}
	
	public ImageView getImgIconNotice(){
		return imgIconNotice;
	}

	@Override
	public int getBackgroundResource() {
		return 0;
	}
}
