/*
 * Creates an order on the game's own payment server, then starts the UC SDK payment for that
 * order. onPreExecute shows a cancelable progress dialog, and cancelling it sets a flag.
 * doInBackground posts the order parameters built from the OrderBean to the preferred domain,
 * falls back to the spare domain on a null or empty reply, and reads efunOrderId when the JSON
 * code is 1000. Unless the dialog was cancelled, onPostExecute stores that id in the bean and
 * calls UCGameSDK.pay with a PaymentInfo built from the bean, or shows a timeout toast when no id
 * came back.
 */
package com.talnora.uc.excute;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.uc.bean.OrderBean;
import com.talnora.uc.util.EfunContants;
import com.talnora.uc.util.EfunParamsBuilder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建efun订单
 * 
 */
public class CreatingOrderAsyncTask extends AsyncTask<String, String, String> {

	private ProgressDialog pd;
	private Activity ctx;
	private OrderBean bean;
	private String payPreUrl = "";//获取首选支付域名
	private String paySpaUrl = "";//获取备用支付域名

	/**
	 * Set from the dialog's cancel listener and read in onPostExecute; once true, the payment step
	 * and the dismissDialog call there are both skipped.
	 */
	private boolean isCanceled = false;

	/**
	 * Hidden so callers must use the four-argument constructor, which sets ctx and bean before
	 * onPreExecute uses them.
	 */
	@SuppressWarnings("unused")
	private CreatingOrderAsyncTask() {
	}

	/**
	 * @param ctx
	 * @param bean
	 * @param payPreUrl 获取首选支付域名
	 * @param paySpaUrl 获取备用支付域名
	 */
	public CreatingOrderAsyncTask(Activity ctx, OrderBean bean, String payPreUrl,String paySpaUrl) {
		this.ctx = ctx;
		this.bean = bean;
		this.payPreUrl = payPreUrl; //获取首选支付域名
		this.paySpaUrl = paySpaUrl; //获取备用支付域名
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// Cancelling does not stop the request already running in the background; it only marks
		// the task so its result is ignored.
		showDialog(EfunResourceUtil.findStringIdByName(ctx, "efun_pay_load"), new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				isCanceled = true;
			}
		});
	}

	@Override
	protected String doInBackground(String... params) {
		String mResponse = null;
		String efunOrderId = null;

		try {

			Map<String, String> paramCtOrder = EfunParamsBuilder.getCreateOrder(bean);
			// The page name is concatenated with no separator, so any '/' between domain and page
			// must come from payPreUrl or paySpaUrl.
			String address = payPreUrl + EfunContants.ORDER_CREATE_PAGE; //创建订单主域名
			String addressSpare = paySpaUrl + EfunContants.ORDER_CREATE_PAGE; //创建订单备用域名
			EfunLogUtil.logD("createOrder:"+payPreUrl+"|"+paySpaUrl);//首选与备用支付域名
			mResponse = HttpRequest.post(address, paramCtOrder);
			// The spare domain is tried only on a null or empty first reply; an exception from the
			// first post jumps straight to the catch and skips the spare attempt.
			if (mResponse == null || mResponse.equals("")) {
				if (addressSpare != null && !"".equals(addressSpare)) {
					mResponse = HttpRequest.post(addressSpare, paramCtOrder);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (mResponse != null && !"".equals(mResponse)) {

			EfunLogUtil.logD(mResponse);
			try {

				JSONObject json = new JSONObject(mResponse);
				// optInt gives 0 when "code" is missing or not numeric, so such replies take the
				// message branch; getString throws if efunOrderId is absent, leaving the id null.
				if (json.optInt("code") == 1000) {
					efunOrderId = json.getString("efunOrderId");
				} else {
					final String message = json.optString("message");
					if (message != null && !"".equals(message.trim())) {
						// doInBackground runs on a worker thread, so the server's message is
						// toasted through the UI thread.
						ctx.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				EfunLogUtil.logI("解析Json错误");
			}

		} else {
			EfunLogUtil.logI("创建efun订单失败，访问服务器错误");

		}
		// Null for every failure: no reply, a code other than 1000, or unparsable JSON.
		return efunOrderId;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		if (!isCanceled) {
			if (result != null && !"".equals(result)) {
				bean.setEfunOrderId(result);
				PaymentInfo pInfo = new PaymentInfo();
				pInfo.setAllowContinuousPay(true);
				pInfo.setCustomInfo(bean.getpId());//商品自定义ID
				pInfo.setRoleId(bean.getCreditId()); // 角色 ID
				pInfo.setRoleName(bean.getCreditName()); // 角色名
				pInfo.setGrade(bean.getEfunLevel());  //角色等级
				pInfo.setAmount(bean.getMoney()); //金额
				// The server's order id becomes the CP transaction number handed to UC, tying the
				// two orders together.
				pInfo.setTransactionNumCP(bean.getEfunOrderId());
				pInfo.setServerId(0);
				try {
					// The callback only logs the status code and, for -11, toasts a login prompt;
					// nothing is reported back to the code that started this task.
					UCGameSDK.defaultSDK().pay(ctx, pInfo, new UCCallbackListener<OrderInfo>() {

						@Override
						public void callback(int statusCode, OrderInfo orderInfo) {
							EfunLogUtil.logI("UC_PAY_ACALLBACK:" + statusCode);
							if (statusCode == -10) {
								EfunLogUtil.logI("NO_INIT");
							}
							if (statusCode == 0) {
								if (orderInfo != null) {
									orderInfo.getOrderId();
									orderInfo.getOrderAmount();
									orderInfo.getPayWay();
									orderInfo.getPayWayName();
								}
								EfunLogUtil.logI("SUCCESS");
							}

							if (statusCode == -500) {
								EfunLogUtil.logI("PAY_USER_EXIT");
							}
							if (statusCode == -11) {
								Toast.makeText(ctx, "请先登录", Toast.LENGTH_SHORT).show();
							}
						}
					});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
				EfunLogUtil.logI("orderId: " + bean.getEfunOrderId());

			} else {
				// Shown for every null or empty result, including a rejection whose server message
				// was already toasted.
				Toast.makeText(ctx, EfunResourceUtil.findStringIdByName(ctx, "notify_internet_time_out"), Toast.LENGTH_SHORT).show();

			}
			dismissDialog();
		}
	}

	/**
	 * Any earlier dialog is dismissed first so only one shows; the back key can cancel it but a
	 * touch outside cannot.
	 */
	protected void showDialog(int message, OnCancelListener cancelListener) {
		dismissDialog();
		try {
			pd = new ProgressDialog(ctx);
			pd.setMessage(ctx.getString(message));
			pd.setCanceledOnTouchOutside(false);
			pd.setCancelable(true);
			pd.setOnCancelListener(cancelListener);
			pd.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Exceptions are swallowed so a dismiss after the activity has gone does not crash.
	 */
	protected void dismissDialog() {
		try {
			if (pd != null && pd.isShowing()) {
				pd.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
