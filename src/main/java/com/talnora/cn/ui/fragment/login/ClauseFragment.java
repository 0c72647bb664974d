/*
 * Displays the user agreement text fetched from SdkManager and closes itself when any of its four
 * controls is tapped: confirm, cancel, back or register.
 */
package com.talnora.cn.ui.fragment.login;

import android.view.View;

import com.talnora.cn.ui.view.ClauseView;

/**
 * 用户协议界面
 *
 */
public class ClauseFragment extends BaseLoginFragment
{
	private ClauseView mClauseView;
	
	@Override
	protected View getContentView() 
	{
		return new ClauseView(mContext);
	}

	@Override
	protected void initViews() 
	{
		mClauseView = (ClauseView)mView;
	}

	@Override
	protected void initDatas() 
	{
		if(mManager != null)
		{
			// String.valueOf turns a null result into the text "null" instead of throwing; the
			// check above skips filling entirely when no manager was obtained.
			mClauseView.getClauseContentView().setText(String.valueOf(mManager.sdkClauseContent(mContext)));
		}
	}

	@Override
	protected void initListeners() 
	{
		mClauseView.getSureBtn().setOnClickListener(this);
		mClauseView.getCannelBtn().setOnClickListener(this);
		mClauseView.getBackIV().setOnClickListener(this);
		mClauseView.getRegisterIV().setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) 
	{
		super.onClick(v);
		if(mClauseView.getSureBtn() == v || mClauseView.getCannelBtn() == v  || mClauseView.getBackIV() == v || mClauseView.getRegisterIV() == v)
		{
			finishFragment();
		}
	}
}
