package demo.com.efun.cn.mbsdk;

import static com.cylatra.hdqb.GameLauncher.screenshot;
import static com.cylatra.hdqb.GameLauncher.waitFor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.Servers;

/**
 * Starts the SDK demo under Robolectric (mvn -B -q test -Dtest=DemoLauncher): MainActivity with
 * the UC and server stand-ins up. Writes target/demo-main.png and prints the toasts it showed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DemoLauncher {

	@Test
	public void launch() throws Exception {
		Servers.start();
		MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The UC stub posts its init answer to the main looper, so no toast shows until setup has
		// returned; the screenshot waits for it.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		screenshot(demo, "demo-main");
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
	}
}
