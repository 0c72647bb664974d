/*
 * Checks, under Robolectric, how EfunSaveAccountUtil keeps one login record per account type, and
 * how DialogManager.isShow combines the show flag, the device manufacturer and whether a login was
 * saved. Both tests share the application context, so each assertion depends on the calls made
 * just before it in the same method.
 */
package com.talnora.cn.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talnora.cn.ui.control.DialogManager;
import com.talnora.cn.ui.util.EfunSaveAccountUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** The saved login records and flags the login pages rest on. */
@RunWith(RobolectricTestRunner.class)
public class LoginRecordsTest {
	/**
	 * Every save and read goes through this one application context, so a record written here is
	 * what PageContainer sees when it starts in the same test.
	 */
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void recordsByAccountType() {
		// Saving this record also makes it the current account type and sets the login flag to 1,
		// as the next three assertions show.
		EfunSaveAccountUtil.saveQQInfo(ctx, "open1", "tok1", "7776000");
		assertArrayEquals(new String[]{"open1", "tok1", "7776000"}, EfunSaveAccountUtil.getQQInfo(ctx));
		assertEquals(EfunSaveAccountUtil.TYPE_QQ, EfunSaveAccountUtil.getAccountType(ctx));
		assertEquals(1, EfunSaveAccountUtil.getLogin(ctx));

		// a record with an empty field is dropped, but the type still changes
		EfunSaveAccountUtil.saveWeiboInfo(ctx, "uid1", "", "100");
		// The empty second field makes the read return null rather than an array holding an empty
		// string.
		assertNull(EfunSaveAccountUtil.getWeiboInfo(ctx));
		assertEquals(EfunSaveAccountUtil.TYPE_SINA_WEIBO, EfunSaveAccountUtil.getAccountType(ctx));
		EfunSaveAccountUtil.saveMacInfo(ctx, "00:11");
		assertArrayEquals(new String[]{"00:11"}, EfunSaveAccountUtil.getMacInfo(ctx));

		// starting the login pages clears the records, not the login flag
		Robolectric.buildActivity(PageContainer.class).setup();
		assertNull(EfunSaveAccountUtil.getQQInfo(ctx));
		assertNull(EfunSaveAccountUtil.getAccountType(ctx));
		assertEquals(1, EfunSaveAccountUtil.getLogin(ctx));
	}

	@Test
	public void dialogShownOnlyBeforeLoginOnMeizuWithShowFlag() {
		// With the flag on, isShow is still false until the manufacturer matches, so the flag
		// alone is not enough.
		EfunSaveAccountUtil.setShow(true, ctx);
		assertFalse(DialogManager.isShow(ctx));
		// The shadowed Build manufacturer is the device condition isShow checks.
		ShadowBuild.setManufacturer("Meizu");
		assertTrue(DialogManager.isShow(ctx));
		EfunSaveAccountUtil.setShow(false, ctx);
		assertFalse(DialogManager.isShow(ctx));
		EfunSaveAccountUtil.setShow(true, ctx);
		// A saved account record counts as a login, which turns isShow off even though the show
		// flag is back on.
		EfunSaveAccountUtil.saveEfunInfo(ctx);
		assertFalse(DialogManager.isShow(ctx));
	}
}
