package jp.mideren.HappyKids.HappyKidsUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.io.File;

import jp.mideren.kids.happykids01.framework.record.DatabaseHelper;
import jp.mideren.kids.happykids01.framework.record.ReadingData;
import jp.mideren.kids.happykids01.framework.record.UserData;
import jp.mideren.kids.zukan.libs.database.ZukanDatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaStore;


/** What the app offers the other apps of the series, each opened as that caller opens it: by class name or content URI. */
public class SeriesTest extends AppTest {

	private static final String PKG = "jp.mideren.HappyKids.HappyKidsUnit";
	/**
	 * Installed with the shared user id "jp.mideren.HappyKids". In these tests it is the only
	 * installed app listed in the record screen and the only one whose user URI gets a delete.
	 */
	private static final String MEMBER = "jp.mideren.HappyKids.HappyKids02";

	private Application app;
	private DatabaseHelper.OpenHelper db;

	/** Two children (user 1 and 2) and their reading rows of collection 1: _id = (user * 100 + collection) * 100 + genre. */
	@Before
	public void twoUsersWithReadings() {
		app = RuntimeEnvironment.getApplication();
		CookieSyncManager.createInstance(app);
		db = new DatabaseHelper.OpenHelper(app);
		DatabaseHelper.addUserData(db, new UserData(1, "たろう", 1, 2, 20180505, null, 1, 1, 1, 1, 0));
		DatabaseHelper.addUserData(db, new UserData(2, "はなこ", 2, 1, 20190303, null, 1, 1, 1, 1, 0));
		// User 1, collection 1, genre 1 with count 80, so its _id is (1 * 100 + 1) * 100 + 1 =
		// 10101; in the rating a count above 50 counts as 50.
		DatabaseHelper.addReadingData(db, new ReadingData(1, 1, 1, null, 80, 1, 1));
		DatabaseHelper.addReadingData(db, new ReadingData(1, 1, 2, null, 10, 1, 1));
		DatabaseHelper.addReadingData(db, new ReadingData(2, 1, 1, null, 40, 1, 1));
	}

	@After
	public void closeDb() {
		db.close();
	}

	@Test
	public void launcherSearchOpensAppList() {
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class,
				new Intent().setClassName(PKG, PKG + ".LauncherActivity")).setup().get();
		ImageView logo = launcher.findViewById(R.id.id_launcher_logo);
		assertEquals(R.drawable.logo_p_zukan2, shadowOf(logo.getDrawable()).getCreatedFromResId());
		click(launcher, R.id.id_launcher_search_button);
		WebFindAppActivity web = next(launcher, WebFindAppActivity.class);
		// The URL carries the app_ua_name string as its app parameter.
		assertEquals("http://p-zukan.portal.example/i/sp/support/ap_applist.php?app=" + app.getString(R.string.app_ua_name),
				shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void profilesSavedDeletedAndReturned() {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		caller.startActivityForResult(new Intent().setClassName(PKG, PKG + ".UserActivity"), 5);
		UserActivity users = next(caller, UserActivity.class);
		ListView slots = users.findViewById(R.id.id_user_listview);
		// Five slots are shown: the first two hold the seeded users, and the third is empty.
		assertEquals(5, slots.getAdapter().getCount());
		assertTrue(texts(slots.getChildAt(1)).startsWith("はなこ"));
		assertEquals("", texts(slots.getChildAt(2)).trim());

		// an empty slot: a save without a name is refused with its message
		click(slots.getChildAt(2), R.id.id_user_list_item);
		UserEditActivity edit = next(users, UserEditActivity.class);
		click(edit, R.id.id_user_edit_update);
		idle();
		assertTrue(texts(dialog().getWindow().getDecorView()).contains(app.getString(R.string.user_error_no_name)));
		// Refusing the save keeps the edit screen open.
		assertFalse(edit.isFinishing());
		dialog().dismiss();

		// its picture, picked from MediaStore
		Robolectric.setupContentProvider(MediaStoreStub.class, MediaStore.AUTHORITY);
		Bitmap photo = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.rgb(255, 140, 0));
		ShadowMediaStore.setStubBitmapForThumbnails(photo);
		click(edit, R.id.id_user_edit_thumbnail);
		UserThumbActivity thumb = next(edit, UserThumbActivity.class);
		click(thumb, R.id.id_user_thumb_search_button);
		GridView grid = thumb.findViewById(R.id.id_user_thumb_grid);
		// The grid fills up later, not at once, so the test waits up to 10 s for its first cell.
		waitFor(() -> grid.getChildCount() > 0, 10000);
		// The item id passed is IMAGE_ID, the same _id the stub reports.
		grid.performItemClick(grid.getChildAt(0), 0, MediaStoreStub.IMAGE_ID);
		idle();
		click(dialog(), R.id.id_popup_ok);
		idle();
		assertTrue(thumb.isFinishing());
		// The chosen picture is saved as _thumbnail.jpg in the app's files directory.
		assertTrue(new File(app.getFilesDir(), "_thumbnail.jpg").exists());
		// Robolectric does not pass results back by itself, so the thumb screen's result is handed
		// to the edit screen here.
		returnResult(edit, thumb);

		// a name, sex and birthday are saved and shown back in the slot
		((TextView) edit.findViewById(R.id.id_user_edit_name)).setText("じろう");
		edit.findViewById(R.id.id_user_edit_boy).performClick();
		((DatePicker) edit.findViewById(R.id.id_user_edit_birthday)).updateDate(2020, 0, 2);
		click(edit, R.id.id_user_edit_update);
		assertTrue(edit.isFinishing());
		returnResult(users, edit);
		// The new profile is expected under user id 3, the one after the seeded users 1 and 2;
		// choosing boy gives sex 1, and its state is 1.
		UserData saved = UserData.getUserData(db, 3);
		assertEquals("じろう", saved.getName());
		assertEquals(1, saved.getState());
		assertEquals(1, saved.getSex());
		assertEquals(20200102, saved.getBirthday());
		assertTrue(saved.getThumbnail().length > 0);
		assertTrue(texts(slots.getChildAt(2)).startsWith("じろう"));
		ImageView slotPicture = slots.getChildAt(2).findViewById(R.id.id_user_list_thumbnail);
		// The slot's picture is no longer the no_image drawable, so the saved thumbnail is shown.
		assertNotEquals(R.drawable.no_image, shadowOf(slotPicture.getDrawable()).getCreatedFromResId());

		// a used slot's profile deleted: the row marked deleted, its reading rows cleared, the other members told
		installApp(MEMBER, "jp.mideren.HappyKids");
		click(slots.getChildAt(1), R.id.id_user_list_edit);
		edit = next(users, UserEditActivity.class);
		click(edit, R.id.id_user_edit_delete);
		idle();
		assertTrue(texts(dialog().getWindow().getDecorView()).contains(app.getString(R.string.user_confirm_delete2)));
		click(dialog(), R.id.id_popup_ok);
		waitFor(edit::isFinishing, 10000);
		// A deleted profile keeps its row, with state 2.
		assertEquals(2, UserData.getUserData(db, 2).getState());
		assertEquals(0, count(DatabaseHelper.getReadingData(db, 2)));
		// Only user 2's single reading row is removed; user 1's two rows stay.
		assertEquals(2, count(DatabaseHelper.getReadingData(db, 1)));
		assertTrue(shadowOf(app.getContentResolver()).getDeletedUris().contains(Uri.parse("content://" + MEMBER + "/user/2")));

		// a used slot goes back to the caller with its user
		click(slots.getChildAt(0), R.id.id_user_list_item);
		assertTrue(users.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(users).getResultCode());
		// Tapping a used slot ends the screen with RESULT_OK and that slot's user id in the "user"
		// extra.
		assertEquals(1, shadowOf(users).getResultIntent().getIntExtra("user", -1));
	}

	@Test
	public void recordsOfMemberAppsPerUser() {
		installApp(MEMBER, "jp.mideren.HappyKids");
		installApp("jp.mideren.HappyKids.Other", "jp.mideren.Other");
		// collection 1 has 4 genres; a rating is Σ min(count, 50) / (50 × 4) of five stars
		float[] stars = {0, (50 + 10) / 200f * 5, 40 / 200f * 5};
		for (int user = 1; user <= 2; user++) {
			RecordTopActivity top = Robolectric.buildActivity(RecordTopActivity.class,
					new Intent().setClassName(PKG, PKG + ".RecordTopActivity").putExtra("user", user)).setup().get();
			ViewGroup apps = top.findViewById(R.id.id_record_top_button_container);
			// This app comes first, then only the member app under the label that installApp gives
			// it; the app with another shared user id is not listed.
			assertEquals(app.getString(R.string.app_name) + " HappyKids02 ", texts(apps));
			// The first button, this app's own, opens its RecordActivity.
			click(apps.getChildAt(0), R.id.id_app_list_button);
			RecordActivity record = next(top, RecordActivity.class);
			ViewGroup rows = record.findViewById(R.id.id_record_collection_container);
			assertTrue(rows.getChildCount() > 1);
			for (int i = 0; i < rows.getChildCount(); i++) {
				View row = rows.getChildAt(i);
				float rating = ((RatingBar) row.findViewById(R.id.id_view_prof_rating)).getRating();
				// Each row is tagged with its collection id. Collection 1 must show the user's
				// expected stars and every other collection 0, within 0.01.
				assertEquals("user " + user + " collection " + row.getTag(), (Integer) row.getTag() == 1 ? stars[user] : 0, rating, 0.01f);
			}
		}
	}

	@Test
	public void dataProviderQueriesAndDeletes() {
		ContentResolver resolver = app.getContentResolver();
		Uri base = Uri.parse("content://" + PKG + "/");
		assertEquals(2, count(resolver.query(Uri.withAppendedPath(base, "user"), null, null, null, null)));
		try (Cursor user = resolver.query(Uri.withAppendedPath(base, "user/2"), null, null, null, null)) {
			assertEquals(1, user.getCount());
			user.moveToFirst();
			assertEquals("はなこ", user.getString(user.getColumnIndexOrThrow("name")));
		}
		Uri reading = Uri.withAppendedPath(base, "reading");
		assertEquals(3, count(resolver.query(reading, null, null, null, null)));
		// 10102 is user 1, collection 1, genre 2, the row seeded with count 10.
		try (Cursor row = resolver.query(Uri.withAppendedPath(reading, "10102"), null, null, null, null)) {
			assertEquals(1, row.getCount());
			row.moveToFirst();
			assertEquals(10, row.getInt(row.getColumnIndexOrThrow("reading_count")));
		}

		// by id: only that row, and only where the caller's where holds too
		Uri row10101 = Uri.withAppendedPath(reading, "10101");
		// A delete by id also applies the caller's where: row 10101 belongs to user 1, so "user =
		// 2" deletes nothing and "user = 1" deletes it.
		assertEquals(0, resolver.delete(row10101, "user = ?", new String[] {"2"}));
		assertEquals(1, resolver.delete(row10101, "user = ?", new String[] {"1"}));
		assertEquals(0, count(resolver.query(row10101, null, null, null, null)));
		assertEquals(2, count(resolver.query(reading, null, null, null, null)));
		// A delete on the list URI removes all rows matching the where: user 2's one row goes, and
		// only 10102 is left.
		assertEquals(1, resolver.delete(reading, "user = ?", new String[] {"2"}));
		assertEquals(1, count(resolver.query(reading, null, null, null, null)));

		ContentValues values = new ContentValues();
		values.put("name", "x");
		// The user table is read-only through the provider: each write must throw "Not Supported",
		// and the count stays 2.
		assertRefused(() -> resolver.insert(Uri.withAppendedPath(base, "user"), values));
		assertRefused(() -> resolver.update(Uri.withAppendedPath(base, "user/1"), values, null, null));
		assertRefused(() -> resolver.delete(Uri.withAppendedPath(base, "user/1"), null, null));
		assertEquals(2, count(resolver.query(Uri.withAppendedPath(base, "user"), null, null, null, null)));
	}

	@Test
	public void resourceProviderQueriesAndReseeds() {
		ContentResolver resolver = app.getContentResolver();
		String base = "content://" + PKG + ".resources/";
		for (String table : new String[] {"audio", "collection", "item", "genre", "game", "missmatch"}) {
			String list = base + table + "_resource";
			// item and genre rows carry their collection in "_collection"; game and missmatch rows
			// carry "collection" and "app".
			boolean byCollection = table.equals("item") || table.equals("genre");
			boolean byApp = table.equals("game") || table.equals("missmatch");
			String id;
			String collection;
			String appId;
			try (Cursor rows = resolver.query(Uri.parse(list), null, null, null, null)) {
				assertTrue(list, rows.moveToFirst());
				id = rows.getString(rows.getColumnIndexOrThrow("_id"));
				collection = byCollection ? rows.getString(rows.getColumnIndexOrThrow("_collection"))
						: byApp ? rows.getString(rows.getColumnIndexOrThrow("collection")) : null;
				appId = byApp ? rows.getString(rows.getColumnIndexOrThrow("app")) : null;
			}
			// Every table must also answer a query by its own _id with exactly one row.
			assertEquals(list, 1, count(resolver.query(Uri.parse(list + "/" + id), null, null, null, null)));
			if (byCollection) {
				assertTrue(list, count(resolver.query(Uri.parse(list + "/collection/" + collection), null, null, null, null)) > 0);
			}
			if (byApp) {
				assertTrue(list, count(resolver.query(Uri.parse(list + "/app/" + appId), null, null, null, null)) > 0);
				assertTrue(list, count(resolver.query(Uri.parse(list + "/app/" + appId + "/collection/" + collection), null, null, null, null)) > 0);
			}
		}
		// After the first queries, the stored data version is 1.
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("stored_data_version", -1));

		// the stored rows are seeded again only when the package's DATA_VERSION is higher than the stored one
		Uri items = Uri.parse(base + "item_resource");
		ZukanDatabaseHelper.OpenHelper resources = new ZukanDatabaseHelper.OpenHelper(app);
		// Rows are deleted straight through the helper, not through the provider, so the zero
		// count shows that nothing is seeded again while the versions are equal.
		resources.getWritableDatabase().delete("item_resource", null, null);
		resources.close();
		assertEquals(0, count(resolver.query(items, null, null, null, null)));
		// Raising the package meta-data DATA_VERSION to 2 makes the next query seed the rows
		// again; the non-empty count and the stored version of 2 show that it did.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(PKG).applicationInfo.metaData.putInt(PKG + ".resources.DATA_VERSION", 2);
		assertTrue(count(resolver.query(items, null, null, null, null)) > 0);
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("stored_data_version", -1));
	}

	@Test
	public void finishBroadcastClosesEveryScreen() {
		Activity[] screens = {
				Robolectric.buildActivity(LauncherActivity.class).setup().get(),
				Robolectric.buildActivity(UserActivity.class).setup().get(),
				Robolectric.buildActivity(WebFindAppActivity.class).setup().get()};
		// One broadcast of <package>.Action.FINISH must finish all three screens; idle() delivers
		// it.
		app.sendBroadcast(new Intent(PKG + ".Action.FINISH"));
		idle();
		for (Activity screen : screens) {
			assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
		}
	}

	/** Another app installed beside this one, with the given sharedUserId and the series' DataProvider under its package name. */
	private void installApp(String packageName, String sharedUserId) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.sharedUserId = sharedUserId;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		// The label is the last part of the package name, for example "HappyKids02" or "Other".
		info.applicationInfo.nonLocalizedLabel = packageName.substring(packageName.lastIndexOf('.') + 1);
		ProviderInfo provider = new ProviderInfo();
		// The provider's authority is the package name itself, which is the authority this app's
		// delete notice uses.
		provider.authority = packageName;
		provider.packageName = packageName;
		provider.name = DataProvider.class.getName();
		provider.applicationInfo = info.applicationInfo;
		info.providers = new ProviderInfo[] {provider};
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	/** Hands the result of a finished screen back to the screen that started it. */
	private static void returnResult(Activity to, Activity from) {
		// The intent the screen started is passed with the finished screen's result code and data;
		// idle() then runs whatever that result sets off.
		shadowOf(to).receiveResult(shadowOf(to).peekNextStartedActivityForResult().intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
		idle();
	}

	private static int count(Cursor cursor) {
		try {
			// The cursor is closed in finally, even when getCount throws.
			return cursor.getCount();
		} finally {
			cursor.close();
		}
	}

	private static void assertRefused(Runnable call) {
		try {
			call.run();
		} catch (RuntimeException e) {
			// A refusal counts only as a RuntimeException with the message "Not Supported"; any
			// other message fails the assertion, and a call that does not throw fails as well.
			assertEquals("Not Supported", e.getMessage());
			return;
		}
		throw new AssertionError("not refused");
	}

	private static void idle() {
		// Runs the tasks queued on the main looper, such as showing dialogs and delivering
		// broadcasts, before the next check.
		ShadowLooper.idleMainLooper();
	}
}
