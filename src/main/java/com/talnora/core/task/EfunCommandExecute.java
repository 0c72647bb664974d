package com.talnora.core.task;

import android.app.Activity;
import android.app.ProgressDialog;

import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunStringUtil;

/**
 * Runs commands off the UI thread and answers their callbacks on the UI thread.
 */
public class EfunCommandExecute {

	/**
	 * Holds no state; each asynExecute starts its own thread.
	 */
	private static final EfunCommandExecute INSTANCE = new EfunCommandExecute();

	public static EfunCommandExecute getInstance() {
		return INSTANCE;
	}

	/** Returns at once; the command's message, if any, shows as progress until it is done. */
	public void asynExecute(final Activity activity, final EfunCommand command) {
		// Shown on the calling thread before the work starts, so call this from the UI thread.
		final ProgressDialog progress = EfunStringUtil.isEmpty(command.getCommandMsg()) ? null
				: ProgressDialog.show(activity, null, command.getCommandMsg());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					command.execute();
				} catch (Exception e) {
					e.printStackTrace();
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (progress != null && progress.isShowing()) {
							progress.dismiss();
						}
						if (command.getCallback() != null) {
							command.getCallback().cmdCallBack(command);
						}
					}
				});
			}
		}).start();
	}
}
