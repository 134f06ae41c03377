package jp.mideren.HappyKids.HappyKidsUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.webkit.CookieSyncManager;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.BindException;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** The launch from the launcher splash against the stand-in server, up to the dialog where the start stops. */
public class LaunchTest extends AppTest {

	private Context app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// HappyKidsAccount syncs its cookie through CookieSyncManager, which a device creates with its first WebView.
		CookieSyncManager.createInstance(app);
	}

	@Test
	public void launchLoadsTheAccountAndCertificationRefusesIt() throws Exception {
		HttpServer server = serve("1.0.0", "1.0.0");
		try {
			// The version check answers OK; with no stored account the login dialog asks to log in.
			launch(new Intent(Intent.ACTION_MAIN), R.string.account_message_need_login);
			// The splash seeded the resource database (items are stored last).
			waitFor(() -> count("item_resource") > 0, 20000);
			assertTrue(count("collection_resource") > 0 && count("audio_resource") > 0 && count("item_resource") > 0);

			// The browser's return: load_account.php gives the id, it is cached, and certify.php refuses it.
			launch(new Intent(Intent.ACTION_VIEW, Uri.parse("happykids://login?transaction_id=T42")), R.string.account_message_need_regist);
			assertTrue(new File(app.getCacheDir(), ".happykids_cache.p-zukan.service.example").exists());
			// A later start finds the cached id and asks the certification again.
			launch(new Intent(Intent.ACTION_MAIN), R.string.account_message_need_regist);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void versionCheckStopsTheStart() throws Exception {
		HttpServer server = serve("9.0.0", "1.0.0");
		try {
			launch(new Intent(Intent.ACTION_MAIN), R.string.account_message_need_update);
		} finally {
			server.stop(0);
		}
		server = serve("9.0.0", "2.0.0");
		try {
			launch(new Intent(Intent.ACTION_MAIN), R.string.account_message_unsupported_device);
		} finally {
			server.stop(0);
		}
		// The stand-in is down: the error dialog, whose one button quits.
		UnitHappyKidsActivity splash = launch(new Intent(Intent.ACTION_MAIN), 0);
		assertTrue(dialog().findViewById(R.id.id_popup_cancel).performClick());
		run(100);
		assertTrue(splash.isFinishing());
	}

	/** Starts the stand-in on port 80, waiting while another test run holds the port. */
	static HttpServer serve(String latest, String lowest) throws Exception {
		for (int i = 0; ; i++) {
			try {
				return StubServer.start(80, latest, lowest);
			} catch (BindException e) {
				if (i == 60) {
					throw e;
				}
				Thread.sleep(1000);
			}
		}
	}

	/** Starts the launcher splash with the intent, runs it to its dialog and checks that it shows the message (0: none). */
	private UnitHappyKidsActivity launch(Intent intent, int message) {
		Dialog before = dialog();
		intent.setClass(app, UnitHappyKidsActivity.class);
		UnitHappyKidsActivity splash = Robolectric.buildActivity(UnitHappyKidsActivity.class, intent).setup().get();
		waitFor(() -> dialog() != before && dialog().isShowing(), 20000);
		assertNull("the unit top is not reached", shadowOf(splash).getNextStartedActivity());
		String shows = texts(dialog().getWindow().getDecorView());
		if (message == 0) {
			assertEquals("バージョン1.0.0 ", shows);
		} else {
			assertTrue(shows, shows.contains(app.getString(message)));
		}
		return splash;
	}

	private long count(String table) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("zukan_resources.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try {
			return DatabaseUtils.queryNumEntries(db, table);
		} finally {
			db.close();
		}
	}
}
