/*
 * Background service that polls the server for notices, stores newer ones and may post a
 * status-bar notification. onHandleIntent builds a user agent, fetches with retries, compares the
 * server's notice id with the newest stored id, updates the stored notice data and, if the user
 * allowed it, notifies with an intent that opens UnitHappyKidsActivity. It then reschedules itself
 * a day later through wakeupLater, which, like HappyKidsActivity, goes through the static
 * scheduledWakeup.
 */
package jp.mideren.HappyKids.HappyKidsUnit;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import jp.mideren.kids.happykids_unit.framework.UnitNotifySettings;
import jp.mideren.kids.happykids_unit.framework.UnitUpdateNotice;
import jp.mideren.kids.happykids_unit.framework.web.HttpUnitNotifyUrl;
import jp.mideren.kids.libs.http.service.HappyKidsNotifyService;
import jp.mideren.kids.libs.tools.AppTools;
import jp.mideren.kids.libs.tools.WebStartUrl;
import jp.mideren.kids.libs.web.weburl.WebUrlNoticePage;

public class NotifyService extends HappyKidsNotifyService {

    // ===========================================
    // fields
    private final static int NOTIFICATION_ID = 1;


    // ===========================================
    // methods
    @Override
    protected void onHandleIntent(Intent intent) {

        UnitNotifySettings settings;
        settings = new UnitNotifySettings(this);

        WebStartUrl webStartUrl = getNotifyUrl();

        AppTools.setupOriginalUserAgent();                              // UserAgent対応
        String userAgent = AppTools.getUserAgent(getAgentName(), webStartUrl.mVersionName);

        UnitUpdateNotice notifyReader;

        notifyReader = new UnitUpdateNotice();

        // retry up to 3 times, waiting 3 seconds after each failure
        int retry = 0;
        // At most three requests are made: after the third failure the loop still sleeps once
        // more, increments retry to 3 and exits without another request.
        while( retry < 3 && !notifyReader.getNoticeFromServer(userAgent, webStartUrl) ) {
            try {
                Thread.sleep(3000L);
            } catch( Exception e ) {
                // An interrupted sleep ends retrying early; the checks below still run on whatever
                // the reader holds.
                break;
            }
            retry++;
        }

        if( notifyReader.mNoticeId >= 0 ) {
            int newlyId = settings.getNewlyNotifyId();

            // Only a strictly newer id is processed: stored 5 with server 7 updates, while server
            // 5 does nothing.
            if( newlyId < notifyReader.mNoticeId ) {

                WebStartUrl notifyUrl;
                notifyUrl = getWebNotifyPageUrl();

                try {
                    settings.updateNotifysData(notifyReader.mNotifyList, notifyUrl);
                } catch( Exception e ) {
                    // If storing fails, the day-later wakeup is scheduled and the method returns
                    // before any notification is posted.
                    wakeupLater(AlarmManager.INTERVAL_DAY);
                    return;
                }

                String message = notifyReader.mNoticeTitle;

                // The stored notice data is updated whatever this setting is; it only controls the
                // status-bar notification.
                if( settings.getNotifySettings() ) {
                    NotificationManager notificationManager;
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                    Notification notification;

                    final String serviceName = getServiceName();
                    notification = new Notification(AppTools.getApplicationIconId(this), serviceName, System.currentTimeMillis());

                    Intent notificationIntent;
                    notificationIntent = new Intent(this, UnitHappyKidsActivity.class);

                    PendingIntent contentIntent;
                    contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, Intent.FLAG_ACTIVITY_NEW_TASK);


                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notification.setLatestEventInfo(getApplicationContext(), AppTools.getApplicationName(this), message, contentIntent);

                    // The fixed id means each new notice replaces the previous notification rather
                    // than adding another.
                    notificationManager.notify(NOTIFICATION_ID, notification);
                }
            }
        }

        wakeupLater(AlarmManager.INTERVAL_DAY);
    }

    /**
     * Package-level and static so HappyKidsActivity can schedule the service with a delay in
     * milliseconds without an instance.
     */
    static void scheduledWakeup(Context context, long afterInMills) {
        Intent intent = new Intent(context, NotifyService.class);
        scheduledWakeupThis(context, intent, afterInMills);
    }

    @Override
    protected String getServiceName() {
        return getResources().getString(R.string.app_service_name);
    }

    @Override
    protected String getAgentName() {
        return getResources().getString(R.string.app_ua_name);
    }

    @Override
    protected WebStartUrl getNotifyUrl() {
        return new HttpUnitNotifyUrl(this, "p-zukan");
    }

    @Override
    protected WebStartUrl getWebNotifyPageUrl() {
        return new WebUrlNoticePage(this, "p-zukan");
    }

    @Override
    protected void wakeupLater(long afterInMills) {
        scheduledWakeup(this, afterInMills);
    }
}
