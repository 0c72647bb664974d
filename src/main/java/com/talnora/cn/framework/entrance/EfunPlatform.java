/*
 * Exposes the EfunSdkApi operations to game code through one lazily created instance, which
 * forwards each call unchanged to the EfunSdk singleton and returns its results. Login, payment,
 * consumption, floating-view control, customer service, activity pages and role data submission
 * all pass their arguments straight through. The Activity lifecycle hooks are forwarded the same
 * way. The only extra step is in onResume, which first registers the resumed activity as the SDK's
 * current context before forwarding the event. No state is held here besides the instance itself.
 */
package com.talnora.cn.framework.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talnora.cn.entrance.sdk.impl.EfunSdk;
import com.talnora.cn.template.utils.callback.EfunExitListener;
import com.talnora.cn.template.utils.callback.EfunInitCallback;
import com.talnora.cn.template.utils.callback.EfunLogoutCallback;
import com.talnora.cn.template.utils.callback.EfunXgCallBack;
import com.talnora.cn.template.utils.callback.SubtractCurrencyListener;
import com.talnora.cn.template.utils.entity.EfunPlatformEntity;
import com.talnora.cn.template.utils.mInterface.EfunSdkApi;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;

public class EfunPlatform implements EfunSdkApi {
	
	/**
	 * Stays null until the first getInstance call, then holds the one instance handed out
	 * afterwards.
	 */
	private static EfunPlatform egPL=null;

	/**
	 * Private, so instances come only through getInstance.
	 */
	private EfunPlatform(){}
	
	/**
	 * Returns the stored instance if set; otherwise creates one and stores it in egPL, so later
	 * calls get the same object.
	 */
	public static EfunPlatform getInstance(){
		if(egPL!=null)return egPL;
		egPL=new EfunPlatform();
		return egPL;
	}
	/**
	 * efun platform user login
	 * @param ctx
	 * @param onEfunLoginListener
	 */
	@Override
	public void efunLogin(Activity ctx,
			OnEfunLoginListener onEfunLoginListener) {
		// The listener goes to the SDK as is; the login outcome is not returned from this method.
		EfunSdk.getInstance().efunLogin(ctx, onEfunLoginListener);
	}
	/**
	 * efun platform user pay
	 * @param ctx
	 * @param userId
	 * @param creditId
	 * @param creditName
	 * @param efunLevel
	 * @param serverCode
	 * @param remark
	 * @param money
	 * @param pIdSuffix
	 * @param productName
	 * @param currencyNumber
	 */
	@Override
	public void efunPay(Activity ctx, String userId, String creditId,
			String creditName, String efunLevel, String serverCode,
			String remark, float money, String pIdSuffix, String productName,
			String currencyNumber) {
		// Arguments are forwarded in their declared order, with money as a float and every other
		// value as a string.
		EfunSdk.getInstance().efunPay(ctx, userId, creditId, creditName, efunLevel,
				serverCode, remark, money, pIdSuffix, productName, currencyNumber);
	}
	/**
	 * 创建浮窗
	 * @param ctx
	 */
	@Override
	public void efunCreatFloatingView(Activity ctx) {
		// The floating-view methods only forward the activity; nothing here enforces an order
		// between create, show, dismiss and destroy.
		EfunSdk.getInstance().efunCreatFloatingView(ctx);
	}
	/**
	 * 显示浮窗
	 * @param ctx
	 */
	@Override
	public void efunShowFloatingView(Activity ctx) {
		EfunSdk.getInstance().efunShowFloatingView(ctx);
	}
	/**
	 * 消失浮窗
	 * @param ctx
	 */
	@Override
	public void efunDismissFloatingView(Activity ctx) {
		EfunSdk.getInstance().efunDismissFloatingView(ctx);
	}
	/**
	 * 销毁浮窗
	 * @param ctx
	 */
	@Override
	public void efunDestroyFloatingView(Activity ctx) {
		EfunSdk.getInstance().efunDestroyFloatingView(ctx);
	}
	/**
	 * 初始化广告
	 * @param ctx
	 * @param isOritationPort
	 * @param mInitCallback
	 * @param mLogoutCallback
	 */
	@Override
	public void efunAds(Activity ctx, boolean isOritationPort,
			EfunInitCallback mInitCallback, EfunLogoutCallback mLogoutCallback) {
		// The orientation flag and both callbacks are forwarded without being stored here.
		EfunSdk.getInstance().efunAds(ctx, isOritationPort, mInitCallback, mLogoutCallback);
	}
	/**
	 * efun platform user logout
	 * @param ctx
	 */
	@Override
	public void efunLogout(Activity ctx) {
		EfunSdk.getInstance().efunLogout(ctx);
	}
	@Override
	public void efunExit(Activity ctx, EfunExitListener mExitListener) {
		// No exit work happens in this class; the listener reaches the SDK unchanged.
		EfunSdk.getInstance().efunExit(ctx, mExitListener);
	}
	@Override
	public void efunSubmitData(Activity context, String roleName,String roleLevel, String serverCode, String serverName,
			String roleId, long roleCTime) {
		// roleCTime is a long while the other role fields are strings; all seven reach the SDK in
		// the same order.
		EfunSdk.getInstance().efunSubmitData(context, roleName, roleLevel, serverCode, serverName, roleId, roleCTime);
	}
	@Override
	public void onStop(Activity activity) {
		EfunSdk.getInstance().onStop(activity);
	}
	@Override
	public void onDestroy(Activity activity) {
		EfunSdk.getInstance().onDestroy(activity);
	}
	@Override
	public void onResume(Activity activity) {
		// The SDK's current context is set to the resumed activity first, and only then is the
		// resume event forwarded.
		EfunSdk.getInstance().efunSetCurrentContext(activity);
		EfunSdk.getInstance().onResume(activity);
	}
	@Override
	public void onPause(Activity activity) {
		EfunSdk.getInstance().onPause(activity);
	}
	@Override
	public void onRestart(Activity activity) {
		EfunSdk.getInstance().onRestart(activity);
	}
	@Override
	public void onActivityResult(Activity ctx, int requestCode, int resultCode,
			Intent data) {
		// Every request and result code is forwarded, since no filtering happens here.
		EfunSdk.getInstance().onActivityResult(ctx, requestCode, resultCode, data);
	}
	@Override
	public void onCreate(Activity mainActivity) {
		// Like the other lifecycle hooks, onCreate and onStart only pass the activity on.
		EfunSdk.getInstance().onCreate(mainActivity);
	}
	@Override
	public void onStart(Activity mainActivity) {
		EfunSdk.getInstance().onStart(mainActivity);
	}
	@Override
	public void efunMoreFunctions(Activity ctx) {
		EfunSdk.getInstance().efunMoreFunctions(ctx);
	}
	@Override
	public boolean isGameUpdate() {
		// The boolean and channel queries return the SDK's answer directly, with nothing cached,
		// so each call asks the SDK again.
		return EfunSdk.getInstance().isGameUpdate();
	}
	@Override
	public String getChannel() {
		return EfunSdk.getInstance().getChannel();
	}
	@Override
	public boolean isMoreButton() {
		return EfunSdk.getInstance().isMoreButton();
	}
	@Override
	public boolean isLogoutButton() {
		return EfunSdk.getInstance().isLogoutButton();
	}
	@Override
	public void efunCustomerService(Activity ctx, String serverId, String uid,
			String roleId, String roleName, String serverName, String vipLevel,
			String remark) {
		EfunSdk.getInstance().efunCustomerService(ctx, serverId, uid, roleId, roleName, serverName, vipLevel, remark);
	}
	@Override
	public void efunXgInit(Activity ctx, String account,EfunXgCallBack mEfunXgCallBack) {
		EfunSdk.getInstance().efunXgInit(ctx,account,mEfunXgCallBack);
	}

	/**
	 * efun platform user login
	 * @param ctx
	 * @param onEfunLoginListener
	 */
	@Override
	public void efunLogin2(Activity ctx,
						  OnEfunLoginListener onEfunLoginListener) {
		// Forwards to the SDK's efunLogin2 with the same listener type that efunLogin uses.
		EfunSdk.getInstance().efunLogin2(ctx, onEfunLoginListener);
	}

	@Override
	public boolean isHasMoreLogin() {
		return EfunSdk.getInstance().isHasMoreLogin();
	}
	
	@Override
	public void handleCallback(Intent data) {
		// Only the intent is passed; no activity or context goes with it.
		EfunSdk.getInstance().handleCallback(data);
	}
	
	@Override
	public void efunConsume(Activity ctx, String userId, String creditId,
			String creditName, String serverCode, String efunLevel, String amt,
			String wareMsg, SubtractCurrencyListener mListener) {
		// amt is a string here, unlike money in efunPay, and is forwarded together with the
		// listener.
		EfunSdk.getInstance().efunConsume(ctx, userId, creditId, creditName, serverCode, efunLevel, amt, wareMsg, mListener);
	}
	@Override
	public void efunActivityPage(Activity ctx, String serverId, String uid,
			String roleId, String roleName, String serverName, String vipLevel,
			String remark, String efunActPageUrl) {
		// Takes the same role and server fields as efunCustomerService plus the page URL, all
		// forwarded as given.
		EfunSdk.getInstance().efunActivityPage(ctx, serverId, uid, roleId, roleName, serverName, vipLevel, remark, efunActPageUrl);
	}

	@Override
	public void efunPlatformByStatu(Context context, EfunPlatformEntity entity) {
		// Takes a plain Context rather than an Activity, unlike most methods here; the entity is
		// forwarded as is.
		EfunSdk.getInstance().efunPlatformByStatu(context, entity);
	}

	@Override
	public void efunShowPlatform(Context context, EfunPlatformEntity entity) {
		// Same argument shape as efunPlatformByStatu, but forwarded to the SDK's efunShowPlatform.
		EfunSdk.getInstance().efunShowPlatform(context,entity);
	}
}
