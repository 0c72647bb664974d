/*
 * Shows an account management screen with four option icons. Each icon records an analytics event
 * through mtaQQManager, then pushes a new fragment onto the page container under a fixed tag, and
 * the back icon pops this fragment. The view is built in getContentView, cast back in initViews
 * and wired in initListeners, in the order BaseLoginFragment drives.
 */
package com.talnora.cn.ui.fragment.login;

import android.view.View;

import com.talnora.cn.ui.view.AccountManagerView;

/**
 * 账户管理界面 
 *
 */
public class AccountManagerFragment extends BaseLoginFragment
{
	private AccountManagerView mAccountManagerView;
	
	@Override
	protected View getContentView() 
	{
		return new AccountManagerView(mContext);
	}

	@Override
	protected void initViews() 
	{
		// mView holds the instance returned by getContentView, so this cast matches the type
		// created there.
		mAccountManagerView = (AccountManagerView)mView;
	}

	@Override
	protected void initDatas() 
	{

	}

	@Override
	protected void initListeners() 
	{
		mAccountManagerView.getBackIV().setOnClickListener(this);
		mAccountManagerView.getmIvResetPsw().setOnClickListener(this);
		mAccountManagerView.getmIvBindAccount().setOnClickListener(this);
		mAccountManagerView.getmIvFindPsw().setOnClickListener(this);
		mAccountManagerView.getmIvBindEmail().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) 
	{
		// Views are matched by reference against the view's getters; a view that matches no branch
		// does nothing.
		if(mAccountManagerView.getBackIV() == v)
		{
			finishFragment();
		}else if(mAccountManagerView.getmIvResetPsw() == v){
			//埋点
			mtaQQManager.enterResetPswPage(getActivity());
			//添加重置密码页
			startFragment(new ResetPasswordFragment(), "RESET_PASSWORD");
		}else if(mAccountManagerView.getmIvBindAccount() == v){
			//埋点
			mtaQQManager.enterBindAccountPage(getActivity());
			//添加绑定免费注册页
			startFragment(new BindFreeFragment(), "BIND");
		}else if(mAccountManagerView.getmIvFindPsw() == v){
			//埋点
			mtaQQManager.enterFindPswPage(getActivity());
			//添加找回密码页
			startFragment(new RetrievePasswordFragment(), "FORGET_PASSWORD");
		}else if(mAccountManagerView.getmIvBindEmail() == v){
			//埋点
			mtaQQManager.enterBindEmailPage(getActivity());
			//添加绑定邮箱页
			startFragment(new BindEmailFragment(), "BIND_EMAIL");
		}
	}
}
