/*
 * Drives four games of the game select screen (g01, g02, g03, g05) in Robolectric from the unit
 * top through a finished round and into the next, plus the launch count upload and g01's mute
 * button. Each game test enters through startGame, which opens the quiz screen and checks its
 * challenge data, then plays the questions that startRound returns. The two picture-choice games
 * share playChoiceRound, while tapCard and card page through g03's ViewPager. Every tap goes
 * through tap, and asynchronous game state is awaited with waitFor under a time limit. The quiz's
 * private counters are read by reflection through field.
 */
package jp.mideren.HappyKids.HappyKidsUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.support.v4.view.ViewPager;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import jp.mideren.HappyKids.HappyKidsUnit.unit.GameSelectActivity;
import jp.mideren.HappyKids.HappyKidsUnit.unit.TopActivity;
import jp.mideren.kids.zukan.libs.game.Question;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The four games of the Game select screen, each from the unit top through a whole round to the next one; the launch count and g01's mute button. */
public class GameSelectGamesTest extends AppTest {

	/** Frames come with the looper's time, so the games' endless view animations (hints, the start button) do not hold an idle. */
	@Before
	public void pauseFrames() {
		ShadowChoreographer.setPaused(true);
	}

	@Test
	public void g01DorekanaRound() throws Exception {
		// Normal difficulty is checked as world 2, and playChoiceRound then uses the _normal view
		// ids, which give three choices per question.
		Activity quiz = startGame(R.id.id_unit_game_button_01, R.id.id_unit_game_button_01_howto, "g01",
				R.id.id_unit_popup_world_button_normal, jp.mideren.HappyKids.HappyKidsUnit.g01.QuizActivity.class, 2, -1);
		// Both id arrays must follow the order of question.mChoices, because playChoiceRound picks
		// a view by the index of a picture in mChoices.
		playChoiceRound(quiz, 2, R.id.id_quiz_action_button_image_normal,
				new int[] {R.id.id_quiz_choices_image_1_normal, R.id.id_quiz_choices_image_2_normal, R.id.id_quiz_choices_image_3_normal},
				new int[] {R.id.id_quiz_result_image_1_normal, R.id.id_quiz_result_image_2_normal, R.id.id_quiz_result_image_3_normal});
		// the question is the item's name
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.id_quiz_question_name).getVisibility());
	}

	@Test
	public void g02ShiritoriRound() throws Exception {
		Activity quiz = startGame(R.id.id_unit_game_button_02, R.id.id_unit_game_button_02_howto, "g02",
				R.id.id_unit_popup_world_button_easy, jp.mideren.HappyKids.HappyKidsUnit.g02.QuizActivity.class, 1, -1);
		// Easy difficulty shows two pictures, so only two choice and two mark ids are passed.
		List<Question> round = playChoiceRound(quiz, 1, R.id.id_quiz_action_button_image_easy,
				new int[] {R.id.id_quiz_choices_image_1_easy, R.id.id_quiz_choices_image_2_easy},
				new int[] {R.id.id_quiz_result_image_1_easy, R.id.id_quiz_result_image_2_easy});
		// each right picture's name begins with the last kana of the asked one
		for (Question question : round) {
			// getEnd of the asked item must equal getBegin of the answer for every question of the
			// round, not just the first one.
			assertEquals(question.mQuestion.getEnd(), question.mAnswer.getBegin());
		}
	}

	@Test
	public void g03EawaseRound() throws Exception {
		Activity quiz = startGame(R.id.id_unit_game_button_03, R.id.id_unit_game_button_03_howto, "g03",
				R.id.id_unit_popup_world_button_easy, jp.mideren.HappyKids.HappyKidsUnit.g03.QuizActivity.class, 1, -1);
		List<Question> cards = startRound(quiz);
		// Twelve cards fill two pages of six, which matches the index / 6 and index % 6 arithmetic
		// in card and tapCard.
		assertEquals(12, cards.size());
		// a miss first: two cards of different items turn back and count one miss
		int other = cards.get(1).mQuestion.getId() != cards.get(0).mQuestion.getId() ? 1 : 2;
		tapCard(quiz, 0);
		tapCard(quiz, other);
		// After a miss, both cards turn back and become tappable again; the miss count is read
		// only after that.
		waitFor(() -> card(quiz, 0).isEnabled() && card(quiz, other).isEnabled(), 10000);
		assertEquals(1, (int) (Integer) field(quiz, "mMissedCount"));
		for (int i = 0; i < cards.size(); i++) {
			// Cards whose low four bits of mState already read 3 are skipped; after each tapped
			// pair the loop waits for both cards to read 3.
			if ((cards.get(i).mState & 0x0f) == 3) {
				continue;
			}
			// The search starts after i because every earlier card is already matched; it relies
			// on each unmatched card having a later card of the same item.
			int pair = i + 1;
			while (cards.get(pair).mQuestion.getId() != cards.get(i).mQuestion.getId()) {
				pair++;
			}
			tapCard(quiz, i);
			tapCard(quiz, pair);
			// Copies are needed because the lambda below can only capture effectively final
			// locals, and i and pair keep changing.
			int first = i;
			int second = pair;
			waitFor(() -> (cards.get(first).mState & 0x0f) == 3 && (cards.get(second).mState & 0x0f) == 3, 10000);
		}
		// State 2 is the one that nextRound asserts before it taps the action button.
		waitFor(() -> (Integer) field(quiz, "mCurrentActionState") == 2, 10000);
		assertChampion(quiz, 1, 1);
		nextRound(quiz, R.id.id_quiz_action_button, cards);
		// The new round must start with the miss count cleared and card 0 tappable again.
		assertEquals(0, (int) (Integer) field(quiz, "mMissedCount"));
		assertTrue(card(quiz, 0).isEnabled());
	}

	@Test
	public void g05KakurenboRound() throws Exception {
		// Slot button 04 opens g05. Here world 3 and game number 1 are passed to assertChallenge.
		Activity quiz = startGame(R.id.id_unit_game_button_04, R.id.id_unit_game_button_04_howto, "g05",
				R.id.id_unit_popup_world_button_easy, jp.mideren.HappyKids.HappyKidsUnit.g05.QuizActivity.class, 3, 1);
		List<Question> questions = startRound(quiz);
		int[] choices = {R.id.id_quiz_choices_1, R.id.id_quiz_choices_2, R.id.id_quiz_choices_3, R.id.id_quiz_choices_4,
				R.id.id_quiz_choices_5, R.id.id_quiz_choices_6, R.id.id_quiz_choices_7, R.id.id_quiz_choices_8, R.id.id_quiz_choices_9};
		int[] marks = {R.id.id_quiz_choices_1_overlay, R.id.id_quiz_choices_2_overlay, R.id.id_quiz_choices_3_overlay,
				R.id.id_quiz_choices_4_overlay, R.id.id_quiz_choices_5_overlay, R.id.id_quiz_choices_6_overlay,
				R.id.id_quiz_choices_7_overlay, R.id.id_quiz_choices_8_overlay, R.id.id_quiz_choices_9_overlay};
		for (int q = 0; q < questions.size(); q++) {
			Question question = questions.get(q);
			// "はじめる" turns the pictures to "?", then the asked item is shown
			assertEquals(3, (int) (Integer) field(quiz, "mCurrentActionState"));
			tap(quiz.findViewById(R.id.id_quiz_action_button));
			waitFor(() -> (Integer) field(quiz, "mCurrentActionState") == 0, 10000);
			int right = indexOf(question.mChoices, question.mAnswer);
			if (q == 0) {
				int wrong = wrongIndex(question.mChoices, right);
				tap(quiz.findViewById(choices[wrong]));
				// Unlike in playChoiceRound, the choice state changes asynchronously here, so it
				// is awaited rather than asserted right after the tap.
				waitFor(() -> question.mChoicesState[wrong] == 1, 10000);
				assertFalse(quiz.findViewById(choices[wrong]).isEnabled());
				assertEquals(View.VISIBLE, quiz.findViewById(marks[wrong]).getVisibility());
			}
			tap(quiz.findViewById(choices[right]));
			waitFor(() -> question.mChoicesState[right] == 2, 10000);
			// The action button is not tapped after the last question; nextRound taps it to start
			// the next round.
			if (q + 1 < questions.size()) {
				tap(quiz.findViewById(R.id.id_quiz_action_button));
			}
		}
		assertChampion(quiz, 3, questions.size() - 1);
		nextRound(quiz, R.id.id_quiz_action_button, questions);
		assertEquals(0, (int) (Integer) field(quiz, "mCurrentQuestionIndex"));
		assertEquals(3, (int) (Integer) field(quiz, "mCurrentActionState"));
	}

	/** A launch stored while the launch count is sent stays for the next count, which here fails. */
	@Test
	public void aLaunchStoredWhileTheCountIsSentIsKept() throws Exception {
		// The arrived latch signals that the first count request has reached the server. The
		// answer latch holds that request until the second launch is stored, and counts numbers
		// every request.
		CountDownLatch arrived = new CountDownLatch(1);
		CountDownLatch answer = new CountDownLatch(1);
		AtomicInteger counts = new AtomicInteger();
		// LaunchTest.serve starts the stub on port 80, and its count context is then replaced by
		// the handler below.
		HttpServer server = LaunchTest.serve("1.0.0", "1.0.0");
		server.removeContext("/SP/count_app_unit.php");
		server.createContext("/SP/count_app_unit.php", ex -> {
			// Only the first request is held, for at most 4 s, and answered 200; every later
			// request gets 500.
			boolean first = counts.incrementAndGet() == 1;
			if (first) {
				arrived.countDown();
				try {
					answer.await(4, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
			}
			ex.getResponseHeaders().set("Content-Type", "text/plain");
			// The length 2 matches the body "OK".
			ex.sendResponseHeaders(first ? 200 : 500, 2);
			ex.getResponseBody().write("OK".getBytes());
			ex.close();
		});
		try {
			TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
			click(top, R.id.id_unit_top_button_game);
			Activity select = next(top, GameSelectActivity.class);
			// The first launch (g01, normal) sends the launch count. The assertion on the arrived
			// latch below ensures that this request is in flight before the second game is picked.
			click(select, R.id.id_unit_game_button_01);
			run(100);
			click(dialog(), R.id.id_unit_popup_world_button_normal);
			assertTrue(arrived.await(10, TimeUnit.SECONDS));
			// The second launch (g02, easy) is stored while the first request is still waiting for
			// its answer.
			click(select, R.id.id_unit_game_button_02);
			run(100);
			click(dialog(), R.id.id_unit_popup_world_button_easy);
			answer.countDown();
			SharedPreferences launches = select.getSharedPreferences("launchGame", Context.MODE_PRIVATE);
			// The test waits until the second request has been made and the first launch's entry
			// is gone from launchGameCode.
			waitFor(() -> counts.get() == 2 && !launches.getString("launchGameCode", "").startsWith("0101,"), 10000);
			run(500);
			// After the 500 reply, the second launch's entry must still be stored, as "0102,1,"
			// followed by 14 digits.
			assertTrue(launches.getString("launchGameCode", ""), launches.getString("launchGameCode", "").matches("0102,1,\\d{14}"));
		} finally {
			server.stop(0);
		}
	}

	/** The mute button tapped before the music is ready keeps it silent; tapped twice, the music plays once ready. */
	@Test
	public void g01MuteBeforeTheMusicIsReady() throws Exception {
		// Mute is stored as on before the quiz starts.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("pref_game_mute", true).commit();
		DataSource music = voice(R.raw.bgm01);
		// MediaInfo(600000, 30000) gives the background music a 30 s preparation delay, which
		// keeps its player PREPARING long enough to tap mute first.
		ShadowMediaPlayer.setMediaInfoProvider(source -> source.equals(music) ? new ShadowMediaPlayer.MediaInfo(600000, 30000) : null);
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Every created player is collected, so that musicPlayer can find the newest one for the
		// music.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		Activity quiz = startGame(R.id.id_unit_game_button_01, R.id.id_unit_game_button_01_howto, "g01",
				R.id.id_unit_popup_world_button_normal, jp.mideren.HappyKids.HappyKidsUnit.g01.QuizActivity.class, 2, -1);
		waitFor(() -> quiz.findViewById(R.id.id_quiz_mute).isShown(), 10000);
		tap(quiz.findViewById(R.id.id_quiz_mute));
		assertEquals(ShadowMediaPlayer.State.PREPARING, musicPlayer(players, music).getState());
		// The 30000 ms wait matches the preparation delay. Ending PREPARED rather than STARTED
		// shows that the music stayed silent.
		waitFor(() -> musicPlayer(players, music).getState() != ShadowMediaPlayer.State.PREPARING, 30000);
		assertEquals(ShadowMediaPlayer.State.PREPARED, musicPlayer(players, music).getState());

		// A second quiz screen is built from the same intent; its new music player is the last one
		// in players.
		Activity again = Robolectric.buildActivity(quiz.getClass(), quiz.getIntent()).setup().get();
		waitFor(() -> again.findViewById(R.id.id_quiz_mute).isShown(), 10000);
		tap(again.findViewById(R.id.id_quiz_mute));
		// A second tap turns mute back off, so once preparation ends the player must be STARTED.
		tap(again.findViewById(R.id.id_quiz_mute));
		waitFor(() -> musicPlayer(players, music).getState() != ShadowMediaPlayer.State.PREPARING, 30000);
		assertEquals(ShadowMediaPlayer.State.STARTED, musicPlayer(players, music).getState());
	}

	/** The player created last for the music. */
	private static ShadowMediaPlayer musicPlayer(List<ShadowMediaPlayer> players, DataSource music) {
		// The scan from the end has no lower bound. Callers must therefore only call it after a
		// player for the music has been created, otherwise the index runs below 0.
		for (int i = players.size() - 1; ; i--) {
			if (music.equals(players.get(i).getDataSource())) {
				return players.get(i);
			}
		}
	}

	/** g01/g02: each question, tap the picture that is the answer (at the first, a wrong one before), then the next round. */
	private static List<Question> playChoiceRound(Activity quiz, int world, int action, int[] choices, int[] marks) {
		List<Question> questions = startRound(quiz);
		for (int q = 0; q < questions.size(); q++) {
			Question question = questions.get(q);
			int right = indexOf(question.mChoices, question.mAnswer);
			if (q == 0) {
				int wrong = wrongIndex(question.mChoices, right);
				tap(quiz.findViewById(choices[wrong]));
				// In g01 and g02, a wrong tap updates the state synchronously: state 1, the view
				// disabled, and its mark shown.
				assertEquals(1, question.mChoicesState[wrong]);
				assertFalse(quiz.findViewById(choices[wrong]).isEnabled());
				assertEquals(View.VISIBLE, quiz.findViewById(marks[wrong]).getVisibility());
			}
			tap(quiz.findViewById(choices[right]));
			assertEquals(2, question.mChoicesState[right]);
			if (q + 1 < questions.size()) {
				tap(quiz.findViewById(action));
				// Each action tap moves mCurrentQuestionIndex on by one.
				assertEquals(q + 1, (int) (Integer) field(quiz, "mCurrentQuestionIndex"));
			}
		}
		assertChampion(quiz, world, questions.size() - 1);
		nextRound(quiz, action, questions);
		// After nextRound, the first choice must be enabled again and its mark hidden.
		assertEquals(0, (int) (Integer) field(quiz, "mCurrentQuestionIndex"));
		assertTrue(quiz.findViewById(choices[0]).isEnabled());
		assertEquals(View.INVISIBLE, quiz.findViewById(marks[0]).getVisibility());
		return questions;
	}

	/** g03: pages to the card's page with the arrows, then taps the card. */
	private static void tapCard(Activity quiz, int index) {
		ViewPager pager = quiz.findViewById(R.id.id_quiz_pager);
		// The page is index / 6. For example, index 8 is on page 1, so from page 0 one right arrow
		// tap is made. After each tap, 600 ms are run so that the page scroll can settle.
		while (pager.getCurrentItem() != index / 6) {
			tap(quiz.findViewById(pager.getCurrentItem() < index / 6 ? R.id.id_quiz_right : R.id.id_quiz_left));
			run(600);
		}
		waitFor(() -> card(quiz, index).isEnabled(), 10000);
		tap(card(quiz, index));
	}

	/** g03: the shown card view of a question index (page index / 6, slot index % 6). */
	private static View card(Activity quiz, int index) {
		ViewPager pager = quiz.findViewById(R.id.id_quiz_pager);
		int[] slots = {R.id.id_quiz_text_1, R.id.id_quiz_text_2, R.id.id_quiz_text_3, R.id.id_quiz_text_4, R.id.id_quiz_text_5, R.id.id_quiz_text_6};
		int[] pictures = {R.id.id_quiz_picture_1, R.id.id_quiz_picture_2, R.id.id_quiz_picture_3, R.id.id_quiz_picture_4, R.id.id_quiz_picture_5, R.id.id_quiz_picture_6};
		// The pager holds only some pages as children, each tagged with its Integer page number.
		// For example, index 8 looks for tag 1 and slot 2 (id_quiz_text_3), and returns the
		// picture view when the text is not visible.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (Integer.valueOf(index / 6).equals(page.getTag())) {
				View text = page.findViewById(slots[index % 6]);
				return text.getVisibility() == View.VISIBLE ? text : page.findViewById(pictures[index % 6]);
			}
		}
		// This fails when the card's page is not attached to the pager.
		throw new AssertionError("page " + index / 6 + " not shown");
	}

	/** Unit top → game select → how-to popup → slot → difficulty → the game's quiz screen. */
	private static <T extends Activity> T startGame(int slot, int howto, String page, int difficulty, Class<T> quizClass, int world, int gameNumber) throws Exception {
		T quiz = open(R.id.id_unit_top_button_game, GameSelectActivity.class, howto, page, slot, difficulty, quizClass);
		assertChallenge(quiz, world, gameNumber);
		return quiz;
	}

	/** "つぎへすすむ" after the last answer: a new list of questions comes, from the first one. */
	private static void nextRound(Activity quiz, int actionButton, List<Question> old) {
		assertEquals(2, (int) (Integer) field(quiz, "mCurrentActionState"));
		assertEquals(R.drawable.btntypo_game_tugihesusumu, image(quiz, actionButton));
		tap(quiz.findViewById(actionButton));
		// The comparison is by identity, so the wait ends when questions returns a new list
		// object.
		waitFor(() -> questions(quiz) != old, 10000);
		assertFalse(questions(quiz).isEmpty());
	}

	/** A user's tap: only on a shown, enabled view. */
	private static void tap(View view) {
		// The checks stop a test from clicking what a user could not reach. performClick returns
		// true only when a click listener handled it, and the 50 ms run lets posted work follow.
		assertTrue("shown", view.isShown());
		assertTrue("enabled", view.isEnabled());
		assertTrue(view.performClick());
		run(50);
	}

	private static int indexOf(Object[] items, Object item) {
		for (int i = 0; i < items.length; i++) {
			// Null slots are skipped; an item missing from the array fails the test.
			if (items[i] != null && items[i].equals(item)) {
				return i;
			}
		}
		throw new AssertionError("no " + item);
	}

	/** A picture shown that is not the answer. */
	private static int wrongIndex(Object[] items, int right) {
		int i = 0;
		// Returns the first non-null index other than the answer. For example, {null, A, B} with
		// right 1 gives 2.
		while (items[i] == null || i == right) {
			i++;
		}
		return i;
	}
}
