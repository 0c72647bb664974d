/*
 * Declares the analytics hooks for the login side: registration and login counts per account
 * channel, and clicks on buttons such as register, bind and find password. It also covers entering
 * the matching pages and share results. Like the pay hooks it carries no logic, and a concrete
 * subclass does the reporting. onPageResume and onPagePause mark the login page being entered and
 * left, so a subclass can pair them to time a visit.
 */
package com.talnora.cn.ui.control;

import android.content.Context;

public abstract class MtaQQManager {
    /**
     * in-app-login
     */
    public abstract void login(Context context);//登录页面

    public abstract void registerEfunCounts(Context context);

    public abstract void registerQQCounts(Context context);

    public abstract void registerWxCounts(Context context);

    public abstract void registerSinaWeiboCounts(Context context);

    public abstract void registerMacCounts(Context context);

    /**
     * time is a caller-supplied string, unlike the per-channel login hooks below, which take no
     * extra data.
     */
    public abstract void loginCounts(Context context, String time);//登录次数（一次）

    public abstract void loginEfunCounts(Context context);

    public abstract void loginQQCounts(Context context);

    public abstract void loginWxCounts(Context context);

    public abstract void loginSinaWeiboCounts(Context context);

    public abstract void loginMacCounts(Context context);

    public abstract void moreFeatures(Context context);//更多功能点击（一次）

    public abstract void freeRegister(Context context);//快捷注册点击（一次）

    public abstract void findPsw(Context context);//找回密码点击（一次）

    public abstract void register(Context context);//立即注册点击（一次）

    public abstract void bindAccount(Context context);//绑定快捷账号点击（一次）

    public abstract void enterBindAccountPage(Context context);//进入绑定快捷账号页面（一次）

    public abstract void bindEmail(Context context);//邮箱绑定点击（一次）

    public abstract void enterBindEmailPage(Context context);//进入邮箱绑定页面（一次）

    public abstract void enterFindPswPage(Context context);//进入找回密码页面

    public abstract void resetPsw(Context context);//重置密码（一次）

    public abstract void enterResetPswPage(Context context);//进入重置密码页面（一次）

    public abstract void shareCount(Context context, String time);//分享后才可以发放奖励(第三方QQ,微信,dialog)--点击次数（一次）

    /**
     * One hook covers both outcomes; isSuccess separates success from failure for the given type.
     */
    public abstract void shareResult(Context context, String type, boolean isSuccess);

    /***************************
     * MTA --进入登陆页面统计
     *****************/
    public abstract void onPageResume(Context context);

    /***************************
     * MTA --退出登陆页面统计
     *****************/
    public abstract void onPagePause(Context context);
}
