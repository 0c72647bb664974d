/*
 * Drives the login pages that PageContainer holds as child fragments of its current stack
 * fragment, each found by its tag. Each flow ends at the example SdkManager, which logs "request
 * TYPE [values]" under its tag, and lastRequest reads that line. Most flows then finish the
 * activity, so a test calls start() again to get a fresh container before the next flow. Input
 * pages are filled with setContentValues and checked in order, each wrong field giving one toast
 * named by its string resource.
 */
package com.talnora.cn.ui;

import static com.cylatra.hdqb.GameLauncher.click;
import static com.cylatra.hdqb.GameLauncher.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.talnora.cn.ui.fragment.login.BigPlayerFragment;
import com.talnora.cn.ui.util.EfunSaveAccountUtil;
import com.talnora.cn.ui.view.AccountManagerView;
import com.talnora.cn.ui.view.BigPlayerView;
import com.talnora.cn.ui.view.BindEmailView;
import com.talnora.cn.ui.view.BindFreeView;
import com.talnora.cn.ui.view.ClauseView;
import com.talnora.cn.ui.view.LoginSelectView;
import com.talnora.cn.ui.view.LoginView;
import com.talnora.cn.ui.view.RegisterView;
import com.talnora.cn.ui.view.ResetPasswordView;
import com.talnora.cn.ui.view.RetrievePasswordView;
import com.talnora.cn.ui.view.base.BaseInputView;
import com.talnora.core.cipher.EfunCipher;
import com.talnora.qq.entrance.EfunQQPlatorm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The login pages through PageContainer, with the example's SdkManager as the caller. */
@RunWith(RobolectricTestRunner.class)
public class LoginPagesTest {
	private PageContainer page;

	@Before
	public void start() {
		// A fresh container each time; tests also call this again after a flow has finished the
		// activity.
		page = Robolectric.buildActivity(PageContainer.class).setup().get();
		idle();
	}

	private Fragment child(String tag) {
		// Fragment transactions run on the main looper, so without idle a page that was just added
		// is not found yet.
		idle();
		return page.getCurrentStackFragment().getChildFragmentManager().findFragmentByTag(tag);
	}

	/** The page view of the child fragment tagged tag (the fragment manager may wrap it). */
	@SuppressWarnings("unchecked")
	private <T extends View> T pageView(String tag, Class<T> type) {
		View v = child(tag).getView();
		// The fragment's view is either the page view itself or its wrapper, whose first child is
		// the page view.
		return (T) (type.isInstance(v) ? v : ((ViewGroup) v).getChildAt(0));
	}

	/** What the example's SdkManager logged last: "request TYPE [values]". */
	private static String lastRequest() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ExampleSdkManager");
		// null while the SdkManager has logged nothing.
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	/** Fills the inputs with values, presses the button, and expects the toast named key. */
	private void expectToast(BaseInputView input, View button, String key, String... values) {
		input.setContentValues(values);
		click(button);
		int id = page.getResources().getIdentifier(key, "string", page.getPackageName());
		// The key is both the string name looked up and the assertion message, so a failing check
		// names the expected toast.
		assertEquals(key, page.getString(id), ShadowToast.getTextOfLatestToast());
	}

	private void saveEncrypted(String key, String value) throws Exception {
		// Stores the value the way the login page reads it back: AES/ECB with EfunCipher.KEY,
		// Base64-encoded, in the Efun.db preferences under the given key.
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(EfunCipher.KEY.getBytes("UTF-8"), "AES"));
		String data = Base64.encodeToString(cipher.doFinal(value.getBytes("UTF-8")), Base64.DEFAULT);
		// commit writes synchronously, so the value is there when the login page is built next.
		page.getSharedPreferences("Efun.db", Context.MODE_PRIVATE).edit().putString(key, data).commit();
	}

	private LoginView openLogin() {
		click(pageView("LOGIN_SELECT", LoginSelectView.class).getBtnEfunLogin());
		return pageView("LOGIN", LoginView.class);
	}

	@Test
	public void selectPageAndBackOnIt() {
		assertTrue(child("LOGIN_SELECT").isVisible());
		LoginSelectView select = pageView("LOGIN_SELECT", LoginSelectView.class);
		assertEquals(View.VISIBLE, select.getBtnQQLogin().getVisibility());
		assertEquals(View.VISIBLE, select.getBtnEfunLogin().getVisibility());
		assertEquals(View.VISIBLE, select.getBtnSinaWeiboLogin().getVisibility());
		// back on a later page pops it; on the first page it sends request 10 and closes
		openLogin();
		// The first back press pops only the login page.
		page.onBackPressed();
		idle();
		assertNull(child("LOGIN"));
		assertFalse(page.isFinishing());
		page.onBackPressed();
		assertEquals("request 10 null", lastRequest());
		assertTrue(page.isFinishing());
	}

	@Test
	public void activityResultsAreRouted() {
		openLogin();
		// Result code 1002 passes the data extra on as request 3.
		page.onActivityResult(0, 1002, new Intent().putExtra("data", "fbtoken"));
		assertEquals("request 3 [fbtoken]", lastRequest());
		// status 3 records the Facebook login and closes
		assertTrue(page.getSharedPreferences("Efun.db", Context.MODE_PRIVATE).getBoolean("IS_FACEBOOK_LOGIN", false));
		assertTrue(page.isFinishing());

		start();
		// Result code 1004 with no data also finishes the container.
		page.onActivityResult(0, 1004, null);
		assertTrue(page.isFinishing());
	}

	@Test
	public void accountLogin() throws Exception {
		saveEncrypted("LOGIN_USERNAME", "player1");
		saveEncrypted("LOGIN_PASSWORD", "secret1");
		LoginView login = openLogin();
		BaseInputView input = login.getInputLayoutView();
		// The saved encrypted credentials come back decrypted in the two inputs.
		assertArrayEquals(new String[]{"player1", "secret1"}, input.getContentValues());
		assertTrue(login.getLoginBtn().isClickable());
		// Emptying the inputs makes the login button unclickable and disables its image; filling
		// them again makes it clickable.
		input.setContentValues(new String[]{"", ""});
		assertFalse(login.getLoginBtn().isClickable());
		assertFalse(login.getLoginBtn().getContentIV().isEnabled());

		// click() calls performClick, which runs the listener whatever the clickable state, so the
		// empty-field checks are reached.
		expectToast(input, login.getLoginBtn(), "toast_empty_account", "", "pw");
		expectToast(input, login.getLoginBtn(), "toast_empty_password", "acc", "");
		input.setContentValues(new String[]{"acc", "pw"});
		assertTrue(login.getLoginBtn().isClickable());
		click(login.getLoginBtn());
		assertEquals("request 1 [acc, pw]", lastRequest());
		assertTrue(page.isFinishing());

		start();
		// The free button sends request 2 with no values.
		click(openLogin().getFreeBtn());
		assertEquals("request 2 null", lastRequest());
		assertTrue(page.isFinishing());
	}

	@Test
	public void thirdPartyLogins() {
		// QQ, WeChat and Weibo sign in through their stand-ins; the id goes to the SdkManager
		click(openLogin().getQQBtn());
		// EfunQQPlatorm's open id, read after the click, must match both the request and the saved
		// QQ info.
		String openId = EfunQQPlatorm.getInstance().getUserOpenId(page);
		assertEquals("request 11 [" + openId + "]", lastRequest());
		assertEquals(openId, EfunSaveAccountUtil.getQQInfo(page)[0]);
		assertTrue(page.isFinishing());

		start();
		click(openLogin().getWeiXinBtn());
		// Only the form of the id from the WeiXin button is checked: word characters inside
		// brackets.
		assertTrue(lastRequest(), lastRequest().matches("request 14 \\[\\w+\\]"));
		start();
		click(openLogin().getSinaBtn());
		assertEquals("request 13 [" + EfunSaveAccountUtil.getWeiboInfo(page)[0] + "]", lastRequest());
		// This login also records TYPE_SINA_WEIBO as the account type.
		assertEquals(EfunSaveAccountUtil.TYPE_SINA_WEIBO, EfunSaveAccountUtil.getAccountType(page));

		// the select page's QQ and Weibo buttons do the same
		start();
		click(pageView("LOGIN_SELECT", LoginSelectView.class).getBtnQQLogin());
		assertEquals("request 11 [" + EfunQQPlatorm.getInstance().getUserOpenId(page) + "]", lastRequest());
		start();
		click(pageView("LOGIN_SELECT", LoginSelectView.class).getBtnSinaWeiboLogin());
		assertEquals("request 13 [" + EfunSaveAccountUtil.getWeiboInfo(page)[0] + "]", lastRequest());
		assertTrue(page.isFinishing());
	}

	@Test
	public void registerChecksInOrder() {
		click(openLogin().getRegisterBtn());
		RegisterView reg = pageView("REGISTER", RegisterView.class);
		BaseInputView in = reg.getInputLayoutView();
		View btn = reg.getRegisterBtn();
		expectToast(in, btn, "toast_empty_account", "", "", "", "");
		expectToast(in, btn, "toast_empty_password", "acc", "", "", "");
		expectToast(in, btn, "toast_format_password", "acc", "12 3456", "", "");
		expectToast(in, btn, "toast_format_password", "acc", "123&456", "", "");
		expectToast(in, btn, "toast_lenght_password", "acc", "12345", "", "");
		expectToast(in, btn, "toast_empty_confirm_password", "acc", "123456", "", "");
		expectToast(in, btn, "toast_frond_behind_password_different", "acc", "123456", "123457", "");
		expectToast(in, btn, "toast_format_email", "acc", "123456", "123456", "a@b");
		expectToast(in, btn, "toast_empty_clause", "acc", "123456", "123456", "a@b.cn");

		// the clause link shows the example's clause; its sure button comes back
		click(reg.getProtorlIV());
		ClauseView clause = pageView("CLAUSE", ClauseView.class);
		// The clause text comes from the example SdkManager.
		assertEquals(page.getSdkManager().sdkClauseContent(page), clause.getClauseContentView().getText().toString());
		click(clause.getSureBtn());
		assertNull(child("CLAUSE"));

		// coming back builds the register page's view again
		reg = pageView("REGISTER", RegisterView.class);
		in = reg.getInputLayoutView();
		btn = reg.getRegisterBtn();
		// With the clause ticked and the email left empty, register still goes through as request
		// 5.
		click(reg.getCheckCB());
		assertTrue(reg.getCheckCB().isSelected());
		in.setContentValues(new String[]{"acc", "123456", "123456", ""});
		click(btn);
		assertEquals("request 5 [acc, 123456, 123456, ]", lastRequest());
		assertTrue(page.isFinishing());
	}

	@Test
	public void accountManagerPages() throws Exception {
		saveEncrypted("LOGIN_USERNAME", "player1");
		click(openLogin().getRegisterIV());
		AccountManagerView manager = pageView("MANAGER", AccountManagerView.class);

		// each page: its checks in order, then its request; the answer goes back one page, whose
		// view is built again
		click(manager.getmIvResetPsw());
		ResetPasswordView reset = pageView("RESET_PASSWORD", ResetPasswordView.class);
		BaseInputView in = reset.getInputLayoutView();
		// The reset page is prefilled with the saved username.
		assertEquals("player1", in.getContentValues()[0]);
		View btn = reset.getResetPasswordBtn();
		expectToast(in, btn, "toast_empty_account", "", "", "", "");
		expectToast(in, btn, "toast_empty_old_password", "acc", "", "", "");
		expectToast(in, btn, "toast_empty_new_password", "acc", "old", "", "");
		expectToast(in, btn, "toast_empty_confirm_new_password", "acc", "old", "new", "");
		expectToast(in, btn, "toast_frond_behind_password_different", "acc", "old", "new", "neu");
		in.setContentValues(new String[]{"acc", "old", "new", "new"});
		click(btn);
		assertEquals("request 6 [acc, old, new, new]", lastRequest());
		// After the request the reset page is popped and the manager is visible again.
		assertNull(child("RESET_PASSWORD"));
		assertTrue(child("MANAGER").isVisible());

		manager = pageView("MANAGER", AccountManagerView.class);
		click(manager.getmIvBindAccount());
		BindFreeView bind = pageView("BIND", BindFreeView.class);
		in = bind.getInputLayoutView();
		btn = bind.getBindBtn();
		expectToast(in, btn, "toast_empty_account", "", "", "", "");
		expectToast(in, btn, "toast_empty_password", "acc", "", "", "");
		expectToast(in, btn, "toast_empty_confirm_password", "acc", "pw", "", "");
		expectToast(in, btn, "toast_frond_behind_password_different", "acc", "pw", "px", "");
		// Bind checks account, password, confirmation, match and then email.
		expectToast(in, btn, "toast_empty_email", "acc", "pw", "pw", "");
		in.setContentValues(new String[]{"acc", "pw", "pw", "a@b.cn"});
		click(btn);
		assertEquals("request 8 [acc, pw, pw, a@b.cn]", lastRequest());
		assertNull(child("BIND"));

		manager = pageView("MANAGER", AccountManagerView.class);
		click(manager.getmIvFindPsw());
		RetrievePasswordView retrieve = pageView("FORGET_PASSWORD", RetrievePasswordView.class);
		in = retrieve.getInputLayoutView();
		btn = retrieve.getRetrieveBtn();
		// Retrieve password has only two fields, account and email.
		expectToast(in, btn, "toast_empty_account", "", "");
		expectToast(in, btn, "toast_empty_email", "acc", "");
		in.setContentValues(new String[]{"acc", "a@b.cn"});
		click(btn);
		assertEquals("request 7 [acc, a@b.cn]", lastRequest());
		assertNull(child("FORGET_PASSWORD"));

		manager = pageView("MANAGER", AccountManagerView.class);
		click(manager.getmIvBindEmail());
		BindEmailView email = pageView("BIND_EMAIL", BindEmailView.class);
		in = email.getInputLayoutView();
		btn = email.getmBindEmailBtn();
		// Bind email has three fields: account, password and email.
		expectToast(in, btn, "toast_empty_account", "", "", "");
		expectToast(in, btn, "toast_empty_password", "acc", "", "");
		expectToast(in, btn, "toast_empty_email", "acc", "pw", "");
		in.setContentValues(new String[]{"acc", "pw", "a@b.cn"});
		click(btn);
		assertEquals("request 12 [acc, pw, a@b.cn]", lastRequest());
		assertNull(child("BIND_EMAIL"));

		// the title's back button pops the manager itself
		click(pageView("MANAGER", AccountManagerView.class).getBackIV());
		assertNull(child("MANAGER"));
		assertTrue(child("LOGIN").isVisible());
	}

	@Test
	public void bigPlayerLogin() {
		// Added directly under the tag the lookups use, with no button opening it.
		page.addFragment(new BigPlayerFragment(), "BIG_PLAYER");
		BigPlayerView big = pageView("BIG_PLAYER", BigPlayerView.class);
		BaseInputView in = big.getInputLayoutView();
		expectToast(in, big.getLoginBtn(), "toast_empty_account", "", "");
		expectToast(in, big.getLoginBtn(), "toast_empty_password", "vip", "");
		in.setContentValues(new String[]{"vip", "pw"});
		click(big.getLoginBtn());
		// Request 4 carries a false flag before the account and password.
		assertEquals("request 4 [false, vip, pw]", lastRequest());
		assertTrue(page.isFinishing());
	}
}
