package com.cylatra.hdqb;

import static com.cylatra.hdqb.GameLauncher.floatButton;
import static com.cylatra.hdqb.GameLauncher.idle;
import static com.cylatra.hdqb.GameLauncher.press;
import static com.cylatra.hdqb.GameLauncher.waitFor;
import static com.cylatra.hdqb.GameTests.engine;
import static com.cylatra.hdqb.GameTests.launch;
import static com.cylatra.hdqb.GameTests.requests;
import static com.cylatra.hdqb.GameTests.sent;
import static com.cylatra.hdqb.GameTests.waitRequest;
import static com.cylatra.hdqb.GameTests.waitSent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.IxteBex.IxteBexActivity;
import com.talnora.cn.template.utils.methods.EfunMethods;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.exception.EfunException;
import com.talnora.core.task.command.impl.EfunDynamicUrlCmd;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.url.EfunDynamicUrl;

import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.uc.bean.UcidBean;
import com.talnora.uc.excute.GetUcidAsyncTask;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import cn.uc.gamesdk.UCGameSDK;
import standin.ShadowEventSender;

/** The SDK calls the engine starts through TDMainActivity. */
@RunWith(RobolectricTestRunner.class)
public class GameSdkTest {

	/**
	 * Pay request template, with %d filling total. A total of 600 becomes amount=6.0 in the
	 * created order, so total counts hundredths; a total of 0 makes the pay call throw.
	 */
	private static final String PAY = "{\"roleId\":\"r7\",\"roleName\":\"Hero\",\"roleLevel\":\"12\",\"serverId\":\"s3\","
			+ "\"callBackInfo\":\"cb1\",\"total\":%d,\"productId\":\"com.game.gem60\",\"unitName\":\"60 gems\"}";

	/** Logs in through the UC stand-in's dialog and waits for the engine to hear of it. */
	private static void login() throws Exception {
		engine("EfunSDK", "login", "{}");
		press(AlertDialog.BUTTON_POSITIVE);
		// showEfunButton comes after onLoginSuccess, so waiting for it means the session check and
		// the platform login have both answered.
		waitSent("EfunSDK::showEfunButton");
	}

	@Test
	public void loginVerifiesTheSessionLogsInToEfunAndTellsTheEngine() throws Exception {
		launch();
		login();

		// waitRequest returns the whole request, so the body check sees the game id sent for
		// session verification.
		assertTrue(waitRequest("https://sdk.g.uc.cn/cp/account.verifySession").contains("\"gameId\":2002"));
		assertTrue(waitRequest("http://login.efun.example/user_thirdPlatLoginOrReg.shtml").contains("thirdPlate=uc"));
		// The channel user id is 1 followed by digits, and the pattern also pins the order:
		// success comes before the button.
		assertTrue(sent(), sent().matches(
				".*EfunSDK::onLoginSuccess.*\"channelUserId\":\"1\\d+\",\"channelLabel\":\"uc\".*EfunSDK::showEfunButton.*"));
		assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelledOrUnansweredLoginFailsNoAccountIdOrARefusalSendNothing() throws Exception {
		TDMainActivity game = launch().get();
		engine("EfunSDK", "login", "{}");
		// Cancelling sends no verify request and gives onLoginFailed with a reason beginning -600.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(requests().contains("verifySession"));
		waitSent("EfunSDK::onLoginFailed\", \"PARAMS\":{\"reason\":\"-600|");

		// With empty data there is no account id, so the task answers null and shows the timeout
		// toast.
		UcidBean session = new UcidBean(); // a session UC does not know: no account id
		session.setBody("{\"data\":{}}");
		// Starts as ? so that the wait can tell the callback's null from no answer yet.
		String[] ucid = {"?"};
		new GetUcidAsyncTask(game, session, id -> ucid[0] = id).execute("");
		waitFor(() -> ucid[0] == null);
		String timeout = game.getString(EfunResourceUtil.findStringIdByName(game, "notify_internet_time_out"));
		assertTrue(ShadowToast.showedToast(timeout));
		ShadowToast.reset();

		LoginParameters[] answer = {null};
		// An empty third-plate id is refused: the toast names the missing parameter, and no answer
		// has arrived by the time it shows.
		EfunMethods.efunThirdLogin(game, "", "efun", "uc", "android", "uc", p -> answer[0] = p);
		waitFor(() -> ShadowToast.showedToast("缺少参数: thirdPlateId"));
		assertNull(answer[0]);

		waitFor(() -> EfunDynamicUrl.getUrlBean(game) != null); // the start's fetch is done
		EfunDatabase.saveSimpleInfo(game, "Efun.db", EfunDynamicUrlCmd.DB_KEY,
				"{\"efunLoginPreferredUrl\":\"http://login.efun.example/gone/\"}"); // no answer there
		EfunMethods.efunThirdLogin(game, "500001", "efun", "uc", "android", "uc", p -> answer[0] = p);
		waitFor(() -> answer[0] != null);
		assertEquals("1002", answer[0].getCode());
		assertTrue(ShadowToast.showedToast(timeout));
		assertFalse(sent().contains("onLoginSuccess"));
	}

	@Test
	public void payCreatesTheOrderThenOpensUcPay() throws Exception {
		launch();
		login();
		engine("EfunSDK", "pay", String.format(PAY, 600));
		waitFor(() -> ShadowLog.getLogsForTag("efun").toString().contains("UC_PAY_ACALLBACK:-500"));

		// The order's fields arrive form-encoded in the POST body: com.game.gem60 becomes the
		// package-specific com.yh.hyzb.uc.gem60, and userId=1 comes from the login.
		String order = waitRequest("POST http://pay.efun.example/uc_createOrder.shtml");
		for (String field : new String[] {"productId=com.yh.hyzb.uc.gem60", "amount=6.0", "creditId=r7", "efunRole=Hero",
				"efunLevel=12", "serverCode=s3", "remark=cb1", "productName=60 gems", "gameCode=hyzb", "payType=mobile", "userId=1"}) {
			assertTrue(field, order.contains(field));
		}
	}

	@Test
	public void payRefusedByTheServerShowsItsMessageAndAnEmptyTotalThrows() throws Exception {
		TDMainActivity game = launch().get();
		String timeout = game.getString(EfunResourceUtil.findStringIdByName(game, "notify_internet_time_out"));
		// Without login there is no user id, so both the timeout toast and the missing-userId
		// toast appear.
		engine("EfunSDK", "pay", String.format(PAY, 600)); // not logged in: no user id
		waitFor(() -> ShadowToast.showedToast(timeout));
		assertTrue(ShadowToast.showedToast("缺少参数: userId"));

		// A total of 0 throws straight out of the engine call, carrying the amount-lookup message.
		EfunException e = assertThrows(EfunException.class, () -> engine("EfunSDK", "pay", String.format(PAY, 0)));
		assertEquals("找不到对应的金额和产品个数", e.getMessage());
	}

	@Test
	public void logoutTellsTheEngine() throws Exception {
		launch();
		engine("EfunSDK", "logout", "{}");
		waitSent("EfunSDK::onLogout");
	}

	@Test
	public void roleDataReachesUcWithTheCreationTimeInSeconds() throws Exception {
		launch();
		String role = "{\"roleName\":\"%s\",\"roleLevel\":\"9\",\"zoneId\":\"z2\",\"zoneName\":\"Zone 2\","
				+ "\"roleId\":\"r5\",\"roleCreateTime\":\"1700000000123\"}";
		engine("EfunSDK", "setData", String.format(role, "Hero"));
		// setData reports the role as loginGameRole, and the millisecond creation time
		// 1700000000123 becomes 1700000000 seconds.
		assertEquals("loginGameRole", UCGameSDK.lastExtendType);
		assertEquals("{\"zoneId\":\"z2\",\"zoneName\":\"Zone 2\",\"roleId\":\"r5\",\"roleName\":\"Hero\","
				+ "\"roleCTime\":1700000000,\"roleLevel\":\"9\"}", UCGameSDK.lastExtendData.toString());

		// setExtData sends the new role name along the same path.
		engine("EfunSDK", "setExtData", String.format(role, "Mage"));
		assertEquals("Mage", UCGameSDK.lastExtendData.getString("roleName"));
	}

	@Test
	public void moreButtonOpensTheScreenSizedDialogAndItsCloseButtonDismissesIt() throws Exception {
		TDMainActivity game = launch().get();
		engine("EfunSDK", "onMoreButtonClicked", "{}");
		Dialog more = ShadowDialog.getLatestDialog();
		assertTrue(more.isShowing());

		DisplayMetrics dm = game.getResources().getDisplayMetrics();
		WindowManager.LayoutParams size = more.getWindow().getAttributes();
		// The dialog takes four fifths of the screen width in portrait and of the height in
		// landscape; the division comes first, so a 1000 px side gives 1000/5*4 = 800 and a 999 px
		// side gives 199*4 = 796.
		if (game.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			assertEquals(dm.widthPixels / 5 * 4, size.width);
		} else {
			assertEquals(dm.heightPixels / 5 * 4, size.height);
		}
		// idle lets the dialog lay out before its buttons are measured.
		idle();
		for (String name : new String[] {"btn_open_center", "btn_pay_ubi", "btn_open_bbs", "btn_switch_account", "btn_show_wall"}) {
			View button = more.findViewById(EfunResourceUtil.findViewIdByName(game, name));
			Rect shown = new Rect();
			// Each button must be fully visible: its visible rectangle matches its own width and
			// height.
			assertTrue(name, button.getGlobalVisibleRect(shown) && button.getWidth() > 0
					&& shown.width() == button.getWidth() && shown.height() == button.getHeight());
		}
		more.findViewById(EfunResourceUtil.findViewIdByName(game, "iv_close")).performClick();
		assertFalse(more.isShowing());
	}

	@Test
	public void backKeyAsksUcAndExitsOnlyWhenConfirmed() throws Exception {
		TDMainActivity game = launch().get();
		// The first back press is refused with the negative button, so the game stays up and the
		// process is not killed.
		game.onBackPressed();
		press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(game.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		game.onBackPressed();
		// Confirming finishes the game and kills its own process, which ShadowProcess records.
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void exitDialogOfTheBaseExitsOnOk() throws Exception {
		TDMainActivity game = launch().get();
		// showExitDialog is private to the base activity, so it is reached by reflection.
		Method show = IxteBexActivity.class.getDeclaredMethod("showExitDialog");
		show.setAccessible(true);
		show.invoke(game);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(EfunResourceUtil.findStringIdByName(game, "appexitgame")),
				shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(game.isFinishing());
	}

	@Test
	public void pauseAndResumeHideAndShowTheFloatButtonAndTellTheEngine() throws Exception {
		ActivityController<TDMainActivity> main = launch();
		// Clearing the messages means the checks below see only what pause and resume send.
		ShadowEventSender.received.clear();
		main.pause();
		assertNull(floatButton(main.get()));
		waitSent("CSystemInfo::onPause");
		// Pause on its own sends no onResume.
		assertFalse(sent().contains("onResume"));

		main.resume();
		// Resume shows the float button again before onResume reaches the engine.
		assertNotNull(floatButton(main.get()));
		waitSent("CSystemInfo::onResume");
	}
}
