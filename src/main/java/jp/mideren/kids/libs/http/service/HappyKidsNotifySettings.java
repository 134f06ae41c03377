/*
 * Reads and writes notice settings in the app's default SharedPreferences: a confirmed flag, an
 * on/off switch that defaults to on, and the last notified notice's ID, date and title. Each
 * accessor fetches the preferences again from the stored context, and each setter commits
 * synchronously, so a read after a write returns the new value.
 */
package jp.mideren.kids.libs.http.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * KIDSアプリ向けに、新着お知らせ設定を扱うクラス
 */
public class HappyKidsNotifySettings {
	// 通知確認を済ませたかどうか
	public static final String KEY_NOTIFY_CONFIRMED = "pref_notify_confirmed";
	// 通知をするかどうか
	public static final String KEY_NOTIFY_SETTINGS = "pref_notify_settings";
	/**
	 * Notifications stay on until turned off, so the service checks the server even before the
	 * user chooses.
	 */
	public static final boolean DEFAULT_NOTIFY_SETTINGS = true;
	// 最新の通知情報
	public static final String KEY_NEWLY_NOTIFY_ID = "newly_notify_id";
	public static final String KEY_NEWLY_NOTIFY_DATE = "newly_notify_date";
	public static final String KEY_NEWLY_NOTIFY_TITLE = "newly_notify_title";
	
	protected final Context mContext;
	public HappyKidsNotifySettings(final Context context) {
		mContext = context;
	}
	
	/**
	 * 通知確認済みならtrue
	 */
	public boolean getNotifyConfirmed() {
    	final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
    	// Reads false until setNotifyConfirmed has been called once.
    	return pref.getBoolean(KEY_NOTIFY_CONFIRMED, false);
	}
	
	/**
	 * 通知確認を終えた設定
	 */
	public void setNotifyConfirmed() {
    	final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
    	final SharedPreferences.Editor editor = pref.edit();
    	editor.putBoolean(KEY_NOTIFY_CONFIRMED, true);
    	// commit() writes synchronously and blocks the calling thread until the value is stored.
    	editor.commit();
	}
	
	/**
	 * 新着お知らせ通知をするならtrue
	 */
	public boolean getNotifySettings() {
    	final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
    	return pref.getBoolean(KEY_NOTIFY_SETTINGS, DEFAULT_NOTIFY_SETTINGS);
	}
	
	/**
	 * 新着お知らせ通知の設定をする
	 */
	public void setNotifySettings(boolean notifySettings) {
    	final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
    	final SharedPreferences.Editor editor = pref.edit();
    	editor.putBoolean(KEY_NOTIFY_SETTINGS, notifySettings);
    	editor.commit();
	}
	
	/**
	 * 最後に通知したID。未通知なら、-1。
	 */
	public int getNewlyNotifyId() {
    	final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
    	// The -1 default lets the service treat any non-negative server ID as new on first run.
    	final int notifyId = pref.getInt(KEY_NEWLY_NOTIFY_ID, -1);
		return notifyId;
	}
	
	public void setNewlyNotifyId(int newlyNotifyId, String newlyNotifyDate, String newlyNotifyTitle) {
		// 最後に通知したID・日付・タイトルを保存する
    	final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
    	final SharedPreferences.Editor editor = pref.edit();
    	// All three values go into one editor and one commit, so the ID, date and title are saved
    	// together.
    	editor.putInt(KEY_NEWLY_NOTIFY_ID, newlyNotifyId);
    	editor.putString(KEY_NEWLY_NOTIFY_DATE, newlyNotifyDate);
    	editor.putString(KEY_NEWLY_NOTIFY_TITLE, newlyNotifyTitle);
    	editor.commit();
	}
}
