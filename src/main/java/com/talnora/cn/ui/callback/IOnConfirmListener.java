package com.talnora.cn.ui.callback;

/**
 * @TODO Confirm callback method
 */
public interface IOnConfirmListener {
    /**
     * Takes no arguments and returns nothing, so the confirm action carries no data.
     */
    public abstract void onConfirm();
}
