/*
 * Hosts the account pages. onCreate builds a ChildContent view, loads two listener classes by name
 * through reflection, and places one StackFragment under the tag "STACK"; that fragment's child
 * fragment manager holds every later page. addFragment swaps pages inside that child manager with
 * animations and a back-stack entry. A back press pops one page through StackFragment.goBack, or,
 * when the "LOGIN_SELECT" page is visible, sends a back request to the SdkManager and closes. A
 * StatusObserver on a Response decides for each status whether to pop a page or finish, and
 * activity results are routed by result code to the "LOGIN" or "BIND_FB" child pages.
 */
package com.talnora.cn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.talnora.cn.ui.control.MtaQQManager;
import com.talnora.cn.ui.control.SdkManager;
import com.talnora.cn.ui.fragment.login.StackFragment;
import com.talnora.cn.ui.util.EfunSaveAccountUtil;
import com.talnora.cn.ui.view.ChildContent;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.sina.weibo.sdk.entrence.EfunWeibo;

import java.util.Observable;
import java.util.Observer;

public class PageContainer extends FragmentActivity {

	/**
	 * The root fragment created in onCreate; both addFragment methods read its child fragment's
	 * layout id as the container for new pages.
	 */
	private StackFragment stack;
	private FragmentManager manager;
	/**
	 * Set by initSdkListner from a configured class name, or by setSdkManager; stays null when no
	 * usable name is found or loading fails.
	 */
	protected SdkManager mManager;
	protected MtaQQManager mtaQQManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("efun", "efun-ui-land-1.1.1");
		EfunSaveAccountUtil.clearRecord(this);

		// 789456 is passed as is to ChildContent, whose getLayoutId gives the container the root
		// fragment goes into.
		ChildContent tabContent = new ChildContent(this, 789456);

		setContentView(tabContent);
		// The listeners are loaded before the root fragment is committed, so they are already set
		// when the committed fragment runs and calls getSdkManager or getMtaQQManager.
		initSdkListner();
		initMetaQQListener();
		stack = new StackFragment();
		manager = getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		// "STACK" is the key that getCurrentStackFragment, addFragment, onBackPressed and
		// StatusObserver all use to find this fragment again.
		ft.replace(tabContent.getLayoutId(), stack, "STACK");
		// A plain commit with no back-stack entry, so back navigation can never pop the root
		// fragment itself.
		ft.commit();
	}
	
	public StackFragment getCurrentStackFragment()
	{
		// Returns the instance the fragment manager holds under "STACK", or null if none carries
		// that tag.
		return ((StackFragment)manager.findFragmentByTag("STACK"));
	}
	/**
	 * Shows a page inside the root fragment's child manager. The old page is replaced, the swap is
	 * put on the back stack so goBack can undo it, and commitAllowingStateLoss lets it run even
	 * after state is saved, at the cost of losing the change if the activity is restored.
	 */
	public void addFragment(Fragment fragment, String tag) {
		//子fragment的Manager
		FragmentManager fm = ((StackFragment)manager.findFragmentByTag("STACK")).getChildFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// 添加退出动画
		ft.setCustomAnimations(EfunResourceUtil.findAnimIdByName(this,
				"fragment_enter_go"), EfunResourceUtil.findAnimIdByName(this,
				"fragment_exit_go"), EfunResourceUtil.findAnimIdByName(this,
				"fragment_enter_back"), EfunResourceUtil.findAnimIdByName(this,
				"fragment_exit_back"));

		ft.addToBackStack(null);
		// The container id comes from the root fragment's child view, so pages stack inside
		// StackFragment rather than in the activity's own layout.
		ft.replace(stack.getChildFragment().getLayoutId(), fragment, tag);
		ft.commitAllowingStateLoss();
	}
	/**
	 * Same as the two-argument form, but first puts values under the "data" key of a new arguments
	 * Bundle; setArguments replaces any arguments the fragment already had.
	 */
	public void addFragment(Fragment fragment, String tag, String values) {

		FragmentManager fm = ((StackFragment)manager.findFragmentByTag("STACK")).getChildFragmentManager();
		// 标记跳转的fragment
		Bundle bundle = new Bundle();
		bundle.putString("data", values);
		fragment.setArguments(bundle);
		FragmentTransaction ft = fm.beginTransaction();
		// 添加退出动画
		ft.setCustomAnimations(EfunResourceUtil.findAnimIdByName(this,
				"fragment_enter_go"), EfunResourceUtil.findAnimIdByName(this,
				"fragment_exit_go"), EfunResourceUtil.findAnimIdByName(this,
				"fragment_enter_back"), EfunResourceUtil.findAnimIdByName(this,
				"fragment_exit_back"));
		ft.addToBackStack(null);
		ft.replace(stack.getChildFragment().getLayoutId(), fragment, tag);
		
		ft.commitAllowingStateLoss();
	}

	// 基础的后退方法

	@Override
	public void onBackPressed() {
		EfunLogUtil.logI("onBackPressed");

		// While another page covers "LOGIN_SELECT" in the child manager, back pops one page; only
		// when "LOGIN_SELECT" is the visible page does back leave the activity.
		if(!(((StackFragment)manager.findFragmentByTag("STACK")).getChildFragmentManager().findFragmentByTag("LOGIN_SELECT")
				.isVisible()))
		{
			getCurrentStackFragment().goBack();
		}else{
			// A back request goes to the listener before the activity closes, so the host hears
			// about a back press from the first page.
			SdkManager.Request request = new SdkManager.Request();
			request.setRequestType(SdkManager.Request.REQUEST_BACK);
			mManager.sdkRequest(this, request);
			finish();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		/**
		 * 使用SSO授权必须添加如下代码
		 */
		if (requestCode == 32973) {
			// Results with request code 32973 go to the Weibo login callback first, and the
			// result-code checks below still run for the same result.
			EfunWeibo.getInstance().loginCallback(requestCode, resultCode, data);
		}
		// The result code picks the receiver: 1002 goes to the "LOGIN" page, 1003 to the "BIND_FB"
		// page, 1004 closes the activity, and any other code is ignored here. The result is
		// forwarded by hand because those pages live in the child manager.
		if(resultCode == 1002){
			this.getCurrentStackFragment().getChildFragmentManager().findFragmentByTag("LOGIN").onActivityResult(requestCode, resultCode, data);
		}
		else if(resultCode == 1003){
			this.getCurrentStackFragment().getChildFragmentManager().findFragmentByTag("BIND_FB").onActivityResult(requestCode, resultCode, data);
		}else if(resultCode == 1004){
			finish();
		}

	}

	/**
	 * 读取登录监听配置(或meta-data中的sdklistener),实例化类名以com.开头的SdkManager
	 * 
	 */
	private void initSdkListner() {
		// Runs only while mManager is null, so a manager that is already set is kept.
		if (mManager == null) {
			try {
				String requestlistener = "";
				try {
					// The login listener configuration is read first, and the "sdklistener"
					// meta-data only when that is empty; an exception in either read ends the
					// lookup with whatever name was read so far.
					requestlistener = EfunResConfiguration.getEfunLoginListener(this);
					if (EfunStringUtil.isEmpty(requestlistener)) {
						Log.i("efun", "requestlistener:" + requestlistener);
						requestlistener = EfunResourceUtil.getApplicationMetaData(this, "sdklistener");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Only names starting with "com." are loaded; an empty or other name leaves
				// mManager null without error. newInstance needs an accessible no-argument
				// constructor, and each reflection failure is only printed.
				if (EfunStringUtil.isNotEmpty(requestlistener) && requestlistener.startsWith("com.")) {
					@SuppressWarnings("unchecked")
					Class<SdkManager> clazz = (Class<SdkManager>) Class.forName(requestlistener);
					if (clazz != null) {
						mManager = clazz.newInstance();
						// A new Response becomes the current one that sdkNotifyChange updates, so
						// the observer hears each status.
						SdkManager.Response response = new SdkManager.Response();
						// The observer is added after setStatus(0), so it does not hear this
						// initial status.
						response.setStatus(0);
						response.addObserver(new StatusObserver());
					}
				}
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 读取字符串资源efunMetaQQListener,实例化类名以com.开头的MtaQQManager
	 * 
	 */
	private void initMetaQQListener() {
		// Same lookup as initSdkListner, but from the string resource "efunMetaQQListener" only; a
		// failure to read it is swallowed without a log and leaves mtaQQManager null.
		if (mtaQQManager == null) {
			try {
				String requestListener = "";
				try {
					requestListener = getResources().getString(EfunResourceUtil.findStringIdByName(this, "efunMetaQQListener"));
				} catch (Exception e) {
				}
				if (EfunStringUtil.isNotEmpty(requestListener) && requestListener.startsWith("com.")) {
					@SuppressWarnings("unchecked")
					Class<MtaQQManager> clazz = (Class<MtaQQManager>) Class.forName(requestListener);
					if (clazz != null) {
						mtaQQManager = clazz.newInstance();
					}
				}
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private class StatusObserver implements Observer {
		@Override
		public void update(Observable observable, Object data) {

			// The status is the type of the request answered: the logins and register close the
			// activity, and any other status pops one page. A Facebook login also records its
			// flag in "Efun.db" before the activity closes.
			int status = ((SdkManager.Response) observable).getStatus();
			// 以下状态结束页面,其余状态回退
			if (status != SdkManager.Request.REQUEST_REGISTER && status != SdkManager.Request.REQUEST_LOGIN_EFUN
					&& status != SdkManager.Request.REQUEST_LOGIN_MAC && status != SdkManager.Request.REQUEST_LOGIN_FACEBOOK
					&& status != SdkManager.Request.REQUEST_LOGIN_BIG_PLAYER && status != SdkManager.Request.REQUEST_LOGIN_QQ
					&& status != SdkManager.Request.REQUEST_LOGIN_SINA && status != SdkManager.Request.REQUEST_LOGIN_WX) {
				((StackFragment)getSupportFragmentManager().findFragmentByTag("STACK")).goBack();
			} else {
				if(status == SdkManager.Request.REQUEST_LOGIN_FACEBOOK)
				{
					EfunDatabase.saveSimpleInfo(PageContainer.this, "Efun.db", "IS_FACEBOOK_LOGIN", true);
				}
				finishActivity();
			}
		}
	}

	/**
	 * Public wrapper around finish; StatusObserver calls it for the login and register statuses.
	 */
	public void finishActivity() {
		finish();
	}

	public SdkManager getSdkManager() {
		return mManager;
	}
	/**
	 * Replaces the manager that onBackPressed sends REQUEST_BACK to; because initSdkListner only
	 * runs while the field is null, it does not overwrite a manager that is already set.
	 */
	public void setSdkManager(SdkManager mManager) {
		this.mManager = mManager;
	}

	public MtaQQManager getMtaQQManager() {
		return mtaQQManager;
	}

}
