/*
 * Single-method callback with no arguments or return value for implementers.
 */
package com.talnora.uc.callback;

public interface EfunUpointChargeListener
{
    /**
     * 从橙币充值中心回到游戏方法
     */
    public void goBackGame();
}
