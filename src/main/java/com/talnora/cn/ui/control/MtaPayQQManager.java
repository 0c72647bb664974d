/*
 * Declares the analytics hooks that the pay screens fire as the user picks a payment method,
 * confirms it, returns to the game or gets a result. It has no behaviour of its own, so a concrete
 * subclass decides how each event is reported. Pay fragments get the instance from their host
 * container and call the hooks directly. For example, the selection page fires a select hook on
 * method button presses, and the result page passes a "card:code:message" tag to onYeePayResult.
 */
package com.talnora.cn.ui.control;

import android.content.Context;

public abstract class MtaPayQQManager {
    public abstract void onBtnBack(Context context, String pageName);

    /**
     * PaySelectFragment passes its own page title here just before closing the pay activity, so
     * pageName tells which screen the user left.
     */
    public abstract void onBtnClose(Context context, String pageName);

    /**
     * 充值
     */
    public abstract void onPayCounts(Context context, String userID, String amount, String levelName, String server, String type);

    /**
     * 支付宝快捷
     */
    public abstract void onAlipaySelect(Context context);//选择点击（一次）

    public abstract void onAlipayCommit(Context context);//确认点击（一次）

    public abstract void onAlipayBackGame(Context context, String times, String moneyTag);//返回游戏（一次）

    public abstract void onAlipayResult(Context context, String result);//充值结果（一次）

    /**
     * 一卡通
     */
    public abstract void onOneCardSelect(Context context);//选择点击（一次）

    public abstract void onOneCardCommit(Context context, String cardName);//确认点击（一次）

    public abstract void onOneCardBackGame(Context context, String times, String moneyTag);//返回游戏（一次）

    /**
     * 充值卡支付
     */
    public abstract void onRechareableCardSelect(Context context);//选择点击（一次）

    public abstract void onRechareableCardCommit(Context context, String cardName);//确认点击（一次）

    public abstract void onRechareableCardBackGame(Context context, String times, String moneyTag);//返回游戏（一次）

    /**
     * 神州付（储蓄卡/信用卡支付）
     */
    public abstract void onDepositCardSelect(Context context);//选择点击（一次）

    public abstract void onDepositCommit(Context context);//确认点击（一次）

    public abstract void onDepositCardBackGame(Context context, String times, String moneyTag);//返回游戏（一次）

    public abstract void onDepositPayResult(Context context, String result);//充值结果（一次）

    /**
     * Visa(国际信用卡)
     */
    public abstract void onVisaSelect(Context context);//选择点击（一次）

    public abstract void onVisaCommit(Context context);//确认点击（一次）

    /**
     * in-app-paymentResult
     */
    public abstract void onYeePayResult(Context context, String result);//充值结果（一次）

    /**
     * in-app-Bind
     */
    public abstract void onPagePaySelect(Context context, String btnTag);

    public abstract void onPagePayResult(Context context, String tag);
}
