package demo.com.efun.cn;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.talnora.cn.entrance.sdk.impl.EfunSdk;
import com.talnora.cn.template.utils.callback.EfunExitListener;
import com.talnora.cn.ui.callback.IOnCancelListener;
import com.talnora.cn.ui.callback.IOnConfirmListener;
import com.talnora.cn.ui.util.DialogUtils;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;

public class TestUtils {
	/**
	 * Parallel to userIds: the spinner position i selects both accounts[i] for display and
	 * userIds[i] for login, so the two arrays must keep the same length and order.
	 */
	private static String[] accounts = { "账号1", "账号2", "账号3", "账号4", "账号5" };
	private static long[] userIds = { 10000087423L, 10000087424L, 10000087425L,10000087426L, 10000087427L };
	/**
	 * Shared, package-visible state: written by the spinner in createLoginDialog2 and read by its
	 * login button, and it keeps its value across dialog openings.
	 */
	static int mPosition = -1;

	/**
	 * 模拟第三方的登陆的效果
	 */
	public static void createLoginDialog(final Activity ctx,final OnEfunLoginListener onEfunLogListener) {
		// The dialog is final so that both button handlers can dismiss it after reporting to the
		// listener.
		final AlertDialog myDialog = new AlertDialog.Builder(ctx).create();
		LinearLayout layout = new LinearLayout(ctx);
		layout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		titleParams.topMargin = 10;
		titleParams.bottomMargin = 10;
		TextView titleTextView = new TextView(ctx);
		titleTextView.setText("模拟登陆界面");
		titleTextView.setGravity(Gravity.CENTER);
		titleTextView.setLayoutParams(titleParams);
		LinearLayout.LayoutParams userParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		userParams.topMargin = 10;
		final EditText userNameEditText = new EditText(ctx);
		userNameEditText.setLayoutParams(userParams);
		LinearLayout.LayoutParams pwdParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		pwdParams.topMargin = 10;
		pwdParams.bottomMargin = 10;
		final EditText pwdEditText = new EditText(ctx);
		pwdEditText.setLayoutParams(pwdParams);
		userNameEditText.setHint("请输入用户名,仅模拟,数据无效");
		pwdEditText.setHint("请输入密码,仅模拟,数据无效");
		LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout buttonLayout = new LinearLayout(ctx);
		buttonLayout.setLayoutParams(buttonLayoutParams);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		// Zero width with weight 1 on both buttons splits the horizontal row into two equal
		// halves.
		LinearLayout.LayoutParams loginBtnLayoutParams = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT);
		loginBtnLayoutParams.weight = 1.0f;
		Button loginButton = new Button(ctx);
		loginButton.setLayoutParams(loginBtnLayoutParams);
		loginButton.setText("模拟登陆");
		loginButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The uid is a fixed constant, so every press reports the same account whatever is
				// typed into the two fields.
				long uid = 10000086514L;
				// 第三方登陆获取到该账号在efun的uid传递给登陆
				LoginParameters loginParams = new LoginParameters();
				loginParams.setUserId(uid);
				// Code "1000" marks a completed login; the cancel path sends "1002" through the
				// same callback, so the listener tells the outcomes apart by code.
				loginParams.setCode("1000");
				onEfunLogListener.onFinishLoginProcess(loginParams);
				myDialog.dismiss();
			}
		});
		LinearLayout.LayoutParams cancleBtnLayoutParams = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT);
		cancleBtnLayoutParams.weight = 1.0f;
		Button cancleButton = new Button(ctx);
		cancleButton.setLayoutParams(cancleBtnLayoutParams);
		cancleButton.setText("取消登陆");
		cancleButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// No user id is set on cancel, so the listener gets only the code.
				LoginParameters loginParams = new LoginParameters();
				loginParams.setCode("1002");
				onEfunLogListener.onFinishLoginProcess(loginParams);
				myDialog.dismiss();
			}
		});
		buttonLayout.addView(loginButton);
		buttonLayout.addView(cancleButton);
		layout.addView(titleTextView);
		layout.addView(userNameEditText);
		layout.addView(pwdEditText);
		layout.addView(buttonLayout);
		myDialog.setView(layout);
		// Blocks dismissal by touching outside, so the dialog closes only through the two buttons
		// or the back key.
		myDialog.setCanceledOnTouchOutside(false);
		myDialog.show();
	}
	/**
	 * 模拟登陆,从下拉列表中选择测试账号
	 */
	public static void createLoginDialog2(final Activity ctx,final OnEfunLoginListener onEfunLogListener) {
		final AlertDialog myDialog = new AlertDialog.Builder(ctx).create();
		LinearLayout layout = new LinearLayout(ctx);
		layout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		titleParams.topMargin = 10;
		titleParams.bottomMargin = 10;
		TextView titleTextView = new TextView(ctx);
		titleTextView.setText("模拟登陆界面");
		titleTextView.setGravity(Gravity.CENTER);
		titleTextView.setLayoutParams(titleParams);
		
		final Spinner spinner = new Spinner(ctx);
		// The dropdown shows the five account labels, and their positions line up with the userIds
		// indexes.
		ArrayAdapter<String> adaper=new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_dropdown_item, accounts);
		spinner.setAdapter(adaper);
		spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The position is only recorded here; the id lookup happens later, when the login
				// button is pressed.
				mPosition = position;
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout buttonLayout = new LinearLayout(ctx);
		buttonLayout.setLayoutParams(buttonLayoutParams);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams loginBtnLayoutParams = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT);
		loginBtnLayoutParams.weight = 1.0f;
		Button loginButton = new Button(ctx);
		loginButton.setLayoutParams(loginBtnLayoutParams);
		loginButton.setText("模拟登陆");
		loginButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(ctx, accounts[mPosition]+":"+userIds[mPosition], Toast.LENGTH_SHORT).show();
				// Picks the uid paired with the recorded spinner position, for example position 2
				// gives 10000087425.
				long uid = mPosition==-1? 10000086514L :userIds[mPosition];
				// 第三方登陆获取到该账号在efun的uid传递给登陆
				LoginParameters loginParams = new LoginParameters();
				loginParams.setUserId(uid);
				loginParams.setCode("1000");
				onEfunLogListener.onFinishLoginProcess(loginParams);
				myDialog.dismiss();
			}
		});
		LinearLayout.LayoutParams cancleBtnLayoutParams = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT);
		cancleBtnLayoutParams.weight = 1.0f;
		Button cancleButton = new Button(ctx);
		cancleButton.setLayoutParams(cancleBtnLayoutParams);
		cancleButton.setText("取消登陆");
		cancleButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LoginParameters loginParams = new LoginParameters();
				loginParams.setCode("1002");
				onEfunLogListener.onFinishLoginProcess(loginParams);
				myDialog.dismiss();
			}
		});
		buttonLayout.addView(loginButton);
		buttonLayout.addView(cancleButton);
		layout.addView(titleTextView);
		layout.addView(spinner);
		layout.addView(buttonLayout);
		myDialog.setView(layout);
		myDialog.setCanceledOnTouchOutside(false);
		myDialog.show();
	}

	/**
	 * 模拟第三方的退出界面
	 */
	public static void createExitDialog(final Activity ctx, final EfunExitListener efunExitListener) {
		// The confirm branch stands for a channel with no exit screen and calls exit() directly;
		// the cancel branch opens a second dialog standing for the channel's own exit screen.
		DialogUtils.show(ctx, "请模拟要退出的退出行为", "退出", "渠道无退出界面", "渠道有退出界面", new IOnConfirmListener() {//模拟渠道无退出界面
			public void onConfirm() {
				//无第三方退出界面,直接调用exit
				efunExitListener.exit();
			}
		}, new IOnCancelListener() {//模拟渠道有退出界面
			public void onCancel() {
				// In this nested dialog, confirming calls onThirdExit(), and cancelling does
				// nothing, so the game keeps running.
				DialogUtils.show(ctx, "xx渠道退出界面", "渠道退出界面", "退出游戏", "返回游戏", new IOnConfirmListener() {
					public void onConfirm() {
						//调用onThirdExit
						efunExitListener.onThirdExit();
					}
				}, new IOnCancelListener() {
					public void onCancel() {
						//第三方退出界面的取消操作
					}
				});
			}
		});
	}

	/**
	 * 更多界面:打开用户中心、充值U币
	 */
	public static void createMoreDialog(final Activity ctx) {
		final AlertDialog myDialog = new AlertDialog.Builder(ctx).create();
		// Inflated with a null root, so the root view gets no layout params of its own; all the
		// sizing below is done on its children.
		LinearLayout view = (LinearLayout) ctx.getLayoutInflater().inflate( 
				EfunResourceUtil.findLayoutIdByName(ctx, "activity_more"), null);

		LinearLayout lyContent = (LinearLayout) view.findViewById(EfunResourceUtil.findViewIdByName(ctx, "ly_list"));
		RelativeLayout rlyContent = (RelativeLayout) view.findViewById(EfunResourceUtil.findViewIdByName(ctx, "rly_content"));

		Button btnOpenCenter = (Button) view.findViewById(EfunResourceUtil.findViewIdByName(ctx, "btn_open_center"));// 打开用户中心按钮
		Button btnPayUBi = (Button) view.findViewById(EfunResourceUtil.findViewIdByName(ctx, "btn_pay_ubi"));// 充值U币按钮
		ImageView ivClose = (ImageView) view.findViewById(EfunResourceUtil.findViewIdByName(ctx, "iv_close"));//关闭按钮

		btnOpenCenter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both SDK calls pass null as the second argument, and the dialog stays open after
				// either button is pressed.
				EfunSdk.getInstance().efunOpenCenter(ctx, null);
			}
		});
		btnPayUBi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EfunSdk.getInstance().efunPayUBi(ctx, null);
			}
		});
		ivClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		
		//---------计算宽高部分-------------------
		boolean isPortrait = EfunScreenUtil.getInStance(ctx).isPortrait(ctx);
		int mWidth = EfunScreenUtil.getInStance(ctx).getPxWidth();
		int mHeight = EfunScreenUtil.getInStance(ctx).getPxHeight();
		// The cast requires ly_list's parent in the layout to be a LinearLayout; likewise,
		// rly_content's parent must be a LinearLayout and iv_close's parent must be a
		// RelativeLayout, or the casts below throw.
		LinearLayout.LayoutParams lyParams = (LayoutParams) lyContent.getLayoutParams();
		EfunLogUtil.logI("isPortrait:"+isPortrait);
		// The panel takes four fifths of the short side and derives the other side from it.
		// Portrait with a width of 1080: 1080/5*4 = 864, and the height is (int)(864*0.89) = 768.
		// Landscape with a height of 1080: the height is 864, and the width is
		// (int)(864*1.1235955…) = 970. The landscape factor is 1/0.89, so both orientations keep
		// the same aspect ratio.
		if (isPortrait) {
			// Integer division runs before the multiply, so the remainder is dropped, for example
			// 1081 gives 216*4 = 864.
			lyParams.width=mWidth/5*4;
			lyParams.height=(int) (lyParams.width*0.89);
		}else {
			lyParams.height=mHeight/5*4;
			lyParams.width=(int) (lyParams.height*1.1235955056179776);
		}
		//上边距
		lyParams.topMargin=(int) (lyParams.height*0.01348314606741573);
		
		EfunLogUtil.logI("dswidth==>"+lyContent.getLayoutParams().width);
		EfunLogUtil.logI("dsheight==>"+lyContent.getLayoutParams().height);
		// The margins scale with the panel's height and width, so the content keeps its position
		// relative to the panel on every screen size.
		LinearLayout.LayoutParams rlyParams = (android.widget.LinearLayout.LayoutParams) rlyContent.getLayoutParams();
		//底边距
		rlyParams.bottomMargin=(int) (lyParams.height*0.11235955056179775);
		//右边距
		rlyParams.rightMargin=(int) (lyParams.width*0.012);
		
		LinearLayout.LayoutParams btnOpenCenterParams = (LayoutParams) btnOpenCenter.getLayoutParams();
		// Both action buttons use the same fractions, for example 0.37*864 = 319 px wide and
		// 0.1955…*768 = 150 px high in the portrait case above.
		btnOpenCenterParams.width=(int) (lyParams.width*0.37);
		btnOpenCenterParams.height=(int) (lyParams.height*0.19550561797752808);
		
		LinearLayout.LayoutParams btnPayUBiParams = (LayoutParams) btnPayUBi.getLayoutParams();
		//充值按钮距离上边的百分比
		btnPayUBiParams.topMargin=(int) (lyParams.height*0.02247191011235955);
		btnPayUBiParams.width=(int) (lyParams.width*0.37);
		btnPayUBiParams.height=(int) (lyParams.height*0.19550561797752808);
		
		// The close icon is sized from the panel as well, so it shrinks and grows along with the
		// rest of the layout.
		RelativeLayout.LayoutParams ivCloseParams = (RelativeLayout.LayoutParams) ivClose.getLayoutParams();
		ivCloseParams.width=(int) (lyParams.width*0.132);
		ivCloseParams.height=(int) (lyParams.height*0.14382022471910114);
		//--------end------------------------------------
		
		myDialog.setCanceledOnTouchOutside(false);
		// show() runs first, and the window size and content are set on the shown dialog.
		// setContentView puts the inflated layout in place as the dialog's whole content, at the
		// computed width and height.
		myDialog.show();
		myDialog.getWindow().setLayout(lyParams.width, lyParams.height);
		myDialog.setContentView(view);
	}
}
