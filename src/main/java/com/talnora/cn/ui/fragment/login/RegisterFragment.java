/*
 * Collects an account, password, confirmation and optional email for a new account. It checks them
 * in a fixed order and sends a register request through the inherited SDK manager only if every
 * check passes. The first failing check shows its toast and stops.
 */
package com.talnora.cn.ui.fragment.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.talnora.cn.ui.control.SdkManager;
import com.talnora.cn.ui.util.FormatUtils;
import com.talnora.cn.ui.view.RegisterView;

/**
 * email registration function
 */
public class RegisterFragment extends BaseLoginFragment {

	private RegisterView mRegisterView;
	/**
	 * Stands in as the terms checkbox. Its selected state, not a checked state, records whether
	 * the user agreed. It starts unselected, so registration is blocked until it is tapped.
	 */
	private ImageView checkBox;
	@Override
	protected View getContentView() {
		return new RegisterView(mContext);
	}

	@Override
	protected void initViews() {
		mRegisterView=(RegisterView) mView;
		// Holds the same view that getCheckCB returns, so onClick can toggle it and read it later.
		checkBox=mRegisterView.getCheckCB();
		
	}

	@Override
	protected void initDatas() {
		
	}

	@Override
	protected void initListeners() {
		mRegisterView.getBackIV().setOnClickListener(this);
		mRegisterView.getProtorlIV().setOnClickListener(this);
		mRegisterView.getRegisterBtn().setOnClickListener(this);
		// Tapping the checkbox view flips its selected state in onClick.
		mRegisterView.getCheckCB().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Back closes this fragment. The terms icon opens ClauseFragment.
		if(v==mRegisterView.getBackIV()){
			//返回上一个fragment
			finishFragment();
		}else if(v==mRegisterView.getProtorlIV()){
			//查看条款
			startFragment(new ClauseFragment(), "CLAUSE");
		}else if(v==mRegisterView.getCheckCB()){
			//改变check的选择状态
			if(checkBox.isSelected())
				checkBox.setSelected(false);
			else
				 checkBox.setSelected(true);
		}else if(v==mRegisterView.getRegisterBtn()){
			//开始注册账户
			mtaQQManager.register(getActivity());
			// The slots are 0 account, 1 password, 2 confirmation and 3 email, and this order
			// drives the checks below. For example, "abc 12" is rejected for its space. "abc12"
			// passes the character test but fails the length test, since 5 < 6. An empty email
			// passes, while a non-empty one must pass FormatUtils.isValidEmail.
			String[] values=this.mRegisterView.getInputLayoutView().getContentValues();
			if(TextUtils.isEmpty(values[0])){
				//判断账号是否为空
				toast("toast_empty_account");			
			}else if(TextUtils.isEmpty(values[1])){
				//判断密码是否为空
				toast("toast_empty_password");
			}else if(values[1].indexOf(" ")!=-1||values[1].indexOf("&")!=-1){
				//判断密码中是否存在空格或者是&符号
				toast("toast_format_password");
			}else if(values[1].length()<6){
				//判断密码是否达到长度
				toast("toast_lenght_password");
			}else if(TextUtils.isEmpty(values[2])){
				//判断确认密码是否为空
				toast("toast_empty_confirm_password");
			}else if(!values[1].equals(values[2])){
				//判断前后密码是否相同
				toast("toast_frond_behind_password_different");
			}else if(!(TextUtils.isEmpty(values[3])
					||FormatUtils.isValidEmail(values[3]))){
				//判断邮箱格式是否正确
				toast("toast_format_email");
			}else if(!checkBox.isSelected()){
				//判断条款勾选状态
				toast("toast_empty_clause");
			}
			else{
				// This runs only after every check has passed; all four values, including an empty
				// email, are sent as the register request.
				SdkManager.Request request=new SdkManager.Request();
				request.setRequestType(SdkManager.Request.REQUEST_REGISTER);
				request.setContentValues(values);
				// All four strings go out as the content values, in input order.
				mManager.sdkRequest(mContext,request);
			}
		}
	}
}
