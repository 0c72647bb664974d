package com.talnora.cn.template.utils.mInterface;

import android.app.Activity;
import android.content.Context;

import com.talnora.cn.template.utils.callback.EfunOpenUiListener;

/**
 * Efun更多提供的其他Api
 */
public interface EfunSdkMoreApi {
    /**
     * 设置当前SDK的上下文.
     * 
     * @param activity 当前活动
     */
    void efunSetCurrentContext(Activity activity);

    /**
     *** 管理中心入口
     * 
     * @param activity 当前活动
     * @param eofListener 界面关闭时的回调,可为null.
     */
    void efunOpenCenter(Activity activity, EfunOpenUiListener eofListener);

    /**
     *** 充值入口
     * 
     * @param activity 当前活动
     * @param oeuListener 界面关闭时的回调,可为null.
     */
    void efunPayUBi(Activity activity, EfunOpenUiListener oeuListener);

    /**
     *** 开启BBS
     * 
     * @param activity 当前活动
     */
    void efunSdkBBS(Activity activity);

    /**
     *** 登出游戏
     * 
     * @param activity 当前活动
     */
    void efunLogout(Activity activity);

    /**
     *** 切换帐号
     * 
     * @param activity 当前活动
     */
    void efunSwitchAccount(Activity activity);

    /**
     *** 显示积分墙
     * 
     * @param context
     */
    void showOfferWall(Context context);
}
