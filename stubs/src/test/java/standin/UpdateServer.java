// Stand-in for the game's update server at https://update.example/Efun/ (not rebuilt). For each
// package it answers, from what a run sets here: <package>/version, the latest resource version
// (latestRes); <package>/res.zip, the resources of that version, a zip whose "version" file holds
// it; <package>/updateApk.xml, the latest APK (latestApk) with its url and description;
// <package>/game.apk, that APK's bytes.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class UpdateServer {

	/** The latest resource version; the app's packed resources are version 1. */
	public static volatile int latestRes = 1;
	/** The latest APK version code; the app's manifest says 1. */
	public static volatile int latestApk = 1;

	public static void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String[] parts = path.split("/");
		byte[] body = null;
		if (parts.length == 4 && "Efun".equals(parts[1])) {
			String pkg = parts[2], file = parts[3];
			if ("version".equals(file)) {
				body = (latestRes + "\n").getBytes(StandardCharsets.UTF_8);
			} else if ("res.zip".equals(file)) {
				body = resources(latestRes);
			} else if ("updateApk.xml".equals(file)) {
				body = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>\n<version>" + latestApk
						+ "</version>\n<url>https://update.example/Efun/" + pkg + "/game.apk</url>\n"
						+ "<description>版本 " + latestApk + " 更新说明</description>\n</update>\n")
						.getBytes(StandardCharsets.UTF_8);
			} else if ("game.apk".equals(file)) {
				// These bytes are a short text line, not an APK, which is a zip archive.
				body = ("apk " + pkg + " " + latestApk).getBytes(StandardCharsets.UTF_8);
			}
		}
		if (body == null) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		ex.sendResponseHeaders(200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private static byte[] resources(int version) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry("version"));
		zip.write((version + "\n").getBytes(StandardCharsets.UTF_8));
		zip.putNextEntry(new ZipEntry("index.html"));
		zip.write(("<html><body><h1>游戏资源 " + version + "</h1></body></html>\n").getBytes(StandardCharsets.UTF_8));
		zip.close();
		return bytes.toByteArray();
	}
}
