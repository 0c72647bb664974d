package com.talnora.cn.ui.callback;

/**
 * @TODO Payment Callback Listener
 */
public interface OnEfunPayLinstener {
}
