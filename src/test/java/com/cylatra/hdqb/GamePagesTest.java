/*
 * Drives the two web pages the platform opens from the running game, and the install-referrer
 * receiver. Each page test starts the game through GameTests.launch and calls the platform entry
 * point. opened() then builds the activity the game asked to start, from that very intent. The
 * page's WebView is reached by its position in the content view, and follow() hands URLs to its
 * WebViewClient as a link on the page would. The referrer test needs no game, only the
 * application's broadcast and the log tag that receives it.
 */
package com.cylatra.hdqb;

import static com.cylatra.hdqb.GameLauncher.idle;
import static com.cylatra.hdqb.GameLauncher.tap;
import static com.cylatra.hdqb.GameTests.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.sina.weibo.sdk.entrence.EfunWeibo;
import com.talnora.cn.framework.entrance.EfunPlatform;
import com.talnora.cn.template.utils.ui.EfunActivityPage;
import com.talnora.cn.template.utils.ui.EfunCustomerService;
import com.talnora.wx.entrance.EfunWx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The customer-service and activity pages the game opens, and the install referrer. */
@RunWith(RobolectricTestRunner.class)
public class GamePagesTest {

	/** The activity the game just started, launched from its intent. */
	private static <T extends Activity> T opened(TDMainActivity game, Class<T> type) {
		// getNextStartedActivity takes the intent off the shadow's queue, so each call consumes
		// one start; the class-name check fails at once if the game started something else.
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup() runs create, start, resume and visible, so the page has loaded its first URL
		// before the test reads it.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static WebView webView(Activity page) {
		// Depends on the page layout: the WebView is the first child of the content view's root,
		// and the activity-page test takes that root's second child as its close image.
		return (WebView) ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
	}

	private static void follow(WebView web, String url) {
		// Calls the client directly and performs no navigation, so the last loaded URL changes
		// only when the client itself loads the URL; a scheme it handles leaves it as it was.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
	}

	@Test
	public void customerServiceLoadsTheSupportPageWithTheRoleAndClosesOnItsCloseUrl() throws Exception {
		TDMainActivity game = launch().get();
		EfunPlatform.getInstance().efunCustomerService(game, "s3", "10000001", "r7", "Hero", "Zone 3", "5", "note");
		EfunCustomerService page = opened(game, EfunCustomerService.class);
		WebView web = webView(page);
		String url = shadowOf(web).getLastLoadedUrl();
		// The text after deviceinfo=android_ depends on the emulated device, so only the start and
		// end are matched; the space in the server name arrives as %20.
		assertTrue(url, url.startsWith("http://support.example/index.html?gameType=hyzb&gsid=s3&uid=10000001&playerid=r7"
				+ "&playername=Hero&servername=Zone%203&viplvl=5&deviceinfo=android_"));
		assertTrue(url, url.endsWith("&language=zh_CN&gameCode=hyzb&remark=note"));

		// An ordinary page link loads in the same WebView and leaves the page open.
		follow(web, "http://support.example/faq.html");
		assertEquals("http://support.example/faq.html", shadowOf(web).getLastLoadedUrl());
		assertFalse(page.isFinishing());
		// The close URL finishes the page instead of being loaded.
		follow(web, "efun://action?close=ture");
		assertTrue(page.isFinishing());
	}

	@Test
	public void activityPageLoadsItsUrlSharesThroughWeiboAndWeChatAndClosesOnItsImage() throws Exception {
		TDMainActivity game = launch().get();
		EfunPlatform.getInstance().efunActivityPage(game, "s3", "10000001", "r7", "Hero", "Zone 3", "5", "",
				"http://events.example/event/spring.html");
		EfunActivityPage page = opened(game, EfunActivityPage.class);
		WebView web = webView(page);
		assertEquals("http://events.example/event/spring.html", shadowOf(web).getLastLoadedUrl());

		// The share text after the prefix arrives percent-encoded and is decoded before it reaches
		// EfunWeibo.
		follow(web, "qmyz://weibo_%E6%98%A5%E8%8A%82%E5%BF%AB%E4%B9%90");
		assertEquals("春节快乐", EfunWeibo.lastShareText);
		follow(web, "qmyz://weixin_Join us");
		assertEquals("Join us", EfunWx.lastShareText);
		// Neither share URL was loaded, so the event page is still the last URL loaded.
		assertEquals("http://events.example/event/spring.html", shadowOf(web).getLastLoadedUrl());
		assertFalse(page.isFinishing());

		ImageView close = (ImageView) ((ViewGroup) web.getParent()).getChildAt(1);
		assertTrue(close.getDrawable().getIntrinsicWidth() > 0); // its picture, not an empty bitmap
		// tap fails unless the image is laid out and visible, so this also proves the close image
		// is really on screen.
		tap(close);
		assertTrue(page.isFinishing());
	}

	@Test
	public void installReferrerBroadcastReachesGaAdvert() {
		// Sent through the application alone; the receiver for this action writes the referrer to
		// the log under the tag efun.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
				.putExtra("referrer", "utm_source=spring"));
		// idle lets the main looper deliver the broadcast before the log is read.
		idle();
		assertTrue(ShadowLog.getLogsForTag("efun").toString().contains("referrer = utm_source=spring"));
	}
}
