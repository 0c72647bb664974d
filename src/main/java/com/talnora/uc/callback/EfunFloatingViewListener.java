/*
 * Callback pair with no arguments; implementers react to both center events.
 */
package com.talnora.uc.callback;

public interface EfunFloatingViewListener
{

    /**
     * 关闭中心时回调
     */
    public void closeCenter();

    /**
     * 打开中心时回调
     */
    public void openCenter();

}
