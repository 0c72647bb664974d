package com.talnora.cn.ui.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.talnora.cn.ui.callback.IOnCancelListener;
import com.talnora.cn.ui.callback.IOnConfirmListener;

/**
 * Simple confirm dialogs; the context must be an Activity.
 */
public class DialogUtils {

	/**
	 * A notice with one confirm button; the listener (if any) runs on confirm.
	 */
	public static void show(Context context, final IOnConfirmListener confirmListener) {
		// Not cancelable, so the back key and outside taps do not close it; only the button does.
		new AlertDialog.Builder(context).setTitle("提示").setMessage("请点击确定继续")
				.setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (confirmListener != null) {
							confirmListener.onConfirm();
						}
					}
				}).show();
	}

	/**
	 * A message and title with a confirm and a cancel button, labelled as given.
	 */
	public static void show(Context context, String message, String title, String confirmText,
			String cancelText, final IOnConfirmListener confirmListener,
			final IOnCancelListener cancelListener) {
		// Unlike the one-button form, neither listener is checked for null here, so both must be
		// given.
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setCancelable(false)
				.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						confirmListener.onConfirm();
					}
				})
				.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						cancelListener.onCancel();
					}
				}).show();
	}
}
