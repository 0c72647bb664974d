package com.talnora.cn.ui.callback;

/**
 * @TODO Cancel callback method
 */
public interface IOnCancelListener {
    /**
     * Takes no arguments and returns nothing, so the cancel action carries no data.
     */
    public abstract void onCancel();
}
