// Stand-in for the native game engine (not rebuilt): replaces the JNI methods of EventSender under
// Robolectric, records each message the game sends to the engine and prints it. Messages from the
// engine to the game a run sends itself (EventFromCPP, WebManage).
package standin;

import com.utils.EventSender;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(EventSender.class)
public class ShadowEventSender {

	/** Every message that reached the engine, in order (also TQWebAdapter events, see ShadowTQWebAdapter). */
	public static final List<String> received = new ArrayList<String>();

	static void record(String msg) {
		synchronized (received) {
			received.add(msg);
		}
		System.out.println("[engine] " + msg);
	}

	/** A copy of the messages so far, safe to read while the GL thread adds more. */
	public static List<String> messages() {
		synchronized (received) {
			return new ArrayList<String>(received);
		}
	}

	@Implementation
	protected static void nativeEventToCPP(String data) {
		record(data);
	}

	/** The engine answers no info request of its own here. */
	@Implementation
	protected static String nativegetCPPInfo(String strMsg) {
		record("getCPPInfo " + strMsg);
		return "";
	}
}
