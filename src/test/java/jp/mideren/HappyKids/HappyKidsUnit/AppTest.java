package jp.mideren.HappyKids.HappyKidsUnit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** What the tests share: real time for the app's own threads, the next screen as a user reaches it, and what a screen shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

	/** Lets ms pass, for the main looper and for the app's own threads. */
	protected static void run(long ms) {
		for (long t = 0; t < ms; t += 50) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** The screen that from started last, created, started and resumed. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + expected.getName() + ", started: " + intent);
		}
		return (T) Robolectric.buildActivity(expected, intent).setup().get();
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		if (!view.performClick()) {
			throw new AssertionError("not clickable: " + activity.getResources().getResourceEntryName(id));
		}
	}

	protected static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** The texts that a view tree shows. */
	protected static String texts(View view) {
		StringBuilder out = new StringBuilder();
		if (view.isShown() && view instanceof TextView) {
			out.append(((TextView) view).getText()).append(' ');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}

	/** Writes what the view shows to target/name.png. */
	protected static void screenshot(View view, String name) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
