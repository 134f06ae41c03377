package jp.mideren.HappyKids.HappyKidsUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import jp.mideren.HappyKids.HappyKidsUnit.unit.LetterGameSelectActivity;
import jp.mideren.HappyKids.HappyKidsUnit.unit.TopActivity;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

/** The games of the letter select screen (unit top "もじ"): g07 よめるかな, g10 かけるかな, g04 いくつかな. */
public class LetterGamesTest extends AppTest {

	@Test
	public void g07SpellsEachNameAndRecordsTheRound() throws Exception {
		jp.mideren.HappyKids.HappyKidsUnit.g07.QuizActivity quiz = start(R.id.id_unit_letter_game_button_01,
				R.id.id_unit_letter_game_button_01_howto, "g07", R.id.id_unit_popup_world_button_difficult,
				jp.mideren.HappyKids.HappyKidsUnit.g07.QuizActivity.class);
		List<Question> questions = questions(quiz);
		int[] choices = {R.id.id_quiz_choices_1, R.id.id_quiz_choices_2, R.id.id_quiz_choices_3, R.id.id_quiz_choices_4,
				R.id.id_quiz_choices_5, R.id.id_quiz_choices_6, R.id.id_quiz_choices_7, R.id.id_quiz_choices_8,
				R.id.id_quiz_choices_9, R.id.id_quiz_choices_10, R.id.id_quiz_choices_11, R.id.id_quiz_choices_12};
		for (int q = 0; q < questions.size(); q++) {
			Question question = questions.get(q);
			if (q == 0) {
				// a letter that is not the first of the name is refused: no slot filled, the choice stays
				int first = 0;
				while (question.mAnswers[first] == null) {
					first++;
				}
				int wrong = 0;
				while (question.mChoices[wrong] == null || question.mChoices[wrong].equals(question.mAnswers[first])) {
					wrong++;
				}
				click(quiz, choices[wrong]);
				assertEquals(Question.ANSWER_STATE_BAD, question.mAnswersState[first]);
				assertEquals(null, ((ImageView) quiz.findViewById(R.id.id_quiz_answer_1)).getDrawable());
				assertTrue(quiz.findViewById(choices[wrong]).isEnabled());
			}
			for (ItemResource letter : question.mAnswers) {
				if (letter == null) {
					continue;
				}
				int c = 0;
				while (!letter.equals(question.mChoices[c]) || !quiz.findViewById(choices[c]).isEnabled()) {
					c++;
				}
				click(quiz, choices[c]);
			}
			waitFor(() -> quiz.findViewById(R.id.id_quiz_question_text).isShown() && actionImage(quiz) != R.drawable.btntypo_game_yameru, 3000);
			if (q < questions.size() - 1) {
				click(quiz, R.id.id_quiz_action_button);
			}
		}
		assertChampion(quiz, 3, questions.size() - 1);
		nextRound(quiz, questions);
	}

	@Test
	@Config(shadows = ShadowHostSurfaceView.class)
	public void g10TracesEachLetterOfAKanaRowAndRecordsTheRound() throws Exception {
		jp.mideren.HappyKids.HappyKidsUnit.g10.QuizActivity quiz = start(R.id.id_unit_letter_game_button_02,
				R.id.id_unit_letter_game_button_02_howto, "g10", R.id.id_unit_popup_world_button_easy,
				jp.mideren.HappyKids.HappyKidsUnit.g10.QuizActivity.class);
		List<Question> questions = questions(quiz);
		assertTrue(questions.size() == 5 || questions.size() == 3);
		View writing = quiz.findViewById(R.id.id_quiz_writing);
		((HostSurfaceHolder) ((SurfaceView) writing).getHolder()).create(writing.getWidth(), writing.getHeight());
		for (int q = 0; q < questions.size(); q++) {
			Question question = questions.get(q);
			assertEquals(6010000, question.mQuestion.getId() / 100 * 100);
			waitFor(() -> quiz.findViewById(R.id.id_quiz_question).isShown(), 3000);
			if (q == 0) {
				// a stroke that leaves the letter is refused: counted as a miss, the letter stays open
				trace(writing, 40, 110, 60, 90, 80, 70, 100, 60, 120, 70, 140, 90, 160, 100, 180, 110);
				waitFor(() -> question.mState == 1, 3000);
				assertEquals(R.drawable.btntypo_game_yameru, actionImage(quiz));
			}
			trace(writing, 40, 110, 50, 110, 60, 110, 70, 110, 80, 110, 90, 110, 100, 110, 110, 110, 120, 110,
					130, 110, 140, 110, 150, 110, 160, 110, 170, 110, 180, 110);
			waitFor(() -> actionImage(quiz) != R.drawable.btntypo_game_yameru, 3000);
			if (q < questions.size() - 1) {
				click(quiz, R.id.id_quiz_action_button);
			}
		}
		assertChampion(quiz, 1, questions.size() - 1);
		nextRound(quiz, questions);
	}

	@Test
	public void g04CountsThePicturesAndRecordsTheRound() throws Exception {
		jp.mideren.HappyKids.HappyKidsUnit.g04.QuizActivity quiz = start(R.id.id_unit_letter_game_button_03,
				R.id.id_unit_letter_game_button_03_howto, "g04", R.id.id_unit_popup_world_button_easy,
				jp.mideren.HappyKids.HappyKidsUnit.g04.QuizActivity.class);
		List<Question> questions = questions(quiz);
		int[] numbers = {R.id.id_quiz_question_3_1, R.id.id_quiz_question_3_2, R.id.id_quiz_question_3_3};
		for (int q = 0; q < questions.size(); q++) {
			Question question = questions.get(q);
			assertEquals(1, question.mGameNumber);
			int count = 0;
			for (ItemResource item : question.mChoices) {
				count += item != null && item.equals(question.mQuestion) ? 1 : 0;
			}
			for (int i = 0; i < numbers.length; i++) {
				boolean right = question.mAnswers[i].equals(question.mAnswer);
				assertEquals(right, question.mAnswers[i].getId() == 6020000 + count);
				if (q == 0 && !right) {
					// a wrong number is marked and refused; the question stays open
					click(quiz, numbers[i]);
					assertFalse(quiz.findViewById(numbers[i]).isEnabled());
					assertEquals(R.drawable.btntypo_game_yameru, actionImage(quiz));
				}
			}
			int right = 0;
			while (!question.mAnswers[right].equals(question.mAnswer)) {
				right++;
			}
			click(quiz, numbers[right]);
			if (q < questions.size() - 1) {
				assertEquals(R.drawable.btntypo_game_tugihesusumu, actionImage(quiz));
				click(quiz, R.id.id_quiz_action_button);
			}
		}
		assertChampion(quiz, 2, questions.size() - 1);
		nextRound(quiz, questions);
	}

	/** One finger stroke through the given points of the letters' 220x220 space, as MotionEvents on the view. */
	private static void trace(View view, int... points) {
		float sx = view.getWidth() / 220f;
		float sy = view.getHeight() / 220f;
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i < points.length; i += 2) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent event = MotionEvent.obtain(down, down + i * 10, action, points[i] * sx, points[i + 1] * sy, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	/** The host's part of a SurfaceView: Robolectric 4.18.1's FakeSurfaceHolder never gives a canvas, so this holder draws on a bitmap. */
	@Implements(SurfaceView.class)
	public static class ShadowHostSurfaceView extends ShadowSurfaceView {
		private final HostSurfaceHolder holder = new HostSurfaceHolder();

		@Override
		@Implementation
		protected SurfaceHolder getHolder() {
			return holder;
		}
	}

	private static class HostSurfaceHolder extends ShadowSurfaceView.FakeSurfaceHolder {
		private Bitmap surface;

		/** The surface comes to exist with the view's size, as the window would make it. */
		void create(int width, int height) {
			surface = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			for (SurfaceHolder.Callback callback : getCallbacks()) {
				callback.surfaceCreated(this);
			}
			emitSurfaceChanged(PixelFormat.RGBA_8888, width, height);
		}

		@Override
		public Canvas lockCanvas() {
			return new Canvas(surface);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}
	}

	/** From the unit top through the letter select screen, the slot's how-to page and its world dialog, to the game's first question. */
	private static <T extends Activity> T start(int slot, int howto, String page, int world, Class<T> game) throws Exception {
		TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
		click(top, R.id.id_unit_top_button_moji);
		LetterGameSelectActivity select = next(top, LetterGameSelectActivity.class);
		click(select, howto);
		run(100);
		Dialog howtoDialog = dialog();
		WebView web = howtoDialog.findViewById(R.id.id_unit_popup_webview);
		assertEquals("file:///android_asset/asobikata/" + page + ".html", shadowOf(web).getLastLoadedUrl());
		select.getAssets().open("asobikata/" + page + ".html").close();
		howtoDialog.findViewById(R.id.id_unit_web_button_dismiss).performClick();
		run(100);
		assertFalse(howtoDialog.isShowing());
		click(select, slot);
		run(100);
		Dialog worlds = dialog();
		assertTrue(worlds.isShowing());
		worlds.findViewById(world).performClick();
		T quiz = next(select, game);
		waitFor(() -> quiz.findViewById(R.id.id_quiz_scrollview).isShown(), 10000);
		return quiz;
	}

	/** "つぎへすすむ" after the last question starts a new round with new questions. */
	private static void nextRound(Activity quiz, List<Question> old) {
		assertEquals(R.drawable.btntypo_game_tugihesusumu, actionImage(quiz));
		click(quiz, R.id.id_quiz_action_button);
		waitFor(() -> questions(quiz) != old, 10000);
		assertEquals(R.drawable.btntypo_game_yameru, actionImage(quiz));
	}

	/** The champions row of user 1 in that world, as recordResult wrote it. */
	private static void assertChampion(Activity quiz, int world, int goodCount) {
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(quiz.getDatabasePath("game.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
				Cursor c = db.rawQuery("SELECT user, world, max_good_count, first_play FROM champions WHERE _id = ?", new String[]{String.valueOf(100 + world)})) {
			assertTrue("champions row for world " + world, c.moveToFirst());
			assertEquals(1, c.getInt(0));
			assertEquals(world, c.getInt(1));
			assertEquals(goodCount, c.getInt(2));
			assertTrue(c.getLong(3) > 0);
		}
	}

	private static int actionImage(Activity quiz) {
		return shadowOf(((ImageView) quiz.findViewById(R.id.id_quiz_action_button)).getDrawable()).getCreatedFromResId();
	}

	@SuppressWarnings("unchecked")
	private static List<Question> questions(Activity quiz) {
		try {
			Field f = jp.mideren.kids.happykids02.framework.G01QuizBaseActivity.class.getDeclaredField("mQuestions");
			f.setAccessible(true);
			return (List<Question>) f.get(quiz);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static void waitFor(BooleanSupplier condition, long ms) {
		for (long t = 0; !condition.getAsBoolean(); t += 50) {
			if (t > ms) {
				throw new AssertionError("timed out");
			}
			run(50);
		}
	}
}
