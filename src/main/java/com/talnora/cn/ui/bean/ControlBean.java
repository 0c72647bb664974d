package com.talnora.cn.ui.bean;

import java.io.Serializable;

/**
 * @TODO Payment Method Control Model Class
 */
public class ControlBean implements Serializable {

    /**
     * Each control is a two-element pair whose defaults are "1" and "正常使用"; there are no setters,
     * so a control changes only through its returned array.
     */
    private String[] controlAlipay = {"1", "正常使用"};// Alipay payment method control
    private String[] controlVisa = {"1", "正常使用"}; // Visa payment method control
    private String[] controlDeposit= {"1", "正常使用"};// Bank deposit payment method control
    private String[] controlOnecard= {"1", "正常使用"};// Onecard payment method control
    private String[] controlRechareable= {"1", "正常使用"};// Rechareable payment method control
    private String bulletinContent=null;

    /**
     * Returns the field's own array, not a copy, so writes to its elements change this bean's
     * state.
     */
    public String[] getControlAlipay() {
        return controlAlipay;
    }


    public String[] getControlVisa() {
        return controlVisa;
    }

    public String[] getControlDeposit() {
        return controlDeposit;
    }

    public String[] getControlOnecard() {
        return controlOnecard;
    }

    public String[] getControlRechareable() {
        return controlRechareable;
    }

    /**
     * Null until set, so callers must handle a missing bulletin.
     */
    public String getBulletinContent() {
        return bulletinContent;
    }

    public void setBulletinContent(String bulletinContent) {
        this.bulletinContent = bulletinContent;
    }
}
