package com.talnora.core.task;

import com.talnora.core.task.command.abstracts.EfunCommand;

/**
 * The command's response may be null when its request failed.
 */
public interface EfunCommandCallBack {

	/** Called on the UI thread once the command has run. */
	void cmdCallBack(EfunCommand command);
}
