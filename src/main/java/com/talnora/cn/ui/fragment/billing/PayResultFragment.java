/*
 * Final page of a card payment: it reads the result bean from the host, reports a
 * "card:code:message" tag to the analytics hooks and fills the result view. Codes "0020", "0010"
 * and "1111" switch the icon to the error image. The order id and message are shown for every
 * result. Both buttons other than back close the whole pay activity.
 */
package com.talnora.cn.ui.fragment.billing;

import android.view.View;

import com.talnora.cn.ui.util.res.drawable.BitmapUtil;
import com.talnora.cn.ui.view.PayResultView;
import com.talnora.core.tools.EfunLogUtil;

public class PayResultFragment extends BasePayFragment {
    private PayResultView mpView;
    @Override
    protected View getContentView() {
        return new PayResultView(getActivity());
    }

    @Override
    protected void initViews() {
        mpView = (PayResultView)mView;
    }

    @Override
    protected void initDatas() {
        EfunLogUtil.logI("initDatas");
        // With no result bean, nothing is reported or filled and the view keeps its defaults.
        if(yBean != null) {
            EfunLogUtil.logI("result:"+ yBean.getResult());
            String cardName = yBean.getCardName();
            String code = yBean.getResult();
            String msg = yBean.getMessage();
            // Example: card name "A", code "0020" and message "m" give "A:0020:m"; null parts
            // appear as "null".
            String tag = cardName + ":" + code + ":" +msg;
            mtaPayQQManager.onYeePayResult(getCurrentActivity(), tag);
            if(yBean.getResult().equals("0020")) {
                mpView.getImgIconNotice().setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_icon_pay_wrong"));
            } else if(yBean.getResult().equals("0010")) {
                mpView.getImgIconNotice().setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_icon_pay_wrong"));
            } else {
                // "1111" gets the error icon but, unlike the two codes above, still shows role and
                // amount.
                if(yBean.getResult().equals("1111")) {
                    mpView.getImgIconNotice().setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_icon_pay_wrong"));
                }
                // role and amount are shown only when the result is not 0020 or 0010
                mpView.getTxtRoleName().setText(yBean.getEfunRole());
                mpView.getTxtMoney().setText(yBean.getAmount());
            }
            mpView.getTxtEfunOrderId().setText(yBean.getEfunOrderId());
            mpView.getTxtNotice().setText(yBean.getMessage());
        }
    }

    @Override
    protected void initListeners() {
        mpView.getBackIV().setOnClickListener(this);
        mpView.getRegisterIV().setOnClickListener(this);
        mpView.getBtnComeback().setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v == mpView.getBtnComeback()) {
            finishActivity();
        } else if(v == mpView.getBackIV()) {
            // Back only pops this fragment, returning to the previous pay screen.
            finishFragment();
        } else if(v == mpView.getRegisterIV()) {
            finishActivity();
        }
    }
}
