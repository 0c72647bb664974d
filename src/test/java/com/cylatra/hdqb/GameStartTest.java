/*
 * Covers the start in three cases. The splash timer hands over to TDMainActivity. A start with
 * external storage mounted unpacks resources and sends EnterGame. A start with storage removed
 * shows an alert and stops. The storage state is set through ShadowEnvironment before the activity
 * is built, either directly or inside GameTests.launch.
 */
package com.cylatra.hdqb;

import static com.cylatra.hdqb.GameLauncher.floatButton;
import static com.cylatra.hdqb.GameLauncher.idle;
import static com.cylatra.hdqb.GameTests.launch;
import static com.cylatra.hdqb.GameTests.sent;
import static com.cylatra.hdqb.GameTests.waitSent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.utils.EventFromCPP;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import standin.ShadowEventSender;

/** The splash and the game start, through the launched activities. */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

	@Test
	public void splashShowsItsImageThenStartsTheGame() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ViewGroup content = (ViewGroup) splash.findViewById(android.R.id.content);
		ImageView image = (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertNotNull(image.getDrawable());
		assertNotNull(image.getAnimation());

		// Nothing is started before the timer runs; 2 s of main-looper time is enough for the
		// splash to start the game and finish itself.
		assertNull(shadowOf(splash).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(TDMainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void startWithStorageExtractsInitsTheSdkAndJoinsTheEngine() throws Exception {
		TDMainActivity game = launch().get(); // storage mounted; waits for the float button and EnterGame

		// The resources were unpacked under the app's external files directory.
		assertTrue(new File(game.getExternalFilesDir(null), "res/version").exists());
		assertTrue(sent().contains("\"CSystemInfo::EnterGame\", \"PARAMS\":{\"sdk\":\"SDK_EFUNSDK\""));
		// getpackname returns the package name at once, and the same call also reaches the engine
		// as a message.
		assertEquals("com.yh.hyzb.uc",
				EventFromCPP.handleEventFromCPPReturn("{\"FUNCTION\":\"SystemInfo::getpackname\"}"));
		waitSent("CSystemInfo::getpackname");
	}

	@Test
	public void startWithoutStorageAlertsAndStops() {
		ShadowEventSender.received.clear();
		// Set before the activity is built, so onCreate sees the storage as removed.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		TDMainActivity game = Robolectric.buildActivity(TDMainActivity.class).setup().get();

		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(game.getResources().getIdentifier("notsdcard", "string", game.getPackageName())),
				shadowOf(alert).getTitle().toString());
		// After idle there is still no float button and no EnterGame, which shows the start
		// stopped at the alert.
		idle();
		assertNull(floatButton(game));
		assertFalse(ShadowEventSender.messages().toString().contains("EnterGame"));
		// Pressing the positive button finishes the game.
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(game.isFinishing());
	}
}
