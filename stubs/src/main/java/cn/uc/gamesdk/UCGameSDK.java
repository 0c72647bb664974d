// Stand-in for the UC game SDK (sign-in, billing, float button), which cannot be had here.
// Init answers 0 on a config with cp and game ids; login shows a small dialog (log in gives a fresh
// session id, then -600 as the window closes); exit asks (-702 exit, -703 stay); logout answers 0;
// pay answers unpaid (-500).
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.UUID;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

public class UCGameSDK {
	private static final UCGameSDK SDK = new UCGameSDK();

	/** What the last submitExtendData call gave. */
	public static String lastExtendType;
	public static JSONObject lastExtendData;

	private final Handler main = new Handler(Looper.getMainLooper());
	private boolean inited;
	private String sid;
	private UCCallbackListener<String> logoutListener;
	private UCCallbackListener<String> floatListener;
	private TextView floatButton;
	private double floatX, floatY;

	public static UCGameSDK defaultSDK() {
		return SDK;
	}

	public void setOrientation(UCOrientation orientation) {
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException("logout listener is null");
		}
		logoutListener = listener;
	}

	public void setLoginUISwitch(UCLoginFaceType type) {
	}

	public void initSDK(Activity activity, UCLogLevel level, boolean debugMode, GameParamInfo info,
			final UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException("init listener is null");
		}
		inited = info != null && info.getCpId() > 0 && info.getGameId() > 0;
		answer(listener, inited ? 0 : -2, inited ? "初始化成功" : "初始化失败");
	}

	public void login(Activity activity, final UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		login(activity, listener, null, null);
	}

	public void login(Activity activity, final UCCallbackListener<String> listener, IGameUserLogin gameUserLogin,
			String gameAccountTitle) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException("login listener is null");
		}
		if (!inited) {
			answer(listener, -10, "NO_INIT");
			return;
		}
		sid = null;
		new AlertDialog.Builder(activity).setTitle(gameAccountTitle != null ? gameAccountTitle : "UC 登录")
				.setPositiveButton("登录", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						sid = UUID.randomUUID().toString().replace("-", "");
						listener.callback(0, "登录成功");
					}
				}).setNegativeButton("取消", null).setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						listener.callback(-600, "登录窗口关闭");
					}
				}).show();
	}

	public String getSid() {
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException {
		if (logoutListener == null) {
			throw new UCCallbackListenerNullException("logout listener is not set");
		}
		sid = null;
		answer(logoutListener, 0, "注销成功");
	}

	public void exitSDK(Activity activity, final UCCallbackListener<String> listener) {
		new AlertDialog.Builder(activity).setTitle("退出游戏？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(-702, "退出");
					}
				}).setNegativeButton("继续游戏", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(-703, "继续游戏");
					}
				}).show();
	}

	public void submitExtendData(String type, JSONObject data) {
		lastExtendType = type;
		lastExtendData = data;
	}

	public void pay(Activity activity, PaymentInfo info, final UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException("pay listener is null");
		}
		// The stub never shows a payment screen, unlike the UC SDK, whose pay opens its own
		// payment page; once inited, every call answers -500 on the next main-looper turn.
		answer(listener, inited ? -500 : -10, null);
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		if (listener == null) {
			throw new UCCallbackListenerNullException("float button listener is null");
		}
		if (!inited) {
			throw new UCFloatButtonCreateException("SDK not initialised");
		}
		destoryFloatButton(activity);
		floatListener = listener;
		floatButton = new TextView(activity);
		floatButton.setText("UC");
		floatButton.setBackgroundColor(0xFFFF7F00);
		floatButton.setVisibility(View.GONE);
		floatButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The stand-in has no SDK pages: the user enters and leaves at once.
				floatListener.callback(-700, "进入SDK页面");
				floatListener.callback(-701, "离开SDK页面");
			}
		});
		floatButton.setGravity(Gravity.CENTER);
		floatButton.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
				View parent = (View) v.getParent();
				v.setTranslationX((float) (floatX * Math.max(0, parent.getWidth() - v.getWidth()) / 100));
				v.setTranslationY((float) (floatY * Math.max(0, parent.getHeight() - v.getHeight()) / 100));
			}
		});
		int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
		activity.addContentView(floatButton, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.LEFT));
	}

	/** x and y: the position in percent of the room the content leaves, from its top left. */
	public void showFloatButton(Activity activity, double x, double y, boolean show)
			throws UCCallbackListenerNullException {
		if (floatButton == null) {
			throw new UCCallbackListenerNullException("float button not created");
		}
		floatX = Math.max(0, Math.min(100, x));
		floatY = Math.max(0, Math.min(100, y));
		floatButton.setVisibility(show ? View.VISIBLE : View.GONE);
		floatButton.requestLayout();
	}

	public void destoryFloatButton(Activity activity) {
		if (floatButton != null && floatButton.getParent() != null) {
			((ViewGroup) floatButton.getParent()).removeView(floatButton);
		}
		floatButton = null;
	}

	private <T> void answer(final UCCallbackListener<T> listener, final int code, final T data) {
		main.post(new Runnable() {
			public void run() {
				listener.callback(code, data);
			}
		});
	}
}
