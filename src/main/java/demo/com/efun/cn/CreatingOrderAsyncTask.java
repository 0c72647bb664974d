/*
 * Creates a payment order on a server in the background and stores the returned order id on the
 * caller's EfunOrderBean. onPreExecute shows a cancelable progress dialog. doInBackground builds
 * the request from the bean, posts it to the preferred address and, on an empty reply, to the
 * spare one. onPostExecute writes the id back and closes the dialog. The isCanceled flag, set from
 * the dialog, is the only link between cancelling and the result, and the request itself keeps
 * running after a cancel.
 */
package demo.com.efun.cn;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CreatingOrderAsyncTask extends AsyncTask<String,String,String>{

	private ProgressDialog pd;

	private Activity ctx;
	/**
	 * Set on the UI thread by the dialog's cancel listener and read in onPostExecute; once true,
	 * the result is dropped and the bean gets no order id.
	 */
	private boolean isCanceled = false;
	private EfunOrderBean bean;
	private String domainPayUrl;
	private String domainPayUrlSpare;
	private CreatingOrderAsyncTask() {
		super();
	}
	/**
	 * Null or empty base addresses are allowed here; doInBackground replaces them with string
	 * resources looked up by the names in EfunContants.
	 */
	public CreatingOrderAsyncTask(Activity ctx, EfunOrderBean bean
			,String domainPayUrl,String domainPayUrlSpare) {
		this.ctx = ctx;
		this.bean = bean;
		this.domainPayUrl = domainPayUrl;
		this.domainPayUrlSpare =domainPayUrlSpare;
	}
	protected void onPreExecute() {
		super.onPreExecute();
		showDialog("请稍后..",new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				isCanceled = true;
			}
		});
	}
	

	/**
	 * Ignores params and returns the order id. It returns null when both posts give nothing, when
	 * the reply is not JSON, or when its code is not "1000".
	 */
	@Override
	protected String doInBackground(String... params) {
		String responseJson = null;
		String orderId = null;
		try {
			Map<String, String> paramCtOrder = EfunParamsBuilder.getCreateOrder(bean);
			
			if(TextUtils.isEmpty(domainPayUrl)){
				domainPayUrl =  EfunResourceUtil.findStringByName(ctx,EfunContants.ORDER_PAY);
				EfunLogUtil.logD("未使用动态  == createOrder:"+domainPayUrl);
			}
			if(TextUtils.isEmpty(domainPayUrlSpare)){
				domainPayUrlSpare =  EfunResourceUtil.findStringByName(ctx,EfunContants.ORDER_SPARE_PAY);
				EfunLogUtil.logD("未使用动态  == createOrder:"+domainPayUrlSpare);
			}
			
			// Base address plus the create page gives the full endpoint, and the same parameter
			// map is reused for the spare post.
			String address = domainPayUrl+EfunContants.ORDER_CREATE_PAGE;
			String addressSpare =domainPayUrlSpare+EfunContants.ORDER_CREATE_PAGE;
			EfunLogUtil.logD("createOrder:"+domainPayUrl+"|"+domainPayUrlSpare);
			responseJson= HttpRequest.post(address, paramCtOrder);
			// The spare address is tried only when the first post returned null or an empty
			// string. An exception from the first post skips the retry and falls through to the
			// failure log below.
			if((responseJson==null || responseJson.equals("")) && addressSpare!=null && !"".equals(addressSpare)){
				//重试备机
				responseJson= HttpRequest.post(addressSpare, paramCtOrder);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(responseJson != null && !"".equals(responseJson)){
			Log.d("efun", "创建订单返回结果："+ responseJson);
			try {
				JSONObject json = new JSONObject(responseJson);
				// A reply missing code or efunOrderId makes getString throw JSONException, which
				// is caught, so orderId stays null.
				if(json.getString("code").equals("1000")){
					orderId = json.getString("efunOrderId");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				EfunLogUtil.logI("解析Json错误");
			}
			
		}else{
			EfunLogUtil.logI("创建efun订单失败，访问服务器错误");
		}
		return orderId;
	}
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// After a cancel nothing is written and dismissDialog is skipped, since cancelling a
		// dialog already dismisses it.
		if (!isCanceled) {
			// Only a failed order (no id) asks for the order parameters to be checked.
			if(TextUtils.isEmpty(result)){
				Toast.makeText(ctx, "请找我方技术人员核对订单参数",Toast.LENGTH_SHORT).show();
			}
			if(result != null && !"".equals(result)){
				bean.setEfunOrderId(result);
				EfunLogUtil.logI(bean.toString());
				EfunLogUtil.logI("orderId: "+result);
			}
			dismissDialog();
		}
	}

	/**
	 * Closes any dialog left from an earlier call before creating a new one, so pd refers to the
	 * latest dialog; exceptions while showing are only printed.
	 */
	protected void showDialog(String message,DialogInterface.OnCancelListener cancelListener) {
		dismissDialog();
		try {
			pd =  new ProgressDialog(ctx);
			pd.setMessage(message);
			pd.setCanceledOnTouchOutside(false);
			pd.setCancelable(true);
			pd.setOnCancelListener(cancelListener);
			pd.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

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
