package jp.mideren.HappyKids.HappyKidsUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.graphics.BitmapFactory;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.experimental.categories.Category;

import jp.mideren.HappyKids.HappyKidsUnit.unit.EvGameSelectActivity;

/**
 * Ev select screen, shown while the event collection 91 is in its term (Dec 9-25): ev12/g13 たたこう on its pictures only.
 * pom.xml runs this category alone with the wall clock inside the term (src/test/faketime/bin/java).
 */
@Category(EvGameTest.class)
public class EvGameTest extends TouchGames {

	/** Hard, the chimneys: each asked picture is one of collection 91 and is tapped when it shows. */
	@Test
	public void evTatakouRoundOnTheEventPicturesStartsAnother() throws Exception {
		jp.mideren.HappyKids.HappyKidsUnit.ev12.g13.QuizActivity quiz = open(R.id.id_unit_top_button_ev, EvGameSelectActivity.class,
				R.id.id_unit_ev_game_button_01_howto, "ev12_g13", R.id.id_unit_ev_game_button_01,
				R.id.id_unit_popup_world_button_difficult, jp.mideren.HappyKids.HappyKidsUnit.ev12.g13.QuizActivity.class);
		Set<Integer> event = new HashSet<>();
		for (Field picture : R.drawable.class.getFields()) {
			if (picture.getName().matches("ao_ev_12_\\d+")) {
				event.add(colour(BitmapFactory.decodeResource(quiz.getResources(), picture.getInt(null))));
			}
		}
		List<Integer> asked = tatakou(quiz, 3, null);
		assertTrue(asked + " in " + event, event.containsAll(asked));
		ContentValues row = champion(quiz, 3);
		assertEquals(asked.size(), (int) row.getAsInteger("max_good_count"));
		assertEquals(1, (int) row.getAsInteger("clear"));
		nextRound(quiz);
	}
}
