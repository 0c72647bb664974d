/*
 * Adapts the UC game SDK, reached through EfunUc, to the EfunSdkApi and EfunSdkMoreApi interfaces,
 * so the game calls one channel-neutral API. efunAds starts EfunUc init, which later shows the
 * floating view and reports through the init callback. It also checks the advertiser, partner and
 * dynamic-URL string resources, starts ads reporting and the dynamic URL fetch, and stores the
 * logout callback that efunLogout uses. efunLogin turns a UC sid into a ucid through
 * GetUcidAsyncTask and hands it to EfunMethods.efunThirdLogin, while efunPay builds the product id
 * and pay URLs and calls uPay. One instance is shared through getInstance, and many lifecycle and
 * UI methods are left empty.
 */
package com.talnora.cn.entrance.sdk.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;

import com.talnora.ads.call.EfunAdsPlatform;
import com.talnora.cn.template.utils.callback.EfunExitListener;
import com.talnora.cn.template.utils.callback.EfunInitCallback;
import com.talnora.cn.template.utils.callback.EfunLogoutCallback;
import com.talnora.cn.template.utils.callback.EfunOpenUiListener;
import com.talnora.cn.template.utils.callback.EfunXgCallBack;
import com.talnora.cn.template.utils.callback.SubtractCurrencyListener;
import com.talnora.cn.template.utils.entity.EfunPlatformEntity;
import com.talnora.cn.template.utils.mInterface.EfunSdkApi;
import com.talnora.cn.template.utils.mInterface.EfunSdkMoreApi;
import com.talnora.cn.template.utils.methods.EfunMethods;
import com.talnora.core.beans.UrlBean;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.exception.EfunException;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.task.command.impl.EfunDynamicUrlCmd;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.uc.bean.UcidBean;
import com.talnora.uc.callback.EfunGetUcidCallback;
import com.talnora.uc.entrance.EfunUc;
import com.talnora.uc.excute.GetUcidAsyncTask;
import com.talnora.uc.util.Md5Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 这个是UC的SDK类
 * 
 */
public class EfunSdk implements EfunSdkApi,EfunSdkMoreApi {
	private static String TAG=EfunSdk.class.getSimpleName();
	/**
	 * Session id from the current login attempt: efunLogin clears it, code 0 sets it, and the -600
	 * branch sends it for the ucid lookup only if it is non-empty.
	 */
	private String sid=null;
	/**
	 * Channel name returned by getChannel and passed to efunThirdLogin as the platform.
	 */
	private static String THIRD_PLATE="uc";
	private static boolean isDebug = false;
	
	/**
	 * Starts true and is not changed in this class, so efunXgInit takes its "has XgInit" branch.
	 */
	private static boolean isXgInit=true;
	private static EfunSdk eSdk;
	/**
	 * Set at the end of efunAds; until then it is null and efunLogout has no callback to report
	 * to.
	 */
	private EfunLogoutCallback mEfunLogoutCallback;

	/**
	 * Lazily creates one shared instance on the first call and returns it afterwards;
	 * efunMoreFunctions hands this same instance to the dialog.
	 */
	public static EfunSdk getInstance() {
		if (eSdk == null) {
			eSdk = new EfunSdk();
		}
		return eSdk;
	}
	
	@Override
	public void efunAds(Activity act, boolean isOritationPort, final EfunInitCallback mInitCallback,
			final EfunLogoutCallback mLogoutCallback) {
		EfunLogUtil.enableInfo(true);
		EfunLogUtil.enableDebug(false);

		String efun_advertisers_name, efun_partner;
		
		UCOrientation mOrientation;
		// An empty efunScreenOrientation resource selects landscape; any non-empty value, whatever
		// it says, selects portrait.
		String orientation = act.getResources().getString(EfunResourceUtil.findStringIdByName(act, "efunScreenOrientation"));
		if (EfunStringUtil.isEmpty(orientation)) {
			mOrientation = UCOrientation.LANDSCAPE;
		} else {
			mOrientation = UCOrientation.PORTRAIT;
		}
		
		//此处 UCLogLevel.DEBUG 请改为 UCLogLevel.OFF 或 false
		EfunUc.getInstance().init(act, UCLogLevel.DEBUG, false, 
				new UCCallbackListener<String>() {
					@Override
					public void callback(int code, String msg) {
						if (code == 0) {// 初始化成功
							// On code 0 the floating view is created, then shown at 100,50, then
							// the caller's success callback runs; any other code only reports
							// fail.
							EfunUc.getInstance().createFloatingView(act,
									new UCCallbackListener<String>() {
										@Override
										public void callback(int statuscode, String data) {
											// Both floating-view status codes are only logged; no
											// other code is handled.
											if (-700 == statuscode) {
												EfunLogUtil.logI("data:" + data);
											} else if (-701 == statuscode) {
												EfunLogUtil.logI("data:" + data);
											}
										}
									});
							EfunSdk.getInstance().efunShowFloatingView(act);
							if(mInitCallback != null){//初始化成功回调
								mInitCallback.success();
							}
						} else {
							if(mInitCallback != null){//初始化失败回调
								mInitCallback.fail();
							}
						}

					}
				}, 
				new UCCallbackListener<String>() {
					// 注销的回调
					@Override
					public void callback(int code, String msg) {
						// Logout listener registered with the SDK: code 0 maps to success and any
						// other code to fail; a null caller callback is skipped.
						if (code == 0) {
							// 注销成功
							if(mLogoutCallback != null){
								mLogoutCallback.success();
							}
						} else {
							if(mLogoutCallback != null){
								mLogoutCallback.fail();
							}
						}
					}
				},mOrientation,UCLoginFaceType.USE_WIDGET);
		
		// The advertiser and partner names are required; an empty value throws before ads
		// reporting and the dynamic URL fetch are started.
		efun_advertisers_name = act.getResources().getString(EfunResourceUtil.findStringIdByName(act, "efunAdvertisersName"));
		efun_partner = act.getResources().getString(EfunResourceUtil.findStringIdByName(act, "efunPartner"));
		//数据上报
		if(efun_advertisers_name ==null || "".equals(efun_advertisers_name)){
			throw new EfunException("请配置广告商");
		}
		if(efun_partner ==null || "".equals(efun_partner)){
			throw new EfunException("请配置合作商");
		}
		//数据上报
		EfunLogUtil.logD("efunAdvertisersName:" + efun_advertisers_name + " efunPartner" + efun_partner);
		EfunAdsPlatform.initEfunAdsWithPartner(act, efun_advertisers_name, efun_partner);
		
		//动态URL
		String cdnUrl = EfunResourceUtil.findStringByName(act, "efunDynamicPreUrl");
		String serverUrl = EfunResourceUtil.findStringByName(act, "efunDynamicSpaUrl");
		String gameCode = EfunResourceUtil.findStringByName(act, "efunGameCode");
		if(cdnUrl ==null || "".equals(cdnUrl)){
			throw new EfunException("请配置CDN域名");
		}
		if(serverUrl == null || "".equals(serverUrl)){
			throw new EfunException("请配置服務域名");
		}
		//動態url
		EfunDynamicUrl.initDynamicUrl(act, gameCode,cdnUrl,serverUrl, new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand cmd) {
				UrlBean bean = ((EfunDynamicUrlCmd)cmd).getResult();
				if(bean != null){
					EfunLogUtil.logI("getDynamicUrl Success");
				}else{
					EfunLogUtil.logI("getDynamicUrl Fail");
				}
			}
		}); 
		//注销时回调
		mEfunLogoutCallback = mLogoutCallback;
	}

	@Override
	public void efunSetCurrentContext(Activity ctx) {
		
	}

	@Override
	public String getChannel() {
		return THIRD_PLATE;
	}

	@Override
	public void efunLogin(Activity ctx,final OnEfunLoginListener onEfunLoginListener) {
		// 调用用户中心登录
		sid = null;
		// The login listener can fire more than once: code 0 records the sid, -10 is only logged,
		// and -600, sent when the login window closes, is where the flow goes on. Other codes do
		// nothing, so the Efun listener hears only from the -600 branch.
		EfunUc.getInstance().login(ctx, new UCCallbackListener<String>() {
			@Override
			public void callback(int code, String msg) {
				EfunLogUtil.logI("efun", "UCGameSdk登录接口返回数据:code=" + code
						+ ",msg=" + msg);
				if (code == 0) {
					/*
					 * 此时已经登录成功
					 * 这里获取SID，游戏服要根据这个sid去UC服务器上验证用户身份（sid是有登录态的用户的标识）
					 */
					sid = UCGameSDK.defaultSDK().getSid();
				} else if (code == -10) {
					EfunLogUtil.logI("NO_INIT");//初始化失败
				} else if (code == -600) {
					//sid回调过来的时候还不一定为空
					//校验cp_id配置
					Integer.parseInt(EfunResourceUtil.findStringByName(ctx, "channel_cp_id"));
					int gameId = Integer.parseInt(EfunResourceUtil.findStringByName(ctx, "channel_game_id"));
					String appkey = EfunResourceUtil.findStringByName(ctx, "channel_app_key");
					EfunLogUtil.logI("LOGIN_EXIT");//获取到用户名后点关闭才会走这  泛指登录详细页的退出。
					if(EfunStringUtil.isNotEmpty(sid)){
						EfunLogUtil.logI("LOGIN_SUCCESS");
						// Millisecond timestamp used as the request id.
						long id = System.currentTimeMillis();
						UcidBean requestBean = new UcidBean();
						JSONObject body = new JSONObject();
						JSONObject data = new JSONObject();
						JSONObject game = new JSONObject();
						try {
							data.put("sid", sid);
							game.put("gameId", gameId);
							// The signature is the MD5 of "sid=" + sid + appkey; for sid abc and
							// appkey k the hashed text is sid=abck.
							String sign = sid+appkey;
							String md5 = Md5Utils.getMD5Str("sid="+sign);
							EfunLogUtil.logD(md5);
							body.put("id", id);
							body.put("data", data);
							body.put("game", game);
							body.put("sign", md5);
							// Body shape sent for the lookup: {id, data:{sid}, game:{gameId},
							// sign}.
							requestBean.setBody(body.toString());
							
							// A non-empty ucid continues into the Efun third-party login; an empty
							// one reports 登陆失败 to the listener.
							new GetUcidAsyncTask(ctx, requestBean, new EfunGetUcidCallback() {
								@Override
								public void getUcid(String ucid) {
									if(EfunStringUtil.isNotEmpty(ucid)){
										String advertisersName = null;
										String partnerName = null;
										//efunData在线参数还没保存下來 所以自我获取
										if (EfunStringUtil.isEmpty(advertisersName)) {
											advertisersName = EfunDatabase.getSimpleString(ctx, "Efun.db", "ADS_ADVERTISERS_NAME");
										}
										if (EfunStringUtil.isEmpty(partnerName)) {
											partnerName = EfunDatabase.getSimpleString(ctx, "Efun.db", "ADS_PARTNER_NAME");
										}
										if(EfunStringUtil.isEmpty(advertisersName) || EfunStringUtil.isEmpty(partnerName)){
											throw new EfunException("请配置好参数:发行商，广告商");
										}
										EfunMethods.efunThirdLogin(ctx, ucid, advertisersName, partnerName, "android",THIRD_PLATE,
												onEfunLoginListener);
									}else{
										//登陆失败
										EfunMethods.efunThirdLoginFail(onEfunLoginListener, "登陆失败");
									}
								}
							}).execute("");
						} catch (JSONException e) {
							// A JSON build error reports the same failure as an empty ucid.
							e.printStackTrace();
							//登陆失败
							EfunMethods.efunThirdLoginFail(onEfunLoginListener, "登陆失败");
						}
					}else{
						// Closing the window without a sid reports failure with the text code|msg,
						// e.g. "-600|" followed by the SDK message.
						EfunMethods.efunThirdLoginFail(onEfunLoginListener, code + "|" + msg);
						EfunLogUtil.logI("LOGIN_BACK");//泛指登录详细页的退出。
					}
				}
			}
		});
	}
	
	@Override
	public void efunLogin2(final Activity ctx, final OnEfunLoginListener onEfunLoginListener) {
	}
	
	@Override
	public boolean isHasMoreLogin() {
		return false;
	}

	@Override
	public void efunShowPlatform(Context context,
			EfunPlatformEntity platformEntity) {
		
	}

	@Override
	public void efunPlatformByStatu(Context context,
			EfunPlatformEntity platformEntity) {
		
	}

	@Override
	public void efunExit(Activity ctx, final EfunExitListener mEfunExitListener) {
		EfunUc.getInstance().exit(ctx, new UCCallbackListener<String>() {

			@Override
			public void callback(int statuscode, String data) {
				// Only -702, the confirmed exit, reaches onThirdExit; -703 is just logged and
				// other codes are ignored, so the game keeps running.
				if (-703 == statuscode) {
					EfunLogUtil.logI("data:" + data);
				} else if (-702 == statuscode) {// 确认退出
					EfunLogUtil.logI("data:" + data);
					mEfunExitListener.onThirdExit();
				}
			}
		});
	}

	@Override
	public void efunCreatFloatingView(Activity ctx) {
		
	}

	@Override
	public void efunShowFloatingView(Activity ctx) {
		// Show and dismiss both go through showFloatingView at 100,50 and differ only in the
		// visibility flag.
		EfunUc.getInstance().showFloatingView(ctx, 100, 50, true);
	}

	@Override
	public void efunDismissFloatingView(Activity ctx) {
		EfunUc.getInstance().showFloatingView(ctx, 100, 50, false);
	}

	@Override
	public void efunDestroyFloatingView(Activity ctx) {
		EfunUc.getInstance().destoryFloatingView(ctx);
	}

	@Override
	public void efunLogout(Activity ctx) {
		// Reports success to the callback stored by efunAds right after asking EfunUc to log out,
		// without waiting for the SDK's logout listener; before efunAds has run, nothing is
		// reported.
		EfunUc.getInstance().logout();
		if(mEfunLogoutCallback != null){
			mEfunLogoutCallback.success();
		}
	}

	@Override
	public void efunSwitchAccount(Activity ctx) {
		
	}

	@Override
	public void efunOpenCenter(Activity ctx, EfunOpenUiListener mOpenUiListener) {
		
	}

	@Override
	public void efunSubmitData(Activity ctx,final String roleName, final String roleLevel,
			final String serverCode, final String serverName, final String roleId, final long roleCTime) {
		EfunLogUtil.logI("efunSubmitData roleName:" + roleName + "　roleLevel：" + roleLevel +
				" serverCode:" + serverCode + " serverName:" + serverName + " roleId:" + roleId +
				" roleCTime:" + roleCTime);
		// submitExtendData is posted to the activity's UI thread, so this method returns before
		// the role data is submitted.
		ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EfunUc.getInstance().submitExtendData(roleId,roleName,roleLevel, serverCode,
						serverName,roleCTime);
			}
		});
	}

	@Override
	public void efunPayUBi(Activity ctx, EfunOpenUiListener mOpenUiListener) {
		
	}
	
	@Override
	public void efunPay(final Activity ctx, final String userId,
			final String creditId, final String creditName, final String efunLevel,
			final String serverCode, String remark, final float money,
			final String pIdSuffix, String productName, String currencyNumber) {
		EfunLogUtil.logI(TAG, "efunPay");
		
		final String gameCode;
		String language;
		gameCode = ctx.getString(EfunResourceUtil.findStringIdByName(ctx, "efunGameCode"));
		language = ctx.getString(EfunResourceUtil.findStringIdByName(ctx, "efunLanguage"));
		// A missing game code or language aborts the payment with EfunException before any URL
		// lookup.
		if(EfunStringUtil.isEmpty(gameCode)){
			throw new EfunException("找不到gamecode");
		}
		if(EfunStringUtil.isEmpty(language)){
			throw new EfunException("找不到language");
		}		

		//计费点前缀
		String pIdPrefix = EfunResourceUtil.findStringByName(ctx, "productIdPrefix");
		// Product id is the productIdPrefix resource plus the caller's suffix, e.g. prefix
		// com.game. and suffix 60 give com.game.60.
		final String pId = pIdPrefix + pIdSuffix;
		
		//参数 不为空
		if(money ==0.0){
			// Only an amount of exactly 0.0 is rejected here.
			throw new EfunException("找不到对应的金额和产品个数");
		}
		UrlBean bean = EfunDynamicUrl.getUrlBean(ctx);
		String url = null;
		String urlSpare =null;
		// Without a stored UrlBean, both URLs stay null and the resources below supply them.
		if(bean!=null){
			url = bean.getEfunPayPreferredUrl();
			urlSpare = bean.getEfunPaySpareUrl();
		}
		// The string resources give the pay URLs that the dynamic URLs leave empty.
		if(EfunStringUtil.isEmpty(url)){
			url = ctx.getResources().getString(EfunResourceUtil.findStringIdByName(ctx, "efunPayPreferredUrl"));
		}
		if(EfunStringUtil.isEmpty(urlSpare)){
			urlSpare = ctx.getResources().getString(EfunResourceUtil.findStringIdByName(ctx, "efunPaySpareUrl"));
		}
		EfunLogUtil.logI("pid:" +pId+" money:"+money+" pName:"+productName+" url:"+url+" urlSpare:"+urlSpare);
		// Currency is fixed at RMB, and the package name is passed along with both pay URLs.
		EfunUc.getInstance().uPay(pId, productName, money, userId, creditId,
				creditName, serverCode, gameCode, efunLevel, remark, language,
				"RMB","efun" , ctx.getPackageName(), ctx,url,urlSpare);
	}

	@Override
	public void onStart(Activity ctx) {
		
	}

	@Override
	public void onStop(Activity ctx) {
		
	}

	@Override
	public void onDestroy(Activity ctx) {
		
	}

	@Override
	public void onResume(Activity ctx) {

	}

	@Override
	public void onPause(Activity ctx) {
		
	}

	@Override
	public void onRestart(Activity ctx) {
		
	}

	@Override
	public void onActivityResult(Activity ctx, int requestCode, int resultCode,
			Intent data) {
		
	}

	@Override
	public void handleCallback(Intent intent) {
		
	}

	@Override
	public void onCreate(Activity ctx) {
		
	}

	@Override
	public boolean isGameUpdate() {
		return false;
	}

	@Override
	public boolean isLogoutButton() {
		// Tells the caller to offer a logout button, while isMoreButton and isHasMoreLogin report
		// false.
		return true;
	}

	
	@Override
	public void efunCustomerService(Activity ctx, String serverId,
			String uid, String roleId, String roleName, String serverName,
			String vipLevel, String remark) {
		EfunMethods.efunCustomerService(ctx, serverId, uid, roleId, roleName, serverName, vipLevel, remark);
	}
	
	@Override
	public void showOfferWall(Context context) {
		
	}

	@Override
	public boolean isMoreButton() {
		return false;
	}

	@Override
	public void efunMoreFunctions(final Activity ctx) {
		// Builds the more-functions dialog on the UI thread, passing the shared instance from
		// getInstance.
		ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EfunMethods.createMoreDialog(ctx, EfunSdk.getInstance());
			}
		});
	}

	@Override
	public void efunSdkBBS(Activity ctx) {
		
	}

	@Override
	public void efunConsume(Activity ctx, String userId, String creditId,
			String creditName, String serverCode, String efunLevel, String amt,
			String wareMsg, SubtractCurrencyListener mListener) {
		
	}

	@Override
	public void efunXgInit(Activity ctx ,String account, EfunXgCallBack callback) {
		// Only logs, either "has XgInit" or the account; the callback is not used.
		if(isXgInit){
			EfunLogUtil.logI("has XgInit");
		}else{
			EfunLogUtil.logI("account:" +account);
		}
	}

	@Override
	public void efunActivityPage(Activity ctx, String serverId, String uid,
			String roleId, String roleName, String serverName, String vipLevel,
			String remark, String url) {
		// Passes every argument straight to EfunMethods, as efunCustomerService does.
		EfunMethods.efunActivityPage(ctx, serverId, uid, roleId, roleName, serverName, vipLevel, remark, url);
	}

}
