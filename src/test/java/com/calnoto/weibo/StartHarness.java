/*
 * Follows the activity chain for at most ten screens. Each screen gets up to 5 s to start another
 * activity while the main looper is pumped. Its decor view is then drawn to a PNG named by step
 * and class, and the next intent is opened through AppTest.open. The chain stops once a screen
 * starts nothing in that time.
 */
package com.calnoto.weibo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README: mvn -B test -Dtest=StartHarness): runs the launcher against the backend stand-in, follows each
 * activity the app starts by itself and writes a PNG of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHarness {

	@Test
	public void start() throws Exception {
		AppTest.server();
		File dir = new File("target/screens");
		dir.mkdirs();
		Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		for (int i = 1; activity != null && i <= 10; i++) {
			long end = System.currentTimeMillis() + 5000;
			// idleFor advances the paused main looper's clock so delayed posts run, and the real
			// sleep gives worker threads time to post their results back.
			while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(50);
			}
			shoot(activity, new File(dir, i + "-" + activity.getClass().getSimpleName() + ".png"));
			Intent next = shadowOf(activity).getNextStartedActivity();
			activity = next == null ? null : AppTest.open(next);
		}
	}

	private static void shoot(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		// A view that is not yet laid out reports 0, and createBitmap rejects a zero width or
		// height.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen: " + file);
	}
}
