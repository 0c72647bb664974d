package com.IxteBex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cylatra.hdqb.CheckVersionTask;
import com.media.VideoPlayerActivity;
import com.utils.EventSender;
import com.utils.PlatfromUtilsAdapter;
import com.utils.TDCommonMessageHandle;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Java side of the native game engine: builds the GL surface, loads the engine and joins the
 * engine bridge (EventSender, SystemInfoMesage, TDCommonMessageHandle, TQWebAdapter). Before the
 * game starts, subclasses run the start steps: storage check, extraction of the packed game
 * resources (assets RES_PACK) to the game's folder, and the resource version check. A step that
 * holds the start works in the background and then recreates the activity.
 */
public class IxteBexActivity extends Activity {

	private static final String TAG = "IxteBexActivity";
	/** The game resources packed as one zip; it holds a "version" file with their version. */
	static final String RES_PACK = "gameres.zip";
	static final String PREFS = "IxteBex";
	/**
	 * This key holds the app version code whose resources were last fully extracted; it reads as
	 * -1 when they never were.
	 */
	static final String KEY_RES_APP_VERSION = "resAppVersion";
	/** The version check runs once per process. */
	static boolean sVersionChecked = false;

	protected String mPackageName;
	protected EventSender mEventSender;
	protected C3GLSurfaceView mGLView;
	/**
	 * Empty until useSDK is called; EnterGame then sends it empty.
	 */
	private String mSDK = "";
	private File mResDir;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGLView = new C3GLSurfaceView(this);
		setContentView(mGLView);
		// This runs on every onCreate, including each recreate; loading an already loaded library
		// again does nothing.
		System.loadLibrary("IxteBex");

		mPackageName = getPackageName();
		// Extraction, the update, the "version" file and EnterGame all use this folder.
		mResDir = new File(getExternalFilesDir(null), "res");
		mEventSender = new EventSender(mGLView);
		SystemInfoMesage.sharedInstance().initSysInfo(this);
		TDCommonMessageHandle.sharedInstance().setEventSender(mEventSender);
		TDCommonMessageHandle.sharedInstance().setActivity(this);
		TQWebAdapter.sharedInstance().SetGLSurfaceView(this, mGLView);
		TQWebAdapter.sharedInstance().setDestResPath(mResDir.getPath());
		// This runs last, so a subclass's onSetSDK sees every bridge set up.
		onSetSDK();
	}

	/** Subclasses choose their SDK here with useSDK. */
	protected void onSetSDK() {
	}

	protected void useSDK(String sdk) {
		mSDK = sdk;
	}

	/** Mounted storage → true; else an alert that closes the game → false. */
	protected boolean checkSDCardStatus() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return true;
		}
		// The alert is not cancelable: its only way out is the button that closes the game.
		new AlertDialog.Builder(this).setTitle(resId(this, "string", "notsdcard"))
				.setMessage(resId(this, "string", "sdcardmessage")).setCancelable(false)
				.setPositiveButton(resId(this, "string", "appexitok"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).show();
		return false;
	}

	/**
	 * On the first launch of this app version, copies the packed resources to the game's folder
	 * with the tq_copyresfiles progress, then recreates the activity. True while copying.
	 */
	protected boolean ExtractRes() {
		final SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
		final int appVersion = SystemInfoMesage.sharedInstance().getAppCode();
		// The same version code as the last extraction means nothing to do. A new app version
		// extracts again, writing over the files in the pack and leaving other files in place.
		if (prefs.getInt(KEY_RES_APP_VERSION, -1) == appVersion) {
			return false;
		}
		// This replaces the GL view with the copy screen; the recreate after extraction builds the
		// GL view again.
		setContentView(resId(this, "layout", "tq_copyresfiles"));
		final TextView message = (TextView) findViewById(resId(this, "id", "ap_copymessage"));
		final ProgressBar bar = (ProgressBar) findViewById(resId(this, "id", "ap_copyprogressBar"));
		message.setText(resId(this, "string", "copyfirstlogin"));
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = getAssets().open(RES_PACK);
					// available() is the total for the percent. When it is 0 or less, the progress
					// shows 100 after each file.
					unpack(in, in.available(), bar, message, "copypercent");
					// The version is saved only after every entry is written, so a failed copy
					// runs again on the next launch.
					prefs.edit().putInt(KEY_RES_APP_VERSION, appVersion).commit();
					// With the version saved, this step returns false after the recreate.
					restart();
				} catch (IOException e) {
					Log.e(TAG, "extract", e);
					// On failure the copy screen stays with the alert text; there is no retry and
					// no restart.
					showText(message, "copyfilesalert");
				}
			}
		}).start();
		return true;
	}

	/**
	 * Asks the update server (url + package + "/version") for the latest resource version. A newer
	 * one than the game's folder holds shows the tq_update screen to download it; none or a failure
	 * lets the game go on. True while the check or an update holds the start.
	 */
	protected boolean CheckNewVersion(String url) {
		// This is set only after a check found nothing newer or an update finished, so a failed
		// download keeps holding the start.
		if (sVersionChecked) {
			return false;
		}
		setContentView(resId(this, "layout", "tq_update"));
		final TextView message = (TextView) findViewById(resId(this, "id", "ap_message"));
		message.setText(resId(this, "string", "checknewver"));
		// The url must end with its own "/": url "u/" and package "p.q" give "u/p.q/version" and
		// "u/p.q/res.zip".
		final String base = url + mPackageName + "/";
		new Thread(new Runnable() {
			@Override
			public void run() {
				int latest = -1;
				try {
					InputStream in = CheckVersionTask.connect(base + "version").getInputStream();
					// The first token must be an integer; anything else throws and counts as a
					// failed check.
					latest = new Scanner(in).nextInt();
					in.close();
				} catch (Exception e) {
					Log.w(TAG, "version check failed: " + e);
				}
				// On failure latest stays -1, which is below 0, the version when the folder holds
				// none, so the game goes on.
				if (latest > getResVersion()) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showUpdate(base, message);
						}
					});
				} else {
					// This is set before restart, so the recreated activity skips the check.
					sVersionChecked = true;
					restart();
				}
			}
		}).start();
		return true;
	}

	private void showUpdate(final String base, final TextView message) {
		// This runs on the UI thread. The download runs in its own thread and touches views only
		// through the show helpers.
		message.setText(resId(this, "string", "detectversion"));
		findViewById(resId(this, "id", "ap_pchecknewver")).setVisibility(View.GONE);
		final View down = findViewById(resId(this, "id", "ap_updownbutton"));
		final View cancel = findViewById(resId(this, "id", "ap_upcancelbutton"));
		final ProgressBar bar = (ProgressBar) findViewById(resId(this, "id", "ap_progressBardetail"));
		final TextView rate = (TextView) findViewById(resId(this, "id", "ap_progressrateview"));
		down.setVisibility(View.VISIBLE);
		cancel.setVisibility(View.VISIBLE);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel closes the game; it never goes on with the old resources.
				finish();
			}
		});
		down.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hidden while downloading so the download cannot start twice; on failure showView
				// brings it back for a retry.
				down.setVisibility(View.GONE);
				message.setText(resId(IxteBexActivity.this, "string", "upddownResloading"));
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							HttpURLConnection conn = CheckVersionTask.connect(base + "res.zip");
							// getContentLength is -1 when the server sends no length; unpack then
							// shows 100 after each file.
							unpack(conn.getInputStream(), conn.getContentLength(), bar, rate, "updcurper");
							showText(message, "updok");
							sVersionChecked = true;
							restart();
						} catch (Exception e) {
							Log.e(TAG, "update", e);
							showText(message, "updupdatefaile");
							showView(down);
						}
					}
				}).start();
			}
		});
	}

	/** The version of the resources in the game's folder (0 when there are none). */
	private int getResVersion() {
		try {
			// This is the pack's "version" file, extracted with the rest; a missing or unreadable
			// file gives 0.
			InputStream in = new FileInputStream(new File(mResDir, "version"));
			int version = new Scanner(in).nextInt();
			in.close();
			return version;
		} catch (Exception e) {
			return 0;
		}
	}

	/** Unzips a pack into the game's folder, showing the share of its total bytes read. */
	private void unpack(InputStream raw, final long total, ProgressBar bar, TextView text, String format)
			throws IOException {
		// An array, so the anonymous stream can add to it. It counts raw pack bytes, the same unit
		// as total.
		final long[] read = { 0 };
		ZipInputStream zip = new ZipInputStream(new FilterInputStream(raw) {
			@Override
			public int read(byte[] b, int off, int len) throws IOException {
				int n = super.read(b, off, len);
				// read returns -1 at the end; max keeps that out of the count.
				read[0] += Math.max(n, 0);
				return n;
			}
		});
		byte[] buf = new byte[8192];
		for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
			File file = new File(mResDir, entry.getName());
			if (entry.isDirectory()) {
				file.mkdirs();
				continue;
			}
			// A pack may list a file without or before its directory, so parents are made here.
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			for (int n; (n = zip.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			out.close();
			// Percent after each file. For example, 3,000,000 of 12,000,000 bytes read gives 25.
			// The long product cannot overflow, and min caps the result at 100.
			showProgress(bar, text, format, total > 0 ? (int) Math.min(100, read[0] * 100 / total) : 100);
		}
		zip.close();
		// The end always shows 100, even when total was unknown.
		showProgress(bar, text, format, 100);
	}

	private void showProgress(final ProgressBar bar, final TextView text, final String format, final int percent) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				bar.setProgress(percent);
				// The string named by format must take one integer argument.
				text.setText(getString(resId(IxteBexActivity.this, "string", format), percent));
			}
		});
	}

	private void showText(final TextView text, final String name) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				text.setText(resId(IxteBexActivity.this, "string", name));
			}
		});
	}

	private void showView(final View view) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				view.setVisibility(View.VISIBLE);
			}
		});
	}

	/** Runs onCreate again, past the step that held the start. */
	private void restart() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// recreate must run on the UI thread; it rebuilds the activity and runs onCreate
				// again.
				recreate();
			}
		});
	}

	/** Tells the engine the game starts, with the SDK chosen by useSDK. */
	protected void EnterGame() {
		// The sdk and the resource path go as one comma-joined argument.
		mEventSender.sendEventToCPP(EventSender.formatMsg("CSystemInfo::EnterGame",
				String.format("%s,%s", EventSender.formatKeyVal("sdk", mSDK),
						EventSender.formatKeyVal("resPath", mResDir.getPath()))));
	}

	/** Engine messages of the classes the game does not handle itself. */
	protected void HandleMsgFromCPP(String cls, String func, JSONObject params) {
		// Classes other than these two are ignored here.
		if ("CVideoMgr".equals(cls)) {
			VideoPlayerActivity.HandleMsgFromCPP(this, func, params);
		} else if ("PlatfromUtils".equals(cls)) {
			PlatfromUtilsAdapter.handleMessageFromCPP(mEventSender, this, func, params);
		}
	}

	/** SDK messages from the engine; the game's activity handles them. */
	public void handleSDKMessage(String func, JSONObject params) {
	}

	/** A newer APK was found (CheckVersionTask): asks to download and install it. */
	protected void showUpdataDialog() {
		// mDescription comes from the CheckVersionTask run that found the newer version.
		new AlertDialog.Builder(this).setTitle(resId(this, "string", "detectversion"))
				.setMessage(CheckVersionTask.mDescription)
				.setPositiveButton(resId(this, "string", "downbutton"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						CheckVersionTask.downloadApk(IxteBexActivity.this);
					}
				}).setNegativeButton(resId(this, "string", "cancelbutton"), null).show();
	}

	protected void showExitDialog() {
		new AlertDialog.Builder(this).setTitle(resId(this, "string", "appexitgametitle"))
				.setMessage(resId(this, "string", "appexitgame"))
				.setPositiveButton(resId(this, "string", "appexitok"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						onExit();
					}
				}).setNegativeButton(resId(this, "string", "appexitcancel"), null).show();
	}

	public void onExit() {
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The GL view is paused and resumed with the activity, which stops and restarts its GL
		// thread.
		mGLView.onPause();
		TDCommonMessageHandle.sharedInstance().onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
		TDCommonMessageHandle.sharedInstance().onResume();
	}

	/** A resource of this app by type and name. */
	static int resId(Context context, String type, String name) {
		// getIdentifier returns 0 for an unknown name, so a wrong name fails where the id is used,
		// not here.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
