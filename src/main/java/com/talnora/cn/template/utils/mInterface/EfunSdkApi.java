package com.talnora.cn.template.utils.mInterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talnora.cn.template.utils.callback.EfunExitListener;
import com.talnora.cn.template.utils.callback.EfunInitCallback;
import com.talnora.cn.template.utils.callback.EfunLogoutCallback;
import com.talnora.cn.template.utils.callback.EfunXgCallBack;
import com.talnora.cn.template.utils.callback.SubtractCurrencyListener;
import com.talnora.cn.template.utils.entity.EfunPlatformEntity;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;

/**
 * Per-channel SDK contract. Each channel supplies one implementation, and the template calls it in
 * place of any channel-specific API.
 */
public interface EfunSdkApi {
    /**
     * Returns the channel this implementation serves.
     */
    String getChannel();

    /**
     * The lifecycle methods below are meant to be forwarded from the matching callbacks of the
     * host Activity, in the same order.
     */
    void onCreate(Activity ac);

    void onStart(Activity ac);

    void onRestart(Activity ac);

    void onResume(Activity ac);

    void onStop(Activity ac);

    void onPause(Activity ac);

    void onDestroy(Activity ac);

    /**
     * Forwards the host Activity's result so channel screens started for a result can receive
     * their reply.
     */
    void onActivityResult(Activity ac, int requestCode, int resultCode, Intent intent);

    /**
     * 支付/调用***
     * 
     * @param ac ac
     * @param userId userId
     * @param creditId creditId
     * @param creditName creditName
     * @param efunLevel efunLevel
     * @param serverCode serverCode
     * @param remark remark
     * @param money money
     * @param pIdSuffix pIdSuffix
     * @param productName productName
     * @param currencyNumber currencyNumber
     */
    void efunPay(Activity ac, String userId, String creditId, String creditName, String efunLevel, String serverCode,
            String remark, float money, String pIdSuffix, String productName, String currencyNumber);

    /**
     * 初始化广告(***)
     * 
     * @param isShowWnd 是否要显示广告.
     * @param initCallback 初始化callback方法.
     * @param logoutCallback 登出callback方法.
     */
    void efunAds(Activity ac, boolean isShowWnd, EfunInitCallback initCallback, EfunLogoutCallback logoutCallback);

    /**
     * 提供父类调用方法，获取SDK是否显示更多按钮(需返回true/false).
     * 
     * @return 是否显示更多按钮.
     */
    boolean isMoreButton();

    /**
     * 提供父类调用方法，获取SDK是否显示登出按钮(需返回true/false).
     * 
     * @return 是否显示登出按钮.
     */
    boolean isLogoutButton();

    /**
     * 提供父类调用方法，获取是否有新版登录(需返回true/false).
     * 
     * @return 是否显示新版登录.
     */
    boolean isHasMoreLogin();

    /**
     * 提供父类调用方法，是否更新.
     * 
     * @return 是否更新.
     */
    boolean isGameUpdate();

    /**
     * 调用SDK退出方法
     * 
     * @param ac
     * @param listener
     */
    void efunExit(Activity ac, EfunExitListener listener);

    /**
     *** 显示平台页面
     */
    void efunShowPlatform(Context context, EfunPlatformEntity platformEntity);

    /**
     * 查询管理员回复
     */
    void efunPlatformByStatu(Context context, EfunPlatformEntity platformEntity);

    /**
     * Reports role data; roleCTime is the role's creation time in seconds.
     */
    void efunSubmitData(Activity activity, String roleName, String roleLevel, String serverCode, String serverName,
            String roleId, long roleCTime);

    /**
     *** 跳转至客服中心
     */
    void efunCustomerService(Activity ac, String svrId, String userId, String roleId, String roleName, String svrName,
            String lv, String remark);

    /**
     * efunActivityPage
     * 
     * @param ac
     * @param svrId
     * @param userId
     * @param roleId
     * @param roleName
     * @param svrName
     * @param lv
     * @param remark
     * @param url
     */
    void efunActivityPage(Activity ac, String svrId, String userId, String roleId, String roleName, String svrName,
            String lv, String remark, String url);

    /**
     * 调用更多功能
     */
    void efunMoreFunctions(Activity activity);

    /**
     *** 游戏登陆(兼容更多登陆)/调用***
     * 
     * @param ac ac
     * @param listener 用法说明
     *        listener.onFinishLoginProcess(LoginParameters loginRetMsg).
     */
    void efunLogin(Activity ac, OnEfunLoginListener listener);

    /**
     *** 游戏登陆(不兼容更多登陆，更多Api只能去旧登陆方法做处理)/调用***
     * 
     * @param ac ac
     * @param listener 用法说明
     *        listener.onFinishLoginProcess(LoginParameters loginRetMsg).
     */
    void efunLogin2(Activity ac, OnEfunLoginListener listener);

    /**
     *** 游戏登出/调用***
     */
    void efunLogout(Activity ac);

    /**
     *** 创建浮标/调用***
     */
    void efunCreatFloatingView(Activity ac);

    /**
     *** 释放浮标/调用***
     */
    void efunDestroyFloatingView(Activity ac);

    /**
     *** 显示浮标/调用***
     */
    void efunShowFloatingView(Activity ac);

    /**
     *** 隐藏浮标/调用***
     */
    void efunDismissFloatingView(Activity ac);

    /**
     * 初始化信鸽推送SDK
     * 
     * @param ac
     * @param account the account that receives the pushes (the user id)
     * @param callBack 回掉方法
     */
    void efunXgInit(Activity ac, String account, EfunXgCallBack callBack);

    /**
     * 信鸽打开推送指定window
     * 
     * @param intent 由信鸽推送提供
     */
    void handleCallback(Intent intent);

    /**
     * Spends in-game currency. The outcome is reported through subtractCurrencyListener as
     * onSuccess or onFail, and the final parameters allow calls from inner classes.
     */
    void efunConsume(final Activity ac, String userId, String creditId, String creditName,
            String serverCode, String efunLevel, String amt, String wareMsg,
            final SubtractCurrencyListener subtractCurrencyListener);

}
