/*
 * Gives static access to the game's SQLite database through one OpenHelper. OpenHelper creates the
 * items and champions tables from the SQL lists that ItemData and ChampionData supply. The methods
 * below write whole records with replace, return query cursors, or count rows. Every method that
 * opens the database is static synchronized on this class, so those calls run one at a time within
 * the process. Failures are logged and returned as false, a null cursor or -1 rather than thrown.
 */
package jp.mideren.kids.happykids02.framework.record;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.provider.BaseColumns;
import android.util.Log;

public class DatabaseHelper {
    private final static String LOG_TAG = "DatabaseHelper";
    private static final String DATABASE_NAME = "game.db";
    /**
     * Passed to SQLiteOpenHelper; raising it makes Android call onUpgrade with the old and new
     * numbers.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Private constructor: only the static members are used.
     */
    private DatabaseHelper() { }

    public static class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }
        /**
         * Runs when the database file is first created. Items are created before champions, and
         * each list builds its table before that table's indexes.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            for (String sql : ItemData.sqlForCreate()) {
                db.execSQL(sql);
            }
            for (String sql : ChampionData.sqlForCreate()) {
                db.execSQL(sql);
            }
        }
        /**
         * Both upgrade lists return no statements, so raising DATABASE_VERSION alone alters no
         * table.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int aOldVersion, int aNewVersion) {
            for (String sql : ItemData.sqlForUpgrade(aOldVersion,aNewVersion)) {
                db.execSQL(sql);
            }
            for (String sql : ChampionData.sqlForUpgrade(aOldVersion,aNewVersion)) {
                db.execSQL(sql);
            }
        }
    }
    /**
     * Runs one raw statement on the writable database and returns false after logging if any
     * exception occurs.
     */
    public static synchronized boolean exec(OpenHelper aOpenHelper, String aSql) {
        try {
            SQLiteDatabase wdb = aOpenHelper.getWritableDatabase();
            wdb.execSQL(aSql);
            return true;
        }
        catch (Exception e) {
            Log.e(LOG_TAG, "exec failed", e);
        }
        return false;
    }
    public static synchronized boolean addItemData(OpenHelper aOpenHelper, ItemData aItemData) {
        try {
            SQLiteDatabase wdb = aOpenHelper.getWritableDatabase();
            ContentValues cv = aItemData.toContentValues();
            // replaceOrThrow performs an insert-or-replace, so a record whose _id already exists
            // replaces the old row completely.
            wdb.replaceOrThrow("items", null, cv);
            return true;
        }
        catch (Exception e) {
            Log.e(LOG_TAG, "addItemData failed", e);
        }
        return false;
    }
    /**
     * Returns a cursor over the ItemData.SELECT_DEFAULT columns, or null if the query throws. The
     * caller must close any non-null cursor.
     */
    public static synchronized Cursor getItemData(OpenHelper aOpenHelper, String aSelection, String[] aSelectionArgs, String aGroupBy, String aHaving, String aSortOrder, String aLimit) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = aOpenHelper.getReadableDatabase();
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables("items");
            cursor = builder.query(db, ItemData.SELECT_DEFAULT, aSelection, aSelectionArgs, aGroupBy, aHaving, aSortOrder, aLimit);
        }
        catch (Exception e) {
            Log.e(LOG_TAG, "getItemData failed", e);
        }
        return cursor;
    }
    /**
     * Looks up one record by the primary key that ItemData.calcId derives from user, world,
     * collection and game number, so at most one row matches.
     */
    public static Cursor getItemData(OpenHelper aOpenHelper, int aUser, int aWorld, int aCollection, int aGameNo) {
        String selection = ItemData._ID + " = ?";
        String[] selectionArgs = {
            "" + ItemData.calcId(aUser, aWorld, aCollection, aGameNo),
        };
        return getItemData(aOpenHelper, selection, selectionArgs, null, null, null, null);
    }
    public static Cursor getItemData(OpenHelper aOpenHelper, int aUser, int aWorld, int aCollection) {
        String selection = "user = ? AND world = ? AND collection = ?";
        String[] selectionArgs = {
            "" + aUser,
            "" + aWorld,
            "" + aCollection,
        };
        // Ordered by ascending game number. The selection matches the composite user, world and
        // collection index built by ItemData.sqlForCreate.
        return getItemData(aOpenHelper, selection, selectionArgs, null, null, "game_number asc", null);
    }
    /**
     * Fetches only _id and counts the cursor's rows. Returns -1 on any exception, 0 when no cursor
     * comes back, and the row count otherwise. With aGroupBy set, it counts groups rather than
     * rows.
     */
    public static synchronized int getItemCount(OpenHelper aOpenHelper, String aSelection, String[] aSelectionArgs, String aGroupBy, String aHaving) {
        int result = -1;
        try {
            SQLiteDatabase db = aOpenHelper.getReadableDatabase();
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            String[] columns = {
                    BaseColumns._ID,
            };
            builder.setTables("items");
            Cursor cursor = builder.query(db, columns, aSelection, aSelectionArgs, aGroupBy, aHaving, null, null);
            result = 0;
            if (cursor != null) {
                result = cursor.getCount();
                cursor.close();
            }
        }
        catch (Exception e) {
            Log.e(LOG_TAG, "getItemCount failed", e);
            // Reset because result is already 0 if the exception came after the query.
            result = -1;
        }
        return result;
    }
    public static synchronized boolean addChampionData(OpenHelper aOpenHelper, ChampionData aChampionData) {
        try {
            SQLiteDatabase wdb = aOpenHelper.getWritableDatabase();
            ContentValues cv = aChampionData.toContentValues();
            wdb.replaceOrThrow("champions", null, cv);
            return true;
        }
        catch (Exception e) {
            Log.e(LOG_TAG, "addChampionData failed", e);
        }
        return false;
    }
    /**
     * Same pattern as the items query, but on the champions table with the
     * ChampionData.SELECT_DEFAULT columns.
     */
    public static synchronized Cursor getChampionData(OpenHelper aOpenHelper, String aSelection, String[] aSelectionArgs, String aGroupBy, String aHaving, String aSortOrder, String aLimit) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = aOpenHelper.getReadableDatabase();
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables("champions");
            cursor = builder.query(db, ChampionData.SELECT_DEFAULT, aSelection, aSelectionArgs, aGroupBy, aHaving, aSortOrder, aLimit);
        }
        catch (Exception e) {
            Log.e(LOG_TAG, "getChampionData failed", e);
        }
        return cursor;
    }
    /**
     * At most one row matches, since the id from ChampionData.calcId is the primary key.
     */
    public static Cursor getChampionData(OpenHelper aOpenHelper, int aUser, int aWorld) {
        String selection = ChampionData._ID + " = ?";
        String[] selectionArgs = {
            "" + ChampionData.calcId(aUser, aWorld),
        };
        return getChampionData(aOpenHelper, selection, selectionArgs, null, null, null, null);
    }
    /**
     * Same counting rules as getItemCount, applied to the champions table.
     */
    public static synchronized int getChampionCount(OpenHelper aOpenHelper, String aSelection, String[] aSelectionArgs, String aGroupBy, String aHaving) {
        int result = -1;
        try {
            SQLiteDatabase db = aOpenHelper.getReadableDatabase();
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            String[] columns = {
                    BaseColumns._ID,
            };
            builder.setTables("champions");
            Cursor cursor = builder.query(db, columns, aSelection, aSelectionArgs, aGroupBy, aHaving, null, null);
            result = 0;
            if (cursor != null) {
                result = cursor.getCount();
                cursor.close();
            }
        }
        catch (Exception e) {
            Log.e(LOG_TAG, "getChampionCount failed", e);
            result = -1;
        }
        return result;
    }
}
