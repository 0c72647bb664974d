/*
 * Prepaid phone-card payment screen with three type buttons and fields for a card number and
 * password. initDatas tags each button with a code string. onControlBtnState selects one button
 * and copies its tag into frpId, and initListeners preselects the CMCC button that way. onClick
 * handles back, close and type selection. The pay button checks that the number and password are
 * filled, logs analytics, and submits an eleven-value YEE_PAY request through mPayManager.
 */
package com.talnora.cn.ui.fragment.billing;

import android.view.View;
import android.widget.Toast;

import com.talnora.cn.ui.control.SdkPayManager;
import com.talnora.cn.ui.view.YeePayRechargeableCardView;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;

public class YeePayRechargeableCardFragment extends BaseYeePayFragment {
    private YeePayRechargeableCardView mYeePayRechargeableCardView;

    /**
     * Set only from a button tag in onControlBtnState. Because initListeners preselects a button,
     * it is normally non-null by the time pay is tapped.
     */
    private String frpId;

    @Override
    protected View getContentView() {
        return new YeePayRechargeableCardView(getActivity());
    }

    @Override
    protected void initViews() {
        mYeePayRechargeableCardView = (YeePayRechargeableCardView) mView;
    }

    @Override
    protected void initDatas() {
        // These tags become frpId and the argument to getBtnPayTypeName, so each must stay unique
        // within getbViews.
        mYeePayRechargeableCardView.getBtnCMCC().setTag("SZX");
        mYeePayRechargeableCardView.getBtnChinaNet().setTag("TELECOM");
        mYeePayRechargeableCardView.getBtnWCDMA().setTag("UNICOM");
    }

    @Override
    protected void initListeners() {
        // Preselection depends on the tags set in initDatas. Without them, frpId would be null.
        onControlBtnState(mYeePayRechargeableCardView.getBtnCMCC());

        mYeePayRechargeableCardView.getBtnCMCC().setOnClickListener(this);
        mYeePayRechargeableCardView.getBtnChinaNet().setOnClickListener(this);
        mYeePayRechargeableCardView.getBtnWCDMA().setOnClickListener(this);
        mYeePayRechargeableCardView.getBackIV().setOnClickListener(this);
        mYeePayRechargeableCardView.getRegisterIV().setOnClickListener(this);
        mYeePayRechargeableCardView.getMbtnPay().setOnClickListener(this);
    }

    private void onControlBtnState(View v) {

        // Selects only the button identical to v and clears every other one in getbViews. A view
        // outside the list clears them all and leaves frpId unchanged.
        for (int i = 0; i < mYeePayRechargeableCardView.getbViews().size(); i++) {
            if (v == mYeePayRechargeableCardView.getbViews().get(i)) {
                mYeePayRechargeableCardView.getbViews().get(i).setSelected(true);
                setFrpId((String) mYeePayRechargeableCardView.getbViews().get(i).getTag());
                EfunLogUtil.logI(v.toString());
            } else {
                mYeePayRechargeableCardView.getbViews().get(i).setSelected(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mYeePayRechargeableCardView.getBackIV()) {
            mtaPayQQManager.onBtnBack(getActivity(), "充值卡支付页");
            finishFragment();
        } else if (v == mYeePayRechargeableCardView.getRegisterIV()) {
            mtaPayQQManager.onBtnClose(getActivity(), "充值卡支付页");
            finishActivity();
        } else if (v == mYeePayRechargeableCardView.getBtnCMCC()) {
            onControlBtnState(v);
        } else if (v == mYeePayRechargeableCardView.getBtnChinaNet()) {
            onControlBtnState(v);
        }else if (v == mYeePayRechargeableCardView.getBtnWCDMA()) {
            onControlBtnState(v);
        }else if (v == mYeePayRechargeableCardView.getMbtnPay()) {

            String cardNo = mYeePayRechargeableCardView.getEditTxtCardNo().getText().toString();
            String cardPws = mYeePayRechargeableCardView.getEditTxtCardPws().getText().toString();
            // Only the number and password are checked here; frpId is relied on from the
            // preselection in initListeners.
            if (EfunStringUtil.isEmpty(cardNo)) {
                Toast.makeText(getActivity(), "请输入卡号", Toast.LENGTH_SHORT).show();
            } else if (EfunStringUtil.isEmpty(cardPws)) {
                Toast.makeText(getActivity(), "请输入密码", Toast.LENGTH_SHORT).show();
            } else {
                // Analytics are recorded before the request is created.
                mtaPayQQManager.onRechareableCardCommit(getContext(), getBtnPayTypeName(frpId));
                mtaPayQQManager.onPayCounts(getActivity(), pBean.getUserId(), pBean.getMoney(), pBean.getEfunRole(), pBean.getServerCode(), getBtnPayTypeName(frpId));
                onPay(pBean.getpId(), pBean.getMoney(), pBean.getUserId(), pBean.getCreditId(), pBean.getEfunRole(), pBean.getServerCode(), pBean.getEfunLevel(), pBean.getRemark(), frpId, cardNo, cardPws);
            }
        }
    }

    public void setFrpId(String frpId) {
        this.frpId = frpId;
    }

    /**
     * Positional array: pBean.getEfunRole() arrives as creditName, and the order here is what
     * identifies each value downstream.
     */
    private void onPay(String pId, String money, String userId, String creditId, String creditName, String serverCode, String efunLevel, String remark, String frpId, String cardNo, String cardPws) {
        SdkPayManager.RequestPay request = new SdkPayManager.RequestPay();

        String[] values = {pId, money, userId, creditId, creditName, serverCode, efunLevel, remark, frpId, cardNo, cardPws};
        request.setContentValues(values);
        request.setRequestType(SdkPayManager.RequestPay.YEE_PAY);
        mPayManager.sdkPayRequest(getActivity(), request);
    }
}
