package jp.mideren.HappyKids.HappyKidsUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;
import java.util.function.IntPredicate;

import jp.mideren.kids.happykids14.framework.question.G13GameDoor;
import jp.mideren.kids.happykids14.framework.question.G13GameOperator;

/** What the Touch and Ev game tests share: where the games' surfaces show a colour, the pictures' colours, taps, a たたこう round and the next round. */
public abstract class TouchGames extends AppTest {

	/** A point well inside an area the surface shows in a colour that fits, or null. */
	protected static Point find(Surface surface, IntPredicate colour) {
		return find(surface, colour, new Rect(0, 0, surface.width, surface.height));
	}

	protected static Point find(Surface surface, IntPredicate colour, Rect bounds) {
		return find(surface, colour, bounds, (x, y) -> true);
	}

	/** The first point within bounds that is open and whose colour, and its neighbours', match. */
	protected static Point find(Surface surface, IntPredicate colour, Rect bounds, BiPredicate<Integer, Integer> open) {
		int[] f = surface.frame();
		int w = surface.width;
		int r = 3;
		for (int y = Math.max(r, bounds.top); y < Math.min(surface.height - r, bounds.bottom); y++) {
			for (int x = Math.max(r, bounds.left); x < Math.min(w - r, bounds.right); x++) {
				if (colour.test(f[y * w + x]) && colour.test(f[y * w + x - r]) && colour.test(f[y * w + x + r])
						&& colour.test(f[(y - r) * w + x]) && colour.test(f[(y + r) * w + x]) && open.test(x, y)) {
					return new Point(x, y);
				}
			}
		}
		return null;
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

	/** "つぎへすすむ" after the last question: a toast while the next round is made, then its first question. */
	protected static void nextRound(Activity quiz) {
		assertEquals(R.drawable.btntypo_game_tugihesusumu, image(quiz, R.id.id_quiz_action_button));
		click(quiz, R.id.id_quiz_action_button);
		assertEquals(quiz.getString(R.string.unit_game_loading_msg), toast());
		waitFor(() -> image(quiz, R.id.id_quiz_action_button) == R.drawable.btntypo_game_yameru
				&& quiz.findViewById(R.id.id_quiz_action_button).isEnabled(), 20000);
	}

	/**
	 * Plays a たたこう round to its champions row: taps the asked picture whenever it shows. With a dummy colour,
	 * first taps pictures of it that are not asked until the first question counts a miss. Returns the colours of the pictures asked.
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
			waitFor(() -> quiz.findViewById(R.id.id_quiz_intro).getVisibility() != View.VISIBLE
					&& quiz.findViewById(R.id.id_quiz_action_button).isEnabled(), 20000);
			int answer = colour((ImageView) quiz.findViewById(R.id.id_quiz_question_image));
			asked.add(answer);
			long end = System.currentTimeMillis() + 90000;
			while (dummy != null && asked.size() == 1 && questions(quiz).get(0).mState != 1) {
				assertTrue("no other picture shows", System.currentTimeMillis() < end);
				// only where the game finds a picture not asked: a blended edge of the asked one can pass the dummy colour
				Point p = find(surface, c -> c != answer && dummy.test(c), new Rect(0, 0, surface.width, surface.height), (x, y) -> notAsked(quiz, x, y));
				if (p != null) {
					tap(game, p);
				}
				run(300);
			}
			while (image(quiz, R.id.id_quiz_action_button) != R.drawable.btntypo_game_tugihesusumu) {
				assertTrue("question " + asked.size() + " still open", System.currentTimeMillis() < end);
				Point p = find(surface, c -> c == answer);
				if (p != null) {
					tap(game, p);
				}
				run(p == null ? 50 : 300);
			}
		}
		return asked;
	}

	/** Whether a tap at x, y hits, as the game finds it, a picture that is not asked. */
	private static boolean notAsked(Activity quiz, int x, int y) {
		try {
			Method hit = G13GameOperator.class.getDeclaredMethod("findHitDoor", int.class, int.class);
			hit.setAccessible(true);
			G13GameDoor door = (G13GameDoor) hit.invoke(field(quiz, "mCurrentOperator"), x, y);
			return door != null && door.getAnswerIndex() == -1;
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	protected static void tap(View view, Point p) {
		touch(view, MotionEvent.ACTION_DOWN, p.x, p.y);
		touch(view, MotionEvent.ACTION_UP, p.x, p.y);
	}
}
