/*
 * Holds one row of missmatch_resource, which pairs an item with an against item for an app and
 * collection and carries a mismatch type. The key comes from calcId using app, item id and against
 * id only, so collection and type do not affect it. Rows are saved through toContentValues and
 * read through FilterCursor, which finds the column indexes once and builds an instance from the
 * current row. sqlForCreate builds the table, an update-time index and an index on app and
 * collection.
 */
package jp.mideren.kids.zukan.libs.resources.game;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.provider.BaseColumns;

import java.util.ArrayList;

import jp.mideren.kids.libs.tools.SqlTools;
import jp.mideren.kids.zukan.libs.database.ZukanDatabaseHelper;

/*
 * ミスマッチゲーム用リソース
 */
public class MissMatchResource implements BaseColumns,
		ZukanDatabaseHelper.ZukanDatabaseResources {

	// table name
	public static final String TABLE_NAME = "missmatch_resource";
	// column name
	public static final String _ID = "_id";
	public static final String __UPDATE_TIME = "_update_time";
	public static final String _APP = "app";
	public static final String _COLLECTION = "collection";
	public static final String _ITEM_ID = "item_id";
	public static final String _AGAINST_ID = "against_id";
	public static final String _MISSMATCH_TYPE = "missmatch_type";
	
	// select columns
	public static final String[] SELECT_DEFAULT = new String[] { _ID, _APP,
			_COLLECTION, _ITEM_ID, _AGAINST_ID, _MISSMATCH_TYPE };

	protected final int mApp;
	protected final int mCollection;
	protected final int mItemId;
	protected final int mAgainstId;
	protected final int mMissMatchType;

	public MissMatchResource(int app, int collection, int item_id, int against_id,
			int missmatch_type) {

		mApp = app;
		mCollection = collection;
		mItemId = item_id;
		mAgainstId = against_id;
		mMissMatchType = missmatch_type;
	}

	/**
	 * Reduces both ids modulo 10^8 and packs them into eight decimal digits each below the app.
	 * Example: app 3, item 12, against 45 gives (3*10^8+12)*10^8+45 = 30000001200000045. The math
	 * is done in long because modnum is long, but ids of 10^8 or more wrap, so item 100000012
	 * gives the same key as item 12.
	 */
	public static long calcId(int app, int item_id, int against_id) {
		long modnum = 100000000;
		long item = item_id % modnum;
		long against = against_id % modnum;

		return (app * modnum + item) * modnum + against;
		
	}

	/**
	 * get resource id.
	 * 
	 * @return
	 */
	public long getId() {
		// Because collection is not in the key, two rows that differ only in collection share one
		// id.
		return calcId(mApp, mItemId, mAgainstId);
	}

	/**
	 * get app.
	 * 
	 * @return
	 */
	public int getApp() {
		return mApp;
	}

	/**
	 * get collection.
	 * 
	 * @return
	 */
	public int getCollection() {
		return mCollection;
	}

	/**
	 * get item id.
	 * 
	 * @return
	 */

	public int getItemId() {
		return mItemId;
	}

	/**
	 * get against id.
	 * 
	 * @return
	 */

	public int getAgainstId() {
		return mAgainstId;
	}

	/**
	 * get missmatch type.
	 */
	public int getMissMatchType() {
		return mMissMatchType;
	}

	/**
	 * get sql for create table.
	 * 
	 * @return
	 */
	public static String[] sqlForCreate() {
		ArrayList<String> sqls = new ArrayList<String>();
		StringBuffer sql = new StringBuffer();
		sql.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME)
				.append(" ");
		sql.append("(");
		sql.append(_ID).append(" INTEGER PRIMARY KEY,");
		sql.append(__UPDATE_TIME).append(" INTEGER NOT NULL,");
		sql.append(_APP).append(" INTEGER NOT NULL,");
		sql.append(_COLLECTION).append(" INTEGER NOT NULL,");
		sql.append(_ITEM_ID).append(" INTEGER NOT NULL,");
		sql.append(_AGAINST_ID).append(" INTEGER NOT NULL,");
		sql.append(_MISSMATCH_TYPE).append(" INTEGER NOT NULL");
		sql.append(")");
		sqls.add(sql.toString());
		sqls.add(SqlTools.sqlCreateIndex(TABLE_NAME, __UPDATE_TIME));
		// Named composite index on app and collection, so queries filtering by both can use it.
		sqls.add(SqlTools.sqlCreateIndex(TABLE_NAME, "idx_missmatch_app_collection",
				_APP, _COLLECTION));
		return sqls.toArray(new String[0]);
	}

	/**
	 * get sql for upgrade database.
	 * 
	 * @param oldVersion
	 * @param newVersion
	 * @return
	 */
	public static String[] sqlForUpgrade(int oldVersion, int newVersion) {
		// Returns an empty array for every version pair, so this table adds no upgrade statements.
		ArrayList<String> sqls = new ArrayList<String>();
		return sqls.toArray(new String[0]);
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public ContentValues toContentValues(String packageName) {
		ContentValues cv = new ContentValues();
		// The key is a long from calcId; saving the same app, item and against ids again targets
		// the same primary key.
		cv.put(_ID, getId());
		cv.put(__UPDATE_TIME, System.currentTimeMillis());
		cv.put(_APP, mApp);
		cv.put(_COLLECTION, mCollection);
		cv.put(_ITEM_ID, mItemId);
		cv.put(_AGAINST_ID, mAgainstId);
		cv.put(_MISSMATCH_TYPE, mMissMatchType);
		return cv;
	}

	public static class FilterCursor extends CursorWrapper {
		private final int positionApp;
		private final int positionCollection;
		private final int positionItemId;
		private final int positionAgainstId;
		private final int positionMissMatchType;

		public FilterCursor(Cursor cursor) {
			this(cursor, false);
		}

		public FilterCursor(Cursor cursor, boolean needTableName) {
			super(cursor);

			// With needTableName each lookup name gets the "missmatch_resource." prefix, for
			// queries whose columns are qualified.
			String _path = needTableName ? TABLE_NAME + "." : "";

			positionApp = getColumnIndex(_path + _APP);
			positionCollection = getColumnIndex(_path + _COLLECTION);
			positionItemId = getColumnIndex(_path + _ITEM_ID);
			positionAgainstId = getColumnIndex(_path + _AGAINST_ID);
			positionMissMatchType = getColumnIndex(_path + _MISSMATCH_TYPE);
		}

		/**
		 * No index is checked for -1, so all five columns must be in the query, for example
		 * through SELECT_DEFAULT.
		 */
		public MissMatchResource getMissMatchResource() {
			int app = getInt(positionApp);
			int collection = getInt(positionCollection);
			int item_id = getInt(positionItemId);
			int against_id = getInt(positionAgainstId);
			int missmatch_type = getInt(positionMissMatchType);
			MissMatchResource data = newGameResource(app, collection, item_id,
					against_id, missmatch_type);
			return data;
		}

		/**
		 * Factory used by getMissMatchResource; a subclass can override it to return its own
		 * subtype for each row.
		 */
		protected MissMatchResource newGameResource(int app, int collection,
				int item_id, int against_id, int missmatch_type) {
			return new MissMatchResource(app, collection, item_id, against_id,
					missmatch_type);
		}

	}
}
