/*
 * Base for card-payment screens that maps a channel id to its Chinese button label.
 */
package com.talnora.cn.ui.fragment.billing;

public abstract class BaseYeePayFragment  extends BasePayFragment{
    /**
     * Exact, case-sensitive match; for example "TELECOM" gives "电信卡". An unknown id gives an empty
     * string, and a null id throws NullPointerException.
     */
    protected String getBtnPayTypeName(String frpId) {
        String name = "";
        if(frpId.equals("JIUYOU")) {
            name = "久游卡";
        } else if(frpId.equals("JUNNET")) {
            name = "骏网一卡通";
        } else if(frpId.equals("QQCARD")) {
            name = "Q币卡";
        } else if(frpId.equals("SNDACARD")) {
            name = "盛大卡";
        } else if(frpId.equals("SOHU")) {
            name = "搜狐卡";
        } else if(frpId.equals("NETEASE")) {
            name = "网易卡";
        } else if(frpId.equals("WANMEI")) {
            name = "完美卡";
        } else if(frpId.equals("SZX")) {
            name = "移动卡";
        }else if(frpId.equals("TELECOM")) {
            name = "电信卡";
        }else if(frpId.equals("UNICOM")) {
            name = "联通卡";
        }
        return name;
    }
}
