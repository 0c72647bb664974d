/*
 * Lets a user change the password of an account. The account field is prefilled with the last
 * saved login name. On the reset tap it checks that the account, old password, new password and
 * confirmation are present and that the new password matches, then sends a reset request through
 * the inherited SDK manager.
 */
package com.talnora.cn.ui.fragment.login;

import android.text.TextUtils;
import android.view.View;

import com.talnora.cn.ui.control.SdkManager;
import com.talnora.cn.ui.view.ResetPasswordView;
import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;

/**
 * reset the password fragment, import the input view.
 */
public class ResetPasswordFragment extends BaseLoginFragment {
	
	private ResetPasswordView mResetPasswordView;
	
	@Override
	protected View getContentView() {
		return new ResetPasswordView(mContext);
	}

	@Override
	protected void initViews() {
		mResetPasswordView=(ResetPasswordView) mView;
	}

	@Override
	protected void initDatas() {
		// The stored login name is kept encrypted in the "Efun.db" store, so it is decrypted
		// before being shown. Only slot 0 is prefilled.
		String account = EfunDatabase.getSimpleString(mContext, "Efun.db", "LOGIN_USERNAME");
		account=EfunCipher.decryptEfunData(account);
		EfunLogUtil.logD("account:"+account);
		mResetPasswordView.getInputLayoutView().setContentValues(new String[]{account});
	}

	@Override
	protected void initListeners() {
		mResetPasswordView.getBackIV().setOnClickListener(this);
		mResetPasswordView.getResetPasswordBtn().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v==mResetPasswordView.getBackIV()){
			finishFragment();
		}else if(v==mResetPasswordView.getResetPasswordBtn()){
			//确定修改密码，判断条件合法后发送请求
			mtaQQManager.resetPsw(getActivity());
			// Slots: 0 account, 1 old password, 2 new password, 3 confirmation. Only emptiness and
			// equality are checked here, with no length or character rules like those in
			// registration.
			String[] values=mResetPasswordView.getInputLayoutView().getContentValues();
			if(TextUtils.isEmpty(values[0])){
				toast("toast_empty_account");
			}else if(TextUtils.isEmpty(values[1])){
				toast("toast_empty_old_password");
			}else if(TextUtils.isEmpty(values[2])){
				toast("toast_empty_new_password");
			}else if(TextUtils.isEmpty(values[3])){
				toast("toast_empty_confirm_new_password");
			}else if(!values[2].equals(values[3])){
				toast("toast_frond_behind_password_different");
			}else{
				SdkManager.Request request=new SdkManager.Request();
				// The password change is sent only when all four fields are filled and the new
				// password matches its confirmation.
				request.setRequestType(SdkManager.Request.REQUEST_RESET_PASSWORD);
				request.setContentValues(values);
				mManager.sdkRequest(mContext,request);
			}				 
		}
	}
}
