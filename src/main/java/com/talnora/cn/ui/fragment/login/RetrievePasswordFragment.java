/*
 * Asks for an account and email to recover a forgotten password. The account field is prefilled
 * with the last saved login name, and a retrieve request is sent through the inherited SDK manager
 * once both fields are non-empty.
 */
package com.talnora.cn.ui.fragment.login;

import android.text.TextUtils;
import android.view.View;

import com.talnora.cn.ui.control.SdkManager;
import com.talnora.cn.ui.view.RetrievePasswordView;
import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;

/**
 * forget to the password
 */
public class RetrievePasswordFragment extends BaseLoginFragment{
	private RetrievePasswordView mRetrievePasswordView;
	
	@Override
	protected View getContentView() {
		return new RetrievePasswordView(mContext);
	}

	@Override
	protected void initViews() {
		mRetrievePasswordView=(RetrievePasswordView) mView;
	}

	@Override
	protected void initDatas() {
		// Reads and decrypts the stored login name, as the reset screen does, and fills slot 0
		// with it.
		String account = EfunDatabase.getSimpleString(mContext, "Efun.db", "LOGIN_USERNAME");
		account=EfunCipher.decryptEfunData(account);
		EfunLogUtil.logD("account:"+account);
		mRetrievePasswordView.getInputLayoutView().setContentValues(new String[]{account});
	}

	@Override
	protected void initListeners() {
		mRetrievePasswordView.getBackIV().setOnClickListener(this);
		mRetrievePasswordView.getRetrieveBtn().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v==mRetrievePasswordView.getBackIV()){
			finishFragment();
		}else if(v==mRetrievePasswordView.getRetrieveBtn()){
			// Reported on every tap, whether or not the fields pass the checks.
			mtaQQManager.findPsw(getActivity());
			String[] values=mRetrievePasswordView.getInputLayoutView().getContentValues();
			if(TextUtils.isEmpty(values[0])){
				toast("toast_empty_account");
			}else if(TextUtils.isEmpty(values[1])){
				toast("toast_empty_email");
			}else{
				SdkManager.Request request=new SdkManager.Request();
				// The retrieve request sends the account in slot 0 and the email in slot 1. The email
				// format is not checked here, only that it is not empty.
				request.setRequestType(SdkManager.Request.REQUEST_RETRIEVE_PASSWORD);
				request.setContentValues(values);
				mManager.sdkRequest(mContext,request);
			}
		}
		
	}
}
