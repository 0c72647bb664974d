package demo.com.efun.cn.mbsdk;

import static com.cylatra.hdqb.GameLauncher.floatButton;
import static com.cylatra.hdqb.GameLauncher.idle;
import static com.cylatra.hdqb.GameLauncher.press;
import static com.cylatra.hdqb.GameLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import cn.uc.gamesdk.UCGameSDK;

import com.talnora.cn.template.utils.ui.EfunCustomerService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.Servers;

/** The demo's MainActivity and its buttons, with the UC and server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DemoMainTest {

	private MainActivity demo;

	@Before
	public void start() throws Exception {
		Servers.start();
		// Cleared before each test so that request checks see only the traffic of the current
		// test.
		Servers.requests.clear();
		demo = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The UC stub answers init through a Handler post, not inside initSDK, so the test waits
		// for the success toast before it presses any button.
		waitFor(() -> ShadowToast.showedToast("初始化成功"));
	}

	@Test
	public void startInitsTheSdkAndShowsTheFloatButton() {
		assertNotNull(floatButton(demo));
	}

	@Test
	public void loginShowsTheUserIdAndCancelAsksNoServer() throws Exception {
		click(com.yh.hyzb.uc.R.id.login);
		// Cancel closes the stub's login dialog without a session id, and its dismiss callback
		// reports -600, so neither a session check nor a login toast should follow.
		press(DialogInterface.BUTTON_NEGATIVE); // 取消
		assertFalse(Servers.requests.toString().contains("verifySession"));
		assertFalse(ShadowToast.showedToast("登陆成功"));

		click(com.yh.hyzb.uc.R.id.login);
		press(DialogInterface.BUTTON_POSITIVE); // UC 登录
		waitFor(() -> ShadowToast.showedToast("登陆成功"));
		assertTrue(Servers.requests.toString().contains("http://login.efun.example/user_thirdPlatLoginOrReg.shtml"));
		boolean userIdShown = false; // the login server gives user ids from 10000001 on
		for (long userId = 10000001L; userId < 10000100L; userId++) {
			userIdShown |= ShadowToast.showedToast(Long.toString(userId));
		}
		assertTrue(userIdShown);
	}

	@Test
	public void payCreatesAnOrderForTheChosenAmount() throws Exception {
		click(com.yh.hyzb.uc.R.id.pay);
		// The dialog item at index 1 is the 6 amount, which the toast confirms and which the order
		// request carries as amount=6.0.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertTrue(ShadowToast.showedToast("你点击的是6"));
		waitFor(() -> Servers.requests.toString().contains("uc_createOrder.shtml"));
		String requests = Servers.requests.toString();
		assertTrue(requests, requests.contains("POST http://pay.efun.example/uc_createOrder.shtml ")
				&& requests.contains("amount=6.0") && requests.contains("productId=com.yh.hyzb.uc.6CNY")
				&& requests.contains("productName=60钻石"));
		waitFor(() -> ShadowLog.getLogsForTag("efun").toString().contains("UC_PAY_ACALLBACK")); // the order reached UC pay
	}

	@Test
	public void submitDataReachesUc() throws Exception {
		click(com.yh.hyzb.uc.R.id.sumbit_data);
		// submitExtendData keeps its last arguments in static fields, so they can be read back
		// right after the click.
		assertEquals("loginGameRole", UCGameSDK.lastExtendType);
		JSONObject data = UCGameSDK.lastExtendData;
		assertEquals("tink", data.getString("roleName"));
		assertEquals("11", data.getString("roleLevel"));
		assertEquals("jssg", data.getString("zoneId"));
		assertEquals(1435321653L, data.getLong("roleCTime"));
	}

	@Test
	public void exitButtonAndBackKeyAskUc() {
		// The back key and the exit button both open the stub's exit dialog: the negative button
		// answers -703 and the activity stays open, while the positive button answers -702 and the
		// activity finishes.
		demo.onBackPressed();
		assertTrue(ShadowToast.showedToast("返回"));
		press(DialogInterface.BUTTON_NEGATIVE); // 继续游戏
		assertFalse(demo.isFinishing());
		click(com.yh.hyzb.uc.R.id.exit);
		press(DialogInterface.BUTTON_POSITIVE); // 退出
		assertTrue(demo.isFinishing());
	}

	@Test
	public void moreShowsTheMoreDialog() {
		click(com.yh.hyzb.uc.R.id.more);
		AlertDialog more = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(more.isShowing());
		// The close view is looked up by its resource name in the demo's package, not through a
		// generated R field.
		more.findViewById(demo.getResources().getIdentifier("iv_close", "id", demo.getPackageName())).performClick();
		assertFalse(more.isShowing());
	}

	@Test
	public void customerServiceOpensItsPage() {
		click(com.yh.hyzb.uc.R.id.cs);
		Intent next = shadowOf(demo).getNextStartedActivity();
		assertEquals(EfunCustomerService.class.getName(), next.getComponent().getClassName());
		assertEquals("tink", next.getStringExtra("roleName"));
		assertEquals("ewar", next.getStringExtra("serverName"));
	}

	/**
	 * Clicks the view and then calls idle, so that dialogs and posted callbacks are in place
	 * before the test checks them.
	 */
	private void click(int id) {
		demo.findViewById(id).performClick();
		idle();
	}
}
