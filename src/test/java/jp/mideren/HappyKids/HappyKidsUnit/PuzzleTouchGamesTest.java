/*
 * Plays the slide game and the five g06 games through Robolectric. startGame walks from the unit
 * top to the quiz screen and pauses the Choreographer. Each round then waits for the operator that
 * the game thread sets in mCurrentOperator for each question, plays it with synthetic touches, and
 * reads the quiz's state fields by reflection through field(). For the slide game, a breadth-first
 * search finds the shortest tap sequence. For g06, taps and a rub over the clip rect must change
 * the drawn frame, and then the right choice is tapped. After the last question, nextRound checks
 * that a fresh question list starts again at index 0 with the same kind of operator.
 */
package jp.mideren.HappyKids.HappyKidsUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.mideren.HappyKids.HappyKidsUnit.unit.PuzzleGameSelectActivity;
import jp.mideren.HappyKids.HappyKidsUnit.unit.TouchGameSelectActivity;
import jp.mideren.kids.happykids07.framework.question.G06GameOperatorCoverGrid;
import jp.mideren.kids.happykids07.framework.question.G06GameOperatorLattice;
import jp.mideren.kids.happykids07.framework.question.G06GameOperatorLens;
import jp.mideren.kids.happykids07.framework.question.G06GameOperatorSilhouette;
import jp.mideren.kids.happykids07.framework.question.G06GameOperatorWaterDrop;
import jp.mideren.kids.zukan.libs.game.Question;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

/** g08 スライド and the five g06 games of the Puzzle and Touch select screens, each from the unit top through a whole round to the next one. */
public class PuzzleTouchGamesTest extends AppTest {

	@Test
	public void g08SlideRound() throws Exception {
		Activity quiz = startGame(R.id.id_unit_top_button_puzzle, PuzzleGameSelectActivity.class, R.id.id_unit_puzzle_game_button_01,
				R.id.id_unit_puzzle_game_button_01_howto, "g08_slide", R.id.id_unit_popup_world_button_difficult,
				jp.mideren.HappyKids.HappyKidsUnit.g08.QuizActivity.class, 3, -1, R.id.id_quiz_puzzle);
		View game = quiz.findViewById(R.id.id_quiz_puzzle);
		List<Question> questions = startRound(quiz);
		Object operator = null;
		for (int q = 0; q < questions.size(); q++) {
			operator = nextOperator(quiz, operator);
			// A 3×3 board (9 cells) keeps the search in shortestTaps small: at most 9!/2 = 181440
			// positions can be reached.
			assertEquals(9, (Integer) field(operator, "mCellCountRow") * (Integer) field(operator, "mCellCountCol"));
			solve(game, operator);
			// mCurrentActionState leaving 0 is the sign that the quiz has reacted to the finished
			// picture; the wait lasts up to 5 s.
			waitFor(() -> (Integer) field(quiz, "mCurrentActionState") != 0, 5000);
			assertEquals(2, questions.get(q).mState);
			assertEquals(View.VISIBLE, quiz.findViewById(R.id.id_quiz_question).getVisibility());
			// The action button is pressed only between questions. After the last question it is
			// left for nextRound, which expects state 2.
			if (q + 1 < questions.size()) {
				click(quiz, R.id.id_quiz_action_button);
			}
		}
		assertChampion(quiz, 3, questions.size());
		nextRound(quiz, questions, operator);
	}

	@Test
	public void g06RotateRound() throws Exception {
		Activity quiz = startGame(R.id.id_unit_top_button_puzzle, PuzzleGameSelectActivity.class, R.id.id_unit_puzzle_game_button_02,
				R.id.id_unit_puzzle_game_button_02_howto, "g06_rotate", R.id.id_unit_popup_world_button_normal,
				jp.mideren.HappyKids.HappyKidsUnit.g06.QuizActivity.class, 2, 1, R.id.id_quiz_game);
		playG06Round(quiz, 2, G06GameOperatorSilhouette.class);
	}

	@Test
	public void g06HoleRound() throws Exception {
		Activity quiz = startGame(R.id.id_unit_top_button_puzzle, PuzzleGameSelectActivity.class, R.id.id_unit_puzzle_game_button_03,
				R.id.id_unit_puzzle_game_button_03_howto, "g06_hole", R.id.id_unit_popup_world_button_difficult,
				jp.mideren.HappyKids.HappyKidsUnit.g06.QuizActivity.class, 3, 4, R.id.id_quiz_game);
		playG06Round(quiz, 3, G06GameOperatorCoverGrid.class);
	}

	@Test
	public void g06NanikanaRound() throws Exception {
		Activity quiz = startGame(R.id.id_unit_top_button_puzzle, PuzzleGameSelectActivity.class, R.id.id_unit_puzzle_game_button_04,
				R.id.id_unit_puzzle_game_button_04_howto, "g06_kousi", R.id.id_unit_popup_world_button_easy,
				jp.mideren.HappyKids.HappyKidsUnit.g06.QuizActivity.class, 1, 3, R.id.id_quiz_game);
		playG06Round(quiz, 1, G06GameOperatorLattice.class);
	}

	@Test
	public void g06WaterdropRound() throws Exception {
		Activity quiz = startGame(R.id.id_unit_top_button_sawaru, TouchGameSelectActivity.class, R.id.id_unit_touch_game_button_01,
				R.id.id_unit_touch_game_button_01_howto, "g06_waterdrop", R.id.id_unit_popup_world_button_easy,
				jp.mideren.HappyKids.HappyKidsUnit.g06.QuizActivity.class, 1, 5, R.id.id_quiz_game);
		playG06Round(quiz, 1, G06GameOperatorWaterDrop.class);
	}

	@Test
	public void g06MagnifierRound() throws Exception {
		Activity quiz = startGame(R.id.id_unit_top_button_sawaru, TouchGameSelectActivity.class, R.id.id_unit_touch_game_button_02,
				R.id.id_unit_touch_game_button_02_howto, "g06_magnifier", R.id.id_unit_popup_world_button_normal,
				jp.mideren.HappyKids.HappyKidsUnit.g06.QuizActivity.class, 2, 2, R.id.id_quiz_game);
		playG06Round(quiz, 2, G06GameOperatorLens.class);
	}

	/** Each question: the mini-game is played (what it shows changes), then the matching picture is tapped. */
	private static void playG06Round(Activity quiz, int world, Class<?> miniGame) {
		// Each row lists the choice image ids for one number of choices, and world w has w + 1
		// choices: world 1 uses the 2-image row choices[0], and world 3 uses the 4-image row
		// choices[2].
		int[][] choices = {
				{R.id.id_quiz_choices_image_2_1, R.id.id_quiz_choices_image_2_2},
				{R.id.id_quiz_choices_image_3_1, R.id.id_quiz_choices_image_3_2, R.id.id_quiz_choices_image_3_3},
				{R.id.id_quiz_choices_image_4_1, R.id.id_quiz_choices_image_4_2, R.id.id_quiz_choices_image_4_3, R.id.id_quiz_choices_image_4_4}};
		View game = quiz.findViewById(R.id.id_quiz_game);
		Surface surface = (Surface) ((SurfaceView) game).getHolder();
		List<Question> questions = startRound(quiz);
		Object operator = null;
		for (int q = 0; q < questions.size(); q++) {
			operator = nextOperator(quiz, operator);
			assertEquals(miniGame, operator.getClass());
			// A snapshot of the frame before play; the wait below passes only once the mini-game
			// has drawn something different.
			int[] before = surface.frame();
			play(game, (Rect) field(operator, "mClipRect"));
			waitFor(() -> !Arrays.equals(before, surface.frame()), 3000);
			Question question = questions.get(q);
			assertEquals(world + 1, question.mChoices.length);
			// The index of the right answer among the choices, found with equals; it picks both
			// the image id to tap and the mChoicesState entry to check.
			int right = Arrays.asList(question.mChoices).indexOf(question.mAnswer);
			click(quiz, choices[world - 1][right]);
			// A state of 2 marks the tapped right choice, and the game view is hidden after the
			// answer.
			assertEquals(2, question.mChoicesState[right]);
			assertEquals(View.INVISIBLE, game.getVisibility());
			if (q + 1 < questions.size()) {
				// Between questions the action state is 1; after the last question it is 2, which
				// nextRound checks.
				assertEquals(1, (int) (Integer) field(quiz, "mCurrentActionState"));
				click(quiz, R.id.id_quiz_action_button);
			}
		}
		assertChampion(quiz, world, questions.size());
		nextRound(quiz, questions, operator);
	}

	/** Unit top → select screen → how-to popup → slot → difficulty → the quiz screen, whose game view gets its surface. */
	private static Activity startGame(int topButton, Class<? extends Activity> selectClass, int slot, int howto, String page,
			int difficulty, Class<? extends Activity> quizClass, int world, int gameNumber, int gameView) throws Exception {
		Activity quiz = open(topButton, selectClass, howto, page, slot, difficulty, quizClass);
		assertChallenge(quiz, world, gameNumber);
		// frames from now on follow the clock: g06's endless silhouette animation set would otherwise run them all at one instant
		ShadowChoreographer.setPaused(true);
		surface(quiz.findViewById(gameView));
		return quiz;
	}

	/** The game operator that the game thread builds for the current question. */
	private static Object nextOperator(Activity quiz, Object last) {
		// Requiring an operator different from the previous one stops the loop from reusing the
		// old question's operator before the game thread has replaced it; for the first question,
		// last is null, so any non-null operator is accepted.
		waitFor(() -> field(quiz, "mCurrentOperator") != null && field(quiz, "mCurrentOperator") != last, 5000);
		Object operator = field(quiz, "mCurrentOperator");
		run(100);
		return operator;
	}

	/** A few taps over the picture, then a finger rubbed across it. */
	private static void play(View game, Rect clip) {
		for (int i = 1; i <= 3; i++) {
			// Three taps along the diagonal at quarter steps: a clip of (0, 0, 400, 400) gives
			// taps at (100, 100), (200, 200) and (300, 300).
			touch(game, MotionEvent.ACTION_DOWN, clip.left + clip.width() * i / 4, clip.top + clip.height() * i / 4);
			touch(game, MotionEvent.ACTION_UP, clip.left + clip.width() * i / 4, clip.top + clip.height() * i / 4);
		}
		// The rub starts a third of the way across and halfway down. Each move steps width/11 to
		// the right and zigzags between 1/4 and 3/4 of the height: a width of 440 gives x = 40,
		// 80, …, 400. run(20) gives each move its own clock time.
		touch(game, MotionEvent.ACTION_DOWN, clip.left + clip.width() / 3, clip.top + clip.height() / 2);
		for (int i = 1; i <= 10; i++) {
			touch(game, MotionEvent.ACTION_MOVE, clip.left + clip.width() * i / 11, clip.top + clip.height() * (i % 2 == 0 ? 1 : 3) / 4);
			run(20);
		}
		// The finger lifts 2 px inside the bottom-right corner, because Rect's right and bottom
		// edges lie outside the rect.
		touch(game, MotionEvent.ACTION_UP, clip.right - 2, clip.bottom - 2);
		run(300);
	}

	/** Taps tiles next to the gap, by the shortest way that the operator's tiles allow, until the picture is whole. */
	private static void solve(View game, Object operator) {
		int rows = (Integer) field(operator, "mCellCountRow");
		int cols = (Integer) field(operator, "mCellCountCol");
		Object[][] cells = (Object[][]) field(operator, "mCells");
		// Each board position p = row * cols + col holds the home index of the tile there. The gap
		// is stored as -1 - home, so it is negative even when its home is 0: a gap whose home is 8
		// is stored as -9.
		int[] start = new int[rows * cols];
		for (int p = 0; p < start.length; p++) {
			Object cell = cells[p / cols][p % cols];
			int home = (Integer) field(cell, "mBmIndexRow") * cols + (Integer) field(cell, "mBmIndexCol");
			start[p] = (Boolean) field(cell, "mGap") ? -1 - home : home;
		}
		List<Integer> taps = shortestTaps(start, rows, cols);
		// An already solved board gives no taps, so a non-empty list also proves the board was
		// scrambled.
		assertFalse(taps.isEmpty());
		int[] widths = (int[]) field(operator, "mCellWidthArray");
		int[] heights = (int[]) field(operator, "mCellHeightArray");
		for (int p : taps) {
			// If the puzzle completes before the planned taps run out, the loop stops.
			if ((Boolean) field(operator, "mCompleted")) {
				break;
			}
			// Cells can differ in size, so x is mPuzzleX plus the widths of all columns left of p
			// plus half of its own. With widths {100, 120, 100}, column 2 gives mPuzzleX + 100 +
			// 120 + 50.
			int x = (Integer) field(operator, "mPuzzleX") + widths[p % cols] / 2;
			int y = (Integer) field(operator, "mPuzzleY") + heights[p / cols] / 2;
			for (int i = 0; i < p % cols; i++) {
				x += widths[i];
			}
			for (int i = 0; i < p / cols; i++) {
				y += heights[i];
			}
			touch(game, MotionEvent.ACTION_DOWN, x, y);
			run(100);
			touch(game, MotionEvent.ACTION_UP, x, y);
			// A tile next to the gap slides into it, which moves the gap to where the tapped tile
			// was; the next tap waits until that has happened, for up to 1 s.
			waitFor(() -> (Integer) field(operator, "mGapRow") * cols + (Integer) field(operator, "mGapCol") == p, 1000);
		}
		assertTrue("solved", (Boolean) field(operator, "mCompleted"));
	}

	/** Breadth-first search over gap moves; a position holds the home index of its tile (the gap's as -1 - home). */
	private static List<Integer> shortestTaps(int[] start, int rows, int cols) {
		// Each visited position maps to the position it was reached from, and start maps to null.
		// Positions are keyed by Arrays.toString because arrays have no value equality as HashMap
		// keys.
		Map<String, int[]> from = new HashMap<>();
		ArrayDeque<int[]> queue = new ArrayDeque<>();
		from.put(Arrays.toString(start), null);
		queue.add(start);
		while (!queue.isEmpty()) {
			int[] state = queue.poll();
			int gap = 0;
			boolean home = true;
			for (int p = 0; p < state.length; p++) {
				if (state[p] < 0) {
					gap = p;
				}
				// The board is solved when every entry, the gap included once its -1 - home coding
				// is undone, equals its index: on a 3×3 board, [0, 1, …, 7, -9] is solved.
				home &= (state[p] < 0 ? -1 - state[p] : state[p]) == p;
			}
			if (home) {
				List<Integer> taps = new ArrayList<>();
				// Walking back through from until the null entry of start collects each position's
				// gap index at the front, so taps come out in play order; start's own gap is not a
				// tap and is left out.
				for (int[] s = state; from.get(Arrays.toString(s)) != null; s = from.get(Arrays.toString(s))) {
					taps.add(0, gapOf(s));
				}
				return taps;
			}
			// Because the search is breadth-first, the first solved position it takes from the
			// queue is reached in the fewest moves.
			int[][] moves = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};
			for (int[] m : moves) {
				int r = gap / cols + m[0];
				int c = gap % cols + m[1];
				if (r >= 0 && r < rows && c >= 0 && c < cols) {
					int[] nextState = state.clone();
					nextState[gap] = state[r * cols + c];
					nextState[r * cols + c] = state[gap];
					// containsKey is used rather than a get != null test, because start is stored
					// with a null value and must still count as visited.
					if (!from.containsKey(Arrays.toString(nextState))) {
						from.put(Arrays.toString(nextState), state);
						queue.add(nextState);
					}
				}
			}
		}
		// The queue empties only when the solved board cannot be reached; sliding moves reach just
		// half of all tile orders.
		throw new AssertionError("unsolvable " + Arrays.toString(start));
	}

	private static int gapOf(int[] state) {
		for (int p = 0; p < state.length; p++) {
			if (state[p] < 0) {
				return p;
			}
		}
		return -1;
	}

	/** "つぎへすすむ" after the last answer: a new list of questions comes, from the first one. */
	private static void nextRound(Activity quiz, List<Question> old, Object lastOperator) {
		// A state of 2 after the last answer is what makes the action button start a new round.
		assertEquals(2, (int) (Integer) field(quiz, "mCurrentActionState"));
		click(quiz, R.id.id_quiz_action_button);
		// The list is compared by identity, so a new list object must arrive; the wait lasts up to
		// 10 s.
		waitFor(() -> questions(quiz) != old, 10000);
		assertEquals(0, (int) (Integer) field(quiz, "mCurrentQuestionIndex"));
		assertEquals(0, (int) (Integer) field(quiz, "mCurrentActionState"));
		// The first question of the new round must use the same kind of operator as the round
		// before.
		assertEquals(lastOperator.getClass(), nextOperator(quiz, lastOperator).getClass());
	}
}
