/*
 * Starts the example's share activity with share text and an image resource id in the Intent. It
 * checks the text, the image and both buttons, clicks one, and reads back what the subclass logged
 * for that button. The same helper runs under a landscape qualifier and a portrait qualifier, so
 * both layouts are covered.
 */
package com.talnora.cn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ui.ExampleSharePage;
import com.talnora.core.tools.EfunResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The share page through the example's SharePageContainer subclass, in both orientations. */
@RunWith(RobolectricTestRunner.class)
public class SharePageTest {

	/** Starts the page, checks its text, image and buttons, clicks one; what the example logged. */
	private static String shareAndClick(boolean sure) {
		// The drawable is looked up by name so that its id matches this build's resources.
		int image = EfunResourceUtil.findDrawableIdByName(RuntimeEnvironment.getApplication(), "ic_launcher");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExampleSharePage.class)
				.putExtra("text", "一起来玩").putExtra("image", image);
		ExampleSharePage page = Robolectric.buildActivity(ExampleSharePage.class, intent).setup().get();
		// The share text is the image's sibling, the first child of the same LinearLayout.
		LinearLayout content = (LinearLayout) page.getImgShareContent().getParent();
		assertEquals("一起来玩", ((TextView) content.getChildAt(0)).getText().toString());
		assertEquals(image, shadowOf(page.getImgShareContent().getDrawable()).getCreatedFromResId());
		assertTrue(page.btnSure.isShown() && page.btnCancel.isShown());
		(sure ? page.btnSure : page.btnCancel).performClick();
		assertTrue(page.isFinishing());
		// Robolectric logs are fresh for each test, so the first entry is the one the click
		// produced.
		return ShadowLog.getLogsForTag("ExampleSharePage").get(0).msg;
	}

	@Test
	@Config(qualifiers = "w640dp-h360dp-land")
	public void landscapeSharesOnSure() {
		assertEquals("share 一起来玩", shareAndClick(true));
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-port")
	public void portraitCancels() {
		assertEquals("cancel 一起来玩", shareAndClick(false));
	}
}
