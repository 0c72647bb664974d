package com.example.ui;

import static com.cylatra.hdqb.GameLauncher.idle;
import static com.cylatra.hdqb.GameLauncher.screenshot;

import com.talnora.cn.ui.PageContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the UI library's login pages (PageContainer) with this example as their caller, under
 * Robolectric: mvn -B -q test -Dtest=UiExampleLauncher. Writes target/ui-example.png and prints
 * what reached the example's managers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land")
public class UiExampleLauncher {
	@Test
	public void start() throws Exception {
		// setup() takes the activity through create, start and resume, so the page is built before
		// the screenshot.
		PageContainer page = Robolectric.buildActivity(PageContainer.class).setup().get();
		idle();
		screenshot(page, "ui-example");
		int calls = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// The example classes all log under tags starting with "Example". Any other tag with
			// that prefix would be counted too.
			if (item.tag.startsWith("Example")) {
				System.out.println(item.tag + ": " + item.msg);
				calls++;
			}
		}
		System.out.println(calls + " calls reached the example's managers");
	}
}
