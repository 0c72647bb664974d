package com.cylatra.hdqb;

import static com.cylatra.hdqb.GameLauncher.waitFor;
import static com.cylatra.hdqb.GameTests.engine;
import static com.cylatra.hdqb.GameTests.idle;
import static com.cylatra.hdqb.GameTests.launch;
import static com.cylatra.hdqb.GameTests.requests;
import static com.cylatra.hdqb.GameTests.sent;
import static com.cylatra.hdqb.GameTests.waitRequest;
import static com.cylatra.hdqb.GameTests.waitSent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** G3–G9: the SDK jobs the engine starts through TDMainActivity. */
@RunWith(RobolectricTestRunner.class)
public class GameSdkTest {

	@Test
	public void loginVerifiesTheSessionLogsInToEfunAndTellsTheEngine() throws Exception {
		launch();
		engine("EfunSDK", "login", "{}");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitSent("EfunSDK::showEfunButton");

		waitRequest("https://sdk.g.uc.cn/cp/account.verifySession");
		assertTrue(requests().contains("user_thirdPlatLoginOrReg.shtml"));
		assertTrue(requests().contains("thirdPlate=uc"));
		String msgs = sent();
		assertTrue(msgs, msgs.matches(".*EfunSDK::onLoginSuccess.*\"channelUserId\":\"1\\d+\".*EfunSDK::showEfunButton.*"));
		assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelledLoginSendsNothing() throws Exception {
		launch();
		engine("EfunSDK", "login", "{}");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		Thread.sleep(300);
		idle();
		assertFalse(sent().contains("onLogin"));
		assertFalse(requests().contains("verifySession"));
	}
}
