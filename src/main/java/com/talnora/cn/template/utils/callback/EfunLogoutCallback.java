package com.talnora.cn.template.utils.callback;

/**
 * 默认的logout方法
 */
public interface EfunLogoutCallback {
    /**
     * 登出失败的方法
     */
    void fail();

    /**
     * 登出成功的方法
     */
    void success();
}
