package jp.mideren.HappyKids.HappyKidsUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import jp.mideren.HappyKids.HappyKidsUnit.unit.TouchGameSelectActivity;
import jp.mideren.kids.happykids10.framework.question.G09GameItem;

/** Touch select screen: slot 3 g09 さがそう and slot 4 g13 たたこう, each a whole round from the unit top to the next round. */
public class TouchGameTest extends TouchGames {

	/** Hard: each asked picture is dragged off its place (a drop anywhere answers), after moving aside what lies over it. */
	@Test
	@SuppressWarnings("unchecked")
	public void sagasouRoundDragsEachMatchAndStartsAnother() throws Exception {
		jp.mideren.HappyKids.HappyKidsUnit.g09.QuizActivity quiz = open(R.id.id_unit_top_button_sawaru, TouchGameSelectActivity.class,
				R.id.id_unit_touch_game_button_03_howto, "g09", R.id.id_unit_touch_game_button_03,
				R.id.id_unit_popup_world_button_difficult, jp.mideren.HappyKids.HappyKidsUnit.g09.QuizActivity.class);
		SurfaceView game = quiz.findViewById(R.id.id_quiz_game);
		Surface surface = surface(game);
		int questions = 0;
		while (champion(quiz, 2).size() == 0) {
			if (questions++ > 0) {
				click(quiz, R.id.id_quiz_action_button);
			}
			assertTrue(questions <= 10);
			waitFor(() -> quiz.findViewById(R.id.id_quiz_spinner).getVisibility() != View.VISIBLE
					&& quiz.findViewById(R.id.id_quiz_intro).getVisibility() != View.VISIBLE, 20000);
			int answer = colour((ImageView) quiz.findViewById(R.id.id_quiz_question_image));
			long end = System.currentTimeMillis() + 90000;
			while (image(quiz, R.id.id_quiz_action_button) != R.drawable.btntypo_game_tugihesusumu) {
				assertTrue("question " + questions + " still open", System.currentTimeMillis() < end);
				// a point of the answer's own place that shows it and that no picture above it holds; else what covers that place
				List<G09GameItem> items = new ArrayList<G09GameItem>((List<G09GameItem>) field(field(field(quiz, "mCurrentOperator"), "mGameSpace"), "mItems"));
				Point from = null;
				Rect place = null;
				for (int i = 0; place == null && i < items.size(); i++) {
					if (items.get(i).isAnswer()) {
						place = items.get(i).getRect();
						List<G09GameItem> above = items.subList(i + 1, items.size());
						from = find(surface, c -> c == answer, place, (x, y) -> above.stream().noneMatch(item -> item.contains(x, y)));
						if (from == null) {
							from = find(surface, c -> c >>> 24 == 0xff && c != answer, place);
						}
					}
				}
				if (place == null || from == null) {
					run(200);
					continue;
				}
				// dropped at the corner farthest from the answer's place, so what is moved off it does not come back
				drag(game, from, new Point(place.centerX() < surface.width / 2 ? surface.width - 1 : 0, place.centerY() < surface.height / 2 ? surface.height - 1 : 0));
				run(200);
			}
		}
		ContentValues row = champion(quiz, 2);
		assertEquals(questions, (int) row.getAsInteger("max_good_count"));
		assertEquals(1, (int) row.getAsInteger("clear"));
		nextRound(quiz);
	}

	private static void drag(View game, Point from, Point to) {
		touch(game, MotionEvent.ACTION_DOWN, from.x, from.y);
		for (int step = 1; step <= 4; step++) {
			touch(game, MotionEvent.ACTION_MOVE, from.x + (to.x - from.x) * step / 4, from.y + (to.y - from.y) * step / 4);
		}
		touch(game, MotionEvent.ACTION_UP, to.x, to.y);
	}

	/** Easy, the sleds: a miss on the first question is counted, then each asked picture is tapped when it shows. */
	@Test
	public void tatakouRoundCountsAMissAndStartsAnother() throws Exception {
		jp.mideren.HappyKids.HappyKidsUnit.g13.QuizActivity quiz = open(R.id.id_unit_top_button_sawaru, TouchGameSelectActivity.class,
				R.id.id_unit_touch_game_button_04_howto, "g13", R.id.id_unit_touch_game_button_04,
				R.id.id_unit_popup_world_button_easy, jp.mideren.HappyKids.HappyKidsUnit.g13.QuizActivity.class);
		Set<Integer> sled = new HashSet<>();
		Bitmap bitmap = BitmapFactory.decodeResource(quiz.getResources(), R.drawable.sori);
		for (int y = 0; y < bitmap.getHeight(); y++) {
			for (int x = 0; x < bitmap.getWidth(); x++) {
				sled.add(bitmap.getPixel(x, y));
			}
		}
		int questions = tatakou(quiz, 1, c -> c >>> 24 == 0xff && !sled.contains(c) && Color.red(c) + Color.green(c) + Color.blue(c) > 192).size();
		ContentValues row = champion(quiz, 1);
		assertTrue(row.getAsInteger("max_good_count") < questions);
		assertEquals(0, (int) row.getAsInteger("clear"));
		nextRound(quiz);
	}
}
