/*
 * Base for the login fragments: it captures the hosting activity as mContext on attach and reports
 * page-stay time to an analytics singleton on every resume and pause, keyed by the fragment tag.
 * It also offers a toast that looks up a string resource by name. Subclasses supply the content
 * view and the three init steps, which BaseLoginFragment calls in order.
 */
package com.talnora.cn.ui.fragment.login;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.mtaqq.EfunMtaQQ;

public abstract class BaseFragment extends Fragment 
{
	public Context mContext;
	
	protected View mView;
	//页面停留时间
	private static final String ID_PARAM_PAGE_TIME = "页面停留时间";
	private static final String ID_EVENT_PAGE_TIME = "eventid_page_wait_time";
	protected abstract View getContentView();
	
	protected abstract void initViews();
	
	protected abstract void initDatas();
	
	protected abstract void initListeners();
	
	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
		mContext = getActivity();
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
		upLoadDataResume();
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();
		upLoadDataPause();
	}
	
	public void finishActivity()
	{
		getActivity().finish();
	}
	
	public Context getContext()
	{
		return mContext;
	}
	
	public void toast(String key)
	{
		// The key is a resource name, not message text; for example "toast_empty_account" is first
		// resolved to its string id and then shown.
		int msgId = EfunResourceUtil.findStringIdByName(mContext,key);
		Toast.makeText(getActivity(), msgId, Toast.LENGTH_SHORT).show();
	}
	
	
	//统计Fragment
		protected void upLoadDataResume()
		{
			EfunMtaQQ.getInstance().onFragmentResume(getActivity(), getTag(),
					ID_PARAM_PAGE_TIME, ID_EVENT_PAGE_TIME);
			EfunLogUtil.logI("tag:"+getTag());
		}

		protected void upLoadDataPause()
		{
			EfunMtaQQ.getInstance().onFragmentPause(getActivity(), getTag(), ID_PARAM_PAGE_TIME,
					ID_EVENT_PAGE_TIME);
			EfunLogUtil.logI("tag:"+getTag()+" onPause");
		}
	
	
}
