/*
 * Runs the app's main activity and bridges its native layer to the Efun platform SDK. onCreate
 * stops early when any of three inherited startup checks asks it to; otherwise it registers a
 * handler for native messages, initialises the SDK and calls EnterGame. handleMessage routes
 * native JSON requests by class and function to login, logout, pay and role-data calls, and SDK
 * results go back to native code as formatted events through mEventSender. Lifecycle callbacks
 * reach the SDK only after its init callback has reported success, and role data kept in
 * efunPlatEntity is reused for each status report.
 */
package com.cylatra.hdqb;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.IxteBex.IxteBexActivity;
import com.baidu.android.pushservice.PushAdapter;
import com.talnora.cn.framework.entrance.EfunPlatform;
import com.talnora.cn.template.utils.callback.EfunExitListener;
import com.talnora.cn.template.utils.callback.EfunInitCallback;
import com.talnora.cn.template.utils.callback.EfunLogoutCallback;
import com.talnora.cn.template.utils.entity.EfunPlatformEntity;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.utils.EventFromCPP;
import com.utils.EventSender;
import com.utils.SafeHandler;
import com.utils.WebManage;

import org.json.JSONObject;

public class TDMainActivity extends IxteBexActivity implements
		Handler.Callback {

	/**
	 * Static and shared with EventFromCPP in onCreate, so native events arrive here; it is also
	 * given to the update-check task, and stays null if onCreate returns early.
	 */
	public static Handler mHandler = null;
	/**
	 * Static, so the APK update check starts at most once per process; checkApkUpdate sets it
	 * before starting the thread.
	 */
	public static boolean IsCHeckApkUpdate = false;// 是否检测APK更新

	/**
	 * Set only by the init success callback; while false, the lifecycle overrides and
	 * handleSDKMessage skip the SDK.
	 */
	private boolean mEfunSDKInitSuccessed = false;

	/**
	 * Holds the role data from the last setData or setExtData request, reused with a new status
	 * code on resume, pause and exit.
	 */
	public EfunPlatformEntity efunPlatEntity = new EfunPlatformEntity();

	/**
	 * Set from the SDK login result; empty until a login succeeds, and sent along with role data
	 * and payments.
	 */
	private String userId = "";

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);

		// Each early return leaves the handler, SDK and push unset and mEfunSDKInitSuccessed
		// false, so later lifecycle calls skip the SDK.
		if (!checkSDCardStatus()) {
			return;
		}

		if (ExtractRes()) {
			return;
		}

		if (CheckNewVersion("https://update.example/Efun/")) {
			return;
		}

		WebManage.mcontext = this;
		mHandler = new SafeHandler(this);
		EventFromCPP.mHandler = mHandler;

		initSDK();
		EnterGame();

		PushAdapter.openPush(getApplicationContext());
	}

	@Override
	protected void onSetSDK() {
		useSDK("SDK_EFUNSDK"); // SDK_XX为你选择的SDK类型
	}

	private void initSDK() {
		EfunPlatform.getInstance().onCreate(TDMainActivity.this);
		EfunPlatform.getInstance().efunAds(TDMainActivity.this, false, new EfunInitCallback() {
			@Override
			public void success() {
				EfunPlatform.getInstance().efunCreatFloatingView(
						TDMainActivity.this);
				EfunPlatform.getInstance().efunShowFloatingView(
						TDMainActivity.this);
				// The floating view is created and shown before the flag flips, so lifecycle
				// forwarding begins only after init has succeeded.
				mEfunSDKInitSuccessed = true;
			}

			@Override
			public void fail() {
				mEfunSDKInitSuccessed = false;
			}
		}, new EfunLogoutCallback() {
			@Override
			public void success() {
				onSDKLogoutSuccess("LogoutSuccess");
			}

			@Override
			public void fail() {
				onSDKLogoutFailed("LogoutFailed");
			}
		});

		// When the SDK reports a game update the APK check runs, but checkApkUpdate does nothing
		// after its first run in a process.
		boolean isGameUpdate = EfunPlatform.getInstance().isGameUpdate();
		if (isGameUpdate) {
			checkApkUpdate();
		}
	}

	protected boolean checkApkUpdate() {
		boolean r = false;
		if (IsCHeckApkUpdate == false) {
			IsCHeckApkUpdate = true;
			// The inherited package name picks the per-package update file under the server path.
			String updateUrl = String.format(
					"https://update.example/Efun/%s/updateApk.xml",
					mPackageName);
			CheckVersionTask cv = new CheckVersionTask(updateUrl, mHandler);
			// The check runs on its own thread and reports back through mHandler.
			new Thread(cv).start();
			r = true;
		}

		return r;
	}

	protected void onSDKLoginFailed(String msg) {
		// String.valueOf turns a null reason into the text null rather than failing.
		String Params = String.format("%s,%s",
				EventSender.formatKeyVal("reason", String.valueOf(msg)),
				EventSender.formatKeyVal("customParams", ""));
		String val = EventSender.formatMsg("EfunSDK::onLoginFailed", Params);
		mEventSender.sendEventToCPP(val);
	}

	@SuppressLint("DefaultLocale")
	protected void onSDKLoginSuccess(String uid, String token, String type) {
		// doSDKLogin passes an empty token; after native code gets the event, the SDK's more and
		// logout button flags are passed on through showEfunButton.
		String Params = String.format("%s,%s,%s",
				EventSender.formatKeyVal("userToken", token),
				EventSender.formatKeyVal("channelUserId", uid),
				EventSender.formatKeyVal("channelLabel", type));
		String val = EventSender.formatMsg("EfunSDK::onLoginSuccess", Params);
		mEventSender.sendEventToCPP(val);

		boolean isMoreButton = EfunPlatform.getInstance().isMoreButton();
		boolean isLogoutButton = EfunPlatform.getInstance().isLogoutButton();
		showEfunButton(isMoreButton, isLogoutButton);
	}

	protected void onSDKLogoutSuccess(String msg) {
		String Params = EventSender.formatKeyVal("customParams", "");
		String val = EventSender.formatMsg("EfunSDK::onLogout", Params);
		mEventSender.sendEventToCPP(val);
	}

	protected void onSDKLogoutFailed(String msg) {
		String Params = String.format("%s,%s",
				EventSender.formatKeyVal("reason", msg),
				EventSender.formatKeyVal("customParams", ""));
		String val = EventSender.formatMsg("EfunSDK::onLogoutFailed", Params);
		mEventSender.sendEventToCPP(val);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (mEfunSDKInitSuccessed) {
			EfunPlatform.getInstance().onActivityResult(TDMainActivity.this,
					requestCode, resultCode, intent);
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	protected void onDestroy() {
		if (mEfunSDKInitSuccessed) {
			EfunPlatform.getInstance().efunDestroyFloatingView(
					TDMainActivity.this);
			EfunPlatform.getInstance().onDestroy(TDMainActivity.this);
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Status 5 carries whatever role data the last setData or setExtData call stored in the
		// shared entity.
		if (mEfunSDKInitSuccessed) {
			EfunPlatform.getInstance().onResume(TDMainActivity.this);
			EfunPlatform.getInstance()
					.efunShowFloatingView(TDMainActivity.this);

			// efunUp 接口: 5 = resume
			efunPlatEntity.setPlatformStatu(5);
			EfunPlatform.getInstance().efunPlatformByStatu(TDMainActivity.this,
					efunPlatEntity);
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (mEfunSDKInitSuccessed) {
			EfunPlatform.getInstance().onPause(TDMainActivity.this);
			EfunPlatform.getInstance().efunDismissFloatingView(
					TDMainActivity.this);

			// efunUp 接口: 4 = pause
			efunPlatEntity.setPlatformStatu(4);
			EfunPlatform.getInstance().efunPlatformByStatu(TDMainActivity.this,
					efunPlatEntity);
		}
		super.onPause();
	}

	@Override
	protected void onRestart() {
		if (mEfunSDKInitSuccessed) {
			EfunPlatform.getInstance().onRestart(TDMainActivity.this);
		}
		super.onRestart();
	}

	@Override
	protected void onStart() {
		if (mEfunSDKInitSuccessed) {
			EfunPlatform.getInstance().onStart(TDMainActivity.this);
		}
		super.onStart();
	}

	@Override
	protected void onStop() {
		if (mEfunSDKInitSuccessed) {
			EfunPlatform.getInstance().onStop(TDMainActivity.this);
		}
		super.onStop();
	}

	@Override
	public void onExit() {
		// efunUp 接口: 6 = destroy
		efunPlatEntity.setPlatformStatu(6);
		EfunPlatform.getInstance().efunPlatformByStatu(TDMainActivity.this,
				efunPlatEntity);
		// killProcess ends the process right after the destroy status is sent and the activity
		// finishes.
		finish();
		// 结束进程之前可以把你程序的注销或者退出代码放在这段代码之前
		android.os.Process.killProcess(android.os.Process.myPid());
		super.onExit();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Always returns true, so unknown message codes are consumed without action.
		switch (msg.what) {
		case EventFromCPP.MSG_FROM_CPP: {
			// 来自 native 层的消息
			HandleCPPMsg((JSONObject) msg.obj);
		}
			break;
		// Codes 600000, 600002 and 600004 show short toasts about the version check; 600001 opens
		// the inherited update dialog.
		case 600000:
			Toast.makeText(getApplicationContext(), "已经是最新版本",
					Toast.LENGTH_SHORT).show();
			break;

		case 600001:
			// 对话框通知用户升级程序
			showUpdataDialog();
			break;
		case 600002:
			Toast.makeText(getApplicationContext(), "获取服务器更新信息失败",
					Toast.LENGTH_SHORT).show();
			break;
		case 600004:
			// 下载apk失败
			Toast.makeText(getApplicationContext(), "下载新版本失败",
					Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
		return true;
	}

	public void HandleCPPMsg(JSONObject jObj) {
		if (jObj != null) {
			// optString gives an empty string for a missing key, so a message without a class
			// falls through to the inherited HandleMsgFromCPP.
			String cls = jObj.optString(EventFromCPP.KEY_CLASS);
			String func = jObj.optString(EventFromCPP.KEY_FUNCTION);
			JSONObject params = jObj.optJSONObject(EventFromCPP.KEY_PARAMS);

			if (cls.equals("EfunSDK")) {
				handleSDKMessage(func, params);
			} else if (cls.equals("Push")) {
				PushAdapter.handleMsgFromCPP(this, mEventSender, func, params);
			} else {
				HandleMsgFromCPP(cls, func, params);
			}
		}
	}

	@Override
	public void handleSDKMessage(String func, JSONObject params) {
		// Requests are dropped when params is null or the SDK has not initialised, and unknown
		// function names are ignored; onMoreButtonClicked also needs non-null params although it
		// does not read them.
		if (params != null && mEfunSDKInitSuccessed) {
			if (func.equals("EfunSDK::login")) {
				doSDKLogin(params);
			} else if (func.equals("EfunSDK::logout")) {
				doSDKLogout(params);
			} else if (func.equals("EfunSDK::pay")) {
				doSDKPay(params);
			} else if (func.equals("EfunSDK::setExtData")) {
				doSDKSetExtData(params);
			} else if (func.equals("EfunSDK::onMoreButtonClicked")) {
				doMoreButtonClicked();
			} else if (func.equals("EfunSDK::setData")) {
				doSDKSetData(params);
			}
		}
	}

	private void doSDKSetData(JSONObject params) {
		String roleName = params.optString("roleName");
		String roleLevel = params.optString("roleLevel");
		String serverCode = params.optString("zoneId");
		String serverName = params.optString("zoneName");
		String roleId = params.optString("roleId");
		// A missing roleCreateTime gives an empty string and Long.parseLong then throws
		// NumberFormatException; a value of 1500000000000 becomes 1500000000 after the division.
		long roleCTime = Long.parseLong(params.optString("roleCreateTime"))
				/ 1000;
		EfunPlatform.getInstance().efunSubmitData(this, roleName, roleLevel, serverCode,
				serverName, roleId, roleCTime);

		// Stored in the shared entity so later status reports carry this role; unlike setExtData,
		// no status is sent here.
		efunPlatEntity.setUserId(userId); // 用户ID
		efunPlatEntity.setServerCode(serverCode); // 服区编号
		efunPlatEntity.setRoleId(roleId); // 角色ID
		efunPlatEntity.setRoleName(roleName); // 角色名称
		efunPlatEntity.setRoleLevel(roleLevel); // 角色等级
		efunPlatEntity.setRemark("");
	}

	private void doSDKSetExtData(JSONObject params) {
		String roleName = params.optString("roleName");
		String roleLevel = params.optString("roleLevel");
		String serverCode = params.optString("zoneId");
		String serverName = params.optString("zoneName");
		String roleId = params.optString("roleId");
		long roleCTime = Long.parseLong(params.optString("roleCreateTime"))
				/ 1000;
		EfunPlatform.getInstance().efunSubmitData(this, roleName, roleLevel, serverCode,
				serverName, roleId, roleCTime);

		efunPlatEntity.setUserId(userId); // 用户ID
		efunPlatEntity.setServerCode(serverCode); // 服区编号
		efunPlatEntity.setRoleId(roleId); // 角色ID
		efunPlatEntity.setRoleName(roleName); // 角色名称
		efunPlatEntity.setRoleLevel(roleLevel); // 角色等级
		efunPlatEntity.setRemark("");
		// efunUp 接口: 1 = login success
		efunPlatEntity.setPlatformStatu(1);
		EfunPlatform.getInstance().efunPlatformByStatu(this, efunPlatEntity);
	}

	private void doSDKPay(JSONObject params) {
		String roleId = params.optString("roleId");
		String roleName = params.optString("roleName");
		String roleLevel = params.optString("roleLevel");
		String serverId = params.optString("serverId");
		String extInfo = params.optString("callBackInfo");
		// total is divided by 100, so 600 gives 6.0; the last efunPay argument casts price to int
		// before multiplying, giving 60.
		float price = ((float) (params.optDouble("total")) / 100.0f);
		String productIdValue = getProductIdSuffix(params
				.optString("productId")); // 处理产品ID 采用 客户端传递过来的数据
		String productName = params.optString("unitName");
		EfunPlatform.getInstance().efunPay(TDMainActivity.this, userId, roleId,
				roleName, roleLevel, serverId, extInfo, price, productIdValue,
				productName,String.valueOf(((int)price * 10)));
	}

	private void doSDKLogout(JSONObject params) {
		EfunPlatform.getInstance().efunLogout(this);
	}

	private void doSDKLogin(JSONObject params) {
		EfunPlatform.getInstance().efunLogin(this,
				new OnEfunLoginListener() {

					@Override
					public void onFinishLoginProcess(
							LoginParameters loginParameters) {
						EfunLogUtil.logD("userId:"
								+ loginParameters.getUserId());
						String code = loginParameters.getCode();
						// Codes 1006 and 1000 count as success and 1002 as failure; any other code
						// returns without notifying native code.
						if ("1006".equals(code) || "1000".equals(code)) {
							userId = Long.toString(loginParameters.getUserId());
							Log.d("efun", "登陆成功uid:" + userId);
							onSDKLoginSuccess(userId, "", EfunPlatform
									.getInstance().getChannel());
							return;
						}
						else if ("1002".equals(code)) {
							onSDKLoginFailed(loginParameters.getMessage());
							return;
						}
					}
				});
	}

	@Override
	public void onBackPressed() {
		// The SDK decides which exit path runs: exit shows the inherited exit dialog, and
		// onThirdExit calls onExit directly.
		EfunPlatform.getInstance().efunExit(this, new EfunExitListener() {

			@Override
			public void exit() {
				showExitDialog();
			}

			@Override
			public void onThirdExit() {
				onExit();
			}

		});
	}

	public void showEfunButton(boolean bShowMore, boolean bShowExit) {
		// Booleans go to native code as 1 or 0.
		String strShowMore = bShowMore ? "1" : "0";
		String strShowExit = bShowExit ? "1" : "0";
		String Params = String.format("%s,%s",
				EventSender.formatKeyVal("bShowMore", strShowMore),
				EventSender.formatKeyVal("bShowExit", strShowExit));
		String val = EventSender.formatMsg("EfunSDK::showEfunButton", Params);
		mEventSender.sendEventToCPP(val);
	}

	public void doMoreButtonClicked() {
		EfunPlatform.getInstance().efunMoreFunctions(this);
	}

	public String getProductIdSuffix(String PID) {
		// IDs shorter than four characters come back unchanged; longer ones keep only the part
		// after the last dot, so com.x.gold60 becomes gold60, and an ID with no dot is returned
		// whole. A null PID throws at length().
		if (PID.length() >= 4) {
			String[] splitArr = PID.split("\\.");
			PID = splitArr[splitArr.length - 1];
		}
		return PID;
	}
}
