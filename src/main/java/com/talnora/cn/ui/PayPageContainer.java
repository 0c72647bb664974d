/*
 * Hosts the payment pages. onCreate loads a pay listener and a QQ tracking manager by class name,
 * reads the PayBean and ControlBean from the launching Intent, and shows PaySelectFragment under
 * "PAY_SELECT" in a ChildContent view. addFragment then swaps pages directly in the activity's
 * fragment manager. Back handling in goBack depends on the tag of frCurrent: the select page
 * finishes, the result page asks for confirmation, and other pages pop one entry.
 * StatusPayObserver handles the YEE_PAY status by querying the order result in the background;
 * when a response arrives, it stores the response in yBean and shows PayResultFragment.
 */
package com.talnora.cn.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.talnora.cn.ui.bean.ControlBean;
import com.talnora.cn.ui.bean.PayBean;
import com.talnora.cn.ui.bean.YeePayResultBean;
import com.talnora.cn.ui.control.MtaPayQQManager;
import com.talnora.cn.ui.control.SdkPayManager;
import com.talnora.cn.ui.fragment.billing.PayResultFragment;
import com.talnora.cn.ui.fragment.billing.PaySelectFragment;
import com.talnora.cn.ui.view.ChildContent;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.yee.callback.EfunYeePayResultCallback;
import com.talnora.yee.exceute.GetOrderResultAsyncTask;

import java.util.Observable;
import java.util.Observer;

/**
 * 充值主Activity
 * 
 * 
 */
public class PayPageContainer extends FragmentActivity {

	private ControlBean cBean;
	private PayBean pBean;
	private YeePayResultBean yBean;
	private ChildContent tabContent;
	/**
	 * Public and not assigned in this class. goBack and both addFragment methods read it, and
	 * goBack does nothing while it is null.
	 */
	public Fragment frCurrent;
	private FragmentManager manager;
	private PaySelectFragment paySelectFragment;
	protected SdkPayManager mPayManager;
	protected MtaPayQQManager mtaPayQQManager;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both managers are created before getParams, because getParams reports the amount to
		// mtaPayQQManager and skips that call when it is still null.
		initSdkPayLinstener();
		initMtaPayQQManager();
		getParams(getIntent());
		// 789457 is passed as is to ChildContent; its getLayoutId is the container that every pay
		// page is placed in.
		tabContent = new ChildContent(this, 789457);

		setContentView(tabContent);

		paySelectFragment = new PaySelectFragment();
		manager = getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		ft.replace(tabContent.getLayoutId(), paySelectFragment, "PAY_SELECT");
		// The first page is committed without a back-stack entry, so popBackStack never removes
		// it; a back press on it goes through the "PAY_SELECT" case of goBack.
		ft.commit();

	}
	/**
	 * Reads both beans from the Intent extras "pBean" and "cBean". pBean is dereferenced right
	 * away, so the launching Intent must carry it. A non-empty amount is logged and passed to
	 * onPagePaySelect.
	 */
	private void getParams(Intent intent){
		pBean = (PayBean) intent.getSerializableExtra("pBean");
		cBean = (ControlBean) intent.getSerializableExtra("cBean");
		if(EfunStringUtil.isNotEmpty(pBean.getMoney())){
			EfunLogUtil.logI("Money:" + pBean.getMoney());
			if (mtaPayQQManager != null) {
				mtaPayQQManager.onPagePaySelect(this, pBean.getMoney());
			}
		}
		
	}
	/**
	 * Unlike PageContainer, pages replace each other in the activity's own manager inside
	 * tabContent, with the same four animations and one back-stack entry per call, so each
	 * popBackStack in goBack undoes exactly one call.
	 */
	public void addFragment(Fragment fragment, String tag) {
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// 添加退出动画
		ft.setCustomAnimations(EfunResourceUtil.findAnimIdByName(this,
				"fragment_enter_go"), EfunResourceUtil.findAnimIdByName(this,
				"fragment_exit_go"), EfunResourceUtil.findAnimIdByName(this,
				"fragment_enter_back"), EfunResourceUtil.findAnimIdByName(this,
				"fragment_exit_back"));

		ft.addToBackStack(null);
		ft.replace(tabContent.getLayoutId(), fragment, tag);
		ft.commitAllowingStateLoss();
		
		EfunLogUtil.logI(frCurrent.toString());
	}
	/**
	 * Also stores values under "data" in a new arguments Bundle, replacing any arguments the
	 * fragment had, before doing the same replace.
	 */
	public void addFragment(Fragment fragment, String tag, String values) {

		FragmentManager fm = this.getSupportFragmentManager();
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
		ft.replace(tabContent.getLayoutId(), fragment, tag);
		ft.commitAllowingStateLoss();
		
		EfunLogUtil.logI(frCurrent.toString());
	}
	/**
	 * Chooses by the tag of frCurrent: "PAY_SELECT" finishes at once; "PAY_RESULT" shows a dialog
	 * whose 确定 button finishes and whose 取消 button only closes the dialog; any other tag pops one
	 * back-stack entry. getTag() is compared without a null check, so frCurrent must have been
	 * added with a tag.
	 */
	public void goBack() {
		if (frCurrent != null) {
			EfunLogUtil.logI("onBackPressed");
			if (frCurrent.getTag().equals("PAY_SELECT")) {
				this.finish();
			} else if (frCurrent.getTag().equals("PAY_RESULT")) {
				// Confirm sits on the negative button and cancel on the positive one, so the
				// platform's button order decides where each appears.
				new AlertDialog.Builder(this)
						.setTitle("提示")
						.setMessage("是否返回游戏?")
						.setNegativeButton("确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// 确定按钮的点击事件监听
										PayPageContainer.this.finish();
									}
								}).setPositiveButton("取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								}).create().show();

			} else {
				getSupportFragmentManager().popBackStack();
			}
		}

	}

	@Override
	public void onBackPressed() {
		this.goBack();
	}

	/**
	 * 加载用户Callback类名为com.*开头的配置
	 * 
	 */
	private void initSdkPayLinstener() {
		// The class name comes only from the string resource "efunPayListenerName". It must start
		// with "com." and the class must allow newInstance; otherwise mPayManager stays null and
		// the error is only printed.
		if (mPayManager == null) {
			try {
				String requestlistener = "";
				try {
					requestlistener = this.getResources().getString(EfunResourceUtil.findStringIdByName(this,"efunPayListenerName"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (EfunStringUtil.isNotEmpty(requestlistener)
						&& requestlistener.startsWith("com.")) {
					@SuppressWarnings("unchecked")
					Class<SdkPayManager> clazz = (Class<SdkPayManager>) Class
							.forName(requestlistener);
					if (clazz != null) {
						mPayManager = clazz.newInstance();
						// The observer is added after setStatus(0, null), so it does not see that
						// initial value.
						SdkPayManager.ResponsePay response = new SdkPayManager.ResponsePay();
						response.setStatus(0, null);
						response.addObserver(new StatusPayObserver());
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
	 * Same pattern for the string resource "efunMetaPayQQListener"; a failure to read it is
	 * swallowed without a log and leaves mtaPayQQManager null.
	 */
	private void initMtaPayQQManager() {
		if (mtaPayQQManager == null) {
			try {
				String requestListener = "";
				try {
					requestListener = this.getResources().getString(EfunResourceUtil.findStringIdByName(this, "efunMetaPayQQListener"));
				} catch (Exception e) {
				}
				if (EfunStringUtil.isNotEmpty(requestListener) && requestListener.startsWith("com.")) {
					@SuppressWarnings("unchecked")
					Class<MtaPayQQManager> clazz = (Class<MtaPayQQManager>) Class.forName(requestListener);
					if (clazz != null) {
						mtaPayQQManager = clazz.newInstance();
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
	public SdkPayManager getmPayManager() {
		return mPayManager;
	}
	
	public MtaPayQQManager getMtaPayQQManager(){
		return mtaPayQQManager;
	}
	
	
	public PayBean getpBean() {
		return pBean;
	}

	public ControlBean getcBean() {
		return cBean;
	}

	/**
	 * Null until an order query returns a non-null response; PayResultFragment is only added after
	 * it is set.
	 */
	public YeePayResultBean getyBean() {
		return yBean;
	}


	private class StatusPayObserver implements Observer {
		@Override
		public void update(Observable observable, Object data) {
			// Status and info are read from the ResponsePay that notified; the data argument is
			// not used.
			int status = ((SdkPayManager.ResponsePay) observable).getStatus();
			final String info = ((SdkPayManager.ResponsePay) observable).getInfo();
			EfunLogUtil.logI("StatusPayObserver:" + status + "|info:" + info);

			// Only the card (YeePay) request is handled. Its info is taken as the order id and
			// queried through GetOrderResultAsyncTask, with 5 and 10 * 1000 passed as the count
			// and wait arguments.
			switch (status) {

			case SdkPayManager.RequestPay.YEE_PAY:
				if (EfunStringUtil.isNotEmpty(info)) {

					// The task is created and started on the UI thread, since update can be called
					// from whichever thread changed the status.
					PayPageContainer.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							new GetOrderResultAsyncTask(PayPageContainer.this,
									info,
									5,
									10 * 1000, new EfunYeePayResultCallback() {
										@Override
										public void getPayResult(
												String[] response) {
											EfunLogUtil
													.logI("StatusPayObserver:response=>");

											// The response array is read by position: 0 result, 1
											// amount, 2 role, 3 message, 4 order id, 5 card, 6
											// card name, so it needs at least seven entries. A
											// null response leaves yBean and the shown page
											// unchanged.
											if (response != null) {
												yBean = new YeePayResultBean();
												yBean.setResult(response[0]);
												yBean.setAmount(response[1]);
												yBean.setEfunRole(response[2]);
												yBean.setMessage(response[3]);
												yBean.setEfunOrderId(response[4]);
												yBean.setCard(response[5]);
												yBean.setCardName(response[6]);
												// Added under "PAY_RESULT", the tag that goBack
												// turns into the confirmation dialog.
												addFragment(new PayResultFragment(),"PAY_RESULT");
											}
										}
									}).execute("");
						}
					});
				} else {
					// An empty info gives no order id to query, so only a short toast is shown.
					Toast.makeText(PayPageContainer.this, "查询不到订单号", Toast.LENGTH_SHORT).show();
				}
				break;

			}
		}
	}

}
