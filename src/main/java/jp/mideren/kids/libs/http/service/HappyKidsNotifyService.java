/*
 * Service that checks a web notice feed and posts a status-bar notification when the server
 * reports a notice ID newer than the one stored in preferences; tapping the notification opens the
 * notice page. onHandleIntent reads the on/off setting through HappyKidsNotifySettings and fetches
 * with HappyKidsUpdateNotice up to three times. It then saves the new ID, date and title before
 * building the notification. Whether or not notifications are on, it ends by asking the subclass
 * to schedule the next run one day later through wakeupLater, which can use scheduledWakeupThis.
 */
package jp.mideren.kids.libs.http.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import jp.mideren.kids.libs.tools.AppTools;
import jp.mideren.kids.libs.tools.WebStartUrl;

/**
 * WEB新着通知を取得するサービスクラス。大まかな処理は、
 * ・AlarmManagerで定期的に通知サービスを起動する(scheduledWakeupThis)
 *  ・wakeupLater:各アプリでの次の起動の時間設定
 * ・通知サービス起動(Service - onHandleIntent)
 * ・新着通知を確認する(Service - HappyKidsUpdateNotice)
 * ・新しければステータスバーの通知を送る(Service - onHandleIntent)
 * ・さらにその1日後を設定する(Service - onHandleIntent)
 */
public abstract class HappyKidsNotifyService extends IntentService {
	private static final String LOG_TAG = "NotifyService";
	
	/**
	 * ステータスバーの通知IDのための番号
	 */
	private static final int NOTIFICATION_ID = 1;

	/**
	 * 引数なしのコンストラクタ。
	 */
	public HappyKidsNotifyService() {
		// これは、親のコンストラクタの引数。任意のコンポーネント名で良い。
        super(LOG_TAG);
    }
	
	/**
	 * Builds a fresh settings object on each call; subclasses can override this to return their
	 * own settings subclass.
	 */
	protected HappyKidsNotifySettings getSettings() {
    	return new HappyKidsNotifySettings(getApplicationContext());
    }
	
	/**
	 *  本サービスが開始されたら、新着があるならば通知する。
	 */
    @Override
    protected void onHandleIntent(Intent intent) {
        // 通知設定
    	final HappyKidsNotifySettings settings = getSettings();
        final boolean noticeOn = settings.getNotifySettings();
        if (noticeOn) {
            // 通知URLのセットアップ
        	final WebStartUrl url = getNotifyUrl();
        	
        	AppTools.setupOriginalUserAgent();
        	// The version name of the notify URL becomes part of the User-Agent sent with each
        	// attempt.
        	final String userAgent = AppTools.getUserAgent(getAgentName(), url.mVersionName);
        	// 通知機能。一定回数チャレンジする
        	final HappyKidsUpdateNotice notifyService = new HappyKidsUpdateNotice();
        	// Up to three attempts. Each failed one, the last included, is followed by a 3-second
        	// sleep, adding at most 9 seconds. An interrupted sleep ends the retries early.
        	for (int i = 0; i < 3; i++) {
        		if (notifyService.getNoticeFromServer(userAgent, url)) {
        			break;
        		}
    	        try {
    	        	Thread.sleep(3000);
    	        } catch (Exception e) {
    	            break;
    	        }
        	}
        	// 取得できた場合
        	if (notifyService.mNoticeId >= 0) {
        		final int localNoticeId = settings.getNewlyNotifyId();
            	// Only a strictly larger ID counts as new. Nothing stored reads as -1, so any ID
            	// from 0 up notifies; stored 5 with server 5 does nothing.
            	if (localNoticeId < notifyService.mNoticeId) {
	            	// 新着
	            	settings.setNewlyNotifyId(
	            			notifyService.mNoticeId,
	            			notifyService.mNoticeDate,
	            			notifyService.mNoticeTitle);
	            	
	            	// ページ更新のインテント
	            	final WebStartUrl updateUrl = getWebNotifyPageUrl();
	            	// The notice ID is added to the page URL as the wid parameter, and that URL
	            	// opens when the notification is tapped.
	            	updateUrl.setParam("wid", "" + notifyService.mNoticeId);
	            	// 通知メッセージ
	            	final String notifyMessage = notifyService.mNoticeTitle;
	            	
	            	// NotificationManagerを作成
	            	final NotificationManager mNotificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
	            	// 通知メッセージを作成
	            	final Notification notification = new Notification(AppTools.getApplicationIconId(this), getServiceName(), System.currentTimeMillis());
	            	// 通知メッセージがクリックされた場合に、更新ページを表示するインテントを設定する
	            	Intent iwebView = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl.getStartUrl()));
	            	// Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent,
	            	// so a tap opens the latest notice URL.
	            	PendingIntent mPendingIntent = PendingIntent.getActivity(this,
	            			0,
	            			iwebView,
	            			PendingIntent.FLAG_CANCEL_CURRENT);
	            	// 通知メッセージをクリックすると、表示していた通知が消えるように設定する
	            	notification.flags = Notification.FLAG_AUTO_CANCEL;
	            	// 通知メッセージのタイトル・メッセージを設定し、先ほど作成したPendingIntentを設定する
	            	notification.setLatestEventInfo(this.getApplicationContext(), AppTools.getApplicationName(this), notifyMessage, mPendingIntent);
	            	// NotificationManagerに通知を登録する
	            	mNotificationManager.notify(NOTIFICATION_ID, notification);
            	}
        	}
        }
        // 1日後にサービス実行を設定する
        wakeupLater(86400000);
    }

	/**
	 * AlarmManagerに本サービスの起動を設定する
	 * @param context アプリのコンテキスト
	 * @param wakeupIntent wakeup後に開始する本サービスのintent
	 * @param afterInMills 現在時刻からのミリ秒の経過
	 */
	protected static void scheduledWakeupThis(final Context context, final Intent wakeupIntent,
			final long afterInMills) {
		// The fixed request code -1 with FLAG_UPDATE_CURRENT reuses the pending intent for an
		// equal intent, so setting the alarm replaces an earlier alarm rather than adding one.
		final PendingIntent pendingIntent = PendingIntent.getService(context,
				-1,
				wakeupIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		final AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		// Wall-clock time plus the delay; with RTC_WAKEUP the device wakes at that time. For
		// example, 86400000 ms is 24 hours.
		long timeMills = System.currentTimeMillis() + afterInMills;
		am.set(AlarmManager.RTC_WAKEUP,
				timeMills,
				pendingIntent);
	}
	
	/**
	 * 本クラスへのWakeup設定を行う。
	 * @param afterInMills 現在時刻からのミリ秒の経過
	 */
	abstract protected void wakeupLater(final long afterInMills);
	
	/**
	 * ステータスバー表示用の名前
	 */
	abstract protected String getServiceName();
	
	/**
	 * URL whose response body HappyKidsUpdateNotice parses as a tab-separated ID, date and title.
	 */
	abstract protected WebStartUrl getNotifyUrl();
	
	/**
	 * 新着通知をクリックした時に開くページのURL
	 */
	abstract protected WebStartUrl getWebNotifyPageUrl();
	
	/**
	 * User-Agentの名前
	 */
	abstract protected String getAgentName();
}
