/*
 * Base class for the pay-flow screens, all hosted in a PayPageContainer activity. When its view is
 * created, it pulls the pay manager, analytics hooks and order and result beans from the host. It
 * then builds the subclass view and marks itself as the host's current fragment. Once the activity
 * exists, it runs initViews, initDatas and initListeners in that order, and navigation goes
 * through the host's fragment stack.
 */
package com.talnora.cn.ui.fragment.billing;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnora.cn.ui.PayPageContainer;
import com.talnora.cn.ui.bean.PayBean;
import com.talnora.cn.ui.bean.YeePayResultBean;
import com.talnora.cn.ui.control.MtaPayQQManager;
import com.talnora.cn.ui.control.SdkPayManager;
import com.talnora.cn.ui.fragment.login.BaseFragment;

public abstract class BasePayFragment extends BaseFragment implements View.OnClickListener {
    protected PayBean pBean;
    protected YeePayResultBean yBean;
    protected SdkPayManager mPayManager;
    protected MtaPayQQManager mtaPayQQManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public PayPageContainer getCurrentActivity() {
        return ((PayPageContainer) getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host is cast to PayPageContainer, so placing these fragments in any other activity
        // throws ClassCastException here.
        mPayManager = ((PayPageContainer) getActivity()).getmPayManager();
        mtaPayQQManager = ((PayPageContainer) getActivity()).getMtaPayQQManager();
        pBean = ((PayPageContainer) getActivity()).getpBean();
        yBean = ((PayPageContainer) getActivity()).getyBean();
        mView = getContentView();
        ((PayPageContainer)getActivity()).frCurrent = this;
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: subclasses cast mView in initViews and rely on that cast view in the two
        // later steps.
        initViews();
        initDatas();
        initListeners();
    }

    /**
     * Empty by default; subclasses call super and then compare v against their own widgets.
     */
    @Override
    public void onClick(View v) {

    }

    public void finishFragment(){
        ((PayPageContainer)getActivity()).goBack();
    }

    public void startFragment(Fragment fragment, String tag) {
        ((PayPageContainer) getActivity()).addFragment(fragment, tag);
    }

    public void startFragment(Fragment fragment, String tag, String other) {
        ((PayPageContainer) getActivity()).addFragment(fragment, tag, other);
    }
    @Override
    protected abstract View getContentView();

    @Override
    protected abstract void initViews();

    @Override
    protected abstract void initDatas();

    @Override
    protected abstract void initListeners();
}
