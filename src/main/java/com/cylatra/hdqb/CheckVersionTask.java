/*
 * Fetches an XML update description, picks out the version, url and description tags, and reports
 * the outcome to a Handler as a single empty message. When the version is higher, run saves the
 * url, the description and its own handler in static fields, and downloadApk later reads them. So
 * downloadApk depends on an earlier run that found a newer version. Both methods open their
 * connections through connect, with fixed timeouts.
 */
package com.cylatra.hdqb;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Xml;

import com.IxteBex.SystemInfoMesage;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the server's updateApk.xml (version, url, description) and compares its version with the
 * app's version code: the handler gets 600000 (latest), 600001 (newer, see showUpdataDialog) or
 * 600002 (fetch failed). downloadApk fetches the newer APK and opens the installer, or sends
 * 600004.
 */
public class CheckVersionTask implements Runnable {

	/** The newer version found by the last check. */
	public static String mApkUrl = "";
	/**
	 * This is set only when a newer version is found; otherwise the value from an earlier check
	 * stays.
	 */
	public static String mDescription = "";
	/**
	 * This is the handler of the check that last found a newer version, and downloadApk reports a
	 * failed download to it.
	 */
	private static Handler mResultHandler;

	private final String mUpdateUrl;
	private final Handler mHandler;

	public CheckVersionTask(String updateUrl, Handler handler) {
		mUpdateUrl = updateUrl;
		mHandler = handler;
	}

	@Override
	public void run() {
		int what;
		try {
			int version = 0;
			String url = "", description = "";
			InputStream in = connect(mUpdateUrl).getInputStream();
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");
			// The loop walks every parse event but reads only start tags; repeated tags overwrite
			// earlier ones, so the last one wins.
			for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
				if (e != XmlPullParser.START_TAG) {
					continue;
				}
				if ("version".equals(parser.getName())) {
					// A version that does not parse as an int throws, which ends up as 600002.
					version = Integer.parseInt(parser.nextText().trim());
				} else if ("url".equals(parser.getName())) {
					url = parser.nextText().trim();
				} else if ("description".equals(parser.getName())) {
					description = parser.nextText().trim();
				}
			}
			in.close();
			// When the file has no version tag, version stays 0 and beats only a negative app
			// code, so the result is 600000.
			if (version > SystemInfoMesage.sharedInstance().getAppCode()) {
				mApkUrl = url;
				mDescription = description;
				mResultHandler = mHandler;
				what = 600001;
			} else {
				what = 600000;
			}
		} catch (Exception e) {
			what = 600002;
		}
		// Each run sends exactly one message, from the thread that ran it.
		mHandler.sendEmptyMessage(what);
	}

	/** Downloads the newer APK in the background and opens the installer; 600004 on failure. */
	public static void downloadApk(final Context context) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The file has a fixed name, so each download overwrites the last one.
					File apk = new File(context.getExternalFilesDir(null), "update.apk");
					InputStream in = connect(mApkUrl).getInputStream();
					OutputStream out = new FileOutputStream(apk);
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) > 0;) {
						out.write(buf, 0, n);
					}
					out.close();
					in.close();
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
					// This flag is needed because the context passed in need not be an Activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} catch (Exception e) {
					mResultHandler.sendEmptyMessage(600004);
				}
			}
		}).start();
	}

	public static HttpURLConnection connect(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// The timeouts are 5 s to connect and 10 s per read; the connection opens only when
		// getInputStream is called.
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(10000);
		return conn;
	}
}
