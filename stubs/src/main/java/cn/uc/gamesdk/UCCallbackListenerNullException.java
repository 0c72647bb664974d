// Stand-in for the UC game SDK's exception: a listener the SDK needs was null or never set.
package cn.uc.gamesdk;

public class UCCallbackListenerNullException extends Exception {
	public UCCallbackListenerNullException(String message) {
		super(message);
	}
}
