package com.talnora.cn.ui.fragment.login;

import android.view.View;

import com.talnora.cn.ui.view.AccountManagerView;

/**
 * 账户管理界面 
 *
 */
public class AccountManagerFragment extends BaseLoginFragment
{
	private AccountManagerView mAccountManangerView;
	
	@Override
	protected View getContentView() 
	{
		return new AccountManagerView(mContext);
	}

	@Override
	protected void initViews() 
	{
		mAccountManangerView = (AccountManagerView)mView;
	}

	@Override
	protected void initDatas() 
	{

	}

	@Override
	protected void initListeners() 
	{
		mAccountManangerView.getBackIV().setOnClickListener(this);
		mAccountManangerView.getmIvResetPsw().setOnClickListener(this);
		mAccountManangerView.getmIvBindAccount().setOnClickListener(this);
		mAccountManangerView.getmIvFindPsw().setOnClickListener(this);
		mAccountManangerView.getmIvBindEmail().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) 
	{
		if(mAccountManangerView.getBackIV() == v)
		{
			finishFragment();
		}else if(mAccountManangerView.getmIvResetPsw() == v){
			//埋点
			mtaQQManager.enterResetPswPage(getActivity());
			//添加重置密码页
			startFragment(new ResetPasswordFragment(), "RESET_PASSWORD");
		}else if(mAccountManangerView.getmIvBindAccount() == v){
			//埋点
			mtaQQManager.enterBindAccountPage(getActivity());
			//添加绑定免费注册页
			startFragment(new BindFreeFragment(), "BIND");
		}else if(mAccountManangerView.getmIvFindPsw() == v){
			//埋点
			mtaQQManager.enterFindPswPage(getActivity());
			//添加找回密码页
			startFragment(new RetrievePasswordFragment(), "FORGET_PASSWORD");
		}else if(mAccountManangerView.getmIvBindEmail() == v){
			//埋点
			mtaQQManager.enterBindEmailPage(getActivity());
			//添加绑定邮箱页
			startFragment(new BindEmailFragment(), "BIND_EMAIL");
		}
	}
}
