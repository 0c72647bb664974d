package com.talnora.yee.exceute;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.EfunServer;
import standin.Servers;

@RunWith(RobolectricTestRunner.class)
public class GetOrderResultAsyncTaskTest {

	private String[] result(String orderId, int count) throws Exception {
		Servers.start();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final AtomicReference<String[]> answer = new AtomicReference<>();
		final AtomicBoolean done = new AtomicBoolean();
		new GetOrderResultAsyncTask(activity, orderId, count, 20, response -> {
			answer.set(response);
			done.set(true);
		}).execute("");
		for (int i = 0; i < 500 && !done.get(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return answer.get();
	}

	@Test
	public void paidOrderFieldsInOrder() throws Exception {
		EfunServer.markPaid("EF-T1");
		assertArrayEquals(new String[] {"0000", "", "", "支付成功", "EF-T1", "", ""}, result("EF-T1", 5));
	}

	@Test
	public void triesCountTimesThenNull() throws Exception {
		int before = Servers.requests.size();
		assertNull(result("", 3));
		assertEquals(3, Servers.requests.subList(before, Servers.requests.size()).stream()
				.filter(r -> r.startsWith("POST http://pay.efun.example/yee_getOrderResult.shtml")).count());
	}
}
