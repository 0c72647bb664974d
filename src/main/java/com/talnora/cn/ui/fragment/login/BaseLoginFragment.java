/*
 * Adds the page-container wiring. On view creation it fetches the SdkManager and analytics manager
 * from the hosting activity, which must be a PageContainer or the casts throw, and then builds the
 * view. Once the activity exists it runs initViews, initDatas and initListeners in that order, so
 * listeners bind to views that are already cast. Navigation goes through the container's add and
 * go-back methods.
 */
package com.talnora.cn.ui.fragment.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnora.cn.ui.PageContainer;
import com.talnora.cn.ui.control.MtaQQManager;
import com.talnora.cn.ui.control.SdkManager;

public abstract class BaseLoginFragment extends BaseFragment implements View.OnClickListener
{
	protected SdkManager mManager;

	protected MtaQQManager mtaQQManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		mManager = ((PageContainer)getActivity()).getSdkManager();
		mtaQQManager = ((PageContainer)getActivity()).getMtaQQManager();
		mView = getContentView();
		return mView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		initViews();
		initDatas();
		initListeners();
	}
	
	@Override
	public void onClick(View v) 
	{
	}
	
	public void finishFragment()
	{
		((PageContainer)getActivity()).getCurrentStackFragment().goBack();
	}
	
	public void startFragment(Fragment fragment,String tag)
	{
		((PageContainer)getActivity()).addFragment(fragment,tag);
	}
	
	public void startFragment(Fragment fragment,String tag,String link)
	{
		((PageContainer)getActivity()).addFragment(fragment,tag,link);
	}

}
