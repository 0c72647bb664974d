package com.example.ui;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.talnora.cn.ui.PageContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the UI library's login pages (PageContainer) with this example as their caller, under
 * Robolectric: mvn -B -q test -Dtest=UiExampleLauncher. Writes target/ui-example.png and prints
 * what reached the example's managers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land")
public class UiExampleLauncher {
	@Test
	public void start() throws Exception {
		PageContainer page = Robolectric.buildActivity(PageContainer.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		View root = page.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File out = new File("target", "ui-example.png");
		try (FileOutputStream fos = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		}
		System.out.println("wrote " + out.getAbsolutePath());
		int calls = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.startsWith("Example")) {
				System.out.println(item.tag + ": " + item.msg);
				calls++;
			}
		}
		System.out.println(calls + " calls reached the example's managers");
	}
}
