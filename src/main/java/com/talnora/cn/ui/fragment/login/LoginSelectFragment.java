/*
 * Offers three ways to sign in: an email account, QQ or Sina Weibo. Each button is wired to this
 * fragment's onClick. The email button opens the login fragment. The QQ and Weibo buttons start
 * the matching platform SDK login. On success, the platform id is sent as a login request through
 * the inherited mManager, and the token is stored through EfunSaveAccountUtil.
 */
package com.talnora.cn.ui.fragment.login;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talnora.cn.ui.control.SdkManager;
import com.talnora.cn.ui.util.EfunSaveAccountUtil;
import com.talnora.cn.ui.view.LoginSelectView;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.mtaqq.EfunMtaQQ;
import com.talnora.qq.callback.BaseUiListener;
import com.talnora.qq.entrance.EfunQQPlatorm;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.callback.AuthListener;
import com.sina.weibo.sdk.entrence.EfunWeibo;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.tauth.UiError;

/**
 * select the login way ,QQ Weibo and email
 */
public class LoginSelectFragment extends BaseLoginFragment {

	/**
	 * Set in initViews from the inherited mView. The click handler compares clicked views against
	 * this view's buttons, so initViews must run before initListeners.
	 */
	private LoginSelectView mLoginSelectView;
	
	@Override
	protected View getContentView() {
		return new LoginSelectView(getActivity());
	}

	@Override
	protected void initViews() {
		// The cast holds because getContentView builds a LoginSelectView, which presumably becomes
		// mView.
		mLoginSelectView=(LoginSelectView) mView;
	}

	@Override
	protected void initDatas() {
		
	}

	@Override
	protected void initListeners() {
		// All three buttons share this fragment as listener, so onClick tells them apart by
		// identity.
		mLoginSelectView.getBtnEfunLogin().setOnClickListener(this);
		mLoginSelectView.getBtnQQLogin().setOnClickListener(this);
		mLoginSelectView.getBtnSinaWeiboLogin().setOnClickListener(this);
	}

	
	@Override
	public void onClick(View v) {
		
		// Views are matched with == against the getters, so the getters must keep returning the
		// same button instances.
		if(v==mLoginSelectView.getBtnEfunLogin()){
			//click the email to jump to login fragment
			startFragment(new LoginFragment(),"LOGIN");
		}else if(v==mLoginSelectView.getBtnQQLogin()){
			//click the qq to jump to qq sdk
			if(EfunStringUtil.isNotEmpty(EfunQQPlatorm.getInstance().getUserOpenId(getActivity())))
				EfunQQPlatorm.getInstance().logOut(getActivity());
			// A non-empty stored open id means an earlier QQ session exists, so it is logged out
			// first and every tap starts a fresh SSO login. The string "get_user_info" is passed
			// through to ssoLogin unchanged.
			EfunQQPlatorm.getInstance().ssoLogin(getActivity(), "get_user_info", new BaseUiListener() {
				@Override
				public void doComplete(Object values) {
					//登陆成功回调
					EfunQQPlatorm.getInstance().setQQToken();
					// The open id is read after setQQToken. An empty result is treated as a failed
					// login rather than a success.
					String openId  = EfunQQPlatorm.getInstance().getUserOpenId(getActivity());
					if(EfunStringUtil.isNotEmpty(openId)){
						// Order on success: report the open id through EfunMtaQQ, send the login
						// request, then persist open id, token and expiry.
						EfunMtaQQ.getInstance().reportQQ(getActivity(),EfunQQPlatorm.getInstance().getUserOpenId(getActivity()));
						//生成相关登陆使用信息，到SDK控制中心
						qqLogin(openId);
						//获取内存中SDK的access信息
						String accessToken = EfunQQPlatorm.getInstance().getAccessToken();
						//保存登陆信息到相应文件中
						String time = Long.toString(EfunQQPlatorm.getInstance().getExpiresIn());
						// The expiry is saved as the decimal text of getExpiresIn. saveQQInfo
						// joins the three values with "&&".
						EfunSaveAccountUtil.saveQQInfo(getContext(),openId,accessToken, time);
					}else{
						// With no open id the user only gets a log line, with no toast and no
						// request, and stays on this screen.
						EfunLogUtil.logI("网络异常");
					}
				}
				@Override
				public void doError(UiError uiError) {
					// Only failures reported by the QQ SDK reach here. Cancelling does nothing.
					Toast.makeText(getActivity(), "登陆错误", Toast.LENGTH_SHORT).show();
				}
				@Override
				public void doCancel() {}
			});
		}else if(v==mLoginSelectView.getBtnSinaWeiboLogin()){
			//click the sina weibo to jump to weibo sdk
			EfunWeibo.getInstance().wbLogin(getActivity(), new AuthListener() {
				
				@Override
				public void onWeiboException(WeiboException e) {
					// A Weibo SDK failure is logged under the "efun" tag and shown as the same
					// error toast as QQ.
					Log.e("efun", e.getMessage());
					Toast.makeText(getActivity(), "登陆错误", Toast.LENGTH_SHORT).show();
				}
				
				@Override
				public void onCancel() {}
				
				@Override
				public void doComplete(Bundle values) {
					// The token is parsed from the SDK result bundle. A null or expired token ends
					// the flow silently, with no request and nothing saved.
					Oauth2AccessToken accessToken= Oauth2AccessToken.parseAccessToken(values);
					// On success, the uid is sent as the login id, and uid, token and expiry time
					// are saved as one Weibo record.
					if(accessToken!=null&&accessToken.isSessionValid()){
						//生成相关登陆使用信息，到SDK控制中心
						sinaWeiboLogin(accessToken.getUid());
						//保存登陆信息到相应文件中
						EfunSaveAccountUtil.saveWeiboInfo(getContext(),accessToken.getUid(),accessToken.getToken(), Long.toString(accessToken.getExpiresTime()));
					}
				}
			},"");
		}
	}
	/**
	 * QQ登陆需要相应信息，调用该方法生成相关的数据，进行传输
	 * @param openId
	 */
	private void qqLogin(String openId) {
		// The request carries a single-element content array. Its type constant tells the SDK
		// manager how to read it.
		SdkManager.Request request=new SdkManager.Request();
		String[] values={openId};
		EfunLogUtil.logD("openid:"+openId);
		request.setContentValues(values);
		// The only content value of a QQ login is the open id.
		request.setRequestType(SdkManager.Request.REQUEST_LOGIN_QQ);
		// The request goes through the manager inherited from BaseLoginFragment, using the hosting
		// activity.
		mManager.sdkRequest(getActivity(), request);
	}
	
	/**
	 * 微博登陆需要相应信息，调用该方法生成相关的数据，进行传输
	 * @param openId
	 */
	private void sinaWeiboLogin(String openId){
		// Same shape as qqLogin, but the type is REQUEST_LOGIN_SINA.
		SdkManager.Request request=new SdkManager.Request();
		String[] values={openId};
		EfunLogUtil.logD("openid:"+openId);
		request.setContentValues(values);
		// A Weibo login passes the Weibo uid in the open id slot.
		request.setRequestType(SdkManager.Request.REQUEST_LOGIN_SINA);
		mManager.sdkRequest(getActivity(), request);
	}
}
