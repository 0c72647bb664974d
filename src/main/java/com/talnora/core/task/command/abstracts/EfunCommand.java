package com.talnora.core.task.command.abstracts;

import com.talnora.core.task.EfunCommandCallBack;

/**
 * A request run by EfunCommandExecute: execute() does the work off the UI thread and keeps the
 * server's answer as the response.
 */
public abstract class EfunCommand {

	private EfunCommandCallBack callback;
	private String commandMsg;
	/**
	 * Set by execute(); null before it runs and when no answer came.
	 */
	protected String response;

	/**
	 * Runs on a worker thread; anything it throws is printed and the callback still fires.
	 */
	public abstract void execute() throws Exception;

	public String getResponse() {
		return response;
	}

	public EfunCommandCallBack getCallback() {
		return callback;
	}

	public void setCallback(EfunCommandCallBack callback) {
		this.callback = callback;
	}

	/** The progress message shown while the command runs; none when empty. */
	public String getCommandMsg() {
		return commandMsg;
	}

	public void setCommandMsg(String commandMsg) {
		this.commandMsg = commandMsg;
	}
}
