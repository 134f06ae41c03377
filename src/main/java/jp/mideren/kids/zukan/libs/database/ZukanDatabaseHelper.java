/*
 * Manages one SQLite file, whose tables are created and upgraded from SQL that each resource class
 * supplies. It offers two static writes that the StoreManager worker uses. Both writes are
 * synchronized on the class and return false instead of throwing. Both also check and clear the
 * calling thread's interrupt flag first, which is how an interrupt cancels a store run. Resources
 * describe themselves through ZukanDatabaseResources, which gives a table name and one row of
 * values.
 */
package jp.mideren.kids.zukan.libs.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import jp.mideren.kids.zukan.libs.resources.CollectionResource;
import jp.mideren.kids.zukan.libs.resources.GenreResource;
import jp.mideren.kids.zukan.libs.resources.ItemResource;
import jp.mideren.kids.zukan.libs.resources.OneAudioResource;
import jp.mideren.kids.zukan.libs.resources.game.GameResource;
import jp.mideren.kids.zukan.libs.resources.game.MissMatchResource;

public class ZukanDatabaseHelper {
	private static final String LOG_TAG = "ZukanDatabaseHelper";

	public static interface ZukanDatabaseResources {
		public ContentValues toContentValues(String defaultPackageName);
		public String getTableName();
	}

	/**
	 * SQLiteOpenHelper calls onCreate on the first open of a missing file, and onUpgrade when the
	 * file's version is lower than DATABASE_VERSION.
	 */
	public static class OpenHelper extends SQLiteOpenHelper {
		public OpenHelper(final Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			for (String sql : ItemResource.sqlForCreate()) {
				db.execSQL(sql);
			}

			for (String sql : CollectionResource.sqlForCreate()) {
				db.execSQL(sql);
			}

			for (String sql : GenreResource.sqlForCreate()) {
				db.execSQL(sql);
			}

			for (String sql : OneAudioResource.sqlForCreate()) {
				db.execSQL(sql);
			}

			for (String sql : GameResource.sqlForCreate()) {
				db.execSQL(sql);
			}

			for (String sql : MissMatchResource.sqlForCreate()) {
				db.execSQL(sql);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Each resource class returns the statements for the old-to-new range, run in the same
			// order as in onCreate.
			for (String sql : ItemResource.sqlForUpgrade(oldVersion, newVersion)) {
				db.execSQL(sql);
			}

			for (String sql : CollectionResource.sqlForUpgrade(oldVersion, newVersion)) {
				db.execSQL(sql);
			}

			for (String sql : GenreResource.sqlForUpgrade(oldVersion, newVersion)) {
				db.execSQL(sql);
			}

			for (String sql : OneAudioResource.sqlForUpgrade(oldVersion, newVersion)) {
				db.execSQL(sql);
			}

			for (String sql : GameResource.sqlForUpgrade(oldVersion, newVersion)) {
				db.execSQL(sql);
			}

			for (String sql : MissMatchResource.sqlForUpgrade(oldVersion, newVersion)) {
				db.execSQL(sql);
			}
		}
	}

	private static final String DATABASE_NAME = "zukan_resources.db";
	/**
	 * Raising this number makes the next open run onUpgrade with the old and new numbers.
	 */
	private static final int DATABASE_VERSION = 4;

	private ZukanDatabaseHelper() {}

	public static synchronized boolean exec(final OpenHelper openHelper, String sql) {
		// Thread.interrupted clears the flag, so an interrupt turns this one call into false and
		// is not seen again afterwards.
		if (Thread.interrupted() == true) return false;

		try {
			SQLiteDatabase wdb = openHelper.getWritableDatabase();
			wdb.execSQL(sql);
			return true;
		} catch (Exception e) {
			Log.e(LOG_TAG, "exec failed", e);
		}

		return false;
	}

	public static synchronized boolean addResource(final OpenHelper openHelper, final String defaultPackageName, final ZukanDatabaseResources resource) {
		if (Thread.interrupted() == true) return false;

		try {
			SQLiteDatabase wdb = openHelper.getWritableDatabase();

			ContentValues cv = resource.toContentValues(defaultPackageName);
			// Replace deletes any row that conflicts on a unique key and inserts the new one, so a
			// repeated key overwrites instead of failing. Other errors throw, are logged, and give
			// false.
			wdb.replaceOrThrow(resource.getTableName(), null, cv);
			return true;
		} catch (Exception e) {
			Log.e(LOG_TAG, "addResource failed", e);
		}

		return false;
	}

	public static String getDatabaseName() {
		return DATABASE_NAME;
	}
}
