/*
 * Receives the result of an exit request through two callbacks.
 */
package com.talnora.cn.template.utils.callback;

/**
 * Efun退出游戏提供的callback方法.
 *
 */
public interface EfunExitListener {
    /**
     * 执行退出游戏该方法
     */
    void exit();

    void onThirdExit();
}
