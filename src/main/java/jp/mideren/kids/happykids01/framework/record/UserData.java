/*
 * Bridges the shared user record type to this app's SQLite user table. Reads go through
 * DatabaseHelper cursors wrapped in the nested FilterCursor, which builds each row as a UserData.
 * Writes go through toContentValues, whose keys must match the columns in sqlForCreate.
 * getUserList always yields five slots, and removeUserData blanks a profile in place rather than
 * deleting its row.
 */
package jp.mideren.kids.happykids01.framework.record;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import java.util.ArrayList;

import jp.mideren.kids.libs.record.HappyKidsUserData;

public class UserData extends HappyKidsUserData implements BaseColumns {
	
	public UserData(
			int user,
			String name,
			int sex,
			int suffix,
			int birthday,
			byte[] thumbnail,
			int state,
			long registAt,
			long updProfAt,
			long updThumbAt,
			long synchAt) {
		super(
				user,
				name,
				sex,
				suffix,
				birthday,
				thumbnail,
				state,
				registAt,
				updProfAt,
				updThumbAt,
				synchAt);
	}

	public UserData(int user) {
		super(user);
	}

	/**
	 * 該当ユーザの情報を取得する。
	 */
	public static UserData getUserData(DatabaseHelper.OpenHelper openHelper, int user) {
		Cursor cursor = DatabaseHelper.getUserData(openHelper, user);
		UserData userData;
		
		if (cursor != null) {
			FilterCursor filterCursor = new FilterCursor(cursor);
			// Only the first row is used. With no row or no cursor the caller still gets a default
			// record for the requested id, so the result is never null.
			if (filterCursor.getCount() > 0) {
				filterCursor.moveToNext();
				userData = filterCursor.getUserData();
			} else {
				userData = new UserData(user);
			}
			filterCursor.close();
		} else {
			userData = new UserData(user);
		}
		
		return userData;
	}
	
	/**
	 * 全ユーザ分の情報を取得する。
	 */
	public static ArrayList<UserData> getUserList(DatabaseHelper.OpenHelper openHelper) {
		// The returned list always has exactly five entries, for user ids 1 to 5, whatever the
		// table holds.
		final int SIZE = 5;

		ArrayList<UserData> loadedList = new ArrayList<UserData>(SIZE);	// データベースから読み出した分
		ArrayList<UserData> userList = new ArrayList<UserData>(SIZE);	// 全ユーザ分(ダミー含む)

		Cursor cursor = DatabaseHelper.getUserData(openHelper);
		if (cursor != null) {
			FilterCursor filterCursor = new FilterCursor(cursor);
			if (filterCursor.getCount() > 0) {
				// The count check keeps the do-while from running on an empty cursor. Moving
				// before testing isLast reads every row and ends on the last one.
				do {
					filterCursor.moveToNext();
					loadedList.add(filterCursor.getUserData());
				} while (!filterCursor.isLast());
			}
			filterCursor.close();
		}
		
		for (int user = 0; user < SIZE; user++) {
			UserData userData = null;
			if (loadedList.size() > 0) {
				for (UserData checkUserData: loadedList) {
					// Ids are 1-based while the loop index is 0-based. Removing the match makes
					// later searches shorter, and the break right after it leaves the for-each
					// before its iterator can see the change. A row whose id is outside 1 to 5, or
					// a second row with the same id, is never placed.
					if (checkUserData.getUser() == user + 1) {
						userData = checkUserData;
						loadedList.remove(checkUserData);
						break;
					}
				}
			}
			if (userData == null) {
				userData = new UserData(user + 1);
			}
			userList.add(userData);
		}
		
		return userList;
	}
	
	public static boolean removeUserData(DatabaseHelper.OpenHelper openHelper, int user) {
		UserData userData = getUserData(openHelper, user);
		long now = System.currentTimeMillis();
		
		// The row is kept and overwritten. Profile fields are reset and both update stamps are set
		// to now, while registAt and synchAt keep their loaded values.
		userData.setState(STATE_OVERWRITE);
		userData.setName("");
		userData.setSex(SEX_UNKNOWN);
		userData.setSuffix(SUFFIX_NONE);
		userData.setBirthday(0);
		userData.setThumbnail(null);
		userData.setUpdProfAt(now);
		userData.setUpdThumbAt(now);

		return DatabaseHelper.addUserData(openHelper, userData);
	}
	
	public static String[] sqlForCreate() {
		ArrayList<String> sqlList = new ArrayList<String>(1);
		sqlList.add(
				"CREATE TABLE IF NOT EXISTS user (_id INTEGER PRIMARY KEY,"
						+ "name TEXT NOT NULL,"
						+ "sex INTEGER NOT NULL,"
						+ "suffix INTEGER NOT NULL,"
						+ "birthday INTEGER NOT NULL,"
						+ "thumbnail BLOB DEFAULT NULL,"
						+ "state INTEGER NOT NULL,"
						+ "regist_at INTEGER NOT NULL,"
						+ "upd_prof_at INTEGER NOT NULL,"
						+ "upd_thumb_at INTEGER NOT NULL,"
						+ "synch_at INTEGER NOT NULL"
						+ ")"
				);
		return sqlList.toArray(new String[0]);
	}
	
	/**
	 * Both versions are ignored and an empty array is returned, so an upgrade runs no statements
	 * for this table.
	 */
	public static String[] sqlForUpgrade(int oldVersion, int newVersion) {
		ArrayList<String> sqlList = new ArrayList<String>();
		return sqlList.toArray(new String[0]);
	}
	
	public ContentValues toContentValues() {
		ContentValues cv = new ContentValues();
		// The user id is stored as the _id primary key, and every key must match a column name in
		// sqlForCreate.
		cv.put("_id", mUser);
		cv.put("name", mName);
		cv.put("sex", mSex);
		cv.put("suffix", mSuffix);
		cv.put("birthday", mBirthday);
		cv.put("thumbnail", mThumbnail);
		cv.put("state", mState);
		cv.put("regist_at", mRegistAt);
		cv.put("upd_prof_at", mUpdProfAt);
		cv.put("upd_thumb_at", mUpdThumbAt);
		cv.put("synch_at", mSynchAt);
		return cv;
	}
	
	public static class FilterCursor extends HappyKidsUserData.FilterCursor {

		public FilterCursor(Cursor cursor) {
			super(cursor);
		}
		
		public FilterCursor(Cursor cursor, boolean needTableName) {
			super(cursor, needTableName);
		}

		@Override
		public UserData getUserData() {
			return (UserData) super.getUserData();
		}

		/**
		 * Overrides the base cursor's construction hook so the records it builds are UserData
		 * instances; the cast in getUserData relies on this.
		 */
		@Override
		protected HappyKidsUserData newHappyKidsUserData(
				int user,
				String name,
				int sex,
				int suffix,
				int birthday,
				byte[] thumbnail,
				int state,
				long registAt,
				long updProfAt,
				long updThumbAt,
				long synchAt) {
			return new UserData(
					user,
					name,
					sex,
					suffix,
					birthday,
					thumbnail,
					state,
					registAt,
					updProfAt,
					updThumbAt,
					synchAt);
		}
	}
}
