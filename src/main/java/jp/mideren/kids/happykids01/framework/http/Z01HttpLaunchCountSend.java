/*
 * Sends a launch-count request through the inherited HTTP task and remembers, per app name, when a
 * reply last arrived. onReceived stores the current time in a private preferences file under a key
 * built from the app name, then posts join() to the Handler made at construction. isFirstLaunch
 * reads that same key and answers whether the stored calendar day differs from today.
 */
package jp.mideren.kids.happykids01.framework.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.http.HappyKidsDefaultHttpTask;

/**
 * 各種アプリをランチした時のカウントを送信するクラス
 */
public class Z01HttpLaunchCountSend extends HappyKidsDefaultHttpTask {
	//--------------------------------------------------------<クラス変数>
	private static final String LAST_SEND_DATE = "lastLaunchSendDate";
	private static final String KEY_LAST_SEND_DATE = "lastSendDate_";
	protected final Context mContext;
	protected final Handler mHandler;
	private final String mPackageName;

	private SharedPreferences mPreference;


	public Z01HttpLaunchCountSend(Context context, String appUaName, Z01WebUrlLaunchCount url, HappyKidsAccount uap) {
		super(context, appUaName, url, uap);
		mContext = context;
		mHandler = new Handler();
		mPackageName = url.getAppName();

		mPreference = mContext.getSharedPreferences(LAST_SEND_DATE, Context.MODE_PRIVATE);
	}

	@Override
	protected void onReceived(String result){
		// Only a non-null result stamps the time, so a failed send leaves the old date and the
		// next isFirstLaunch still returns true.
		if (result != null) {
			SharedPreferences.Editor e = mPreference.edit();
			e.putLong(KEY_LAST_SEND_DATE + mPackageName, System.currentTimeMillis());
			e.commit();
		}

		try {
			mHandler.post(new Runnable(){
				@Override
				public void run(){
					join();
				}
			});
		} catch (Exception e) {
			//何もしない
		}
	}

	public boolean isFirstLaunch(){
		// With no stored value the default 0 formats as a 1970-era day, which never equals today,
		// so the first check returns true.
		long lastSendMills = mPreference.getLong(KEY_LAST_SEND_DATE + mPackageName, 0L);
		long nowMills = System.currentTimeMillis();

		Date lastSendDate = new Date(lastSendMills);
		Date nowDate = new Date(nowMills);
		//フォマットは日付だけ取れたらいいので固定でyyyy/MM/ddでよい
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.JAPANESE);
		String last = format.format(lastSendDate);
		String now = format.format(nowDate);

		// Days are compared as yyyy/MM/dd strings in the default time zone, so a send at 23:59
		// followed by a check at 00:01 the next day already counts as new.
		if (!now.equals(last)) {
			//前のランチとは違う。（初回起動の可能性が非常に高い。）
			return true;
		}
		return false;
	}

}
