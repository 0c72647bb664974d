/*
 * Callback receiving a single ucid string through getUcid; returns nothing.
 */
package com.talnora.uc.callback;

public interface EfunGetUcidCallback
{
    public void getUcid(String ucid);
}
