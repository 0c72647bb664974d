package com.talnora.cn.template.utils.callback;

/**
 * 初始化广告的callback.
 */
public interface EfunInitCallback {
    /**
     * 初始化广告失败的方法
     */
    void fail();

    /**
     * 初始化广告成功的方法
     */
    void success();
}
