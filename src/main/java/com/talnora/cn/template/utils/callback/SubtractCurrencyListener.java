package com.talnora.cn.template.utils.callback;

/**
 * 消耗货币的callback.
 */
public interface SubtractCurrencyListener {
    /**
     * 消耗失败的主动调用方法
     */
    void onFail();

    /**
     * 消耗成功主动调用的方法
     */
    void onSuccess();
}
