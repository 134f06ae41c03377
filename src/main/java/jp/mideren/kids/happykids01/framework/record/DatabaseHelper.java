/*
 * Static access layer over the "zukan.db" SQLite file. OpenHelper builds its tables from the SQL
 * that UserData and ReadingData supply, and the static methods write to or query the user and
 * reading tables through an OpenHelper the caller passes in. Each write method and each full query
 * method is synchronized on the class and catches exceptions, logs them and returns false or a
 * null cursor instead of throwing. The shorter overloads only build a selection and delegate.
 */
package jp.mideren.kids.happykids01.framework.record;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

/**
 * SQLite のヘルパークラス
 */
public class DatabaseHelper
{
    private static final java.lang.String LOG_TAG         = "DatabaseHelper";

    private static final String           DATABASE_NAME    = "zukan.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade with the old and new values when
     * the file is next opened.
     */
    private static final int              DATABASE_VERSION = 1;

    private DatabaseHelper()
    {
    }

    //===============================================================================================
    //
    //				Static Method
    //
    //===============================================================================================
    /**
     * クエリではなく、delete などの SQL 文を実行する
     * @param sql sql文
     * @return true 成功
     */
    public static synchronized boolean exec(OpenHelper openHelper, String sql)
    {
        // True only means execSQL did not throw; a delete that matches no rows still returns true.
        boolean result = true;

        try
        {
            SQLiteDatabase wdb = openHelper.getWritableDatabase();
            wdb.execSQL(sql);
        }
        catch (Exception e)
        {
            Log.e(LOG_TAG, "exec failed", e);
            result = false;
        }

        return result;
    }

    /**
     * 指定したユーザデータを定義テーブルに追加します。
     *
     * @param userData 追加する定義データ
     * @return true 成功
     */
    public static synchronized boolean addUserData(OpenHelper openHelper, UserData userData)
    {
        boolean result = true;

        try
        {
            SQLiteDatabase wdb = openHelper.getWritableDatabase();

            // 追加するコンテント値
            ContentValues cv = userData.toContentValues();

            // REPLACE drops any existing row that conflicts on a key before inserting, so this
            // also serves as an update; a failure throws and becomes false.
            wdb.replaceOrThrow("user", null, cv);
        }
        catch (Exception e)
        {
            Log.e(LOG_TAG, "addUserData failed", e);
            result = false;
        }

        return result;
    }

    /**
     * ユーザデータを検索します。
     * HAVING 句は、行グループを除外するために使用される条件です。
     *
     * @param selection 検索条件文字列
     * @param selectionArgs 検索条件の「？」の置き換え文字列配列
     * @param groupBy GROUP BY句に指定の文字列　null の場合はこの句は無し
     * @param having HAVING指定に指定の文字列 null の場合はこの句は無し
     * @param sortOrder ORDER BY句に指定の文字列 null の場合はこの句は無し
     * @param limit 結果件数 null の場合は全件
     *
     * @return 見つかったユーザデータ at null 見つからない場合 または エラー
     */
    public static synchronized Cursor getUserData(OpenHelper openHelper, String selection, String[] selectionArgs,
                                                     String groupBy, String having,
                                                     String sortOrder, String limit)
    {
        // Stays null if opening or querying throws, so callers must check for null and close any
        // cursor they get.
        Cursor cursor = null;

        try
        {
            SQLiteDatabase db = openHelper.getReadableDatabase();

            SQLiteQueryBuilder   qb = new SQLiteQueryBuilder();

            qb.setTables("user");
            cursor = qb.query(db, UserData.SELECT_DEFAULT,
                                           selection,
                                           selectionArgs,
                                           groupBy,
                                           having,
                                           sortOrder,
                                           limit);
        }
        catch (Exception e)
        {
            Log.e(LOG_TAG, "getUserData failed", e);
        }

        return cursor;
    }

	/**
	 * ユーザデータを検索します。
	 *
	 * @param user ユーザID
	 *
	 * @return 見つかったユーザデータ at null 見つからない場合 または エラー
	 */
	public static Cursor getUserData(OpenHelper openHelper, int user)
	{
        String   selection = "_id = ?";
        // The int becomes a bound string argument, e.g. 3 becomes "3".
        String[] selectionArgs = { "" + user };

        return getUserData(openHelper, selection, selectionArgs, null, null, null, null);
	}

    /**
     * ユーザデータテーブルを検索します。
     *
     * @return 見つかったユーザデータ at null 見つからない場合 または エラー
     */
    public static Cursor getUserData(OpenHelper openHelper)
    {
        // Every user row, ordered by ascending _id.
        return getUserData(openHelper, null, null, null, null, "_id asc", null);
    }

    /**
     * 閲覧履歴テーブルにデータを追加します。
     *
     * @param readingData 追加する閲覧履歴データ
     * @return true 成功
     */
	public static synchronized boolean addReadingData(OpenHelper openHelper, ReadingData readingData)
	{
		boolean result = true;

		try
		{
			SQLiteDatabase wdb = openHelper.getWritableDatabase();

			// 追加するコンテント値
			ContentValues cv = readingData.toContentValues();

			// Rows whose _id matches are replaced, so writing a record back updates its (user,
			// collection, genre) row instead of adding a second one.
			wdb.replaceOrThrow("reading", null, cv);
		}
		catch (Exception e)
		{
			Log.e(LOG_TAG, "addReadingData failed", e);
			result = false;
		}

		return result;
	}

    /**
     * 履歴データを検索します。
     * HAVING 句は、行グループを除外するために使用される条件です。
     *
     * @param selection 検索条件文字列
     * @param selectionArgs 検索条件の「？」の置き換え文字列配列
     * @param groupBy GROUP BY句に指定の文字列　null の場合はこの句は無し
     * @param having HAVING指定に指定の文字列 null の場合はこの句は無し
     * @param sortOrder ORDER BY句に指定の文字列 null の場合はこの句は無し
     * @param limit 結果件数 null の場合は全件
     *
     * @return 該当データ
     */
    public static synchronized Cursor getReadingData(OpenHelper openHelper, String selection, String[] selectionArgs,
                                                     String groupBy, String having,
                                                     String sortOrder, String limit)
    {
        Cursor cursor = null;

        try
        {
            SQLiteDatabase db = openHelper.getReadableDatabase();

            SQLiteQueryBuilder   qb = new SQLiteQueryBuilder();

            qb.setTables("reading");
            cursor = qb.query(db, ReadingData.SELECT_DEFAULT,
                                           selection,
                                           selectionArgs,
                                           groupBy,
                                           having,
                                           sortOrder,
                                           limit);
        }
        catch (Exception e)
        {
            Log.e(LOG_TAG, "getUserData failed", e);
        }

        return cursor;
    }

	/**
	 * 履歴データを検索し、データがある場合はそのデータを返します。
	 *
	 * @param user 履歴ユーザ
	 * @param collection 履歴コレクション
	 * @param genre 履歴ジャンル
	 *
	 * @return 該当データ
	 */
	public static Cursor getReadingData(OpenHelper openHelper, int user, int collection, int genre)
	{
        String   selection = ReadingData._ID + " = ?";
        // The lookup is by primary key, using the _id that ReadingData.calcId derives from the
        // three values.
        String[] selectionArgs = { "" + ReadingData.calcId(user, collection, genre) };

        return getReadingData(openHelper, selection, selectionArgs, null, null, null, null);
	}

    /**
     * 履歴データを検索します。
     *
     * @param user 履歴ユーザ
     * @param collection 履歴コレクション
     *
     * @return 該当データ
     */
    public static Cursor getReadingData(OpenHelper openHelper, int user, int collection)
    {
        // Can match several rows, one per genre of the collection.
        String   selection = "user = ? AND collection = ?";
        String[] selectionArgs = { "" + user, "" + collection };

        return getReadingData(openHelper, selection, selectionArgs, null, null, null, null);
    }

    /**
     * 履歴データを検索します。
     *
     * @param user 履歴ユーザ
     *
     * @return 該当データ
     */
    public static Cursor getReadingData(OpenHelper openHelper, int user)
    {
        String   selection = "user = ?";
        String[] selectionArgs = { "" + user };

        return getReadingData(openHelper, selection, selectionArgs, null, null, null, null);
    }

    //===============================================================================================
    //
    //				Inner Classes
    //
    //===============================================================================================
    /**
     * SQLite のヘルパークラス
     */
    public static class OpenHelper extends SQLiteOpenHelper
    {
        public OpenHelper(Context context)
        {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            // Runs only when the database file is first created: the user table statements first,
            // then the reading table statements.
            for (String sql: UserData.sqlForCreate())
            {
                db.execSQL(sql);
            }

            for (String sql: ReadingData.sqlForCreate())
            {
                db.execSQL(sql);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            // Applies each record class's upgrade list in turn; ReadingData's list is currently
            // empty.
            for (String sql: UserData.sqlForUpgrade(oldVersion, newVersion))
            {
                db.execSQL(sql);
            }

            for (String sql: ReadingData.sqlForUpgrade(oldVersion, newVersion))
            {
                db.execSQL(sql);
            }
        }
    }
}
