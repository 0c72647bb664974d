/*
 * Forwards messages to a Handler.Callback that is held only weakly, so the handler does not keep
 * it alive. Once the callback is collected, plain messages are dropped.
 */
package com.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SafeHandler extends Handler {
	
	private final WeakReference<Handler.Callback> mRef;

	public SafeHandler(Handler.Callback activity) {
		mRef = new WeakReference<Handler.Callback>(activity); 
	}

	public void handleMessage(Message msg) {
		Handler.Callback activity = mRef.get();
		if (activity != null) {
			activity.handleMessage(msg);
		}
	}
	
	public void dispatchMessage(Message msg) {  
		// Messages posted as Runnables still run through the base Handler, whether or not the
		// callback is alive.
		if (msg.getCallback()!=null) {  
			super.dispatchMessage(msg);  
		} else {  
			handleMessage(msg);  
		}
	}
}
