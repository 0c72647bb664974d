/*
 * Binds an email to the stored account: initDatas decrypts the saved login name and prefills the
 * first field. The bind button records an analytics event, then checks account, password and email
 * in that order and toasts the first empty one. Only when all three are filled does it send every
 * field as a bind-email request.
 */
package com.talnora.cn.ui.fragment.login;

import android.text.TextUtils;
import android.view.View;

import com.talnora.cn.ui.control.SdkManager;
import com.talnora.cn.ui.view.BindEmailView;
import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;

/**
 * 绑定邮箱界面
 *
 */
public class BindEmailFragment extends BaseLoginFragment
{
	private BindEmailView mBindEmailView;
	@Override
	protected View getContentView()
	{
		return new BindEmailView(mContext);
	}

	@Override
	protected void initViews() 
	{
		mBindEmailView = (BindEmailView)mView;
	}

	@Override
	protected void initDatas() 
	{
		String account = EfunDatabase.getSimpleString(mContext, "Efun.db", "LOGIN_USERNAME");
		//解密
		account = EfunCipher.decryptEfunData(account);
		EfunLogUtil.logD("account:"+account);
		mBindEmailView.getInputLayoutView().setContentValues(new String[]{account});
	}

	@Override
	protected void initListeners() 
	{
		mBindEmailView.getBackIV().setOnClickListener(this);
		mBindEmailView.getmBindEmailBtn().setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		if(v == mBindEmailView.getBackIV())
		{
			finishFragment();
		}else if(v == mBindEmailView.getmBindEmailBtn()){
			//埋点
			mtaQQManager.bindEmail(getActivity());
			
			String[] values = mBindEmailView.getInputLayoutView().getContentValues();
			if(TextUtils.isEmpty(values[0]))
			{
				toast("toast_empty_account");
			}else if(TextUtils.isEmpty(values[1])){
				toast("toast_empty_password");
			}else if(TextUtils.isEmpty(values[2])){
				toast("toast_empty_email");
			}else{
				SdkManager.Request request = new SdkManager.Request();
				request.setRequestType(SdkManager.Request.REQUEST_BIND_EMAIL);
				request.setContentValues(values);
				mManager.sdkRequest(mContext, request);
			}
		}
	}
}
