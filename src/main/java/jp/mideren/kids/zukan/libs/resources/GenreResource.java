/*
 * Holds one genre row as an immutable value and maps it to and from the genre_resource SQLite
 * table. The constructor stores the column values and, for each image or audio id other than -1,
 * builds a resource handle bound to the package name. toContentValues turns the object into a row,
 * adding an update time and a collection code that are not kept in the object. sqlForCreate and
 * sqlForUpgrade return the DDL. FilterCursor resolves column indexes once, then turns the cursor's
 * current row into a GenreResource through an overridable factory method.
 */
package jp.mideren.kids.zukan.libs.resources;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.provider.BaseColumns;

import java.util.ArrayList;

import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.libs.tools.SqlTools;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.database.ZukanDatabaseHelper;

/**
 * ジャンルデータ.
 */
public class GenreResource implements BaseColumns, ZukanDatabaseHelper.ZukanDatabaseResources {
	// ID
	public static final String _ID = BaseColumns._ID;
	public static final String _NAME = "name"; // ジャンル名
	public static final String _PACKAGE_NAME = "package_name"; // 画像データが含まれるアプリケーションパッケージ名
	public static final String _IS_LETTER = "is_letter"; // 文字列かどうか
	public static final String _NAME_IMAGE_ID = "name_image_id"; // ジャンル名画像リソースID
	public static final String _ICON_IMAGE_ID = "icon_image_id"; // アイコン画像リソースID
	public static final String _NAME_AUDIO_ID = "name_audio_id"; // ジャンル名音声リソースID
	public static final String _TERM_FROM = "term_from"; // 期間（開始）
	public static final String _TERM_TO = "term_to"; // 期間（終了）
	public static final String _USE_GAME = "use_game"; // ゲームでこのジャンルのデータを使用するかどうか

	/**
	 * These two columns are written only by toContentValues and indexed by sqlForCreate;
	 * FilterCursor never reads them back.
	 */
	public static final String __UPDATE_TIME = "_update_time";
	public static final String __COLLECTION = "_collection";

	public static final String TABLE_NAME = "genre_resource";
	/**
	 * Lists exactly the columns FilterCursor reads, so a query using this projection fills every
	 * field without falling back to defaults.
	 */
	public static final String[] SELECT_DEFAULT = new String[]{
		_ID, _NAME, _PACKAGE_NAME, _IS_LETTER,
		_NAME_IMAGE_ID, _ICON_IMAGE_ID, _NAME_AUDIO_ID,
		_TERM_FROM, _TERM_TO, _USE_GAME
	};

	protected final int mId;
	protected final String mName;
	protected final String mPackageName;
	protected final boolean mIsLetter;
	protected final int mNameImageId;
	protected final int mIconImageId;
	protected final int mNameAudioId;
	protected final long mTermFrom;
	protected final long mTermTo;
	protected final boolean mUseGame;

	protected final SharedImageManager.ImageResource mNameImageResource;
	protected final SharedImageManager.ImageResource mIconImageResource;
	protected final SoundManager.AudioResource mNameAudioResource;

	public GenreResource(int id, String name, String packageName, boolean isLetter,
		int nameImageId, int iconImageId, int nameAudioId,
		long termFrom, long termTo, boolean useGame) {

		mId = id;
		mName = name;
		mPackageName = packageName;
		mIsLetter = isLetter;
		mNameImageId = nameImageId;
		mIconImageId = iconImageId;
		mNameAudioId = nameAudioId;
		mTermFrom = termFrom;
		mTermTo = termTo;
		mUseGame = useGame;

		// An id of -1 marks a missing resource; the handle stays null and the matching getter
		// returns null. The handles use mPackageName as given, which may be null when FilterCursor
		// found no package column; the default package in toContentValues does not reach them.
		mNameImageResource = (mNameImageId != -1) ? new SharedImageManager.ImageResource(mPackageName, mNameImageId) : null;
		mIconImageResource = (mIconImageId != -1) ? new SharedImageManager.ImageResource(mPackageName, mIconImageId) : null;
		mNameAudioResource = (mNameAudioId != -1) ? new SoundManager.AudioResource(mPackageName, mNameAudioId) : null;
	}

	public int getId() {
		return mId;
	}

	public String getName() {
		return mName;
	}

	public boolean isLetter() {
		return mIsLetter;
	}

	/**
	 * Only the name-image and icon-image column names match; any other name yields null. compareTo
	 * is called on columnName, so a null argument throws NullPointerException.
	 */
	public SharedImageManager.ImageResource getImageResource(String columnName) {
		return (columnName.compareTo(_NAME_IMAGE_ID) == 0) ? mNameImageResource :
				(columnName.compareTo(_ICON_IMAGE_ID) == 0) ? mIconImageResource : null;
	}

	/**
	 * Only the name-audio column name matches, for example "name_audio_id" returns
	 * mNameAudioResource and "icon_image_id" returns null.
	 */
	public SoundManager.AudioResource getAudioResource(String columnName) {
		return (columnName.compareTo(_NAME_AUDIO_ID) == 0) ? mNameAudioResource : null;
	}

	public boolean inTerm(long time) {
		return ZukanCollectionResources.inTerm(time, mTermFrom, mTermTo);
	}

	public boolean isUseGame() {
		return mUseGame;
	}

	/**
	 * The table statement comes first because the two index statements that follow refer to it;
	 * callers should run the array in order.
	 */
	public static String[] sqlForCreate() {
		ArrayList<String> sqlArray = new ArrayList<String>();
		sqlArray.add("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
			+ _ID + " INTEGER PRIMARY KEY,"
			+ __UPDATE_TIME + " INTEGER NOT NULL,"
			+ __COLLECTION + " INTEGER NOT NULL,"
			+ _NAME + " TEXT NOT NULL,"
			+ _PACKAGE_NAME + " TEXT NOT NULL,"
			+ _IS_LETTER + " INTEGER NOT NULL,"
			+ _NAME_IMAGE_ID + " INTEGER NOT NULL,"
			+ _ICON_IMAGE_ID + " INTEGER NOT NULL,"
			+ _NAME_AUDIO_ID + " INTEGER NOT NULL,"
			+ _TERM_FROM + " INTEGER NOT NULL,"
			+ _TERM_TO + " INTEGER NOT NULL,"
			+ _USE_GAME + " INTEGER NOT NULL"
			+ ")");
		sqlArray.add(SqlTools.sqlCreateIndex(TABLE_NAME, __UPDATE_TIME));
		sqlArray.add(SqlTools.sqlCreateIndex(TABLE_NAME, __COLLECTION));
		return sqlArray.toArray(new String[0]);
	}

	/**
	 * oldVersion 1 yields four statements, while oldVersion 2 or higher yields an empty array.
	 */
	public static String[] sqlForUpgrade(int oldVersion, int newVersion) {
		ArrayList<String> sqlArray = new ArrayList<String>();
		if (oldVersion < 2) {
			sqlArray.add("ALTER TABLE " + TABLE_NAME + " ADD " + _TERM_FROM + " INTEGER NOT NULL DEFAULT 0");
			sqlArray.add("ALTER TABLE " + TABLE_NAME + " ADD " + _TERM_TO + " INTEGER NOT NULL DEFAULT 0");
			sqlArray.add("ALTER TABLE " + TABLE_NAME + " ADD " + _USE_GAME + " INTEGER NOT NULL DEFAULT 1");
			// Rewrites every existing row to the same values the new column defaults give:
			// term_from 0, term_to 0, use_game 1.
			sqlArray.add("update " + TABLE_NAME + " set "
				+ _TERM_FROM + " = 0, "
				+ _TERM_TO + " = 0, "
				+ _USE_GAME + " = 1");
		}
		return sqlArray.toArray(new String[0]);
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public ContentValues toContentValues(String defaultPackageName) {
		ContentValues values = new ContentValues();
		values.put(_ID, mId);
		// The time is taken when the values are built, so each conversion stamps the current
		// clock.
		values.put(__UPDATE_TIME, System.currentTimeMillis());
		// The collection column is derived from the id alone by ZukanCollectionResources.
		values.put(__COLLECTION, ZukanCollectionResources.collectionCode(mId));
		values.put(_NAME, mName);
		// The package column is NOT NULL, so a null package is replaced by the caller's default.
		values.put(_PACKAGE_NAME, (mPackageName != null) ? mPackageName : defaultPackageName);
		// Booleans are stored as 1 or 0; FilterCursor reads any nonzero value as true.
		values.put(_IS_LETTER, mIsLetter ? 1 : 0);
		values.put(_NAME_IMAGE_ID, mNameImageId);
		values.put(_ICON_IMAGE_ID, mIconImageId);
		values.put(_NAME_AUDIO_ID, mNameAudioId);
		values.put(_TERM_FROM, mTermFrom);
		values.put(_TERM_TO, mTermTo);
		values.put(_USE_GAME, mUseGame ? 1 : 0);
		return values;
	}

	/**
	 * Cursorから情報を取得.
	 */
	public static class FilterCursor extends CursorWrapper {
		private final int positionId;
		private final int positionName;
		private final int positionPackageName;
		private final int positionIsLetter;
		private final int positionNameImageId;
		private final int positionIconImageId;
		private final int positionNameAudioId;
		private final int positionTermFrom;
		private final int positionTermTo;
		private final int positionUseGame;

		public FilterCursor(Cursor cursor) {
			this(cursor, false);
		}
		/**
		 * With containTableName true, columns are looked up as "genre_resource.name" and so on,
		 * for cursors whose column names carry the table prefix. A column that cannot be found
		 * gets index -1, and getGenreResource then uses a default for it.
		 */
		public FilterCursor(Cursor cursor, boolean containTableName) {
			super(cursor);
			String queryHeader = containTableName ? (TABLE_NAME + ".") : "";

			positionId = getColumnIndex(queryHeader + _ID);
			positionName = getColumnIndex(queryHeader + _NAME);
			positionPackageName = getColumnIndex(queryHeader + _PACKAGE_NAME);
			positionIsLetter = getColumnIndex(queryHeader + _IS_LETTER);
			positionNameImageId = getColumnIndex(queryHeader + _NAME_IMAGE_ID);
			positionIconImageId = getColumnIndex(queryHeader + _ICON_IMAGE_ID);
			positionNameAudioId = getColumnIndex(queryHeader + _NAME_AUDIO_ID);
			positionTermFrom = getColumnIndex(queryHeader + _TERM_FROM);
			positionTermTo = getColumnIndex(queryHeader + _TERM_TO);
			positionUseGame = getColumnIndex(queryHeader + _USE_GAME);
		}

		public GenreResource getGenreResource() {
			// Unlike the other fields, id has no -1 fallback, so the cursor must include the id
			// column and be positioned on a row.
			int id = getInt(positionId);
			String name = positionName != -1 ? getString(positionName) : null;
			String packageName = positionPackageName != -1 ? getString(positionPackageName) : null;
			boolean isLetter = positionIsLetter != -1 ? (getInt(positionIsLetter) != 0) : false;
			// Missing id columns become -1, which the constructor treats as no resource.
			int nameImageId = positionNameImageId != -1 ? getInt(positionNameImageId) : -1;
			int iconImageId = positionIconImageId != -1 ? getInt(positionIconImageId) : -1;
			int nameAudioId = positionNameAudioId != -1 ? getInt(positionNameAudioId) : -1;
			// A missing term column reads as 0, the same value the upgrade gives older rows.
			long termFrom = positionTermFrom != -1 ? getLong(positionTermFrom) : 0L;
			long termTo = positionTermTo != -1 ? getLong(positionTermTo) : 0L;

			// A missing use_game column reads as false, while rows upgraded from version 1 hold 1.
			boolean useGame = (positionUseGame != -1) ? (getInt(positionUseGame) != 0) : false;

			GenreResource data = newGenreResource(id, name, packageName, isLetter,
				nameImageId, iconImageId, nameAudioId, termFrom, termTo, useGame);

			return data;
		}

		/**
		 * Subclasses can override this to return a GenreResource subclass. It receives the values
		 * after the defaults above have been applied.
		 */
		protected GenreResource newGenreResource(int id, String name, String packageName, boolean isLetter,
			int nameImageId, int iconImageId, int nameAudioId,
			long termFrom, long termTo, boolean useGame) {
			return new GenreResource(id, name, packageName, isLetter,
				nameImageId, iconImageId, nameAudioId,
				termFrom, termTo, useGame);
		}
	}
}
