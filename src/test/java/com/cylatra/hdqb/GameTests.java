package com.cylatra.hdqb;

import static com.cylatra.hdqb.GameLauncher.floatButton;
import static com.cylatra.hdqb.GameLauncher.idle;
import static com.cylatra.hdqb.GameLauncher.waitFor;

import android.os.Environment;

import com.utils.EventFromCPP;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import standin.Servers;
import standin.ShadowEventSender;
import standin.UpdateServer;

/** Shared steps of the game's tests: a started game and the engine's side of the bridge. */
final class GameTests {

	/** Server requests before this index came before the current test's game started. */
	private static int mark;

	/** TDMainActivity past its start steps, with the SDK up (float button shown). */
	static ActivityController<TDMainActivity> launch() throws Exception {
		ShadowEventSender.received.clear();
		Servers.start();
		// The request list spans all tests in the JVM, so this index bounds what requests()
		// returns.
		mark = Servers.requests.size();
		// 1 is not newer than the packed resources. No update step comes up, unlike GameLauncher's
		// 2, which needs a click.
		UpdateServer.latestRes = 1;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final ActivityController<TDMainActivity> main = Robolectric.buildActivity(TDMainActivity.class).setup();
		waitFor(() -> floatButton(main.get()) != null);
		// the start's last message: what the start sent before it has reached the engine
		waitFor(() -> sent().matches("(?s).*CSystemInfo::EnterGame.*CSystemInfo::onResume.*"));
		return main;
	}

	/** What the engine sends to the game: {"CLS":cls,"FUNCTION":cls::func,"PARAMS":params}. */
	static void engine(String cls, String func, String params) throws Exception {
		// params is inserted as it is, so it must itself be JSON, such as "{}" or an object.
		EventFromCPP.handleEventFromCPP("{\"CLS\":\"" + cls + "\",\"FUNCTION\":\"" + cls + "::" + func
				+ "\",\"PARAMS\":" + params + "}");
		idle();
	}

	/** Everything that reached the engine stand-in so far. */
	static String sent() {
		return ShadowEventSender.messages().toString();
	}

	/** Waits until a message holding the text reached the engine. */
	static void waitSent(String text) throws Exception {
		waitFor(() -> sent().contains(text));
	}

	/** Requests that reached the server stand-in since the game started. */
	static String requests() {
		// Server threads add to the list while tests read it, so the sub-list view is read under
		// its lock.
		synchronized (Servers.requests) {
			return Servers.requests.subList(mark, Servers.requests.size()).toString();
		}
	}

	/** Waits until a request holding the text reached the server stand-in; returns that request. */
	static String waitRequest(String text) throws Exception {
		waitFor(() -> requests().contains(text));
		synchronized (Servers.requests) {
			for (String request : Servers.requests.subList(mark, Servers.requests.size())) {
				if (request.contains(text)) {
					return request;
				}
			}
		}
		return null;
	}
}
