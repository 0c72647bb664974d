package com.talnora.cn.template.utils.callback;

/**
 * 信鸽的callback.
 */
public interface EfunXgCallBack {
    /**
     * 信鸽返回值的方法
     * 
     * @param code 信鸽初始化的code
     * @param message message.
     */
    void callBack(String code, String message);
}
