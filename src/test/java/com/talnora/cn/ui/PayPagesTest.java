package com.talnora.cn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.talnora.cn.ui.bean.ControlBean;
import com.talnora.cn.ui.bean.PayBean;
import com.talnora.cn.ui.view.PaySelectView;
import com.talnora.cn.ui.view.YeePayOneCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.Servers;

/** The pay pages (U5, U6) through PayPageContainer, with the example's SdkPayManager as the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class PayPagesTest {
	private PayPageContainer page;

	private PayPageContainer start(ControlBean cBean) {
		PayBean pBean = new PayBean();
		pBean.setpId("p1");
		pBean.setMoney("6");
		pBean.setUserId("u1");
		pBean.setCreditId("c1");
		pBean.setEfunRole("角色");
		pBean.setServerCode("s1");
		pBean.setEfunLevel("10");
		pBean.setRemark("r1");
		pBean.setpName("元宝");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayPageContainer.class)
				.putExtra("pBean", pBean).putExtra("cBean", cBean);
		page = Robolectric.buildActivity(PayPageContainer.class, intent).setup().get();
		idle();
		return page;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@SuppressWarnings("unchecked")
	private <T extends View> T view(String tag, Class<T> type) {
		idle();
		View v = page.getSupportFragmentManager().findFragmentByTag(tag).getView();
		return (T) (type.isInstance(v) ? v : ((ViewGroup) v).getChildAt(0));
	}

	private static void click(View v) {
		v.performClick();
		idle();
	}

	private static String lastRequest() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ExamplePayManager");
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg.replaceFirst(" order .*", "");
	}

	@Test
	public void selectPageShowsOrderAndRequestsAlipayAndWeixin() {
		ControlBean cBean = new ControlBean();
		cBean.setBulletinContent("公告");
		start(cBean);
		PaySelectView v = view("PAY_SELECT", PaySelectView.class);
		assertEquals("角色", v.getTxtRoleName().getText().toString());
		assertEquals("元宝", v.getTxtPName().getText().toString());
		assertEquals("6", v.getTxtMoney().getText().toString());
		assertEquals("公告", v.getTxtNotice().getText().toString());
		click(v.getBtnAlipay());
		assertEquals("request 2 [p1, 6, u1, c1, 角色, s1, 10, r1]", lastRequest());
		click(v.getBtnWeiXinPay());
		assertEquals("request 3 [p1, 6, u1, c1, 角色, s1, 10, r1]", lastRequest());
	}

	@Test
	public void oneCard() {
		start(new ControlBean());
		click(view("PAY_SELECT", PaySelectView.class).getBtnOneCard());
		YeePayOneCardView v = view("YEEPAY_ONE_CARD", YeePayOneCardView.class);
		click(v.getMbtnPay());
		assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());
		v.getEditTxtCardNo().setText("123");
		click(v.getBtnQbiCard());
		v.getEditTxtCardPws().setText("456");
		Servers.start();
		click(v.getMbtnPay());
		assertEquals("request 1 [p1, 6, u1, c1, 角色, s1, 10, r1, QQCARD, 123, 456]", lastRequest());
		for (int i = 0; i < 300 && page.getSupportFragmentManager().findFragmentByTag("PAY_RESULT") == null; i++) {
			try { Thread.sleep(10); } catch (InterruptedException e) { }
			idle();
		}
		assertTrue(page.getSupportFragmentManager().findFragmentByTag("PAY_RESULT") != null);
	}
}
