/*
 * Plays each game of the letter select screen (g07, g10, g04) through one round and into the next.
 * Each test opens its quiz through open, takes the round from startRound, and answers every
 * question. g07 and g04 do this by clicking choice views, while g10 traces strokes on a
 * SurfaceView. On the first question each test also makes one wrong move and checks that it is
 * refused. After that it checks the record with assertChampion and passes the old question list to
 * nextRound.
 */
package jp.mideren.HappyKids.HappyKidsUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import org.junit.Test;

import jp.mideren.HappyKids.HappyKidsUnit.unit.LetterGameSelectActivity;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

/** The games of the letter select screen (unit top "もじ"): g07 よめるかな, g10 かけるかな, g04 いくつかな. */
public class LetterGamesTest extends AppTest {

	@Test
	public void g07SpellsEachNameAndRecordsTheRound() throws Exception {
		jp.mideren.HappyKids.HappyKidsUnit.g07.QuizActivity quiz = open(R.id.id_unit_top_button_moji, LetterGameSelectActivity.class,
				R.id.id_unit_letter_game_button_01_howto, "g07", R.id.id_unit_letter_game_button_01, R.id.id_unit_popup_world_button_difficult,
				jp.mideren.HappyKids.HappyKidsUnit.g07.QuizActivity.class);
		List<Question> questions = startRound(quiz);
		// The twelve view ids follow the order of question.mChoices, so a choice index selects its
		// view.
		int[] choices = {R.id.id_quiz_choices_1, R.id.id_quiz_choices_2, R.id.id_quiz_choices_3, R.id.id_quiz_choices_4,
				R.id.id_quiz_choices_5, R.id.id_quiz_choices_6, R.id.id_quiz_choices_7, R.id.id_quiz_choices_8,
				R.id.id_quiz_choices_9, R.id.id_quiz_choices_10, R.id.id_quiz_choices_11, R.id.id_quiz_choices_12};
		for (int q = 0; q < questions.size(); q++) {
			Question question = questions.get(q);
			if (q == 0) {
				// a letter that is not the first of the name is refused: no slot filled, the choice stays
				int first = 0;
				// The first non-null answer slot holds the letter that must come first.
				while (question.mAnswers[first] == null) {
					first++;
				}
				int wrong = 0;
				// The wrong letter is the first non-null choice that differs from that first
				// letter.
				while (question.mChoices[wrong] == null || question.mChoices[wrong].equals(question.mAnswers[first])) {
					wrong++;
				}
				click(quiz, choices[wrong]);
				assertEquals(Question.ANSWER_STATE_BAD, question.mAnswersState[first]);
				assertEquals(null, ((ImageView) quiz.findViewById(R.id.id_quiz_answer_1)).getDrawable());
				assertTrue(quiz.findViewById(choices[wrong]).isEnabled());
			}
			// The letters are spelled in slot order, skipping empty slots.
			for (ItemResource letter : question.mAnswers) {
				if (letter == null) {
					continue;
				}
				int c = 0;
				// Used choices become disabled, so a letter that occurs twice in a name takes the
				// next enabled choice that shows it.
				while (!letter.equals(question.mChoices[c]) || !quiz.findViewById(choices[c]).isEnabled()) {
					c++;
				}
				click(quiz, choices[c]);
			}
			// A question is done once its text is shown and the action button no longer shows
			// "yameru".
			waitFor(() -> quiz.findViewById(R.id.id_quiz_question_text).isShown() && image(quiz, R.id.id_quiz_action_button) != R.drawable.btntypo_game_yameru, 3000);
			if (q < questions.size() - 1) {
				click(quiz, R.id.id_quiz_action_button);
			}
		}
		assertChampion(quiz, 3, questions.size() - 1);
		nextRound(quiz, questions);
	}

	@Test
	public void g10TracesEachLetterOfAKanaRowAndRecordsTheRound() throws Exception {
		jp.mideren.HappyKids.HappyKidsUnit.g10.QuizActivity quiz = open(R.id.id_unit_top_button_moji, LetterGameSelectActivity.class,
				R.id.id_unit_letter_game_button_02_howto, "g10", R.id.id_unit_letter_game_button_02, R.id.id_unit_popup_world_button_easy,
				jp.mideren.HappyKids.HappyKidsUnit.g10.QuizActivity.class);
		List<Question> questions = startRound(quiz);
		// A round holds five or three letters; anything else fails.
		assertTrue(questions.size() == 5 || questions.size() == 3);
		SurfaceView writing = quiz.findViewById(R.id.id_quiz_writing);
		surface(writing);
		Object letter = null;
		for (int q = 0; q < questions.size(); q++) {
			Question question = questions.get(q);
			// Every asked id must lie in the block 6010000 to 6010099. For example, 6010042 / 100
			// * 100 gives 6010000.
			assertEquals(6010000, question.mQuestion.getId() / 100 * 100);
			// Passing the previous letter makes the wait last until the game thread has built this
			// question's letter and not just kept the last one.
			letter = letter(writing, letter);
			if (q == 0) {
				// a stroke that leaves the letter is refused: counted as a miss, the letter stays open
				trace(writing, 40, 110, 60, 90, 80, 70, 100, 60, 120, 70, 140, 90, 160, 100, 180, 110);
				waitFor(() -> question.mState == 1, 3000);
				assertEquals(R.drawable.btntypo_game_yameru, image(quiz, R.id.id_quiz_action_button));
			}
			// The test expects this straight stroke along y 110, from x 40 to x 180, to complete
			// each asked letter.
			trace(writing, 40, 110, 50, 110, 60, 110, 70, 110, 80, 110, 90, 110, 100, 110, 110, 110, 120, 110,
					130, 110, 140, 110, 150, 110, 160, 110, 170, 110, 180, 110);
			waitFor(() -> image(quiz, R.id.id_quiz_action_button) != R.drawable.btntypo_game_yameru, 3000);
			if (q < questions.size() - 1) {
				click(quiz, R.id.id_quiz_action_button);
			}
		}
		assertChampion(quiz, 1, questions.size() - 1);
		nextRound(quiz, questions);
	}

	@Test
	public void g04CountsThePicturesAndRecordsTheRound() throws Exception {
		jp.mideren.HappyKids.HappyKidsUnit.g04.QuizActivity quiz = open(R.id.id_unit_top_button_moji, LetterGameSelectActivity.class,
				R.id.id_unit_letter_game_button_03_howto, "g04", R.id.id_unit_letter_game_button_03, R.id.id_unit_popup_world_button_easy,
				jp.mideren.HappyKids.HappyKidsUnit.g04.QuizActivity.class);
		List<Question> questions = startRound(quiz);
		int[] numbers = {R.id.id_quiz_question_3_1, R.id.id_quiz_question_3_2, R.id.id_quiz_question_3_3};
		for (int q = 0; q < questions.size(); q++) {
			Question question = questions.get(q);
			// Every g04 question must carry game number 1.
			assertEquals(1, question.mGameNumber);
			int count = 0;
			for (ItemResource item : question.mChoices) {
				// The count is how many shown pictures equal the asked item.
				count += item != null && item.equals(question.mQuestion) ? 1 : 0;
			}
			for (int i = 0; i < numbers.length; i++) {
				boolean right = question.mAnswers[i].equals(question.mAnswer);
				// Exactly the answer's id must be 6020000 plus that count. For example, three
				// copies make 6020003 the right number.
				assertEquals(right, question.mAnswers[i].getId() == 6020000 + count);
				if (q == 0 && !right) {
					// a wrong number is marked and refused; the question stays open
					click(quiz, numbers[i]);
					assertFalse(quiz.findViewById(numbers[i]).isEnabled());
					assertEquals(R.drawable.btntypo_game_yameru, image(quiz, R.id.id_quiz_action_button));
				}
			}
			int right = 0;
			while (!question.mAnswers[right].equals(question.mAnswer)) {
				right++;
			}
			click(quiz, numbers[right]);
			if (q < questions.size() - 1) {
				// After a right answer that is not the last one, the button shows "tugihesusumu",
				// and clicking it moves to the next question.
				assertEquals(R.drawable.btntypo_game_tugihesusumu, image(quiz, R.id.id_quiz_action_button));
				click(quiz, R.id.id_quiz_action_button);
			}
		}
		assertChampion(quiz, 2, questions.size() - 1);
		nextRound(quiz, questions);
	}

	/** One finger stroke through the given points of the letters' 220x220 space, as MotionEvents on the view. */
	private static void trace(View view, int... points) {
		// Points are pairs in a 220x220 space, scaled to the view. For example, a 440-wide view
		// puts x 40 at 80. The first pair is DOWN, the last UP, and all others MOVE.
		for (int i = 0; i < points.length; i += 2) {
			touch(view, i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE,
					points[i] * view.getWidth() / 220f, points[i + 1] * view.getHeight() / 220f);
		}
	}

	/** The question's letter, once the game thread has built it from the question: it drops strokes till then. */
	private static Object letter(View writing, Object last) {
		Object[] letter = new Object[1];
		// The one-element array lets the lambda keep the value it read. The letter is read by
		// reflection through mGameThread and compared by identity with last.
		waitFor(() -> (letter[0] = field(field(writing, "mGameThread"), "mGameOperator")) != null && letter[0] != last, 10000);
		return letter[0];
	}

	/** "つぎへすすむ" after the last question starts a new round with new questions. */
	private static void nextRound(Activity quiz, List<Question> old) {
		assertEquals(R.drawable.btntypo_game_tugihesusumu, image(quiz, R.id.id_quiz_action_button));
		click(quiz, R.id.id_quiz_action_button);
		waitFor(() -> questions(quiz) != old, 10000);
		// The new round's action button must show "yameru" again.
		assertEquals(R.drawable.btntypo_game_yameru, image(quiz, R.id.id_quiz_action_button));
	}
}
