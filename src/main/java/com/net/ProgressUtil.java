/*
 * Static helpers that build and show ProgressDialogs, change their text and dismiss them. The show
 * variants return null instead of throwing when the dialog cannot be created or shown. setText and
 * dismiss accept null, so a caller can pass a show result straight through.
 */
package com.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressUtil {

    static public ProgressDialog show(Context context, String title, String message) {
        ProgressDialog dialog = null;
        try {
            dialog = new ProgressDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            // Not cancelable, so the dialog closes only through dismiss.
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            dialog = null;
            e.printStackTrace();
        }
        return dialog;
    }

    static public ProgressDialog show(Context context, int title, int message) {
        ProgressDialog dialog = null;
        try {
            dialog = new ProgressDialog(context);
            dialog.setTitle(title);
            // title and message are resource IDs; the message text is resolved through the
            // context.
            dialog.setMessage(context.getText(message));
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            dialog = null;
            e.printStackTrace();
        }
        return dialog;
    }

    static public void setText(ProgressDialog pd, String title, String message) {
        if (pd != null) {
            if (title != null) {
                pd.setTitle(title);
            }
            if (message != null) {
                pd.setMessage(message);
            }
        }
    }

    static public void dismiss(ProgressDialog pd) {
        // Skips dialogs that are already hidden or have no window, and prints any exception from
        // dismiss instead of throwing it.
        if (pd != null && pd.isShowing() && pd.getWindow() != null) {
            try {
                pd.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static public ProgressDialog show(Context context, int title, int message, DialogInterface.OnCancelListener listener) {
        ProgressDialog dialog = null;
        try {
            dialog = new ProgressDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(context.getText(message));
            // This variant lets Back cancel the dialog, which invokes the listener.
            dialog.setCancelable(true);
            dialog.setOnCancelListener(listener);
            dialog.show();
        } catch (Exception e) {
            dialog = null;
            e.printStackTrace();
        }
        return dialog;
    }

    static public void setText(ProgressDialog pd, String title, String message, DialogInterface.OnCancelListener listener) {
        if (pd != null) {
            // Null arguments leave the current listener, title or message as they are.
            if (listener != null) {
                pd.setOnCancelListener(listener);
            }
            if (title != null) {
                pd.setTitle(title);
            }
            if (message != null) {
                pd.setMessage(message);
            }
        }
    }
}
