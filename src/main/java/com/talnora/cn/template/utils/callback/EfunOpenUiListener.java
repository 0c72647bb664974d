package com.talnora.cn.template.utils.callback;

/**
 * 打开界面的callback方法
 */
public interface EfunOpenUiListener {
    /**
     * 当前界面被关闭时,该方法执行
     */
    void closeUi();
}
