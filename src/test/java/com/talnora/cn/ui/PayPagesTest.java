/*
 * Drives PayPageContainer with a PayBean and a ControlBean passed in the Intent, taps from the
 * select page into each card page, the deposit web page and the result page, and checks what the
 * caller logs. Page views are found by fragment tag. Requests are read back from the caller's log
 * tag, and statistics events from a second log tag. Tests that need order results start the local
 * servers with Servers.start first.
 */
package com.talnora.cn.ui;

import static com.cylatra.hdqb.GameLauncher.click;
import static com.cylatra.hdqb.GameLauncher.idle;
import static com.cylatra.hdqb.GameLauncher.tap;
import static com.cylatra.hdqb.GameLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.talnora.cn.ui.bean.ControlBean;
import com.talnora.cn.ui.bean.PayBean;
import com.talnora.cn.ui.fragment.billing.PayWebClientFragment;
import com.talnora.cn.ui.view.PayResultView;
import com.talnora.cn.ui.view.PaySelectView;
import com.talnora.cn.ui.view.PayWebClientView;
import com.talnora.cn.ui.view.YeePayOneCardView;
import com.talnora.cn.ui.view.YeePayRechargeableCardView;
import com.talnora.cn.ui.view.base.BaseButtonView;
import com.talnora.core.http.HttpRequest;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.yee.callback.EfunYeePayResultCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.EfunServer;
import standin.Servers;

/** The pay pages through PayPageContainer, with the example's SdkPayManager as the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class PayPagesTest {
	/**
	 * The PayBean values in the order the caller logs them; card requests append the card type,
	 * number and password after these.
	 */
	private static final String VALUES = "p1, 6, u1, c1, 角色, s1, 10, r1";
	/**
	 * The query the deposit page appends to the pay domain: the role is UTF-8 percent-encoded, and
	 * packageName comes from none of the PayBean fields set in start.
	 */
	private static final String QUERY = "yeepay_bankCard.shtml?serverCode=s1&efunRole=%E8%A7%92%E8%89%B2"
			+ "&productId=p1&money=6&efunLevel=10&creditId=c1&userId=u1&remark=r1&packageName=com.yh.hyzb.uc";
	private PayPageContainer page;

	/**
	 * Builds the order bean that VALUES mirrors and passes both beans as extras. It runs the
	 * activity through setup, then idles so the first fragment is attached before any view lookup.
	 */
	private void start(ControlBean cBean) {
		PayBean pBean = new PayBean();
		pBean.setpId("p1");
		pBean.setMoney("6");
		pBean.setUserId("u1");
		pBean.setCreditId("c1");
		pBean.setEfunRole("角色");
		pBean.setServerCode("s1");
		pBean.setEfunLevel("10");
		pBean.setRemark("r1");
		// The product name only shows on the select page; it is not part of VALUES.
		pBean.setpName("元宝");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayPageContainer.class)
				.putExtra("pBean", pBean).putExtra("cBean", cBean);
		page = Robolectric.buildActivity(PayPageContainer.class, intent).setup().get();
		idle();
	}

	/** The page view of the fragment tagged tag, or null while there is none. */
	@SuppressWarnings("unchecked")
	private <T extends View> T view(String tag, Class<T> type) {
		// Idling first lets pending fragment transactions commit; otherwise a page that was just
		// switched to is not found by its tag.
		idle();
		Fragment f = page.getSupportFragmentManager().findFragmentByTag(tag);
		if (f == null) {
			return null;
		}
		View v = f.getView();
		// Some fragments return the page view itself and others a wrapper whose first child is the
		// page view. The cast is unchecked, so a wrong type fails only where the result is used.
		return (T) (type.isInstance(v) ? v : ((ViewGroup) v).getChildAt(0));
	}

	/** What the example's SdkPayManager logged last: "request TYPE [values]". */
	private static String lastRequest() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ExamplePayManager");
		// Keeps only the newest entry and drops everything from " order " on, so the order part
		// the caller appends does not affect comparisons. It returns null when nothing was logged,
		// which is how tests show that no request was made.
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg.replaceFirst(" order .*", "");
	}

	/** What the example's MtaPayQQManager logged. */
	private static List<String> statistics() {
		List<String> events = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ExampleMtaPayQQManager")) {
			events.add(item.msg);
		}
		return events;
	}

	/** Waits for the server's order result to bring up the result page whose order id is orderId. */
	private PayResultView resultPage(String orderId) throws InterruptedException {
		// Polls until the result fragment exists and its order id text starts with orderId, so a
		// result page left from an earlier order with another id does not count.
		waitFor(() -> {
			PayResultView v = view("PAY_RESULT", PayResultView.class);
			return v != null && v.getTxtEfunOrderId().getText().toString().startsWith(orderId);
		});
		return view("PAY_RESULT", PayResultView.class);
	}

	private static int icon(ImageView v) {
		// Compares the resource id the background drawable was created from, since the drawable
		// instances themselves are not comparable.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	private static int drawable(String name) {
		return EfunResourceUtil.findDrawableIdByName(RuntimeEnvironment.getApplication(), name);
	}

	@Test
	public void selectPageShowsOrderAndRequestsAlipayAndWeixin() {
		ControlBean cBean = new ControlBean();
		cBean.setBulletinContent("公告");
		start(cBean);
		ShadowPausedAsyncTask.overrideExecutor(task -> { }); // the orders' result is the card tests'; nothing runs on after the test
		PaySelectView v = view("PAY_SELECT", PaySelectView.class);
		assertEquals("角色", v.getTxtRoleName().getText().toString());
		assertEquals("元宝", v.getTxtPName().getText().toString());
		assertEquals("6", v.getTxtMoney().getText().toString());
		assertEquals("公告", v.getTxtNotice().getText().toString());
		// Each of these two buttons logs a request with its own pay type number, 2 and then 3.
		click(v.getBtnAlipay());
		assertEquals("request 2 [" + VALUES + "]", lastRequest());
		click(v.getBtnWeiXinPay());
		assertEquals("request 3 [" + VALUES + "]", lastRequest());
		// getRegisterIV finishes the whole activity instead of switching pages.
		click(v.getRegisterIV());
		assertTrue(page.isFinishing());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-port") // the portrait layout of the select page
	public void switchedOffMethodsShowTheirReason() {
		ControlBean cBean = new ControlBean();
		// These arrays are the bean's own, so writing into them switches the methods off. Index 0
		// is the on/off flag and index 1 is the text shown when a method is off.
		String[][] controls = {cBean.getControlAlipay(), cBean.getControlOnecard(),
				cBean.getControlRechareable(), cBean.getControlDeposit()};
		for (int i = 0; i < controls.length; i++) {
			controls[i][0] = "0";
			controls[i][1] = "维护中" + i;
		}
		start(cBean);
		PaySelectView v = view("PAY_SELECT", PaySelectView.class);
		View[] buttons = {v.getBtnAlipay(), v.getBtnOneCard(), v.getBtnRechareableCard(), v.getBtnDepositCard()};
		for (int i = 0; i < buttons.length; i++) {
			tap(buttons[i]);
			assertEquals(controls[i][1], ShadowToast.getTextOfLatestToast());
		}
		// No request was logged and the page stayed on the select fragment, so a switched-off
		// button only shows its toast.
		assertNull(lastRequest());
		assertEquals("PAY_SELECT", page.frCurrent.getTag());
	}

	@Test
	public void oneCardChecksThenUnpaidResult() throws Exception {
		Servers.start();
		start(new ControlBean());
		tap(view("PAY_SELECT", PaySelectView.class).getBtnOneCard());
		YeePayOneCardView v = view("YEEPAY_ONE_CARD", YeePayOneCardView.class);
		// Seven card buttons, and getBtnJunWangCard is already selected before any tap.
		assertEquals(7, v.getbViews().size());
		assertEquals(drawable("efun_txt_wangyi"), shadowOf(v.getBtnWangYiCard().getContentIV().getDrawable()).getCreatedFromResId());
		assertTrue(v.getBtnJunWangCard().isSelected());
		// The card number is checked before the password, and neither check sends a request.
		click(v.getMbtnPay());
		assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());
		v.getEditTxtCardNo().setText("123");
		click(v.getMbtnPay());
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		assertNull(lastRequest());
		click(v.getBtnQbiCard());
		// Selection is exclusive: only the card just clicked stays selected.
		for (BaseButtonView b : v.getbViews()) {
			assertEquals(b == v.getBtnQbiCard(), b.isSelected());
		}
		v.getEditTxtCardPws().setText("456");
		click(v.getMbtnPay());
		// QQCARD is the type string of the card selected above, followed by the number and the
		// password.
		assertEquals("request 1 [" + VALUES + ", QQCARD, 123, 456]", lastRequest());
		// The statistics event carries the user, money, role, server and the card's display name.
		assertTrue(statistics().contains("onPayCounts u1 6 角色 s1 Q币卡"));

		// The example answers with an order id the server has no payment for.
		PayResultView r = resultPage("EX");
		// With no payment on the server, the result page shows the unpaid text and the wrong icon.
		assertEquals("未支付", r.getTxtNotice().getText().toString());
		assertEquals(drawable("efun_icon_pay_wrong"), icon(r.getImgIconNotice()));
		// On an unpaid result, the back button finishes the page at once, with no confirm dialog.
		click(r.getBtnComeback());
		assertTrue(page.isFinishing());
	}

	@Test
	public void rechargeableCardThenPaidResultAsksBeforeClosing() throws Exception {
		Servers.start();
		start(new ControlBean());
		tap(view("PAY_SELECT", PaySelectView.class).getBtnRechareableCard());
		YeePayRechargeableCardView v = view("PAY_RECHARGEABLE_CARE", YeePayRechargeableCardView.class);
		// Three carrier buttons, which follow the same exclusive selection as the one-card page.
		assertEquals(3, v.getbViews().size());
		click(v.getMbtnPay());
		assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());
		v.getEditTxtCardNo().setText("123");
		click(v.getBtnChinaNet());
		assertFalse(v.getBtnCMCC().isSelected());
		v.getEditTxtCardPws().setText("456");
		click(v.getMbtnPay());
		assertEquals("request 1 [" + VALUES + ", TELECOM, 123, 456]", lastRequest());
		// Waits for the unpaid result of the first order, so the later paid result can be told
		// apart by its id.
		resultPage("EX");

		// The pay side reports a paid order the server knows.
		Map<String, String> order = new HashMap<>();
		String[] fields = {"userId", "u1", "creditId", "c1", "productId", "p1", "serverCode", "s1",
				"gameCode", "g1", "amount", "6", "efunRole", "角色"};
		for (int i = 0; i < fields.length; i += 2) {
			order.put(fields[i], fields[i + 1]);
		}
		// Creates an order on the server to get an id it knows, apart from the id the caller
		// answered with.
		String orderId = new JSONObject(HttpRequest.post("http://pay.efun.example/uc_createOrder.shtml", order))
				.getString("efunOrderId");
		EfunServer.markPaid(orderId);
		// Notifying the pay manager makes the page fetch this order's result and replace the
		// result page.
		page.getmPayManager().sdkNotifyChange(orderId);
		PayResultView r = resultPage(orderId);
		assertEquals("支付成功", r.getTxtNotice().getText().toString());
		assertEquals("6", r.getTxtMoney().getText().toString());
		assertEquals("角色", r.getTxtRoleName().getText().toString());
		assertEquals(drawable("efun_icon_pay_right"), icon(r.getImgIconNotice()));
		assertTrue(statistics().contains("onYeePayResult :0000:支付成功"));

		// With a paid result, back asks first: the positive button keeps the page open, and the
		// negative one closes it.
		page.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(page.isFinishing());
		click(r.getBackIV()); // the back icon asks the same
		ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(page.isFinishing());
	}

	@Test
	public void noOrderResultShowsNoResultPage() throws Exception {
		start(new ControlBean());
		List<Runnable> tasks = new ArrayList<>();
		// Tasks are collected instead of run, so the order query never happens and its callback
		// can be called by hand.
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
		tap(view("PAY_SELECT", PaySelectView.class).getBtnOneCard());
		YeePayOneCardView v = view("YEEPAY_ONE_CARD", YeePayOneCardView.class);
		v.getEditTxtCardNo().setText("123");
		v.getEditTxtCardPws().setText("456");
		click(v.getMbtnPay());
		// The order task's callback, reached through the task the executor was handed.
		Field outer = tasks.get(0).getClass().getDeclaredField("this$0");
		outer.setAccessible(true);
		Object task = outer.get(tasks.get(0));
		Field callback = task.getClass().getDeclaredField("callback");
		callback.setAccessible(true);
		((EfunYeePayResultCallback) callback.get(task)).getPayResult(null);
		// A null result leaves the page without a result fragment.
		assertNull(view("PAY_RESULT", PayResultView.class));
	}

	@Test
	public void depositCardLoadsPayPageSpareOnceAndReports() throws Exception {
		start(new ControlBean());
		click(view("PAY_SELECT", PaySelectView.class).getBtnDepositCard());
		// The first load happens asynchronously, hence the wait on the last loaded URL.
		WebView web = view("PAY_WEB_CLIENT", PayWebClientView.class).get_efunWebView();
		ShadowWebView shadow = shadowOf(web);
		waitFor(() -> shadow.getLastLoadedUrl() != null);
		String preferred = "http://pay.efun.example/" + QUERY;
		String spare = "http://pay-spare.efun.example/" + QUERY;
		assertEquals(preferred, shadow.getLastLoadedUrl());

		WebViewClient client = shadow.getWebViewClient();
		// An error before any onPageStarted only loads the inline error text and keeps the
		// preferred domain.
		client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "", preferred);
		assertEquals(preferred, shadow.getLastLoadedUrl());
		assertTrue(shadow.getLastLoadData().data.startsWith("Page not find"));
		// Once a page has started, a connect error switches to the spare domain.
		client.onPageStarted(web, preferred, null);
		client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "", preferred);
		assertEquals(spare, shadow.getLastLoadedUrl());
		client.onPageStarted(web, spare, null);
		// A further failure after the switch stays on the spare domain, so the switch happens only
		// once.
		client.onReceivedError(web, WebViewClient.ERROR_TIMEOUT, "", preferred);
		assertEquals(spare, shadow.getLastLoadedUrl());

		// The page's script reaches this object under the name AndroidFunction.
		PayWebClientFragment.JavaScriptInterface js =
				(PayWebClientFragment.JavaScriptInterface) shadow.getJavascriptInterface("AndroidFunction");
		// The page's script reaches only annotated methods (API 17 and up).
		assertTrue(js.getClass().getMethod("jsResult", String.class).isAnnotationPresent(JavascriptInterface.class)
				&& js.getClass().getMethod("jsExit").isAnnotationPresent(JavascriptInterface.class));
		// The bank, code and message from the JSON are forwarded to statistics, joined by colons.
		js.jsResult("{\"code\":\"0000\",\"message\":\"成功\",\"bank\":\"ICBC\"}");
		assertTrue(statistics().contains("onDepositPayResult ICBC:0000:成功"));
		// jsExit finishes the activity after the main looper runs.
		js.jsExit();
		idle();
		assertTrue(page.isFinishing());
	}
}
