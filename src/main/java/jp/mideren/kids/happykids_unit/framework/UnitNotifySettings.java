/*
 * Stores a list of notices in the default SharedPreferences and reads it back for a list screen.
 * updateNotifysData writes a count under one key and each notice's fields under prefix keys ending
 * in the notice's index, then passes the first notice to the inherited setNewlyNotifyId.
 * getNotifysData reads the count and rebuilds title, message and URL for indexes 0 to count-1. The
 * two methods share only these key names, so a key changed in one must be changed in the other.
 */
package jp.mideren.kids.happykids_unit.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import jp.mideren.kids.libs.http.service.HappyKidsNotifySettings;
import jp.mideren.kids.libs.tools.WebStartUrl;

/**
 * Keeps the fetched notices in the default SharedPreferences, one key per field and index, for the
 * news screen.
 */
public class UnitNotifySettings extends HappyKidsNotifySettings {
	/**
	 * Number of stored notices; the reader only looks at indexes below it.
	 */
	public static final String KEY_NOTIFYS_COUNT = "unit_notifys_count";
	/**
	 * Per-notice key prefixes with the index appended, so notice 2's title is stored under
	 * "unit_notifys_title_2".
	 */
	public static final String KEY_NOTIFYS_ID = "unit_notifys_id_";
	public static final String KEY_NOTIFYS_DATE = "unit_notifys_date_";
	public static final String KEY_NOTIFYS_TITLE = "unit_notifys_title_";
	public static final String KEY_NOTIFYS_MESSAGE = "unit_notifys_message_";
	public static final String KEY_NOTIFYS_URL = "unit_notifys_url_";

	public UnitNotifySettings(final Context context) {
		super(context);
	}

	/**
	 * お知らせ一覧を保存し、先頭（最新）を通知済みIDとして記録する
	 * @param list お知らせ一覧（先頭が最新）
	 * @param noticePageUrl お知らせページURL（お知らせ毎に wid=ID を付ける）
	 */
	public void updateNotifysData(ArrayList<UnitNotifyData> list, WebStartUrl noticePageUrl) {
		final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
		final SharedPreferences.Editor editor = pref.edit();
		// The count is written in the same edit as the fields. A list shorter than the last one
		// leaves the old higher-index keys in place, but outside the range the reader uses.
		editor.putInt(KEY_NOTIFYS_COUNT, list.size());
		for (int i = 0; i < list.size(); i++) {
			UnitNotifyData data = list.get(i);
			// One WebStartUrl is reused for every notice. wid is set to this notice's ID before
			// getStartUrl is read below, so this order decides which ID each stored URL carries.
			noticePageUrl.setParam("wid", "" + data.getNoticeId());
			editor.putInt(KEY_NOTIFYS_ID + i, data.getNoticeId());
			editor.putString(KEY_NOTIFYS_DATE + i, data.getNoticeDate());
			editor.putString(KEY_NOTIFYS_TITLE + i, data.getNoticeTitle());
			editor.putString(KEY_NOTIFYS_MESSAGE + i, data.getNoticeMessage());
			editor.putString(KEY_NOTIFYS_URL + i, noticePageUrl.getStartUrl());
		}
		// commit writes synchronously, before the newest notice is recorded below.
		editor.commit();

		// The list must not be empty: get(0) throws IndexOutOfBoundsException, and by then a count
		// of 0 has already been committed.
		UnitNotifyData newly = list.get(0);
		setNewlyNotifyId(newly.getNoticeId(), newly.getNoticeDate(), newly.getNoticeTitle());
	}

	/**
	 * 保存したお知らせ一覧（タイトル・内容・ページURL）を保存順に返す。未保存なら空。
	 */
	public ArrayList<UnitListViewData> getNotifysData() {
		final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
		// With nothing saved, the count defaults to 0 and an empty list is returned.
		final int count = pref.getInt(KEY_NOTIFYS_COUNT, 0);
		ArrayList<UnitListViewData> list = new ArrayList<UnitListViewData>();
		for (int i = 0; i < count; i++) {
			UnitListViewData data = new UnitListViewData();
			// Only title, message and URL are read back; the ID and date written by
			// updateNotifysData are not used here. A missing key yields null.
			data.setTitleData(pref.getString(KEY_NOTIFYS_TITLE + i, null));
			data.setMessage(pref.getString(KEY_NOTIFYS_MESSAGE + i, null));
			data.setUrl(pref.getString(KEY_NOTIFYS_URL + i, null));
			list.add(data);
		}
		return list;
	}
}
