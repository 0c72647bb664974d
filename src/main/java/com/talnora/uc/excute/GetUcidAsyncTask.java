/*
 * Fetches the UC account id for the current session by posting the bean's body to the UC
 * verifySession address and reading data.accountId from the JSON reply. It shows the same
 * cancelable progress dialog as the order task. Unless that dialog was cancelled, onPostExecute
 * toasts on a null or empty id and then passes the id, possibly null, to the callback.
 */
package com.talnora.uc.excute;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.AsyncTask;
import android.widget.Toast;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.uc.bean.UcidBean;
import com.talnora.uc.callback.EfunGetUcidCallback;
import com.talnora.uc.util.EfunContants;
import com.talnora.uc.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取uc sdk上currentAccount信息
 * 
 * Fetches the UC account id for the current session and hands it to the callback on the UI
 * thread.
 */
public class GetUcidAsyncTask extends AsyncTask<String, String, String> {

	private ProgressDialog pd;
	private Activity ctx;
	private UcidBean bean;

	/**
	 * Set by the dialog's cancel listener; when true, onPostExecute neither calls the listener nor
	 * dismisses the dialog.
	 */
	private boolean isCanceled = false;
	private EfunGetUcidCallback listener;

	@SuppressWarnings("unused")
	private GetUcidAsyncTask() {
	}

	public GetUcidAsyncTask(Activity ctx, UcidBean bean, EfunGetUcidCallback listener) {
		this.ctx = ctx;
		this.bean = bean;
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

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
		String ucid = null;

		try {

			String address = EfunContants.GET_UCID_URL; 
			// The spare address equals the primary, so the fallback re-posts the same body to the
			// same URL when the first reply is null or empty.
			String addressSpare = EfunContants.GET_UCID_URL; 
			EfunLogUtil.logD("address:"+address+"|body:"+bean.getBody());
			mResponse = Util.doPost(address, bean.getBody());
			if (mResponse == null || mResponse.equals("")) {
				if (addressSpare != null && !"".equals(addressSpare)) {
					mResponse = Util.doPost(addressSpare, bean.getBody());
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (mResponse != null && !"".equals(mResponse)) {

			EfunLogUtil.logI(mResponse);
			try {

				JSONObject json = new JSONObject(mResponse);
				// There is no status check; a missing "data" object or "accountId" throws
				// JSONException and leaves ucid null.
				ucid = json.getJSONObject("data").getString("accountId");
			} catch (JSONException e) {
				e.printStackTrace();
				EfunLogUtil.logI("解析Json错误");
			}

		} else {
			EfunLogUtil.logI("创建获取uid失败，访问服务器错误");

		}
		return ucid;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		if (!isCanceled) {
			if (result == null || "".equals(result)) {
				Toast.makeText(ctx, EfunResourceUtil.findStringIdByName(ctx, "notify_internet_time_out"), Toast.LENGTH_SHORT).show();
			}
			// The listener is called on failure too, right after the toast, so it must handle a
			// null or empty id.
			if (listener != null) {
				listener.getUcid(result);
			}
			dismissDialog();
		}
	}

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
