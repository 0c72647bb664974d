/*
 * Checks that GetOrderResultAsyncTask, given a try count of 3 and an order the server has no
 * result for, posts the order-result request three times and then hands null to its callback.
 */
package com.talnora.yee.exceute;

import static com.cylatra.hdqb.GameLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Servers;

@RunWith(RobolectricTestRunner.class)
public class GetOrderResultAsyncTaskTest {

	@Test
	public void triesCountTimesThenNull() throws Exception {
		Servers.start();
		// Only requests made after this point are counted, since the list may already hold
		// requests from other tests.
		int before = Servers.requests.size();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Starts non-null so that a null afterwards can only have come from the callback.
		final AtomicReference<String[]> answer = new AtomicReference<>(new String[0]);
		final AtomicBoolean done = new AtomicBoolean();
		new GetOrderResultAsyncTask(activity, "", 3, 20, response -> {
			answer.set(response);
			done.set(true);
		}).execute("");
		waitFor(done::get);

		assertNull(answer.get());
		assertEquals(3, Servers.requests.subList(before, Servers.requests.size()).stream()
				.filter(r -> r.startsWith("POST http://pay.efun.example/yee_getOrderResult.shtml")).count());
	}
}
