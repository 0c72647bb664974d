/*
 * Robolectric tests of IxteBexActivity's start steps. Each test begins with external storage
 * mounted, Servers started and a freshly built activity. It drives ExtractRes or CheckNewVersion,
 * waits until the controller holds a different activity, then reads res/version under external
 * files to see which resource version was written. The last test checks that DeviceUuidFactory
 * keeps its first id.
 */
package com.IxteBex;

import static com.cylatra.hdqb.GameLauncher.view;
import static com.cylatra.hdqb.GameLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import standin.Servers;
import standin.UpdateServer;

/** The start steps the game rests on: resource extraction, the resource version check, the device id. */
@RunWith(RobolectricTestRunner.class)
public class GameResourcesTest {

	private ActivityController<IxteBexActivity> controller;

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Servers.start();
		// The flag is static and outlives a test, so it is cleared before the activity is built
		// and every test starts with no version check done.
		IxteBexActivity.sVersionChecked = false;
		controller = Robolectric.buildActivity(IxteBexActivity.class).setup();
	}

	private String resVersion() throws Exception {
		return new String(Files.readAllBytes(new File(controller.get().getExternalFilesDir(null), "res/version").toPath())).trim();
	}

	@Test
	public void extractsOncePerAppVersion() throws Exception {
		final IxteBexActivity first = controller.get();
		assertTrue(first.ExtractRes());
		assertTrue(view(first, "ap_copyprogressBar").isShown());
		waitFor(() -> controller.get() != first);
		// The first extraction writes resource version "1"; calling again for the same app version
		// must return false.
		assertEquals("1", resVersion());
		assertFalse(controller.get().ExtractRes());

		final IxteBexActivity second = controller.get();
		// Zeroing the stored app version makes the extracted resources count as stale, so
		// ExtractRes must run again and move on to a new activity.
		second.getSharedPreferences(IxteBexActivity.PREFS, Context.MODE_PRIVATE).edit()
				.putInt(IxteBexActivity.KEY_RES_APP_VERSION, 0).commit();
		assertTrue(second.ExtractRes());
		waitFor(() -> controller.get() != second);
	}

	@Test
	public void newerResourcesAreDownloadedBeforeTheGameGoesOn() throws Exception {
		// UpdateServer now offers resource version 2 against the extracted 1, so the update button
		// must appear and a click must download before the game moves on.
		UpdateServer.latestRes = 2;
		final IxteBexActivity first = controller.get();
		assertTrue(first.CheckNewVersion("https://update.example/Efun/"));
		waitFor(() -> view(first, "ap_updownbutton").isShown());
		view(first, "ap_updownbutton").performClick();
		waitFor(() -> controller.get() != first);
		assertEquals("2", resVersion());
		assertFalse(controller.get().CheckNewVersion("https://update.example/Efun/"));
	}

	@Test
	public void sameVersionOrUnreachableServerLetsTheGameGoOn() throws Exception {
		// One reachable server offering version 0 and one unknown host: in both cases the game
		// must move on without showing the update button.
		for (String url : new String[] { "https://update.example/Efun/", "http://unknown-host.example/Efun/" }) {
			UpdateServer.latestRes = 0;
			// Reset on each pass so the second URL is checked as well, not skipped.
			IxteBexActivity.sVersionChecked = false;
			final Activity before = controller.get();
			assertTrue(controller.get().CheckNewVersion(url));
			waitFor(() -> controller.get() != before);
			assertFalse(view(controller.get(), "ap_updownbutton").isShown());
			assertFalse(controller.get().CheckNewVersion(url));
		}
	}

	@Test
	public void deviceUuidIsKeptOnceMade() {
		Context context = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "first");
		UUID id = new DeviceUuidFactory(context).getDeviceUuid();
		// A changed ANDROID_ID must not change the id a new factory returns once one has been
		// made.
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "second");
		assertEquals(id, new DeviceUuidFactory(context).getDeviceUuid());
	}
}
