/*
 * Payment method picker. initDatas shows role, product name and amount from the order bean and the
 * bulletin from the host's config bean. Each method button fires its select hook, then checks that
 * method's on/off switch in the config bean. If the method is open, card methods push a card
 * fragment, the deposit method pushes a web fragment, and Alipay sends a pay request to the pay
 * manager. WeChat skips both the hook and the switch check and sends its request at once.
 */
package com.talnora.cn.ui.fragment.billing;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.talnora.cn.ui.control.SdkPayManager;
import com.talnora.cn.ui.view.PaySelectView;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;

public class PaySelectFragment extends BasePayFragment {

    private PaySelectView mpView;

    @Override
    protected View getContentView() {
        return new PaySelectView(getActivity());
    }

    @Override
    protected void initViews() {
        mpView = (PaySelectView) mView;
    }

    @Override
    protected void initDatas() {
        EfunLogUtil.logI("initDatas");
        mpView.getTxtRoleName().setText(pBean.getEfunRole());
        mpView.getTxtPName().setText(pBean.getpName());
        mpView.getTxtMoney().setText(pBean.getMoney());
        mpView.getTxtNotice().setText(getCurrentActivity().getcBean().getBulletinContent());
        mpView.getTxtNotice().requestFocus();
    }

    @Override
    protected void initListeners() {
        mpView.getBtnAlipay().setOnClickListener(this);
        mpView.getBtnDepositCard().setOnClickListener(this);
        mpView.getBtnOneCard().setOnClickListener(this);
        mpView.getBtnWeiXinPay().setOnClickListener(this);
        mpView.getBtnRechareableCard().setOnClickListener(this);
        mpView.getBackIV().setOnClickListener(this);
        mpView.getRegisterIV().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mpView.getBtnOneCard()) {//一卡通
            mtaPayQQManager.onOneCardSelect(getActivity());
            // Each switch array holds the status at index 0 and the message to show when the
            // method is closed at index 1.
            if (checkIsAvailable(getActivity(), getCurrentActivity().getcBean().getControlOnecard()[0], getCurrentActivity().getcBean().getControlOnecard()[1])) {
                startFragment(new YeePayOneCardFragment(), "YEEPAY_ONE_CARD");
            }
        } else if (v == mpView.getBtnRechareableCard()) {//充值卡
            mtaPayQQManager.onRechareableCardSelect(getActivity());
            if (checkIsAvailable(getActivity(), getCurrentActivity().getcBean().getControlRechareable()[0], getCurrentActivity().getcBean().getControlRechareable()[1])) {
                startFragment(new YeePayRechargeableCardFragment(), "PAY_RECHARGEABLE_CARE");
            }
        } else if (v == mpView.getBtnAlipay()) {//支付宝
            mtaPayQQManager.onAlipaySelect(getActivity());
            if (checkIsAvailable(getActivity(), getCurrentActivity().getcBean().getControlAlipay()[0], getCurrentActivity().getcBean().getControlAlipay()[1])) {
                // onPayCounts fires after the request is handed to the pay manager, and only when
                // the switch allowed it.
                onPay(pBean.getpId(), pBean.getMoney(), pBean.getUserId(), pBean.getCreditId(), pBean.getEfunRole(),
                        pBean.getServerCode(), pBean.getEfunLevel(), pBean.getRemark());
                mtaPayQQManager.onPayCounts(getActivity(), pBean.getUserId(), pBean.getMoney(), pBean.getEfunRole(), pBean.getServerCode(), "支付宝");
            }
        }else if (v == mpView.getBtnWeiXinPay()) {//微信支付
            // Unlike the other methods, no select hook fires and no switch is checked here.
            onWeiXinPay(pBean.getpId(), pBean.getMoney(), pBean.getUserId(), pBean.getCreditId(), pBean.getEfunRole(),
                    pBean.getServerCode(), pBean.getEfunLevel(), pBean.getRemark());
        } else if (v == mpView.getBtnDepositCard()) {//储蓄卡
            mtaPayQQManager.onDepositCardSelect(getActivity());
            if (checkIsAvailable(getActivity(), getCurrentActivity().getcBean().getControlDeposit()[0], getCurrentActivity().getcBean().getControlDeposit()[1])) {
                startFragment(new PayWebClientFragment(), "PAY_WEB_CLIENT");
                mtaPayQQManager.onPayCounts(getActivity(), pBean.getUserId(), pBean.getMoney(), pBean.getEfunRole(), pBean.getServerCode(), "储蓄卡");
            }
        } else if (v == mpView.getBackIV()) {
            finishFragment();
        } else if (v == mpView.getRegisterIV()) {
            // Closing reports the page title to onBtnClose before finishing the activity, whereas
            // back only pops this fragment.
            mtaPayQQManager.onBtnClose(getActivity(), "充值方式选择页");
            finishActivity();
        }
    }

    /**
     * Only the exact status "0" closes a method: it toasts the reason and returns false. Any other
     * status, or one that fails isNotEmpty, leaves the method open. Example: {"0", "paused"}
     * blocks with a "paused" toast, and {"1", "paused"} passes.
     */
    private boolean checkIsAvailable(Context context, String status, String reason) {
        boolean available = true;
        EfunLogUtil.logI("on-off");
        if (EfunStringUtil.isNotEmpty(status)) {
            EfunLogUtil.logI("status:" + status);
            if (status.equals("0")) {
                Toast.makeText(context, reason, Toast.LENGTH_SHORT).show();
                available = false;
            }
        }
        return available;
    }

    private void onPay(String pId, String money, String userId, String creditId, String creditName,
                       String serverCode, String efunLevel, String remark) {
        // Constructing a RequestPay registers it as the manager's current request, so a later
        // sdkNotifyChange reports ALIPAY_QUICK as the status.
        SdkPayManager.RequestPay request = new SdkPayManager.RequestPay();
        String[] contentValues;
        // Fixed slot order: 0 product id, 1 amount, 2 user id, 3 credit id, 4 role name, 5 server
        // code, 6 level, 7 remark.
        contentValues = new String[8];
        contentValues[0] = pId;
        contentValues[1] = money;
        contentValues[2] = userId;
        contentValues[3] = creditId;
        contentValues[4] = creditName;
        contentValues[5] = serverCode;
        contentValues[6] = efunLevel;
        contentValues[7] = remark;
        request = request.setContentValues(contentValues);
        request = request.setRequestType(SdkPayManager.RequestPay.ALIPAY_QUICK);
        mPayManager.sdkPayRequest(getActivity(), request);
    }

    private void onWeiXinPay(String pId, String money, String userId, String creditId, String creditName,
                             String serverCode, String efunLevel, String remark) {
        // Same eight-slot layout as onPay, with only the request type differing, so the two
        // methods must change together.
        SdkPayManager.RequestPay request = new SdkPayManager.RequestPay();
        String[] contentValues;
        contentValues = new String[8];
        contentValues[0] = pId;
        contentValues[1] = money;
        contentValues[2] = userId;
        contentValues[3] = creditId;
        contentValues[4] = creditName;
        contentValues[5] = serverCode;
        contentValues[6] = efunLevel;
        contentValues[7] = remark;
        request = request.setContentValues(contentValues);
        request = request.setRequestType(SdkPayManager.RequestPay.WEIXIN_PAY);
        mPayManager.sdkPayRequest(getActivity(), request);
    }
}
