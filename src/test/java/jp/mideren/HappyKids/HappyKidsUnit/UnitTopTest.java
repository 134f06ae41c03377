/*
 * Robolectric tests of unit.TopActivity and the screens it reaches: the intents its buttons start,
 * and the info web page requested with the account cookie, falling back to a bundled page. They
 * also cover the parent settings gated by a long press, their portal pages, the preference, volume
 * and font-size screens, and the two-step quit. setUp caches an account id for the portal host.
 * Each web check first clears cookies, so the cookie it then reads can only have been set by the
 * screen under test. Helpers click a button and then either check the class of the next started
 * intent or build that activity from it.
 */
package jp.mideren.HappyKids.HappyKidsUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import jp.mideren.HappyKids.HappyKidsUnit.unit.GameSelectActivity;
import jp.mideren.HappyKids.HappyKidsUnit.unit.LetterGameSelectActivity;
import jp.mideren.HappyKids.HappyKidsUnit.unit.ParentNewsActivity;
import jp.mideren.HappyKids.HappyKidsUnit.unit.ParentSettingActivity;
import jp.mideren.HappyKids.HappyKidsUnit.unit.PuzzleGameSelectActivity;
import jp.mideren.HappyKids.HappyKidsUnit.unit.TopActivity;
import jp.mideren.HappyKids.HappyKidsUnit.unit.TouchGameSelectActivity;
import jp.mideren.HappyKids.HappyKidsUnit.unit.WebHelpActivity;
import jp.mideren.kids.happykids01.framework.Z01Preference;
import jp.mideren.kids.libs.account.OpenIdAccount;
import jp.mideren.kids.libs.web.WebPreference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The unit top, parent settings and its web pages, preferences and quit, from unit.TopActivity. */
public class UnitTopTest extends AppTest {

	/**
	 * Scheme and host the screens' web pages must use; its host is the one setUp caches the
	 * account id for, which is why each page's cookie is expected to carry ACC42.
	 */
	private static final String PORTAL = "http://p-zukan.portal.example";

	/**
	 * The application context, set before each test; used for resources, default preferences and
	 * the audio service.
	 */
	private Context app;

	/**
	 * Runs before each test, so every test starts with a cookie sync manager and the cached
	 * account id.
	 */
	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// HappyKidsAccount syncs its cookie through CookieSyncManager, which a device creates with its first WebView.
		CookieSyncManager.createInstance(app);
		// An account id cached for the portal host, as the login return caches it.
		new OpenIdAccount(app) {
			{
				// Called from an anonymous subclass's instance initializer, so it runs as the
				// object is constructed; the assertion fails the setup if the id is not stored.
				assertTrue(setAccountId("ACC42", "p-zukan.portal.example"));
			}
		};
	}

	@Test
	public void topShowsItsButtonsAndTheInfoPageWithTheAccount() {
		// Cookies are cleared first, so the cookie read further down can only have been set while
		// TopActivity started.
		CookieManager.getInstance().removeAllCookies(null);
		ActivityController<TopActivity> controller = Robolectric.buildActivity(TopActivity.class).setup();
		TopActivity top = controller.get();
		assertEquals(app.getDrawable(R.drawable.logo_p_zukan2).getConstantState(),
				top.findViewById(R.id.id_unit_top_logo).getBackground().getConstantState());
		// An empty anonymous subclass of Constants supplies the collection list; the ev button
		// must be visible exactly when that list includes 91.
		boolean has91 = IntStream.of(new jp.mideren.HappyKids.HappyKidsUnit.unit.Constants(app) {}.getCollections()).anyMatch(c -> c == 91);
		assertEquals(has91, top.findViewById(R.id.id_unit_top_button_ev).getVisibility() == View.VISIBLE);
		// The zukan button opens the TopActivity of the root package, not unit.TopActivity.
		opens(top, R.id.id_unit_top_button_zukan, jp.mideren.HappyKids.HappyKidsUnit.TopActivity.class);
		opens(top, R.id.id_unit_top_button_game, GameSelectActivity.class);
		opens(top, R.id.id_unit_top_button_moji, LetterGameSelectActivity.class);
		opens(top, R.id.id_unit_top_button_puzzle, PuzzleGameSelectActivity.class);
		opens(top, R.id.id_unit_top_button_sawaru, TouchGameSelectActivity.class);

		// The info page is asked for with the account's cookie.
		WebView web = top.findViewById(R.id.id_top_web);
		String page = PORTAL + "/i/sp/support/ev_present.php";
		assertEquals(page, shadowOf(web).getLastLoadedUrl());
		assertEquals("SMARTPHONE[OPEN_ID]=ACC42", CookieManager.getInstance().getCookie(page));
		// It fails: the bundled page is shown, and the next resume asks again.
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.onPageStarted(web, page, null);
		// A failed load is played back as the screen would see it: start, error, then finish. The
		// finish after an error makes the screen load its bundled asset page.
		client.onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", page);
		client.onPageFinished(web, page);
		assertEquals("file:///android_asset/top/public/index.html", shadowOf(web).getLastLoadedUrl());
		// A pause and resume after the fallback must request the portal page again.
		controller.pause().resume();
		assertEquals(page, shadowOf(web).getLastLoadedUrl());
		// Once it loads, it is shown.
		client.onPageStarted(web, page, null);
		// This start and finish come with no error in between, so the page counts as loaded and
		// the web view is shown.
		client.onPageFinished(web, page);
		assertEquals(View.VISIBLE, web.getVisibility());
	}

	@Test
	public void parentSettingsOpenAfterALongPressWithTheirPages() {
		TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
		ParentSettingActivity settings = parentSettings(top);
		// The version text shown on the parent settings screen.
		assertEquals("1.0.0", ((TextView) settings.findViewById(R.id.id_parent_setting_version_num)).getText().toString());
		WebView panel = settings.findViewById(R.id.id_parent_web);
		String page = PORTAL + "/i/cbnr/index.php";
		assertEquals(page, shadowOf(panel).getLastLoadedUrl());
		assertEquals("SMARTPHONE[OPEN_ID]=ACC42", CookieManager.getInstance().getCookie(page));
		WebViewClient client = shadowOf(panel).getWebViewClient();
		// The same failure sequence as on the top, without onPageStarted; the parent panel must
		// still switch to its own bundled page.
		client.onReceivedError(panel, -2, "net::ERR_NAME_NOT_RESOLVED", page);
		client.onPageFinished(panel, page);
		assertEquals("file:///android_asset/parent/public/index.html", shadowOf(panel).getLastLoadedUrl());

		// Notification: off and on again, its image with it.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		View notification = settings.findViewById(R.id.id_parent_setting_btn_notification);
		assertTrue(shows(notification, R.drawable.btntypo_notice_setting_on));
		click(settings, R.id.id_parent_setting_btn_notification);
		// The default passed is the opposite of the expected value, so the assertion only passes
		// if the toggle actually wrote the preference.
		assertFalse(prefs.getBoolean("pref_notify_settings", true));
		assertTrue(shows(notification, R.drawable.btntypo_notice_setting_off));
		click(settings, R.id.id_parent_setting_btn_notification);
		assertTrue(prefs.getBoolean("pref_notify_settings", false));
		assertTrue(shows(notification, R.drawable.btntypo_notice_setting_on));

		opens(settings, R.id.id_parent_setting_btn_news, ParentNewsActivity.class);
		// Each of these buttons opens a web screen whose page and cookie webPage checks; the
		// support screen is kept for the menu checks below.
		webPage(settings, R.id.id_parent_setting_btn_help, WebHelpActivity.class, "/i/sp/support/help_pass.php");
		webPage(settings, R.id.id_parent_setting_btn_inquiry, WebSupportActivity.class, "/i/sp/support/inquiry.php");
		WebActivity support = webPage(settings, R.id.id_parent_setting_btn_support, WebActivity.class, "/i/sp/support/support.php");

		// Reload while idle, stop while loading.
		WebView web = support.findViewById(R.id.webview);
		assertTrue(shadowOf(support).clickMenuItem(R.id.menu_web_reload));
		// One reload while idle; once onPageStarted marks a load in progress, the same menu item
		// must not reload again, so the count stays at 1.
		assertEquals(1, shadowOf(web).getReloadInvocations());
		shadowOf(web).getWebViewClient().onPageStarted(web, web.getUrl(), null);
		assertTrue(shadowOf(support).clickMenuItem(R.id.menu_web_reload));
		assertEquals(1, shadowOf(web).getReloadInvocations());
		assertTrue(shadowOf(support).clickMenuItem(R.id.menu_web_stop));
		// Back walks the pages followed, then leaves.
		shadowOf(web).pushEntryToHistory(PORTAL + "/i/sp/support/support.php");
		shadowOf(web).pushEntryToHistory(PORTAL + "/i/sp/support/faq.php");
		back(support);
		assertEquals(PORTAL + "/i/sp/support/support.php", web.getOriginalUrl());
		assertFalse(support.isFinishing());
		back(support);
		assertTrue(support.isFinishing());

		click(settings, R.id.id_parent_setting_btn_top);
		// The top button starts TopActivity and finishes the settings screen.
		assertEquals(TopActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void preferencesAreKeptAndReadBackByTheScreens() {
		ActivityController<TopActivity> controller = Robolectric.buildActivity(TopActivity.class).setup();
		TopActivity top = controller.get();
		assertTrue(shadowOf(top).clickMenuItem(R.id.menu_preference));
		Z01Preference pref = next(top, Z01Preference.class);
		assertEquals(app.getString(R.string.app_name), pref.findPreference("pref_category_title").getTitle().toString());
		assertTrue(pref.findPreference("pref_version").getTitle().toString().endsWith("1.0.0"));
		// The debug settings entry must not be present on this screen.
		assertNull(pref.findPreference("pref_debug_settings"));
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		tap(pref, "pref_effect_voice_se");
		// Tapping the check row flips it; reading with a true default proves false was stored.
		assertFalse(prefs.getBoolean("pref_effect_voice_se", true));

		// Volume: the music stream one step up, the tap sound on the ring stream, whose samples play.
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Each MediaPlayer created from here on adds its shadow to the list, so the stream of the
		// last sample played can be read.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		tap(pref, "pref_audio_volume");
		Dialog volume = dialog();
		ViewGroup music = volume.findViewById(R.id.id_volume_music_container);
		ViewGroup ring = volume.findViewById(R.id.id_volume_ring_container);
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// The expected level is one step above the current level, for example 5 becomes 6; a
		// single DPAD_RIGHT key on the music seekbar must set it.
		int level = audio.getStreamVolume(AudioManager.STREAM_MUSIC) + 1;
		music.findViewById(R.id.id_volume_seekbar).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals(level, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Choosing the tap type and then pressing its sound button plays a sample on the ring
		// stream and switches the button to the off icon.
		assertTrue(ring.findViewById(R.id.id_volume_radio_type_tap).performClick());
		assertTrue(ring.findViewById(R.id.id_volume_sound).performClick());
		assertTrue(shows(ring.findViewById(R.id.id_volume_sound), R.drawable.ic_volume_off));
		assertEquals(AudioManager.STREAM_RING, players.get(players.size() - 1).getTheAudioStreamType());
		// The positive button stores both stream choices; run lets the saves apply before they are
		// read back. The music level stays at the raised step.
		assertTrue(((AlertDialog) volume).getButton(AlertDialog.BUTTON_POSITIVE).performClick());
		run(100);
		assertEquals("ring", prefs.getString("pref_tap_stream_type", null));
		assertEquals("music", prefs.getString("pref_bgm_stream_type", null));
		assertEquals(level, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// Back on the top, its tap sound is made ready on the ring stream.
		players.clear();
		// After a pause and resume, the first player created is the top's tap sound, on the ring
		// stream just chosen.
		controller.pause().resume();
		assertEquals(AudioManager.STREAM_RING, players.get(0).getTheAudioStreamType());

		// The web screens' font size.
		ActivityController<WebActivity> web = nextController(parentSettings(top), R.id.id_parent_setting_btn_support, WebActivity.class);
		assertTrue(shadowOf(web.get()).clickMenuItem(R.id.menu_web_preference));
		WebPreference webPref = next(web.get(), WebPreference.class);
		tap(webPref, "pref_web_font_size");
		AlertDialog sizes = (AlertDialog) dialog();
		// Position 4 is the fifth entry of the size list, which the preference stores as
		// "largest".
		sizes.getListView().performItemClick(null, 4, 4);
		run(100);
		assertEquals("largest", ((ListPreference) webPref.findPreference("pref_web_font_size")).getValue());
		// The web screen applies the stored font size when it resumes.
		web.pause().resume();
		assertEquals(WebSettings.TextSize.LARGEST, ((WebView) web.get().findViewById(R.id.webview)).getSettings().getTextSize());
	}

	@Test
	public void quitAsksThenClosesEveryScreen() {
		// Back on the top asks first; cancel closes the dialog and leaves the top running.
		TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
		back(top);
		assertTrue(dialog().isShowing());
		assertTrue(dialog().findViewById(R.id.id_popup_cancel).performClick());
		run(100);
		assertFalse(top.isFinishing());

		click(top, R.id.id_unit_top_button_zukan);
		jp.mideren.HappyKids.HappyKidsUnit.TopActivity zukan = next(top, jp.mideren.HappyKids.HappyKidsUnit.TopActivity.class);
		// Finish from the zukan screen's menu, confirmed with OK, must finish both that screen and
		// the top beneath it.
		assertTrue(shadowOf(zukan).clickMenuItem(R.id.menu_finish));
		run(100);
		assertTrue(dialog().findViewById(R.id.id_popup_ok).performClick());
		run(500);
		assertTrue(zukan.isFinishing());
		assertTrue(top.isFinishing());
	}

	/** Long press on the parent button (a short tap only hints), then a tap: the parent settings. */
	private ParentSettingActivity parentSettings(TopActivity top) {
		// A short tap starts nothing and only shows the hint toast. A long press followed by 2500
		// ms shows the unlock toast, and only then does a tap open the settings.
		View parent = top.findViewById(R.id.id_unit_top_button_parent);
		parent.performClick();
		assertNull(shadowOf(top).getNextStartedActivity());
		assertEquals(app.getString(R.string.unit_top_parent_hint_msg), toast());
		parent.performLongClick();
		run(2500);
		assertEquals(app.getString(R.string.unit_top_parent_unlock_msg), toast());
		// Cleared here so the cookie check on the settings panel only sees the cookie set when
		// that screen opened.
		CookieManager.getInstance().removeAllCookies(null);
		parent.performClick();
		return next(top, ParentSettingActivity.class);
	}

	/** The web screen that the button opens asks for its page with the account's cookie. */
	private <T extends Activity> T webPage(Activity from, int button, Class<T> screen, String path) {
		// The activity is built from the recorded intent, so its onCreate has run when the URL and
		// cookie are checked.
		T web = nextController(from, button, screen).get();
		assertEquals(PORTAL + path, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
		assertEquals("SMARTPHONE[OPEN_ID]=ACC42", CookieManager.getInstance().getCookie(PORTAL + path));
		return web;
	}

	private <T extends Activity> ActivityController<T> nextController(Activity from, int button, Class<T> screen) {
		// Cookies are cleared before the click, so the cookie the caller reads belongs to the new
		// screen. Robolectric only records the started intent, so the activity is built and set up
		// from it.
		CookieManager.getInstance().removeAllCookies(null);
		click(from, button);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/**
	 * Reads the next started intent, which uses it up, so later checks on the same screen see only
	 * intents started after this one.
	 */
	private static void opens(Activity from, int button, Class<?> screen) {
		click(from, button);
		assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Sends a full down and up of the back key, then runs 100 ms so any dialog or finish it
	 * triggers has taken effect.
	 */
	private static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(100);
	}

	/** Taps the preference's row in the screen's list. */
	private static void tap(PreferenceActivity screen, String key) {
		// The root adapter also lists category rows, so only a Preference with the key is tapped,
		// by its position and item id. A key with no row fails the test.
		ListAdapter rows = screen.getPreferenceScreen().getRootAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			if (rows.getItem(i) instanceof Preference && key.equals(((Preference) rows.getItem(i)).getKey())) {
				screen.getListView().performItemClick(null, i, rows.getItemId(i));
				run(100);
				return;
			}
		}
		throw new AssertionError("no row " + key);
	}

	private static boolean shows(View image, int drawable) {
		// Drawables are compared by ConstantState rather than by identity, because each
		// getDrawable call returns a new Drawable object.
		return ((ImageView) image).getDrawable().getConstantState() == image.getContext().getDrawable(drawable).getConstantState();
	}
}
