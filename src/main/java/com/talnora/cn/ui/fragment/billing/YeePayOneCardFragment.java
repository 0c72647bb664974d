/*
 * Card payment screen where the user picks one card type from a button group, enters a card number
 * and password, and submits. initDatas stores a code string as each type button's tag.
 * onControlBtnState marks only the tapped button as selected and copies its tag into frpId;
 * initListeners preselects one button this way, so the tags must already be set. onClick routes
 * the back, close and type buttons. The pay button checks the three inputs in order, records
 * analytics through mtaPayQQManager, and hands an eleven-value array to mPayManager as a YEE_PAY
 * request.
 */
package com.talnora.cn.ui.fragment.billing;

import android.view.View;
import android.widget.Toast;

import com.talnora.cn.ui.control.SdkPayManager;
import com.talnora.cn.ui.view.YeePayOneCardView;
import com.talnora.core.tools.EfunStringUtil;

public class YeePayOneCardFragment extends BaseYeePayFragment {
    private YeePayOneCardView mYeePayView;

    /**
     * Holds the tag of the selected type button. It stays null until onControlBtnState finds a
     * match, and the pay branch refuses to submit while it is empty.
     */
    private String frpId;

    @Override
    protected View getContentView() {
        return new YeePayOneCardView(getActivity());
    }

    @Override
    protected void initViews() {
        mYeePayView = (YeePayOneCardView) mView;
    }

    @Override
    protected void initDatas() {
        // These tags are what gets sent as frpId and passed to getBtnPayTypeName, so changing one
        // changes the submitted value.
        mYeePayView.getBtnJiuYouCard().setTag("JIUYOU");
        mYeePayView.getBtnJunWangCard().setTag("JUNNET");
        mYeePayView.getBtnQbiCard().setTag("QQCARD");
        mYeePayView.getBtnShengDaCard().setTag("SNDACARD");
        mYeePayView.getBtnSoHuCard().setTag("SOHU");
        mYeePayView.getBtnWangYiCard().setTag("NETEASE");
        mYeePayView.getBtnWanMeiCard().setTag("WANMEI");
    }

    @Override
    protected void initListeners() {

        // Preselects this button so frpId has a value before the user taps anything. If the tags
        // were not yet set, frpId would become null.
        onControlBtnState(mYeePayView.getBtnJunWangCard());

        mYeePayView.getBtnJiuYouCard().setOnClickListener(this);
        mYeePayView.getBtnJunWangCard().setOnClickListener(this);
        mYeePayView.getBtnQbiCard().setOnClickListener(this);
        mYeePayView.getBtnShengDaCard().setOnClickListener(this);
        mYeePayView.getBtnSoHuCard().setOnClickListener(this);
        mYeePayView.getBtnWangYiCard().setOnClickListener(this);
        mYeePayView.getBtnWanMeiCard().setOnClickListener(this);

        mYeePayView.getBackIV().setOnClickListener(this);
        mYeePayView.getMbtnPay().setOnClickListener(this);
        mYeePayView.getRegisterIV().setOnClickListener(this);
    }

    private void onControlBtnState(View v) {

        // Walks every button in getbViews, selecting only the one identical to v and clearing the
        // rest. If v is not in the list, all buttons are cleared and frpId keeps its old value.
        for (int i = 0; i < mYeePayView.getbViews().size(); i++) {
            if (v == mYeePayView.getbViews().get(i)) {
                mYeePayView.getbViews().get(i).setSelected(true);
                setFrpId((String) mYeePayView.getbViews().get(i).getTag());
            } else {
                mYeePayView.getbViews().get(i).setSelected(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mYeePayView.getBackIV()) {
            mtaPayQQManager.onBtnBack(getActivity(), "一卡通支付页");
            finishFragment();
        } else if (v == mYeePayView.getRegisterIV()) {
            mtaPayQQManager.onBtnClose(getActivity(), "一卡通支付页");
            finishActivity();
        } else if (v == mYeePayView.getBtnJiuYouCard()) {
            onControlBtnState(v);
        } else if (v == mYeePayView.getBtnJunWangCard()) {
            onControlBtnState(v);
        } else if (v == mYeePayView.getBtnQbiCard()) {
            onControlBtnState(v);
        } else if (v == mYeePayView.getBtnShengDaCard()) {
            onControlBtnState(v);
        } else if (v == mYeePayView.getBtnSoHuCard()) {
            onControlBtnState(v);
        } else if (v == mYeePayView.getBtnWangYiCard()) {
            onControlBtnState(v);
        } else if (v == mYeePayView.getBtnWanMeiCard()) {
            onControlBtnState(v);
        } else if (v == mYeePayView.getMbtnPay()) {

            String cardNo = mYeePayView.getEditTxtCardNo().getText().toString();
            String cardPws = mYeePayView.getEditTxtCardPws().getText().toString();

            // Checks run in order: card number, then password, then card type. The first empty one
            // shows a toast and no request is sent.
            if (EfunStringUtil.isEmpty(cardNo)) {
                Toast.makeText(getActivity(), "请输入卡号", Toast.LENGTH_SHORT).show();
            } else if (EfunStringUtil.isEmpty(cardPws)) {
                Toast.makeText(getActivity(), "请输入密码", Toast.LENGTH_SHORT).show();
            } else if (EfunStringUtil.isEmpty(frpId)) {
                Toast.makeText(getActivity(), "没有选择卡的类型", Toast.LENGTH_SHORT).show();
            } else {
                // Both analytics events are recorded before the request is built, so they are
                // logged even if the request later fails.
                mtaPayQQManager.onOneCardCommit(getContext(), getBtnPayTypeName(frpId));
                mtaPayQQManager.onPayCounts(getActivity(), pBean.getUserId(), pBean.getMoney(), pBean.getEfunRole(), pBean.getServerCode(), getBtnPayTypeName(frpId));
                onPay(pBean.getpId(), pBean.getMoney(), pBean.getUserId(), pBean.getCreditId(), pBean.getEfunRole(), pBean.getServerCode(), pBean.getEfunLevel(), pBean.getRemark(), frpId, cardNo, cardPws);
            }
        }
    }

    public void setFrpId(String frpId) {
        this.frpId = frpId;
    }


    /**
     * The caller passes pBean.getEfunRole() as creditName. The array carries no keys, so element
     * order alone identifies each value for the request.
     */
    private void onPay(String pId, String money, String userId, String creditId, String creditName, String serverCode, String efunLevel, String remark, String frpId, String cardNo, String cardPws) {
        SdkPayManager.RequestPay request = new SdkPayManager.RequestPay();

        String[] values = {pId, money, userId, creditId, creditName, serverCode, efunLevel, remark, frpId, cardNo, cardPws};
        request.setContentValues(values);
        request.setRequestType(SdkPayManager.RequestPay.YEE_PAY);
        mPayManager.sdkPayRequest(getActivity(), request);
    }

}
