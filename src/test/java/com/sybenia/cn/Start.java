package com.sybenia.cn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sybenia.shop.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.FileOutputStream;

/**
 * Starts the app as a launcher would, under Robolectric, against the shop server: prints each
 * screen reached with its visible texts and, under native graphics, writes a PNG of the last one to
 * target/start.png. Run with `mvn -q test -Dtest=Start -Drobolectric.graphicsMode=NATIVE`, or
 * without the graphics mode where native graphics don't load (Arm); it is not part of the normal
 * test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		ShopServer.start();
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		String launcher = app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name;
		Activity screen = show(launcher, intent);
		for (int i = 0; i < 3; i++) {
			final Activity current = screen;
			try {
				Screens.waitFor(() -> shadowOf(current).peekNextStartedActivity() != null);
			} catch (AssertionError noNextScreen) {
				break;
			}
			Intent next = shadowOf(current).getNextStartedActivity();
			screen = show(next.getComponent().getClassName(), next);
		}
		if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
			System.out.println("No picture: native graphics are off");
			return;
		}
		View root = screen.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("PNG of the last screen: target/start.png");
	}

	private static Activity show(String name, Intent intent) throws Exception {
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
				.setup().get();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		System.out.println("== " + name);
		System.out.print(Screens.texts(activity.getWindow().getDecorView()));
		return activity;
	}
}
