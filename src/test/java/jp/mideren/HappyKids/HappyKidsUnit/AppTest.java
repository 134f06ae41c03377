package jp.mideren.HappyKids.HappyKidsUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import jp.mideren.HappyKids.HappyKidsUnit.unit.TopActivity;
import jp.mideren.kids.zukan.libs.game.Question;

/**
 * What the tests share: real time for the app's own threads, the next screen as a user reaches it, what a screen shows,
 * the path to a game, a quiz's state and its champions row, and SurfaceViews whose surface has a canvas.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppTest.CanvasSurfaceView.class)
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

	/** Runs the app until the condition holds; it fails only once ms have passed and, for a loaded machine, max(ms, 20 s) of real time. */
	protected static void waitFor(BooleanSupplier condition, long ms) {
		long end = System.currentTimeMillis() + Math.max(ms, 20000);
		for (long t = 0; !condition.getAsBoolean(); t += 50) {
			if (t > ms && System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			run(50);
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
		click(activity.getWindow().getDecorView(), id);
	}

	protected static void click(Dialog dialog, int id) {
		click(dialog.getWindow().getDecorView(), id);
	}

	protected static void click(View parent, int id) {
		if (!parent.findViewById(id).performClick()) {
			throw new AssertionError("not clickable: " + parent.getResources().getResourceEntryName(id));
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

	/** The text of the toast shown last. */
	protected static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
	}

	/** The drawable resource that the image view shows. */
	protected static int image(Activity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Writes what the view shows to target/name.png. */
	protected static void screenshot(View view, String name) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	protected static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** From the unit top through a select screen, the slot's how-to page (asobikata/page.html) and its world dialog, to the game. */
	protected static <T extends Activity> T open(int topButton, Class<? extends Activity> select, int howto, String page,
			int slot, int world, Class<T> game) throws Exception {
		TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
		assertTrue(top.findViewById(topButton).isShown());
		click(top, topButton);
		Activity screen = next(top, select);
		click(screen, howto);
		run(100);
		Dialog howtoDialog = dialog();
		WebView web = howtoDialog.findViewById(R.id.id_unit_popup_webview);
		assertEquals("file:///android_asset/asobikata/" + page + ".html", shadowOf(web).getLastLoadedUrl());
		screen.getAssets().open("asobikata/" + page + ".html").close();
		click(howtoDialog, R.id.id_unit_web_button_dismiss);
		run(100);
		assertFalse(howtoDialog.isShowing());
		click(screen, slot);
		run(100);
		assertTrue(dialog().isShowing());
		click(dialog(), world);
		return next(screen, game);
	}

	/** The game was started as a challenge, in the world and game number (-1: none) given. */
	protected static void assertChallenge(Activity game, int world, int gameNumber) {
		assertTrue(game.getIntent().getBooleanExtra("challenge", false));
		assertEquals(world, game.getIntent().getIntExtra("world", -1));
		assertEquals(gameNumber, game.getIntent().getIntExtra("game_number", -1));
	}

	/** The data source that the app's SoundManager gives MediaPlayer for a raw resource. */
	protected static DataSource voice(int raw) {
		return DataSource.toDataSource(RuntimeEnvironment.getApplication(),
				Uri.parse("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + raw));
	}

	/** A field the app holds (a quiz's round, its game's state). */
	protected static Object field(Object target, String name) {
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(target);
			} catch (NoSuchFieldException e) {
				// in a superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	@SuppressWarnings("unchecked")
	protected static List<Question> questions(Activity quiz) {
		return (List<Question>) field(quiz, "mQuestions");
	}

	/** Waits for the quiz's intro to end and its first question to show, then returns the round's questions. */
	protected static List<Question> startRound(Activity quiz) {
		waitFor(() -> quiz.findViewById(R.id.id_quiz_scrollview).isShown(), 10000);
		return questions(quiz);
	}

	/** The game.db champions row of user 1 in the world (_id 100 + world), empty until written. */
	protected static ContentValues champion(Activity game, int world) {
		ContentValues row = new ContentValues();
		File file = game.getDatabasePath("game.db");
		if (file.exists()) {
			try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
					Cursor c = db.rawQuery("SELECT * FROM champions WHERE _id = ?", new String[] {String.valueOf(100 + world)})) {
				if (c.moveToFirst()) {
					DatabaseUtils.cursorRowToContentValues(c, row);
				}
			}
		}
		return row;
	}

	protected static void assertChampion(Activity quiz, int world, int goodCount) {
		ContentValues row = champion(quiz, world);
		assertEquals("champions row for user 1, world " + world, (Integer) 1, row.getAsInteger("user"));
		assertEquals((Integer) world, row.getAsInteger("world"));
		assertEquals((Integer) goodCount, row.getAsInteger("max_good_count"));
		assertTrue(row.getAsLong("first_play") > 0);
	}

	/** Robolectric's SurfaceView holder gives no canvas: this one does, as a window's surface would. */
	@Implements(SurfaceView.class)
	public static class CanvasSurfaceView extends ShadowSurfaceView {
		private final Surface surface = new Surface();

		@Implementation
		@Override
		protected SurfaceHolder getHolder() {
			return surface;
		}
	}

	/** Draws on a bitmap and keeps the last frame posted. */
	public static class Surface extends ShadowSurfaceView.FakeSurfaceHolder {
		private Bitmap bitmap;
		private int[] frame;
		int width, height;

		@Override
		public Canvas lockCanvas() {
			return new Canvas(bitmap);
		}

		@Override
		public synchronized void unlockCanvasAndPost(Canvas canvas) {
			bitmap.getPixels(frame, 0, width, 0, 0, width, height);
		}

		synchronized int[] frame() {
			return frame.clone();
		}
	}

	/** The surface of a game's SurfaceView, created in the size the view was laid out to. */
	protected static Surface surface(SurfaceView view) {
		Surface surface = (Surface) view.getHolder();
		surface.width = view.getWidth();
		surface.height = view.getHeight();
		surface.bitmap = Bitmap.createBitmap(surface.width, surface.height, Bitmap.Config.ARGB_8888);
		surface.frame = new int[surface.width * surface.height];
		surface.emitSurfaceChanged(PixelFormat.RGBA_8888, surface.width, surface.height);
		return surface;
	}
}
