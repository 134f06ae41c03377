/*
 * Runs the notice flow end to end under Robolectric. A boot broadcast must leave an RTC_WAKEUP
 * alarm whose PendingIntent starts NotifyService. Running that service against the HttpServer from
 * LaunchTest.serve must store the notices in UnitNotifySettings and post one notification. A
 * second run from the next alarm must post nothing. The second test replaces the notice endpoint
 * to check how a line with an empty message is kept. Each server is stopped in finally, so a
 * failed assertion still releases it.
 */
package jp.mideren.HappyKids.HappyKidsUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import jp.mideren.HappyKids.HappyKidsUnit.unit.ParentNewsActivity;
import jp.mideren.HappyKids.HappyKidsUnit.unit.ParentSettingActivity;
import jp.mideren.HappyKids.HappyKidsUnit.unit.TopActivity;
import jp.mideren.kids.happykids_unit.framework.UnitNotifySettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

/** Background notices: boot schedules NotifyService, it keeps the stand-in's notices and notifies the new one; the site-notices screen lists them. */
public class NoticesTest extends AppTest {

	@Test
	public void bootFetchesNoticesThatTheNewsScreenShows() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		ShadowNotificationManager notifications = shadowOf(manager);

		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		run(100);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertTrue(shadowOf(alarm.operation).isService());
		// The intent saved in the alarm's PendingIntent is reused as the wakeup, so the service
		// runs with exactly what the alarm would deliver.
		Intent wakeup = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(NotifyService.class.getName(), wakeup.getComponent().getClassName());

		HttpServer server = LaunchTest.serve("1.0.0", "1.0.0");
		try {
			// buildIntentService(...).create().handleIntent() runs the service's work on the test
			// thread, so its results can be read right after.
			Robolectric.buildIntentService(NotifyService.class, wakeup).create().handleIntent();
			// The notices are kept, newest first, and the newest one is notified; tapping it opens the launcher.
			UnitNotifySettings settings = new UnitNotifySettings(app);
			assertEquals(3, settings.getNotifysData().size());
			assertEquals("あたらしい　ずかんが　ふえました", settings.getNotifysData().get(0).getTitleData());
			// The stored id equals the id of the newest notice; in the second test the top line
			// has id 4 and the stored id is 4.
			assertEquals(3, settings.getNewlyNotifyId());
			// The service's notification is read under id 1.
			Notification notification = notifications.getNotification(1);
			assertEquals("あたらしい　ずかんが　ふえました", shadowOf(notification).getContentText());
			assertEquals(UnitHappyKidsActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

			// The service scheduled its next run; with no newer notice that run shows nothing.
			manager.cancelAll();
			ShadowAlarmManager.ScheduledAlarm daily = alarms.getNextScheduledAlarm();
			// The next run must be at least a day after the boot alarm, with 1 s of slack:
			// INTERVAL_DAY is 86400000 ms, so the gap must be at least 86399000 ms.
			assertTrue(daily.getTriggerAtMs() - alarm.getTriggerAtMs() >= AlarmManager.INTERVAL_DAY - 1000);
			Robolectric.buildIntentService(NotifyService.class, shadowOf(daily.operation).getSavedIntent()).create().handleIntent();
			// The second run gets the same three notices; no id is above the stored 3, so nothing
			// is posted.
			assertEquals(0, notifications.size());
		} finally {
			server.stop(0);
		}

		// Top -> parent button (held about 2 s, then tapped) -> parent settings -> site notices.
		TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
		View parent = top.findViewById(R.id.id_unit_top_button_parent);
		parent.performLongClick();
		run(2500);
		parent.performClick();
		ParentSettingActivity settingsScreen = next(top, ParentSettingActivity.class);
		click(settingsScreen, R.id.id_parent_setting_btn_news);
		ParentNewsActivity news = next(settingsScreen, ParentNewsActivity.class);
		run(100);
		ListView list = (ListView) news.findViewById(R.id.id_parent_news_list);
		// The list holds one row per stored notice, three here.
		assertEquals(3, list.getCount());
		// The joined texts are the failure message, so a failed check shows what the list actually
		// held.
		assertTrue(texts(list), texts(list).contains("メンテナンスの　おしらせ"));
		// The row at position 1 is expected to open a dialog with the maintenance notice's full
		// message; run(100) gives the dialog time to appear before its text is read.
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
		run(100);
		assertTrue(texts(dialog().getWindow().getDecorView()).contains("5がつ20にちの　ごぜん2じから4じまで、メンテナンスを　おこないます。"));
	}

	@Test
	public void aNoticeWithoutMessageIsKept() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		HttpServer server = LaunchTest.serve("1.0.0", "1.0.0");
		try {
			// The line of a notice with an empty message ends in its last tab.
			server.removeContext("/SP/update_notice_unit.php");
			server.createContext("/SP/update_notice_unit.php", ex -> {
				// Lines are split by CRLF and fields by tabs: the id, a second field, the title,
				// then the message. The first line ends in a tab, so its message field is empty.
				// The body is encoded in MS932, as the service expects.
				byte[] body = "4\t2024/07/01\tなつやすみ\t\r\n3\t2024/06/01\tおしらせ\tほんぶん".getBytes("MS932");
				// The length sent is the byte count of the encoded body, not its character count,
				// because MS932 uses two bytes for each Japanese character.
				ex.sendResponseHeaders(200, body.length);
				ex.getResponseBody().write(body);
				ex.close();
			});
			// A plain intent to NotifyService is enough here; no alarm is needed.
			Robolectric.buildIntentService(NotifyService.class, new Intent(app, NotifyService.class)).create().handleIntent();
			UnitNotifySettings settings = new UnitNotifySettings(app);
			assertEquals(4, settings.getNewlyNotifyId());
			assertEquals("なつやすみ", settings.getNotifysData().get(0).getTitleData());
			// The empty message is kept as "" and the notice is not dropped; a size of 2 shows
			// that both lines were stored.
			assertEquals("", settings.getNotifysData().get(0).getMessage());
			assertEquals(2, settings.getNotifysData().size());
		} finally {
			server.stop(0);
		}
	}
}
