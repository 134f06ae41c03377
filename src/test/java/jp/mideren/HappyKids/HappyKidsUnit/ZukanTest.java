/*
 * Robolectric tests that walk the picture dictionary as a user taps through it: unit top, zukan
 * top and its collection buttons, the genre pager and a genre's splash. They go on to the book
 * pager, the flash cards and the kana dictionary. No sound is played: setUp sends every
 * MediaPlayer data source into mSounds, and the tests compare the last one with a raw resource.
 * Pager helpers find the page in view by its scroll offset, click an arrow or drag, then pump the
 * looper and computeScroll until the scroll ends. Reading progress is read from zukan.db, and the
 * expected collection list depends on today's date.
 */
package jp.mideren.HappyKids.HappyKidsUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.mideren.kids.zukan.libs.resources.ItemResource;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The picture dictionary (jobs 9-12): from the unit top to the collections, genres, splash, book pages and flash cards. */
public class ZukanTest extends AppTest {

	/** Every sound the app asked MediaPlayer for; none is registered, so each fails at once as the app expects. */
	private final List<DataSource> mSounds = new ArrayList<DataSource>();

	/**
	 * Runs before each test, so each test starts with a paused choreographer and an empty record
	 * of sounds.
	 */
	@Before
	public void setUp() {
		// The splash animation never ends: frames run only as the clock is advanced (run), not on each vsync.
		ShadowChoreographer.setPaused(true);
		// Returning null for every source is what makes each request fail; recording it first
		// keeps the order in which the app asked for sounds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			mSounds.add(source);
			return null;
		});
	}

	@Test
	public void topListsTheCollectionsInTermAndTheDictionary() {
		TopActivity top = zukanTop();
		ViewGroup buttons = top.findViewById(R.id.id_top_collection_button_container);
		List<Integer> opened = new ArrayList<Integer>();
		for (int i = 0; i < buttons.getChildCount(); i++) {
			// Cleared before each click, so last() reports the voice of this click only.
			mSounds.clear();
			buttons.getChildAt(i).findViewById(R.id.id_top_collection_button).performClick();
			opened.add(startedCollection(top));
			if (opened.get(i) == 1) {
				assertEquals(voice(R.raw.ga_99_99_0018_00), last());
			}
		}
		// The buttons must open the collections in the same order as collections(), including the
		// event collection 91 in front while it is in its term.
		assertEquals(collections(), opened);

		click(top, R.id.id_top_collection_button_dict);
		// The dictionary button opens the genre screen with collection 99.
		assertEquals(99, startedCollection(top));
	}

	@Test
	public void genrePagesWrapAndOpenTheSplash() {
		TopActivity top = zukanTop();
		GenreActivity genre = openGenre(top, 1);
		ViewPager pager = genre.findViewById(R.id.id_genre_pager);
		assertEquals(1, collection(pager));
		shown(pager).findViewById(R.id.id_genre_title).performClick();
		assertEquals(voice(R.raw.ga_99_99_0018_00), last());

		// Stepping left to page 0 and once more wraps to index collections().size(), the
		// dictionary page. Outside the term that list is 1 to 7, so page 0 wraps to index 7,
		// collection 99.
		while (pager.getCurrentItem() > 0) {
			arrow(pager, R.id.id_genre_left);
		}
		arrow(pager, R.id.id_genre_left);
		assertEquals(collections().size(), pager.getCurrentItem());
		assertEquals(99, collection(pager));
		// Right from the dictionary page wraps back to the first collection.
		arrow(pager, R.id.id_genre_right);
		assertEquals(collections().get(0).intValue(), collection(pager));
		// A swipe with direction 1 moves to the previous page, so from page 0 it wraps to 99; the
		// opposite swipe comes back.
		swipe(pager, 1);
		assertEquals(99, collection(pager));
		swipe(pager, -1);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(collections().get(0).intValue(), collection(pager));
		// After the wraps, the pager must not hold two child pages for the same collection.
		assertOnePagePerItem(pager);

		while (pager.getCurrentItem() != collections().indexOf(1)) {
			arrow(pager, R.id.id_genre_right);
		}
		// The left button of the page in view opens its first genre, speaking that genre's voice
		// first.
		shown(pager).findViewById(R.id.id_genre_button_left_container).performClick();
		assertEquals(voice(R.raw.ga_01_01_0000_00), last());
		run(100);
		ZukanSplashActivity splash = next(genre, ZukanSplashActivity.class);
		// After 4000 ms both splash pictures are animating and show pictures of collection 1's
		// first genre.
		run(4000);
		for (int id : new int[] {R.id.id_zukan_splash_anime1, R.id.id_zukan_splash_anime2}) {
			ImageView item = splash.findViewById(id);
			assertTrue(item.getAnimation().hasStarted());
			assertTrue(name(shadowOf(item.getDrawable()).getCreatedFromResId()).startsWith("ao_01_01_"));
		}
		assertEquals(View.VISIBLE, splash.findViewById(R.id.id_zukan_splash_start).getVisibility());
		assertEquals(View.VISIBLE, splash.findViewById(R.id.id_zukan_splash_flash).getVisibility());
	}

	@Test
	public void bookPagesFlipWrapAndTheLastPageIsReopened() {
		ZukanSplashActivity splash = splash(1);
		ActivityController<ZukanActivity> book = start(splash, R.id.id_zukan_splash_start);
		ViewPager pager = book.get().findViewById(R.id.id_zukan_pager_loop);
		// The reading row of genre 101 exists as soon as the book opens, with count 1 and no last
		// item yet.
		assertEquals("1 null", reading(101));
		assertEquals("いぬ", item(pager).getName());

		// Each page turned to is stored as the genre's last read item.
		arrow(pager, R.id.id_zukan_next);
		assertEquals("ねこ", item(pager).getName());
		assertEquals("1 ねこ", reading(101));
		arrow(pager, R.id.id_zukan_prev);
		arrow(pager, R.id.id_zukan_prev);
		// Two steps back from ねこ pass いぬ and wrap to the last index, 19, モモンガ; one step forward
		// wraps back to いぬ.
		assertEquals(19, pager.getCurrentItem());
		assertEquals("モモンガ", item(pager).getName());
		arrow(pager, R.id.id_zukan_next);
		assertEquals("いぬ", item(pager).getName());
		// Direction 1 goes to the previous page, so from いぬ the swipe wraps to モモンガ.
		swipe(pager, 1);
		assertEquals("モモンガ", item(pager).getName());
		swipe(pager, -1);
		assertEquals("いぬ", item(pager).getName());
		assertOnePagePerItem(pager);

		View page = shown(pager);
		// The name picture plays the item's _n voice and the picture plays its _e voice; 700 ms
		// later the name image still shows ao_01_01_0001_name.
		page.findViewById(R.id.id_zukan_name_image).performClick();
		assertEquals(voice(R.raw.ga_01_01_0001_00_n), last());
		run(700);
		ImageView name = page.findViewById(R.id.id_zukan_name_image);
		assertEquals(R.drawable.ao_01_01_0001_name, shadowOf(name.getDrawable()).getCreatedFromResId());
		page.findViewById(R.id.id_zukan_picture_image).performClick();
		assertEquals(voice(R.raw.ga_01_01_0001_00_e), last());
		// The owl button opens a dialog that includes the item's description text.
		page.findViewById(R.id.id_zukan_fukurou).performClick();
		run(100);
		assertTrue(texts(dialog().getWindow().getDecorView()).contains(item(pager).getDescription()));
		dialog().dismiss();

		// From いぬ at index 0, two steps reach ハムスター at index 2, which becomes the last read item.
		arrow(pager, R.id.id_zukan_next);
		arrow(pager, R.id.id_zukan_next);
		assertEquals("1 ハムスター", reading(101));
		// The book is closed and destroyed, so a second start is a new book screen.
		back(book);

		pager = start(splash, R.id.id_zukan_splash_start).get().findViewById(R.id.id_zukan_pager_loop);
		// Reopening the genre resumes at the last read item and raises the reading count to 2.
		assertEquals(2, pager.getCurrentItem());
		assertEquals("ハムスター", item(pager).getName());
		assertEquals("2 ハムスター", reading(101));
	}

	@Test
	public void flashCardsAdvanceByThemselvesAndKeepPlayAndSound() {
		ZukanSplashActivity splash = splash(1);
		ActivityController<ZukanActivity> flash = start(splash, R.id.id_zukan_splash_flash);
		ZukanActivity book = flash.get();
		// Flash mode hides the book pager.
		assertEquals(View.INVISIBLE, book.findViewById(R.id.id_zukan_pager_loop).getVisibility());
		int first = image(book, R.id.id_zukan_name_image);
		// The first card's voice is named after its name image: ao_01_01_0001_name becomes
		// ga_01_01_0001_00_n, for example.
		assertEquals(voice(name(first).replace("ao_", "ga_").replace("_name", "_00_n")), last());
		String firstRead = reading(101);
		// At 5000 ms the first card still shows; by 6000 ms the second has replaced it, and by
		// 9000 ms the stored reading has changed.
		run(5000);
		assertEquals(first, image(book, R.id.id_zukan_name_image));
		run(1000);
		int second = image(book, R.id.id_zukan_name_image);
		assertNotEquals(first, second);
		run(3000);
		assertNotEquals(firstRead, reading(101));

		// Play and audio are toggled: play shows ic_play_off, audio shows ic_bgm_on, and the owl
		// button is visible. For 9000 ms the card does not change.
		click(book, R.id.id_zukan_play);
		click(book, R.id.id_zukan_audio);
		assertEquals(R.drawable.ic_play_off, image(book, R.id.id_zukan_play));
		assertEquals(R.drawable.ic_bgm_on, image(book, R.id.id_zukan_audio));
		assertEquals(View.VISIBLE, book.findViewById(R.id.id_zukan_fukurou).getVisibility());
		run(9000);
		assertEquals(second, image(book, R.id.id_zukan_name_image));
		back(flash);

		// The reopened flash screen must read both switches back from the preferences. Their true
		// defaults prove false was stored.
		book = start(splash, R.id.id_zukan_splash_flash).get();
		mSounds.clear();
		assertFalse(PreferenceManager.getDefaultSharedPreferences(book).getBoolean("flash_auto_play", true));
		assertFalse(PreferenceManager.getDefaultSharedPreferences(book).getBoolean("flash_auto_sound", true));
		assertEquals(R.drawable.ic_play_off, image(book, R.id.id_zukan_play));
		assertEquals(R.drawable.ic_bgm_on, image(book, R.id.id_zukan_audio));
		assertEquals(second, image(book, R.id.id_zukan_name_image));
		run(9000);
		assertEquals(second, image(book, R.id.id_zukan_name_image));
		// With play off, the card stays for 9000 ms; a play click advances it at once.
		click(book, R.id.id_zukan_play);
		assertNotEquals(second, image(book, R.id.id_zukan_name_image));
		run(4000);
		// mSounds was cleared just after the screen opened, so an empty list shows that no sound
		// was asked for while the stored audio switch stayed in effect.
		assertTrue(mSounds.toString(), mSounds.isEmpty());
	}

	@Test
	public void dictionaryListsKanaRowsWithItemsByReading() {
		TopActivity top = zukanTop();
		click(top, R.id.id_top_collection_button_dict);
		// The dictionary button speaks its own voice, and the genre screen opens on the dictionary
		// page at index collections().size().
		assertEquals(voice(R.raw.ga_90_00_0017_00), last());
		run(100);
		GenreActivity genre = next(top, GenreActivity.class);
		run(300);
		ViewPager pager = genre.findViewById(R.id.id_genre_pager);
		assertEquals(collections().size(), pager.getCurrentItem());
		StringBuilder rows = new StringBuilder();
		// The page in view must show exactly these row labels, in this order, each followed by a
		// space as texts joins them.
		for (int id : new int[] {R.string.genre_dictionary_j_a, R.string.genre_dictionary_j_ka, R.string.genre_dictionary_j_sa,
				R.string.genre_dictionary_j_ta, R.string.genre_dictionary_j_na, R.string.genre_dictionary_j_ha, R.string.genre_dictionary_j_ma,
				R.string.genre_dictionary_j_ya, R.string.genre_dictionary_j_ra, R.string.genre_dictionary_j_wa,
				R.string.genre_dictionary_j_alpha, R.string.genre_dictionary_j_kigou}) {
			rows.append(genre.getString(id)).append(' ');
		}
		assertEquals(rows.toString(), texts(shown(pager)));

		ViewGroup buttons = shown(pager).findViewById(R.id.id_genre_button_container);
		// The fourth row's right button opens a genre whose book is read in order: the fourth
		// reading repeats the first, so the pager wrapped after three items.
		buttons.getChildAt(3).findViewById(R.id.id_genre_button_right_container).performClick();
		run(100);
		ZukanSplashActivity splash = next(genre, ZukanSplashActivity.class);
		run(300);
		pager = start(splash, R.id.id_zukan_splash_start).get().findViewById(R.id.id_zukan_pager_loop);
		List<String> readings = new ArrayList<String>();
		for (int i = 0; i < 4; i++) {
			readings.add(item(pager).getYomi());
			assertOnePagePerItem(pager);
			arrow(pager, R.id.id_zukan_next);
		}
		assertEquals(Arrays.asList("やき", "ゆり", "よん", "やき"), readings);
	}

	// ---- the path a user taps through ----

	/** Unit top → its zukan button → the zukan top (Z01TopActivity). */
	private static TopActivity zukanTop() {
		// The TopActivity returned is the one in this test's own package, reached from
		// unit.TopActivity's zukan button.
		jp.mideren.HappyKids.HappyKidsUnit.unit.TopActivity unit = Robolectric.buildActivity(jp.mideren.HappyKids.HappyKidsUnit.unit.TopActivity.class).setup().get();
		click(unit, R.id.id_unit_top_button_zukan);
		TopActivity top = next(unit, TopActivity.class);
		run(300);
		return top;
	}

	private static GenreActivity openGenre(TopActivity top, int collection) {
		ViewGroup buttons = top.findViewById(R.id.id_top_collection_button_container);
		// The button index comes from collections(), which the first test shows is the order the
		// buttons are laid out in.
		buttons.getChildAt(collections().indexOf(collection)).findViewById(R.id.id_top_collection_button).performClick();
		run(100);
		GenreActivity genre = next(top, GenreActivity.class);
		run(300);
		return genre;
	}

	/** The splash of the collection's first genre. */
	private static ZukanSplashActivity splash(int collection) {
		GenreActivity genre = openGenre(zukanTop(), collection);
		// The left button of the page in view opens that collection's first genre.
		shown((ViewPager) genre.findViewById(R.id.id_genre_pager)).findViewById(R.id.id_genre_button_left_container).performClick();
		run(100);
		ZukanSplashActivity splash = next(genre, ZukanSplashActivity.class);
		run(300);
		return splash;
	}

	/** Start or Flash on the splash: the book screen it opens. */
	private static ActivityController<ZukanActivity> start(ZukanSplashActivity splash, int button) {
		click(splash, button);
		run(100);
		Intent intent = shadowOf(splash).getNextStartedActivity();
		assertEquals(ZukanActivity.class.getName(), intent.getComponent().getClassName());
		// Robolectric only records the intent, so the book screen is built from it here; the
		// controller is returned so the test can close it later.
		ActivityController<ZukanActivity> book = Robolectric.buildActivity(ZukanActivity.class, intent).setup();
		run(300);
		return book;
	}

	private static void back(ActivityController<? extends Activity> screen) {
		screen.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Back must finish the book; the controller then runs pause, stop and destroy, so the
		// screen's shutdown work is done before the next start.
		assertTrue(screen.get().isFinishing());
		screen.pause().stop().destroy();
	}

	private static int startedCollection(Activity from) {
		run(100);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(GenreActivity.class.getName(), intent.getComponent().getClassName());
		// -1 when the intent carries no collection extra.
		return intent.getIntExtra("collection", -1);
	}

	/** The numbered collections, after the event one while it is in its term (12/09-12/25). */
	private static List<Integer> collections() {
		// The date is packed as month times 100 plus day, with Calendar.MONTH counting from 0;
		// December 9 gives 12 * 100 + 9 = 1209. Collection 91 is added first only from 1209 to
		// 1225.
		Calendar now = Calendar.getInstance();
		int day = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DATE);
		List<Integer> list = new ArrayList<Integer>(Arrays.asList(1, 2, 3, 4, 5, 6, 7));
		if (1209 <= day && day <= 1225) {
			list.add(0, 91);
		}
		return list;
	}

	// ---- pager: the page in view, arrows and swipes, let to settle ----

	private static View shown(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The page in view is the child whose left edge equals the pager's scroll offset; if
			// none lines up, for example mid-scroll, the test fails.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page in view");
	}

	/** The collection of the genre page in view (pages are tagged with their first genre code). */
	private static int collection(ViewPager pager) {
		// Integer division drops the genre part of the tag, so a page tagged 101 gives collection
		// 1.
		return (Integer) shown(pager).getTag() / 100;
	}

	private static ItemResource item(ViewPager pager) {
		return (ItemResource) shown(pager).getTag();
	}

	/** No item (collection) is shown on two pages at once. */
	private static void assertOnePagePerItem(ViewPager pager) {
		HashSet<Object> tags = new HashSet<Object>();
		for (int i = 0; i < pager.getChildCount(); i++) {
			// Set.add returns false for a tag already seen, which fails the assertion.
			assertTrue(tags.add(pager.getChildAt(i).getTag()));
		}
	}

	private static void arrow(ViewPager pager, int id) {
		shown(pager).findViewById(id).performClick();
		settle(pager);
	}

	/** A finger drag of half a page: direction 1 to the right (previous page), -1 to the left. */
	private static void swipe(ViewPager pager, int direction) {
		// Ten moves of a twentieth of the width each make half a page. On a 1080 px pager that is
		// 54 px per move, 540 px in all. The looper is idled 10 ms between moves, so the drag has
		// a time span and a velocity.
		long down = SystemClock.uptimeMillis();
		float x = pager.getWidth() / 2f;
		float y = pager.getHeight() / 2f;
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
			x += direction * pager.getWidth() / 20f;
			pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		settle(pager);
	}

	/** Lets a smooth scroll run to its end (support-v4 scrolls in computeScroll, which nothing draws here). */
	private static void settle(ViewPager pager) {
		// Twenty rounds of 50 ms each give the scroll one second of clock to finish, and
		// computeScroll moves it on each round.
		for (int i = 0; i < 20; i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			pager.computeScroll();
		}
	}

	// ---- what was played, shown and stored ----

	private DataSource last() {
		// The latest recorded sound; it throws if none has been recorded.
		return mSounds.get(mSounds.size() - 1);
	}

	private static DataSource voice(String raw) {
		// Resolves the raw resource name to its id in the app package and defers to the int
		// overload.
		return voice(RuntimeEnvironment.getApplication().getResources().getIdentifier(raw, "raw", RuntimeEnvironment.getApplication().getPackageName()));
	}

	private static String name(int res) {
		// The entry name of a resource id, such as ao_01_01_0001_name.
		return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(res);
	}

	/** "count last_read_item" of user 1's reading row for the genre in zukan.db. */
	private static String reading(int genre) {
		// The database is opened read-only for each call and closed in finally, so it reads what
		// the app has written so far.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("zukan.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		try (Cursor cursor = db.rawQuery("SELECT reading_count, last_read_item FROM reading WHERE user = 1 AND genre = ?",
				new String[] {String.valueOf(genre)})) {
			// Null when the genre has no row. A NULL last item becomes the text null, which gives
			// "1 null".
			return cursor.moveToFirst() ? cursor.getInt(0) + " " + cursor.getString(1) : null;
		} finally {
			db.close();
		}
	}
}
