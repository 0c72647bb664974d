/*
 * Keeps one process-wide confirm listener in a static field and decides whether a dialog should
 * appear. isShow reads the saved login flag and show flag and logs them with the device check. It
 * returns true only when the login flag is not 1, the device check passes and show is true.
 */
package com.talnora.cn.ui.control;

import android.content.Context;
import android.util.Log;

import com.talnora.cn.ui.callback.IOnConfirmListener;
import com.talnora.cn.ui.util.EfunSaveAccountUtil;
import com.talnora.cn.ui.util.PhoneUtil;

public class DialogManager {

    private static IOnConfirmListener onConfirmListener;

    public static void setOnConfirmListener(IOnConfirmListener newOnConfirmListener) {
        onConfirmListener = newOnConfirmListener;
    }

    public static IOnConfirmListener getOnConfirmListener() {
        return onConfirmListener;
    }

    public static boolean isShow(Context context) {
        int logined = EfunSaveAccountUtil.getLogin(context);
        boolean show = EfunSaveAccountUtil.getShow(context);

        boolean isMz = PhoneUtil.isMeizu();

        Log.i("efun", "logined:" + logined);
        Log.i("efun", "show:" + show);
        Log.i("efun", "isMz" + isMz);

        if (logined != 1 && PhoneUtil.isMeizu() && show) {
            return true;
        } else {
            return false;
        }
    }
}
