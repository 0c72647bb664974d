/*
 * Binds a free-registered account to a chosen account: the bind button records an event, validates
 * the four inputs and sends them as a bind request through SdkManager. The back icon pops the
 * fragment.
 */
package com.talnora.cn.ui.fragment.login;

import android.text.TextUtils;
import android.view.View;

import com.talnora.cn.ui.control.SdkManager;
import com.talnora.cn.ui.view.BindFreeView;

/**
 * 绑定免费注册界面
 *
 */
public class BindFreeFragment extends BaseLoginFragment
{
	private BindFreeView mBindView;

	@Override
	protected View getContentView()
	{
		return new BindFreeView(mContext);
	}

	@Override
	protected void initViews()
	{
		mBindView = (BindFreeView) mView;
	}

	@Override
	protected void initDatas()
	{

	}

	@Override
	protected void initListeners() 
	{
		mBindView.getBackIV().setOnClickListener(this);
		mBindView.getBindBtn().setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		if (mBindView.getBackIV() == v) 
		{
			finishFragment();
		} else if (mBindView.getBindBtn() == v) {
			//埋点
			mtaQQManager.bindAccount(getActivity());
			
			// Expected order is account, password, confirm password, email, and checks stop at the
			// first failure. For example, a filled password with a differing confirmation toasts
			// the mismatch before the email is ever checked.
			String[] values = mBindView.getInputLayoutView().getContentValues();

			if(TextUtils.isEmpty(values[0]))
			{
				toast("toast_empty_account");
			}else if(TextUtils.isEmpty(values[1])){
				toast("toast_empty_password");
			}else if(TextUtils.isEmpty(values[2])){
				toast("toast_empty_confirm_password");
			}else if(!values[1].equals(values[2])){
				toast("toast_frond_behind_password_different");
			}else if(TextUtils.isEmpty(values[3])){
				toast("toast_empty_email");
			}else{
				
				SdkManager.Request request = new SdkManager.Request();
				request.setRequestType(SdkManager.Request.REQUEST_BIND_MAC);
				request.setContentValues(values);
				mManager.sdkRequest(mContext, request);
			}
		}
	}
}
