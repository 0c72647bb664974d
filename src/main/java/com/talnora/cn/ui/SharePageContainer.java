/*
 * Builds a centred share dialog in code for subclasses to fill. onCreate measures the screen,
 * calls the subclass's setParams with the launching Intent, then lays out a text and image panel
 * above two buttons, each sized as a fraction of the screen. The subclass sets txtShare or calls
 * setTxtContent inside setParams, because both are read only once while the views are built. It
 * receives clicks on both buttons through its own onClick.
 */
package com.talnora.cn.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.cn.ui.util.res.drawable.BitmapUtil;
import com.talnora.cn.ui.view.base.BaseButtonView;
import com.talnora.core.tools.EfunScreenUtil;
import com.talnora.core.tools.EfunStringUtil;

public abstract class SharePageContainer extends Activity implements View.OnClickListener{
	
	private EfunScreenUtil mScreen;
	
	protected boolean isPhone;
	
	protected boolean isPortrait;
	
	/**
	 * Screen width and height in pixels, set by initScreenParams before setParams runs.
	 */
	protected int mWidth ;
	
	protected int mHeight ;
	
	/**
	 * One eighth of the dialog height, computed in onCreate; the gaps between the parts are
	 * fractions of it.
	 */
	protected int marginSize ;
	
	protected BaseButtonView btnSure;
	
	protected BaseButtonView btnCancel;
	
	/**
	 * Read once in onCreate after setParams, so a later change does not update the shown text.
	 */
	protected String txtShare;
	
	/**
	 * When non-empty, it replaces txtShare in the same text view, because it is applied after the
	 * layout block.
	 */
	private String txtContent;
	
	private ImageView imgShareContent;
	
	/**
	 * Called in onCreate after the screen size is read and before any view exists. It can set
	 * txtShare, txtContent and the size fields, but the buttons and the image view are still null
	 * at that point.
	 */
	public abstract void setParams(Intent intent);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initScreenParams(this);
		setParams(this.getIntent());
		RelativeLayout rySharePage = new RelativeLayout(this);
		rySharePage.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		// 主布局
		LinearLayout lyRoot = new LinearLayout(this);
		lyRoot.setOrientation(LinearLayout.VERTICAL);
		lyRoot.setBackgroundResource(BitmapUtil.createDrawable(this, "efun_share_dialog_bg"));
		RelativeLayout.LayoutParams lyRootParams = null;
		// 分享内容部分
		LinearLayout lyShareContent = new LinearLayout(this);
		lyShareContent.setOrientation(LinearLayout.VERTICAL);
		lyShareContent.setBackgroundResource(BitmapUtil.createDrawable(this, "efun_share_txt_bg"));
		TextView txtShareContent = new TextView(this);
		txtShareContent.setLines(2);
		txtShareContent.setEllipsize(TextUtils.TruncateAt.END);
		txtShareContent.setTextColor(Color.BLACK);
		if (EfunStringUtil.isNotEmpty(txtShare)) {
			txtShareContent.setText(txtShare);
		}
		imgShareContent = new ImageView(this);
		LinearLayout.LayoutParams lyShareParams = null;
		LinearLayout.LayoutParams txtShareParams = null;
		LinearLayout.LayoutParams imgShareParams = null;

		// 按钮部分
		RelativeLayout ryBtn = new RelativeLayout(this);
		LinearLayout.LayoutParams ryBtnParams = null;
		btnSure = new BaseButtonView(this);
		btnCancel = new BaseButtonView(this);

		// 横屏 and 竖屏 alike: the sizes below follow the screen's own width and height
		{
			// The dialog takes 60% of the width and 80% of the height. For example, a 1280 x 720
			// screen gives 768 x 576, marginSize 72, a text panel of 691 x 374, a text row 93 high
			// and an image row 280 high.
			int bgWidth = (int) (mWidth * 0.6f);
			int bgHeight = (int) (mHeight * 0.8f);
			marginSize = bgHeight / 8;
			lyRootParams = new RelativeLayout.LayoutParams(bgWidth, bgHeight);
			
			int txtWidth = (int)(bgWidth * 0.9f);
			int txtHeight = (int)(bgHeight * 0.65f);
			lyShareParams = new LinearLayout.LayoutParams(txtWidth, txtHeight);
			lyShareParams.setMargins(0, marginSize / 4, 0, 0);
			lyShareParams.gravity = Gravity.CENTER_HORIZONTAL;
			txtShareParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (txtHeight * 0.25f));
			txtShareParams.setMargins(marginSize / 4, marginSize / 4, marginSize / 4, 0);
			imgShareParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (txtHeight * 0.75f));

			ryBtnParams = new LinearLayout.LayoutParams(txtWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			ryBtnParams.setMargins(0, marginSize / 2, 0, 0);
			ryBtnParams.gravity = Gravity.CENTER_HORIZONTAL;

			// Each button is 45% of the panel width with a width-to-height ratio of 3.507936. A
			// 691-wide panel gives 310 x 88, and a label 40% of that height and 1.85 times as
			// wide, 65 x 35.
			int btnWidth = (int) (txtWidth * 0.45f);
			int btnHeight = (int) (btnWidth / 3.507936f);

			btnSure.setBackgroundResource(BitmapUtil.createDrawable(this, "efun_btn_share_sure_selecter"));
			btnSure.setContentName("efun_txt_share_sure");
			btnSure.setContentSize(new int[] { (int) (btnHeight * 0.4f * 1.85f), (int) (btnHeight * 0.4f) });
			btnSure.setRule(RelativeLayout.CENTER_IN_PARENT);

			btnCancel.setBackgroundResource(BitmapUtil.createDrawable(this, "efun_btn_share_cancel_selecter"));
			btnCancel.setContentName("efun_txt_share_cancel");
			btnCancel.setContentSize(new int[] { (int) (btnHeight * 0.4f * 1.85f), (int) (btnHeight * 0.4f) });
			btnCancel.setRule(RelativeLayout.CENTER_IN_PARENT);

			RelativeLayout.LayoutParams sureParams = new RelativeLayout.LayoutParams(btnWidth, btnHeight);
			// The buttons align to the left and right edges of a row as wide as the text panel,
			// leaving the remaining 10% of that width as the gap between them.
			sureParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			ryBtn.addView(btnSure, sureParams);
			RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(btnWidth, btnHeight);
			cancelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			ryBtn.addView(btnCancel, cancelParams);
		}
		if (EfunStringUtil.isNotEmpty(txtContent)) {
			txtShareContent.setText(txtContent);
		}
		lyRoot.addView(lyShareContent, lyShareParams);
		lyShareContent.addView(txtShareContent, txtShareParams);
		lyShareContent.addView(imgShareContent, imgShareParams);
		lyRoot.addView(ryBtn, ryBtnParams);
		lyRootParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		rySharePage.addView(lyRoot, lyRootParams);
		setContentView(rySharePage);
		
		// invalidateView runs after setContentView, once the buttons are attached. The click
		// listeners are this activity, so the subclass's onClick handles both buttons.
		btnSure.invalidateView();
		btnCancel.invalidateView();
		btnSure.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}
	
	
	/**
	 * Casts the Context to Activity, so callers must pass an Activity; onCreate passes this.
	 */
	private void initScreenParams(Context ctx) {
		mScreen = EfunScreenUtil.getInStance((Activity) ctx);
		isPortrait = mScreen.isPortrait((Activity) ctx);
		mWidth = mScreen.getPxWidth();
		mHeight = mScreen.getPxHeight();
		isPhone = mScreen.isPhone(ctx);
	}
	
	public void setTxtContent(String txtContent){
		this.txtContent = txtContent;
	}
	/**
	 * Null until onCreate builds the view; after that, the subclass can load its picture into the
	 * returned view.
	 */
	public ImageView getImgShareContent(){
		return imgShareContent;
	}
}
