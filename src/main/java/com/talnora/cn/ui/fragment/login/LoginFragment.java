/*
 * Main login screen. initDatas resets the stored Facebook-login flag and prefills decrypted saved
 * credentials. onClick routes each control to one of three things: an SdkManager request (account
 * login or free login), a sub-page pushed on the container, or a QQ, WeChat or Weibo sign-in whose
 * callback forwards the returned id as a login request. A Facebook login arrives instead as an
 * activity result carrying a token. Login paths end in mManager.sdkRequest with a request type
 * and, apart from the free login, a content array.
 */
package com.talnora.cn.ui.fragment.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.talnora.cn.ui.control.SdkManager;
import com.talnora.cn.ui.control.ThirdPlatformControl;
import com.talnora.cn.ui.util.EfunSaveAccountUtil;
import com.talnora.cn.ui.view.LoginView;
import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.mtaqq.EfunMtaQQ;
import com.talnora.qq.callback.BaseUiListener;
import com.talnora.qq.entrance.EfunQQPlatorm;
import com.talnora.wx.callback.IOnLoginListener;
import com.talnora.wx.entrance.EfunWx;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.callback.AuthListener;
import com.sina.weibo.sdk.entrence.EfunWeibo;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.tauth.UiError;

public class LoginFragment extends BaseLoginFragment {
	private LoginView mLoginView;

	@Override
	protected View getContentView() {
		return new LoginView(getActivity());
	}

	@Override
	protected void initViews() {
		mLoginView = (LoginView) mView;
	}

	@Override
	protected void initDatas() {
		//初始化FB登录状态
		EfunDatabase.saveSimpleInfo(mContext, "Efun.db", "IS_FACEBOOK_LOGIN", false);
		
		String account = EfunDatabase.getSimpleString(mContext, "Efun.db", "LOGIN_USERNAME");
		
		String password = EfunDatabase.getSimpleString(mContext, "Efun.db", "LOGIN_PASSWORD");
		
		//解密
		account = EfunCipher.decryptEfunData(account);
		
		password = EfunCipher.decryptEfunData(password);
		
		EfunLogUtil.logD("account:" + account);
		
		mLoginView.getInputLayoutView().setContentValues(new String[]{account,password});

	}

	@Override
	protected void initListeners() 
	{
		mLoginView.getLoginBtn().setOnClickListener(this);
		mLoginView.getRegisterIV().setOnClickListener(this);
		mLoginView.getFreeBtn().setOnClickListener(this);
		mLoginView.getBackIV().setOnClickListener(this);

		// Any non-zero value hides the back icon, so only 0 leaves it visible.
		if (ThirdPlatformControl.instance().getIsBackIVVisible() != 0) {
			mLoginView.getBackIV().setVisibility(View.GONE);
		}
		
		//未输入时禁用登录按钮
		if(!mLoginView.getInputLayoutView().isInput())
		{
			mLoginView.getLoginBtn().getContentIV().setEnabled(false);
			mLoginView.getLoginBtn().setClickable(false);
		}
		mLoginView.getRegisterBtn().setOnClickListener(this);
		mLoginView.getPwdBtn().setOnClickListener(this);
		mLoginView.getQQBtn().setOnClickListener(this);
		mLoginView.getWeiXinBtn().setOnClickListener(this);
		mLoginView.getSinaBtn().setOnClickListener(this);

	}
	
	@Override
	public void onClick(View v)
	{
		if (v == mLoginView.getLoginBtn()) 
		{
			//埋点
			mtaQQManager.login(getActivity());
			
			String[] values = mLoginView.getInputLayoutView().getContentValues();

			if(TextUtils.isEmpty(values[0]))
			{
				toast("toast_empty_account");
			}else if(TextUtils.isEmpty(values[1])){
				toast("toast_empty_password");
			}else{
				// The whole input array is sent unchanged as the content of the account login
				// request.
				SdkManager.Request request = new SdkManager.Request();
				request.setRequestType(SdkManager.Request.REQUEST_LOGIN_EFUN);
				request.setContentValues(values);
				mManager.sdkRequest(mContext, request);
			}
		} else if (v == mLoginView.getRegisterIV())
		{

			// Hiding the keyboard can throw, for example a NullPointerException when
			// getCurrentFocus returns null; the catch lets the navigation below still run.
			try {
				// 强制隐藏键盘
				InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(getActivity()
						.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			} catch (Exception e) {
			}			
			//埋点
			mtaQQManager.moreFeatures(getActivity());
			startFragment(new AccountManagerFragment(), "MANAGER");
			
		} else if (v == mLoginView.getFreeBtn()) 
		{
			//埋点
			mtaQQManager.freeRegister(getActivity());
			
			// The free login request carries only its type, with no content values.
			SdkManager.Request request = new SdkManager.Request();
			request.setRequestType(SdkManager.Request.REQUEST_LOGIN_MAC);
			mManager.sdkRequest(mContext, request);
		} else if (v == mLoginView.getBackIV())
		{
			finishFragment();
		} else if (v == mLoginView.getRegisterBtn())
		{
			startFragment(new RegisterFragment(), "REGISTER");
		} else if (v == mLoginView.getPwdBtn()) {
			//埋点
			mtaQQManager.enterFindPswPage(getActivity());
			startFragment(new RetrievePasswordFragment(), "FORGET_PASSWORD");
		} else if (v == mLoginView.getQQBtn()) {

			// A stored QQ openId means an earlier session exists, so it is logged out before a
			// fresh SSO login starts.
			if(EfunStringUtil.isNotEmpty(EfunQQPlatorm.getInstance().getUserOpenId(getActivity())))
			{
				EfunQQPlatorm.getInstance().logOut(getActivity());
			}

			EfunQQPlatorm.getInstance().ssoLogin(getActivity(), "get_user_info", new BaseUiListener()
			{
				@Override
				public void doComplete(Object response)
				{
					EfunLogUtil.logD(response.toString());
					// 网络正常
					EfunQQPlatorm.getInstance().setQQToken();
					
					// The openId is read after setQQToken; an empty id is only logged as a network
					// error and sends no login request.
					String openId = EfunQQPlatorm.getInstance().getUserOpenId(getActivity());
					EfunLogUtil.logI("openId:"+openId);
					if (EfunStringUtil.isNotEmpty(openId))
					{
						// 埋点
						EfunMtaQQ.getInstance().reportQQ(getActivity(), EfunQQPlatorm.getInstance().getUserOpenId(getActivity()));
						
						// The login request is sent first, and the QQ info is saved afterwards
						// with the expiry turned into text by Long.toString, so 7776000 becomes
						// "7776000".
						qqLogin(openId);
						
						String accessToken = EfunQQPlatorm.getInstance().getAccessToken();
						String expireTimeInSecond = Long.toString(EfunQQPlatorm.getInstance().getExpiresIn());
						EfunSaveAccountUtil.saveQQInfo(getContext(), openId, accessToken, expireTimeInSecond);
					} else {
						EfunLogUtil.logI("网络异常");
					}
				}	

				@Override
				public void doError(UiError e) {
					Toast.makeText(getActivity(), "登陆错误", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void doCancel() {
				}
			});
		}else if(v == mLoginView.getWeiXinBtn()){
			//微信登录
			EfunWx.getInstance().init(getActivity());
			// The WeChat client is initialised on each tap before login; the callback passes the
			// unionId straight to wxLogin, which sends it as the single content entry.
			EfunWx.getInstance().wxLogin(getActivity(), new IOnLoginListener() {
				@Override
				public void onLoginCallback(String unionId) {
					wxLogin(unionId);
				}
			});

		}else if(v == mLoginView.getSinaBtn()){
			EfunWeibo.getInstance().wbLogin(getActivity(), new AuthListener() {
				@Override
				public void onWeiboException(WeiboException e) {
					Log.e("efun",e.getMessage());

					Toast.makeText(getActivity(), "登陆错误", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onCancel() {
				}

				@Override
				public void doComplete(Bundle values) {
					// The auth bundle is parsed into a token; only a non-null token with a valid
					// session leads to a login request and to saving the uid, token and expiry.
					Oauth2AccessToken oauth2AccessToken = Oauth2AccessToken.parseAccessToken
							(values);
							if (oauth2AccessToken != null && oauth2AccessToken.isSessionValid()) {
								sinaWeiboLogin(oauth2AccessToken.getUid());
								EfunSaveAccountUtil.saveWeiboInfo(getContext(),oauth2AccessToken.getUid(),
										oauth2AccessToken.getToken(),
										Long.toString(oauth2AccessToken.getExpiresTime()));
							}

				}
			},"");
		}

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1002 is handled: its "data" extra is sent as a Facebook login token,
		// and a null or empty value returns without a request.
		if(resultCode == 1002){
			String token = data.getStringExtra("data");
			if(token == null || "".equals(token)){
				return;
			} else {
				String[] values = {token};
				SdkManager.Request request = new SdkManager.Request();
				request.setRequestType(SdkManager.Request.REQUEST_LOGIN_FACEBOOK);
				request.setContentValues(values);
				mManager.sdkRequest(mContext, request);
			}
		}
		
	}

	/**
	 * QQ
	 * @param openid
	 */
	private void qqLogin(String openid) {
		// qqLogin, sinaWeiboLogin and wxLogin build the same one-entry request and differ only in
		// request type. They pass getActivity() rather than mContext, which onAttach set to that
		// same activity.
		SdkManager.Request request = new SdkManager.Request();
		String[] values = {openid};
		EfunLogUtil.logD("openid:"+ openid);
		request.setContentValues(values);
		request.setRequestType(SdkManager.Request.REQUEST_LOGIN_QQ);
		mManager.sdkRequest(getActivity(), request);
	}
	/**
	 * sina
	 * @param openid
	 */
	private void sinaWeiboLogin(String openid) {
		SdkManager.Request request = new SdkManager.Request();
		String[] values = {openid};
		EfunLogUtil.logD("openid:"+ openid);
		request.setContentValues(values);
		request.setRequestType(SdkManager.Request.REQUEST_LOGIN_SINA);
		mManager.sdkRequest(getActivity(), request);
	}

	private void wxLogin(String unionId) {
		SdkManager.Request request = new SdkManager.Request();
		String[] values = {unionId};
		EfunLogUtil.logD("unionId:"+ unionId);
		request.setContentValues(values);
		request.setRequestType(SdkManager.Request.REQUEST_LOGIN_WX);
		mManager.sdkRequest(getActivity(), request);
	}
}
