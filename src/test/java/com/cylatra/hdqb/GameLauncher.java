package com.cylatra.hdqb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import standin.Servers;
import standin.ShadowEventSender;
import standin.UpdateServer;

/**
 * Starts the game under Robolectric (mvn -B -q test -Dtest=GameLauncher): SplashActivity, then
 * TDMainActivity through its start steps, with the engine and server stand-ins up. Writes a PNG of
 * each screen under target/ and prints what reached the engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land")
public class GameLauncher {

	@Test
	public void launch() throws Exception {
		// With storage mounted the game copies its resources. With it removed, it only alerts and
		// stops, as GameStartTest shows.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Servers.start();
		UpdateServer.latestRes = 2; // a newer resource version than the packed one waits on the server
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The splash hands over to the game at 2 s, so this first second leaves it on screen for
		// the picture.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		// The drawing below evaluates the fade at the window's first frame (alpha 0.1): show the
		// image as it stands at 1 s instead.
		((ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).clearAnimation();
		screenshot(splash, "game-1-splash");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

		// The game is built from the splash's own intent, so it gets whatever extras the splash
		// put in it.
		Intent next = shadowOf(splash).getNextStartedActivity();
		final ActivityController<TDMainActivity> main = Robolectric.buildActivity(TDMainActivity.class, next).create();
		// This runs after create() alone, so the picture shows the resource-copy screen before
		// start and resume go on.
		screenshot(main.get(), "game-2-copyres");
		main.start().resume().visible();
		// The update button only appears because latestRes is newer than the packed resources.
		waitFor(() -> view(main.get(), "ap_updownbutton").isShown());
		screenshot(main.get(), "game-3-update");
		view(main.get(), "ap_updownbutton").performClick();
		waitFor(() -> floatButton(main.get()) != null);
		screenshot(main.get(), "game-4-main");

		System.out.println("reached the engine stand-in:");
		for (String msg : ShadowEventSender.messages()) {
			System.out.println("  " + msg);
		}
	}

	/** Runs the main looper until the condition holds (background work included), 20 s at most. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The deadline is wall-clock time because background threads run in real time, outside the
		// paused looper.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			idle();
			// Sleeping between idles gives background threads time to post their results to the
			// main looper.
			Thread.sleep(20);
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void click(View v) {
		v.performClick();
		idle();
	}

	/** Clicks v as a person would: only when it is shown on screen with a nonzero size. */
	public static void tap(View v) {
		idle();
		// getGlobalVisibleRect returns false when the view is clipped away entirely, even if it
		// has a size.
		if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0 || !v.getGlobalVisibleRect(new Rect())) {
			throw new AssertionError("not shown: " + v);
		}
		click(v);
	}

	/** Presses a button of the dialog shown last. */
	public static void press(int button) {
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	/** A view of the current screen by its resource name (a detached one, never shown, when absent). */
	public static View view(Activity activity, String name) {
		View v = activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
		// A detached view is never shown, so polls such as isShown() keep waiting instead of
		// failing on null.
		return v != null ? v : new View(activity);
	}

	/** The UC stand-in's float button ("UC") when it is shown. */
	public static View floatButton(Activity activity) {
		View button = find(activity.getWindow().getDecorView(), "UC");
		return button != null && button.isShown() ? button : null;
	}

	/** The view under view that shows this text, or null. */
	public static View find(View view, String text) {
		// getText() may return a Spannable rather than a String, so the test is contentEquals
		// rather than equals.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			// The search is depth-first in child order, and the first match wins.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Draws the activity's window into target/NAME.png (its content alone, laid out here, before it is shown). */
	public static void screenshot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// A zero width means the window has not been laid out yet, for example after create()
		// only. The content is then measured and laid out at the display's pixel size instead.
		if (root.getWidth() == 0) {
			root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
			DisplayMetrics dm = activity.getResources().getDisplayMetrics();
			root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, dm.widthPixels, dm.heightPixels);
		}
		// createBitmap throws on a zero width or height, so the root must be laid out by this
		// point.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must already exist. A Maven build creates it.
		File out = new File("target", name + ".png");
		FileOutputStream fos = new FileOutputStream(out);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		fos.close();
		System.out.println("wrote " + out.getAbsolutePath());
	}
}
