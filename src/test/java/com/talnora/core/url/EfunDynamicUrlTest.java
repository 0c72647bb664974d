/*
 * Checks that EfunDynamicUrl.initDynamicUrl falls back to the spare CDN address when the preferred
 * one fails. The answer is passed to the callback inside the finished command and is also stored
 * for getUrlBean. The requests Servers recorded show the same POST sent to each address.
 */
package com.talnora.core.url;

import static com.cylatra.hdqb.GameLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.task.command.impl.EfunDynamicUrlCmd;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Servers;

@RunWith(RobolectricTestRunner.class)
public class EfunDynamicUrlTest {

	@Test
	public void spareDomainAnswersWhenPreferredFails() throws Exception {
		Servers.start();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Nothing is stored before the first fetch completes.
		assertNull(EfunDynamicUrl.getUrlBean(activity));
		final AtomicReference<EfunCommand> done = new AtomicReference<>();
		// The preferred address points at a path the servers do not serve, which forces the
		// fallback.
		EfunDynamicUrl.initDynamicUrl(activity, "hyzb", "http://cdn.efun.example/gone/",
				"http://cdn-spare.efun.example/", done::set);
		// The callback receives the finished command, which is set only once both attempts are
		// over.
		waitFor(() -> done.get() != null);

		assertEquals("http://pay.efun.example/", ((EfunDynamicUrlCmd) done.get()).getResult().getEfunPayPreferredUrl());
		assertEquals("http://login-spare.efun.example/", EfunDynamicUrl.getUrlBean(activity).getEfunLoginSpareUrl());
		assertTrue(Servers.requests.contains("POST http://cdn.efun.example/gone/game_getDynamicUrl.shtml gameCode=hyzb"));
		assertTrue(Servers.requests.contains("POST http://cdn-spare.efun.example/game_getDynamicUrl.shtml gameCode=hyzb"));
	}
}
