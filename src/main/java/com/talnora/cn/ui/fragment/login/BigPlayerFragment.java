/*
 * Login screen for a second account type: it prefills name and password from two keys in the
 * "Efun.db" simple store. The login button checks both fields and sends a big-player login request
 * through SdkManager.
 */
package com.talnora.cn.ui.fragment.login;

import android.text.TextUtils;
import android.view.View;

import com.talnora.cn.ui.control.SdkManager;
import com.talnora.cn.ui.view.BigPlayerView;
import com.talnora.core.db.EfunDatabase;

/**
 * 大玩家登录界面
 *
 */
public class BigPlayerFragment extends BaseLoginFragment
{
	private BigPlayerView mBigPlayerView;

	
	@Override
	protected View getContentView() {
		return new BigPlayerView(mContext);
	}

	@Override
	protected void initViews()
	{
		mBigPlayerView = (BigPlayerView)mView;
	}

	@Override
	protected void initDatas() 
	{
		String nameHintStr = EfunDatabase.getSimpleString(mContext, "Efun.db", "THIRD_PLATFORM_EVATAR_NAME");
		
		String passwordHintStr = EfunDatabase.getSimpleString(mContext, "Efun.db", "THIRD_PLATFORM_EVATAR_PASSWORD");

		// Index 0 is the name and index 1 the password, the same positions onClick reads back from
		// getContentValues.
		mBigPlayerView.getInputLayoutView().setContentValues(new String[]{nameHintStr,passwordHintStr});
	}

	@Override
	protected void initListeners()
	{
		mBigPlayerView.getBackIV().setOnClickListener(this);
		mBigPlayerView.getLoginBtn().setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) 
	{
		if(v == mBigPlayerView.getBackIV())
		{
			finishFragment();
		}else if(v == mBigPlayerView.getLoginBtn())
		{
			String[] values = mBigPlayerView.getInputLayoutView().getContentValues();

			if(TextUtils.isEmpty(values[0]))
			{
				toast("toast_empty_account");
			}else if(TextUtils.isEmpty(values[1])){
				toast("toast_empty_password");
			}else{
				// The request content is prefixed with the literal "false", giving three entries;
				// for example name1 and pass1 become {"false", "name1", "pass1"}.
				String[] values2 = {"false",values[0],values[1]};
				SdkManager.Request request = new SdkManager.Request();
				request.setRequestType(SdkManager.Request.REQUEST_LOGIN_BIG_PLAYER);
				request.setContentValues(values2);
				mManager.sdkRequest(mContext, request);
			}
		}
	}

}
