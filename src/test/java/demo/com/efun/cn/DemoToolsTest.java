/*
 * Exercises the simulated login, exit and more dialogs of TestUtils and the demo
 * CreatingOrderAsyncTask under Robolectric. Dialog tests find buttons by their text in the latest
 * AlertDialog and record in lists what the login and exit listeners receive. Order tests start the
 * local servers, clear their request list and read back the order posts that arrived.
 */
package demo.com.efun.cn;

import static com.cylatra.hdqb.GameLauncher.find;
import static com.cylatra.hdqb.GameLauncher.idle;
import static com.cylatra.hdqb.GameLauncher.press;
import static com.cylatra.hdqb.GameLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Spinner;

import com.talnora.cn.template.utils.callback.EfunExitListener;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Servers;

/** TestUtils (simulated login, exit and more dialogs) and the demo order task. */
@RunWith(RobolectricTestRunner.class)
public class DemoToolsTest {

	/** The order task's toast for an order that got no id. */
	private static final String CHECK_ORDER = "请找我方技术人员核对订单参数";

	/**
	 * JUnit creates one instance per test method, so each test gets a fresh activity and empty
	 * lists.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<LoginParameters> logins = new ArrayList<>();
	private final List<String> exits = new ArrayList<>();
	private final OnEfunLoginListener loginListener = new OnEfunLoginListener() {
		@Override
		public void onFinishLoginProcess(LoginParameters loginParameters) {
			logins.add(loginParameters);
		}
	};
	private final EfunExitListener exitListener = new EfunExitListener() {
		@Override
		public void onThirdExit() {
			exits.add("onThirdExit");
		}

		@Override
		public void exit() {
			exits.add("exit");
		}
	};

	@Test
	public void loginDialogsAnswer1000WithTheUidOr1002OnCancel() {
		TestUtils.createLoginDialog(activity, loginListener);
		// Kept so the end of the test can check that the simulated login closed it.
		AlertDialog first = latest();
		click(first, "模拟登陆");
		TestUtils.createLoginDialog(activity, loginListener);
		click(latest(), "取消登陆");
		TestUtils.createLoginDialog2(activity, loginListener);
		AlertDialog second = latest();
		idle();
		// Index 2 picks the third account, whose uid the login then reports and shows in a toast.
		spinner(second).setSelection(2);
		idle();
		click(second, "模拟登陆");
		TestUtils.createLoginDialog2(activity, loginListener);
		click(latest(), "取消登陆");

		// Each of the four dialogs reports once: 1000 with a uid on simulated login, and 1002 on
		// cancel.
		assertEquals(4, logins.size());
		assertEquals("1000", logins.get(0).getCode());
		assertEquals(10000086514L, logins.get(0).getUserId());
		assertEquals("1002", logins.get(1).getCode());
		assertEquals("1000", logins.get(2).getCode());
		assertEquals(10000087425L, logins.get(2).getUserId());
		assertEquals("账号3:10000087425", ShadowToast.getTextOfLatestToast());
		assertEquals("1002", logins.get(3).getCode());
		assertFalse(first.isShowing() || second.isShowing());
	}

	@Test
	public void exitDialogsTakeEachPath() {
		TestUtils.createExitDialog(activity, exitListener);
		press(DialogInterface.BUTTON_POSITIVE); // 渠道无退出界面
		assertEquals("[exit]", exits.toString());

		TestUtils.createExitDialog(activity, exitListener);
		press(DialogInterface.BUTTON_NEGATIVE); // 渠道有退出界面
		// This path opens a second dialog instead of calling a listener.
		assertEquals("渠道退出界面", shadowOf(latest()).getTitle().toString());
		press(DialogInterface.BUTTON_POSITIVE); // 退出游戏
		assertEquals("[exit, onThirdExit]", exits.toString());

		TestUtils.createExitDialog(activity, exitListener);
		press(DialogInterface.BUTTON_NEGATIVE);
		// Returning to the game from the second dialog calls neither listener.
		press(DialogInterface.BUTTON_NEGATIVE); // 返回游戏
		assertEquals("[exit, onThirdExit]", exits.toString());
	}

	@Test
	public void moreDialogIsSizedFromTheScreenAndCloses() {
		TestUtils.createMoreDialog(activity);
		AlertDialog more = latest();
		// The width is four fifths of the screen, with the integer division done first. For
		// example, 1080 px gives 1080 / 5 * 4 = 864, and the height is 864 * 0.89 truncated to
		// 768.
		int width = activity.getResources().getDisplayMetrics().widthPixels / 5 * 4;
		assertEquals(width, more.getWindow().getAttributes().width);
		assertEquals((int) (width * 0.89), more.getWindow().getAttributes().height);
		// Clicking the close icon, found by its resource name, dismisses the dialog.
		more.findViewById(activity.getResources().getIdentifier("iv_close", "id", activity.getPackageName())).performClick();
		assertFalse(more.isShowing());
	}

	@Test
	public void orderTaskPostsTheBeanAndStoresTheOrderId() throws Exception {
		Servers.start();
		// Clearing the list means orders() sees only this test's posts.
		Servers.requests.clear();
		EfunOrderBean bean = bean("10001");
		new CreatingOrderAsyncTask(activity, bean, "", "").execute("");
		// The task writes the server's id into the bean it was given, so polling the bean shows
		// when the task has finished.
		waitFor(() -> bean.getEfunOrderId() != null);

		assertEquals(1, orders().size());
		String request = orders().get(0);
		// With both address arguments empty, the order goes to the preferred pay domain.
		assertTrue(request, request.startsWith("POST http://pay.efun.example/baidu_createOrder.shtml "));
		for (String field : new String[] {"userId=10001", "efunRole=tink", "moneyType=RMB", "currency=RMB",
				"amount=6.0", "productId=com.yh.hyzb.uc.6CNY", "payType=mobile", "efunLevel=11"}) {
			assertTrue(field, request.contains(field));
		}
		assertTrue(bean.getEfunOrderId().startsWith("EF"));
		assertFalse(ShadowToast.showedToast(CHECK_ORDER));
	}

	@Test
	public void orderTaskTakesTheSpareUrlAndStoresNothingWhenRefused() throws Exception {
		Servers.start();
		Servers.requests.clear();
		EfunOrderBean spare = bean("10001");
		// The first order post goes to the given address; the second, checked below, goes to the
		// spare pay domain.
		new CreatingOrderAsyncTask(activity, spare, "http://cdn.efun.example/", "").execute("");
		waitFor(() -> spare.getEfunOrderId() != null);
		assertTrue(orders().get(1), orders().get(1).startsWith("POST http://pay-spare.efun.example/baidu_createOrder.shtml "));

		// With a null userId the order gets no id, so nothing is stored and the check-order toast
		// appears.
		EfunOrderBean refused = bean(null);
		new CreatingOrderAsyncTask(activity, refused, "", "").execute("");
		waitFor(() -> ShadowToast.showedToast(CHECK_ORDER));
		assertNull(refused.getEfunOrderId());
	}

	private static EfunOrderBean bean(String userId) {
		EfunOrderBean bean = new EfunOrderBean(EfunContants.MONEY_TYPE, EfunContants.PAY_FROM, EfunContants.PAY_TYPE,
				userId, "1", "tink", "1", "hyzb", "", "11", "zh_CN");
		bean.setMoney(6f);
		bean.setProductId("com.yh.hyzb.uc.6CNY");
		bean.setProductName("60钻石");
		bean.setPackageName("com.yh.hyzb.uc");
		return bean;
	}

	/** The demo orders that reached the server stand-in since the test cleared its list. */
	private static List<String> orders() {
		List<String> orders = new ArrayList<>();
		// Reads a snapshot through toArray and keeps only the order posts.
		for (String request : Servers.requests.toArray(new String[0])) {
			if (request.contains("baidu_createOrder")) {
				orders.add(request);
			}
		}
		return orders;
	}

	private static Spinner spinner(AlertDialog dialog) {
		// The spinner is the second child of the layout that holds the dialog's title text.
		return (Spinner) ((android.view.ViewGroup) find(dialog.getWindow().getDecorView(), "模拟登陆界面").getParent()).getChildAt(1);
	}

	private static AlertDialog latest() {
		// Idling first lets a just-created dialog show, so it is the latest one.
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, String text) {
		// Idling after the click lets listeners and dismissals run before the caller's assertions.
		find(dialog.getWindow().getDecorView(), text).performClick();
		idle();
	}
}
