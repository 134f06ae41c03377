package jp.mideren.HappyKids.HappyKidsUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.IntPredicate;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import jp.mideren.HappyKids.HappyKidsUnit.unit.TopActivity;

/** What the Touch and Ev game tests share: the games' SurfaceViews get a surface with a canvas, what it shows, touches on it, the path to a game and its champions row. */
@Config(shadows = TouchGames.CanvasSurfaceView.class)
public abstract class TouchGames extends AppTest {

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

		/** Creates the surface in the size the view was laid out to. */
		void create(View view) {
			width = view.getWidth();
			height = view.getHeight();
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			frame = new int[width * height];
			emitSurfaceChanged(PixelFormat.RGBA_8888, width, height);
		}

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

		/** A point well inside an area the surface shows in a colour that fits, or null. */
		Point find(IntPredicate colour) {
			int[] f = frame();
			int r = 3;
			for (int y = r; y < height - r; y++) {
				for (int x = r; x < width - r; x++) {
					if (colour.test(f[y * width + x]) && colour.test(f[y * width + x - r]) && colour.test(f[y * width + x + r])
							&& colour.test(f[(y - r) * width + x]) && colour.test(f[(y + r) * width + x])) {
						return new Point(x, y);
					}
				}
			}
			return null;
		}
	}

	/** The surface of a game's SurfaceView, created now that the view is laid out. */
	protected static Surface surface(SurfaceView view) {
		Surface surface = (Surface) view.getHolder();
		surface.create(view);
		return surface;
	}

	/** The colour a picture shows most: the fill of the placeholders. */
	protected static int colour(ImageView picture) {
		return colour(((BitmapDrawable) picture.getDrawable()).getBitmap());
	}

	protected static int colour(Bitmap bitmap) {
		Map<Integer, Integer> counts = new HashMap<>();
		int best = 0;
		for (int y = 0; y < bitmap.getHeight(); y++) {
			for (int x = 0; x < bitmap.getWidth(); x++) {
				int c = bitmap.getPixel(x, y);
				if (c >>> 24 == 0xff && counts.merge(c, 1, Integer::sum) > counts.getOrDefault(best, 0)) {
					best = c;
				}
			}
		}
		return best;
	}

	protected static void until(BooleanSupplier condition) {
		for (int waited = 0; !condition.getAsBoolean(); waited += 50) {
			assertTrue("waited 20 s", waited < 20000);
			run(50);
		}
	}

	/** Whether the image button shows the drawable. */
	protected static boolean shows(Activity activity, int button, int drawable) {
		return ((ImageView) activity.findViewById(button)).getDrawable().getConstantState() == activity.getDrawable(drawable).getConstantState();
	}

	/** "つぎへすすむ" after the last question: a toast while the next round is made, then its first question. */
	protected static void nextRound(Activity quiz) {
		assertTrue(shows(quiz, R.id.id_quiz_action_button, R.drawable.btntypo_game_tugihesusumu));
		click(quiz, R.id.id_quiz_action_button);
		assertEquals(quiz.getString(R.string.unit_game_loading_msg),
				((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
		until(() -> shows(quiz, R.id.id_quiz_action_button, R.drawable.btntypo_game_yameru)
				&& quiz.findViewById(R.id.id_quiz_action_button).isEnabled());
	}

	protected static void touch(View view, int action, Point p) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, p.x, p.y, 0));
	}

	/**
	 * Plays a たたこう round to its champions row: taps the asked picture whenever it shows. With a dummy colour,
	 * first taps two pictures of it that are not asked (misses). Returns the colours of the pictures asked.
	 */
	protected static List<Integer> tatakou(Activity quiz, int world, IntPredicate dummy) {
		SurfaceView game = quiz.findViewById(R.id.id_quiz_puzzle);
		Surface surface = surface(game);
		List<Integer> asked = new ArrayList<>();
		while (champion(quiz, world).size() == 0) {
			if (asked.size() > 0) {
				click(quiz, R.id.id_quiz_action_button);
			}
			assertTrue(asked.size() < 10);
			until(() -> quiz.findViewById(R.id.id_quiz_intro).getVisibility() != View.VISIBLE
					&& quiz.findViewById(R.id.id_quiz_action_button).isEnabled());
			int answer = colour((ImageView) quiz.findViewById(R.id.id_quiz_question_image));
			asked.add(answer);
			long end = System.currentTimeMillis() + 90000;
			for (int misses = 0; dummy != null && asked.size() == 1 && misses < 2; ) {
				assertTrue("no other picture shows", System.currentTimeMillis() < end);
				Point p = surface.find(c -> c != answer && dummy.test(c));
				if (p != null) {
					tap(game, p);
					misses++;
				}
				run(300);
			}
			while (!shows(quiz, R.id.id_quiz_action_button, R.drawable.btntypo_game_tugihesusumu)) {
				assertTrue("question " + asked.size() + " still open", System.currentTimeMillis() < end);
				Point p = surface.find(c -> c == answer);
				if (p != null) {
					tap(game, p);
				}
				run(p == null ? 50 : 300);
			}
		}
		return asked;
	}

	protected static void tap(View view, Point p) {
		touch(view, MotionEvent.ACTION_DOWN, p);
		touch(view, MotionEvent.ACTION_UP, p);
	}

	/** Opens the select screen from the unit top, reads the slot's how-to page, then starts the slot in a world of its dialog. */
	protected static <T extends Activity> T open(int topButton, Class<? extends Activity> select, int howto, String page,
			int slot, int worldButton, Class<T> quiz) {
		TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
		assertTrue(top.findViewById(topButton).isShown());
		click(top, topButton);
		Activity screen = next(top, select);
		click(screen, howto);
		run(100);
		WebView web = dialog().findViewById(R.id.id_unit_popup_webview);
		assertEquals("file:///android_asset/asobikata/" + page, shadowOf(web).getLastLoadedUrl());
		dialog().findViewById(R.id.id_unit_web_button_dismiss).performClick();
		click(screen, slot);
		run(100);
		dialog().findViewById(worldButton).performClick();
		return next(screen, quiz);
	}

	/** The game.db champions row of user 1 in the world, empty until written. */
	protected static ContentValues champion(Activity game, int world) {
		File file = game.getDatabasePath("game.db");
		if (!file.exists()) {
			return new ContentValues();
		}
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
				Cursor c = db.rawQuery("SELECT * FROM champions WHERE user = ? AND world = ?", new String[] {"1", String.valueOf(world)})) {
			ContentValues row = new ContentValues();
			if (c.moveToFirst()) {
				DatabaseUtils.cursorRowToContentValues(c, row);
			}
			return row;
		}
	}
}
