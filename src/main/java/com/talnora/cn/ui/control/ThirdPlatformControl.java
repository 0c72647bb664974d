/*
 * Lazily created singleton holding UI settings for third-party login: the list of platforms, flags
 * for back-icon and big-player-button visibility, and whether customer-service sharing is used.
 */
package com.talnora.cn.ui.control;

import java.util.ArrayList;

public class ThirdPlatformControl {
    private static ThirdPlatformControl control;
    private static ArrayList<String> platformList;
    private int isBackIVVisible;
    private int isBigPlayerBtnVisible;
    private boolean isServiceShare;// 是否使用sdk的客服共享

    /**
     * The static list is created together with the first instance, so obtain the object through
     * instance(). An object built with the constructor directly would find the list null.
     */
    public static ThirdPlatformControl instance() {
        if (control == null) {
            control = new ThirdPlatformControl();
            platformList = new ArrayList<String>();
        }
        return control;
    }

    /**
     * Replaces the contents of the shared list, not the list itself; a null argument just leaves
     * it empty.
     */
    public void setPlatformList(ArrayList<String> newPlatformList) {
        platformList.clear();
        if (newPlatformList != null) {
            platformList.addAll(newPlatformList);
        }
    }

    /**
     * Returns the live list, so later setPlatformList calls show through to anyone already holding
     * it.
     */
    public ArrayList<String> getPlatformList() {
        return platformList;
    }

    public boolean isServiceShare() {
        return isServiceShare;
    }

    public void setServiceShare(boolean isServiceShare) {
        this.isServiceShare = isServiceShare;
    }

    public int getIsBackIVVisible() {
        return isBackIVVisible;
    }

    public void setIsBackIVVisible(int isBackIVVisible) {
        this.isBackIVVisible = isBackIVVisible;
    }

    public int getIsBigPlayerBtnVisible() {
        return isBigPlayerBtnVisible;
    }

    public void setIsBigPlayerBtnVisible(int isBigPlayerBtnVisible) {
        this.isBigPlayerBtnVisible = isBigPlayerBtnVisible;
    }
}
