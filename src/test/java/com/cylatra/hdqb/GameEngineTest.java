/*
 * Robolectric tests of the bridge between the native engine and the Java side. Requests go in
 * through EventFromCPP.handleEventFromCPPReturn (via ask) or GameTests.engine. Replies are checked
 * by waiting for their text among the messages ShadowEventSender records. Each test launches
 * TDMainActivity first. Tests then check direct answers, started intents, dialogs, toasts, the
 * clipboard and the video player. Tests that change static state, such as UpdateServer.latestApk
 * or VideoPlayerActivity.mNoSkip, restore it in finally so later tests start clean.
 */
package com.cylatra.hdqb;

import static com.cylatra.hdqb.GameLauncher.idle;
import static com.cylatra.hdqb.GameLauncher.waitFor;
import static com.cylatra.hdqb.GameTests.engine;
import static com.cylatra.hdqb.GameTests.launch;
import static com.cylatra.hdqb.GameTests.requests;
import static com.cylatra.hdqb.GameTests.sent;
import static com.cylatra.hdqb.GameTests.waitSent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.IxteBex.TQWebDlg;
import com.baidu.android.pushservice.PushAdapter;
import com.media.VideoPlayerActivity;
import com.talnora.core.tools.EfunResourceUtil;
import com.utils.EventFromCPP;
import com.utils.WebManage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import standin.ShadowEventSender;
import standin.UpdateServer;

/** What the engine asks of the game's Java side, and what comes back to it. */
@RunWith(RobolectricTestRunner.class)
public class GameEngineTest {

	/**
	 * Builds the engine's JSON request with FUNCTION "SystemInfo::func"; params is spliced in as
	 * raw JSON, so it must already be valid JSON text such as "{}".
	 */
	private static String ask(String func, String params) throws Exception {
		return EventFromCPP.handleEventFromCPPReturn("{\"FUNCTION\":\"SystemInfo::" + func + "\",\"PARAMS\":" + params + "}");
	}

	private static ShadowApplication app() {
		return shadowOf(RuntimeEnvironment.getApplication());
	}

	@Test
	public void systemInfoRequestsAreAnsweredAndRepliedToTheEngine() throws Exception {
		launch();
		assertEquals("1.0", ask("getAppVersion", "{}"));
		assertEquals("com.yh.hyzb.uc", ask("getpackname", "{}"));
		assertEquals("Android OS", ask("getAppSysType", "{}"));
		assertEquals("5.1.1 up", ask("getAndroidVersion", "{}"));
		// The UUID must be the same on every call, not made fresh each time.
		assertEquals(ask("getUUID", "{}"), ask("getUUID", "{}"));
		for (String func : new String[] {"getAppVersion", "getpackname", "getAppSysType", "getAndroidVersion", "getUUID",
				"getAppDeviceType", "getNetType", "getAppIDFA", "getAppmac"}) {
			// Each request is answered both directly and by a reply to the engine. The reply is
			// named CSystemInfo::func and carries the same value JSON-quoted under info, so the
			// exact text can be matched.
			String value = ask(func, "{}");
			waitSent("\"CSystemInfo::" + func + "\", \"PARAMS\":{\"info\":" + JSONObject.quote(value) + "}");
		}
	}

	@Test
	public void unknownSystemInfoRequestAnswersEmptyAndSendsNothing() throws Exception {
		launch();
		int before = ShadowEventSender.messages().size();
		assertEquals("", ask("getBattery", "{}"));
		ask("getAppSysType", "{}"); // its reply comes after anything the unknown request sent
		waitSent("CSystemInfo::getAppSysType");
		// Exactly one new message, the getAppSysType reply, means the unknown request sent nothing
		// of its own.
		assertEquals(before + 1, ShadowEventSender.messages().size());
	}

	@Test
	public void updateGameOpensTheStoreForGoogleAndRelaunchesOtherwise() throws Exception {
		launch();
		// The google channel must open the store page for the app's package and leave the process
		// alive; any other channel restarts from SplashActivity and kills the process.
		ask("updateGame", "{\"channel\":\"google\"}");
		Intent store = app().getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.yh.hyzb.uc", store.getDataString());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		ask("updateGame", "{\"channel\":\"uc\"}");
		assertEquals(SplashActivity.class.getName(), app().getNextStartedActivity().getComponent().getClassName());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void openWebStartsTheBrowserForValidUrlsOnly() throws Exception {
		launch();
		ask("openweb", "{\"url\":\"https://news.example/a?id=1\"}");
		assertEquals("https://news.example/a?id=1", app().getNextStartedActivity().getDataString());
		// Neither a URL without a scheme nor one ending in a dot may start an activity, so the
		// queue must hold no intent afterwards.
		ask("openweb", "{\"url\":\"news.example/a\"}");
		WebManage.openWeb("http://news.example/a.");
		assertNull(app().getNextStartedActivity());
	}

	@Test
	public void gameWebShowsTheInAppDialogAndItsExitTellsTheEngine() throws Exception {
		TDMainActivity game = launch().get();
		WebManage.openGameWeb("http://news.example/notice.html", "Notice");
		TQWebDlg web = (TQWebDlg) ShadowDialog.getLatestDialog();
		assertEquals("Notice", ((TextView) web.findViewById(id(game, "tq_txt_Title"))).getText().toString());
		assertEquals("http://news.example/notice.html", shadowOf(webView(web)).getLastLoadedUrl());
		// The exit button must close the dialog and report TQWebEvent 1,0,0 to the engine.
		web.findViewById(id(game, "tq_btn_exit")).performClick();
		idle();
		assertFalse(web.isShowing());
		waitSent("TQWebEvent 1,0,0");

		// The scaled variant sizes the window to 85% of the screen width, e.g. 1080 px gives 1080
		// * 85 / 100 = 918, and hides the title.
		WebManage.openGameWebWithScale("http://news.example/event.html", "Event");
		web = (TQWebDlg) ShadowDialog.getLatestDialog();
		DisplayMetrics dm = game.getResources().getDisplayMetrics();
		assertEquals(dm.widthPixels * 85 / 100, web.getWindow().getAttributes().width);
		assertEquals(View.GONE, web.findViewById(id(game, "tq_txt_Title")).getVisibility());

		WebManage.openLocalWeb("/data/game/res/help.html", "Help", false);
		web = (TQWebDlg) ShadowDialog.getLatestDialog();
		assertEquals("file:///data/game/res/help.html", shadowOf(webView(web)).getLastLoadedUrl());
	}

	private static int id(Context context, String name) {
		return EfunResourceUtil.findViewIdByName(context, name);
	}

	private static WebView webView(TQWebDlg web) {
		return (WebView) web.findViewById(id(web.getContext(), "tq_wv_browser"));
	}

	/** Starts the player the way the engine asks for it. */
	private static VideoPlayerActivity play(String path) throws Exception {
		engine("CVideoMgr", "playMovieWithPath", "{\"customParams\":\"" + path + "\"}");
		Intent intent = app().getNextStartedActivity();
		assertEquals(path, intent.getStringExtra(VideoPlayerActivity.KEY_VIDEO_PATH));
		// The player is built from the intent the engine's request started, so it sees the same
		// path extra.
		return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
	}

	/** The player's screen: the video view, then the cover that holds the Skip button. */
	private static View child(VideoPlayerActivity player, int index) {
		return ((ViewGroup) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
	}

	private static void musicVolume(int volume) {
		((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
				.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
	}

	private static void tap(VideoPlayerActivity player) {
		// A single ACTION_DOWN at (1, 1) on the cover acts as a user tap on the screen, which is
		// what reveals the Skip button.
		child(player, 1).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	@Test
	public void videoPlaysThePathAndTellsTheEngineOfStartAndEnd() throws Exception {
		launch();
		// Music volume 1 is low enough for the tip set through setCheckVolTip to show as a toast;
		// the next test uses volume 10 and expects none.
		musicVolume(1);
		engine("CVideoMgr", "setCheckVolTip", "{\"customParams\":\"Louder!\"}");
		VideoPlayerActivity player = play("/sdcard/game/intro.mp4");
		assertEquals("Louder!", ShadowToast.getTextOfLatestToast());
		assertEquals("/sdcard/game/intro.mp4", shadowOf((VideoView) child(player, 0)).getVideoPath());
		waitSent("CVideoMgr::MovieStartCallBack");
		// The start message goes out at once, but the end message must wait for completion, an
		// error or a skip.
		assertFalse(sent().contains("MovieEndCallBack"));

		shadowOf((VideoView) child(player, 0)).getOnCompletionListener().onCompletion(null);
		assertTrue(player.isFinishing());
		waitSent("CVideoMgr::MovieEndCallBack");

		// Cleared so the next waitSent can only match the second video's end message, not the
		// first one's.
		ShadowEventSender.received.clear();
		player = play("/sdcard/game/missing.mp4"); // the player fails on it
		// An error must end the player just as completion does, so the engine still gets
		// MovieEndCallBack.
		shadowOf((VideoView) child(player, 0)).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		assertTrue(player.isFinishing());
		waitSent("CVideoMgr::MovieEndCallBack");
	}

	@Test
	public void skipEndsTheVideoAndNoSkipKeepsTheButtonHidden() throws Exception {
		launch();
		musicVolume(10);
		VideoPlayerActivity player = play("/sdcard/game/intro.mp4");
		assertNull(ShadowToast.getTextOfLatestToast()); // loud enough: no tip
		tap(player);
		// After a tap the Skip button shows at alpha 0.7 (within 0.01), and clicking it finishes
		// the player.
		assertEquals(0.7f, player.mBtnSkipVideo.getAlpha(), 0.01f);
		player.mBtnSkipVideo.performClick();
		assertTrue(player.isFinishing());
		waitSent("CVideoMgr::MovieEndCallBack");

		try {
			// With setNoSkip true the button stays at alpha 0 and its click does nothing; mNoSkip
			// is static, so finally clears it.
			engine("CVideoMgr", "setNoSkip", "{\"customParams\":true}");
			player = play("/sdcard/game/boss.mp4");
			tap(player);
			assertEquals(0f, player.mBtnSkipVideo.getAlpha(), 0.01f);
			player.mBtnSkipVideo.performClick();
			assertFalse(player.isFinishing());
		} finally {
			VideoPlayerActivity.mNoSkip = false;
		}
	}

	@Test
	public void copyPutsTheTextOnTheClipboardAndConfirmsIt() throws Exception {
		launch();
		engine("PlatfromUtils", "copyToClipborad", "{\"customParams\":\"GIFT-2024\"}");
		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("GIFT-2024", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		// The engine gets copySuccess echoing the copied text under customParams.
		waitSent("\"PlatfromUtils::copySuccess\", \"PARAMS\":{\"customParams\":\"GIFT-2024\"}");
	}

	@Test
	public void apkUpdateCheckAnswersEachCode() throws Exception {
		TDMainActivity game = launch().get();
		// With latestApk 1 the check must show the already-latest toast, and its request must go
		// over https with the package name in the path, never over plain http.
		UpdateServer.latestApk = 1;
		TDMainActivity.IsCHeckApkUpdate = false;
		assertTrue(game.checkApkUpdate());
		waitFor(() -> ShadowToast.showedToast("已经是最新版本"));
		assertTrue(requests().contains("GET https://update.example/Efun/com.yh.hyzb.uc/updateApk.xml"));
		assertFalse(requests().contains("http://update.example"));

		// Run directly on this thread; a URL without an update file must end in the failure toast
		// once the handler's messages are processed by idle().
		new CheckVersionTask("https://update.example/Efun/none", TDMainActivity.mHandler).run();
		idle();
		assertEquals("获取服务器更新信息失败", ShadowToast.getTextOfLatestToast());

		UpdateServer.latestApk = 2;
		try {
			// Version 2 is newer, so the dialog shows its notes; accepting downloads the APK and
			// then starts an intent with the package-archive MIME type.
			new CheckVersionTask("https://update.example/Efun/com.yh.hyzb.uc/updateApk.xml", TDMainActivity.mHandler).run();
			idle();
			AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("版本 2 更新说明", shadowOf(ask).getMessage().toString());
			ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			waitFor(() -> app().peekNextStartedActivity() != null);
			assertEquals("application/vnd.android.package-archive", app().getNextStartedActivity().getType());

			// Pointing the static mApkUrl at a missing file makes downloadApk show its failure
			// toast; finally puts latestApk back for other tests.
			CheckVersionTask.mApkUrl = "https://update.example/Efun/none/missing.apk";
			CheckVersionTask.downloadApk(game);
			waitFor(() -> ShadowToast.showedToast("下载新版本失败"));
		} finally {
			UpdateServer.latestApk = 1;
		}
	}

	@Test
	public void pushOpensAtStartAndGetsTheEnginesPushMessages() throws Exception {
		// Cleared before launch so the assertion proves launching opened push; afterwards the
		// engine's Push calls must reach the adapter with their function name and params.
		PushAdapter.opened = false;
		launch();
		assertTrue(PushAdapter.opened);
		engine("Push", "setTags", "{\"tags\":\"vip\"}");
		assertEquals("Push::setTags", PushAdapter.lastFunc);
		assertEquals("vip", PushAdapter.lastParams.getString("tags"));
	}
}
