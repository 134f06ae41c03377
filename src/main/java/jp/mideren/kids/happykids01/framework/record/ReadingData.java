/*
 * Record for one row of the reading table, identified by user, collection and genre, with static
 * helpers that read and update it through DatabaseHelper. Reads open a cursor, wrap it in
 * FilterCursor to turn rows into ReadingData objects, and close it; a missing row comes back as a
 * zeroed record, zero or null. Updates read, modify and write back: fetch or create the record,
 * change fields, and store it with addReadingData, which replaces the row with the same _id. The
 * class also supplies the table's create and upgrade SQL and its ContentValues form.
 */
package jp.mideren.kids.happykids01.framework.record;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import java.util.ArrayList;

import jp.mideren.kids.happykids01.framework.Z01Constants;
import jp.mideren.kids.libs.record.HappyKidsReadingData;
import jp.mideren.kids.libs.tools.SqlTools;

public class ReadingData extends HappyKidsReadingData implements BaseColumns
{
    /**
     * 閲覧済み管理のデフォルトコンストラクタ
     *
     * @param user : ユーザ
     * @param collection : コレクション
     * @param genre : ジャンル
     * @param lastReadItem : 見た最後のアイテム
     * @param readingCount : 閲覧回数
     * @param firstReading : 初回読み込み日時
     * @param lastReading : 最終読み込み日時
     */
    public ReadingData(int user, int collection, int genre, String lastReadItem, int readingCount, long firstReading, long lastReading)
    {
        super(user, collection, genre, lastReadItem, readingCount, firstReading, lastReading);
    }

    /**
     * 全てのパラメータを 0 または、null とする
     *
     * @param user : ユーザ
     * @param collection : コレクション
     * @param genre : ジャンル
     */
    public ReadingData(int user, int collection, int genre)
    {
        // first_reading of 0 here is what addReadingCount treats as never read.
        this(user, collection, genre, null, 0, 0, 0);
    }

    //===============================================================================================
    //
    //				Static Method
    //
    //===============================================================================================
    public static ReadingData getReadingData(DatabaseHelper.OpenHelper openHelper, int user, int collection, int genre)
    {
        ReadingData readingData = null;
        Cursor cursor = DatabaseHelper.getReadingData(openHelper, user, collection, genre);
        if (cursor != null)
        {
            FilterCursor wrapper = new FilterCursor(cursor);
            // A cursor starts before the first row, so one moveToNext lands on the single matching
            // row.
            if (wrapper.getCount() > 0)
            {
                wrapper.moveToNext();
                readingData = wrapper.getReadingData();
            }
            else
            {
                // 該当データなし
                readingData = new ReadingData(user, collection, genre);
            }

            // Closed on both branches, so the cursor never escapes this method.
            wrapper.close();
        }
        else
        {
            // 該当データなし
            readingData = new ReadingData(user, collection, genre);
        }

        return readingData;
    }

    // 指定したユーザ・コレクション・ジャンルの閲覧回数を取得
    public static int getReadingCount(DatabaseHelper.OpenHelper openHelper, int user, int collection, int genre)
    {
        // Stays 0 when the row is missing or the query failed.
        int readingCount = 0;
        Cursor cursor = DatabaseHelper.getReadingData(openHelper, user, collection, genre);
        if (cursor != null)
        {
            FilterCursor wrapper = new FilterCursor(cursor);
            if (wrapper.getCount() > 0)
            {
                wrapper.moveToNext();
                ReadingData readingData = wrapper.getReadingData();
                readingCount = readingData.getReadingCount();
            }
            wrapper.close();
        }
        return readingCount;
    }

    // 指定したユーザ・コレクションの閲覧回数を取得
    public static int getReadingCount(Z01Constants mZ01Constants,DatabaseHelper.OpenHelper openHelper, int user, int collection, boolean isDivideCollectionByGenre)
    {
        // Read once and applied to each genre row below.
        int capCount = mZ01Constants.getReadingRatingCap();

        int readingCount = 0;
        Cursor cursor = DatabaseHelper.getReadingData(openHelper, user, collection);
        if (cursor != null)
        {
            FilterCursor wrapper = new FilterCursor(cursor);
            if (wrapper.getCount() > 0)
            {
                // moveToNext runs before the isLast test: with three rows the loop reads positions
                // 0, 1 and 2 and stops after 2.
                do
                {
                    wrapper.moveToNext();
                    ReadingData readingData = wrapper.getReadingData();

                    // 1コレクションに複数ジャンル持てる場合は、キャップを掛ける
					int count = readingData.getReadingCount();
					// With a cap of 5 and genre counts 3 and 8, the total is 3 + 5 = 8 when
					// dividing by genre, and 11 otherwise.
					count = ( isDivideCollectionByGenre && count > capCount ) ? capCount : count;

                    readingCount += count;
                }
                while (!wrapper.isLast());
            }

            wrapper.close();
        }

        return readingCount;
    }

    // 指定したユーザの閲覧回数を取得
    // コレクション番号が 90 を超えるコレクションは除外
    public static int getReadingCount(Z01Constants mZ01Constants,DatabaseHelper.OpenHelper openHelper, int user, boolean isDivideCollectionByGenre)
    {
        int capCount = mZ01Constants.getReadingRatingCap();

        int readingCount = 0;
        Cursor cursor = DatabaseHelper.getReadingData(openHelper, user);
        if (cursor != null)
        {
            FilterCursor wrapper = new FilterCursor(cursor);
            if (wrapper.getCount() > 0)
            {
                do
                {
                    wrapper.moveToNext();
                    ReadingData readingData = wrapper.getReadingData();

                    // Collection 90 still counts and 91 does not.
                    if(readingData.mCollection <= 90){
						// 1コレクションに複数ジャンル持てる場合は、キャップを掛ける
						int count = readingData.getReadingCount();
						count = ( isDivideCollectionByGenre && count > capCount ) ? capCount : count;

						readingCount += count;
                    }
                }
                while (!wrapper.isLast());
            }

            wrapper.close();
        }

        return readingCount;
    }

    /**
     * 閲覧回数を加算
     *
     * @param user : ユーザ
     * @param collection : コレクション
     * @param genre : ジャンル
     * @param addCount : 追加する回数
     */
    public static void addReadingCount(DatabaseHelper.OpenHelper openHelper, int user, int collection, int genre, int addCount)
    {
        // One timestamp serves both fields, so a first reading sets first_reading and last_reading
        // to the same value.
        long currentTime = System.currentTimeMillis();
        ReadingData readingData = getReadingData(openHelper, user, collection, genre);
        // 0 is the value from the zeroed constructor, marking a row that was never read before.
        if (readingData.getFirstReading() == 0)
        {
            readingData.setFirstReading(currentTime);
        }
        readingData.setLastReading(currentTime);
        readingData.setReadingCount(readingData.getReadingCount() + addCount);
        // The whole record is written back and replaces the row by _id, whether it existed or was
        // just built.
        DatabaseHelper.addReadingData(openHelper, readingData);
    }

    /**
     * 最終閲覧アイテムを取得
     */
    public static String getLastReadItem(DatabaseHelper.OpenHelper openHelper, int user, int collection, int genre)
    {
        // Stays null when there is no row, on query error, or when the stored column is NULL.
        String lastReadItem = null;

        Cursor cursor = DatabaseHelper.getReadingData(openHelper, user, collection, genre);
        if (cursor != null)
        {
            FilterCursor wrapper = new FilterCursor(cursor);
            if (wrapper.getCount() > 0)
            {
                wrapper.moveToNext();
                ReadingData readingData = wrapper.getReadingData();
                lastReadItem = readingData.getLastReadItem();
            }
            wrapper.close();
        }

        return lastReadItem;
    }

    /**
     * 最終閲覧アイテムをセット
     */
    public static void setLastReadItem(DatabaseHelper.OpenHelper openHelper, int user, int collection, int genre, String lastReadItem)
    {
        // A missing row is created here with a count of 0 and zero timestamps.
        ReadingData readingData = getReadingData(openHelper, user, collection, genre);
        readingData.setLastReadItem(lastReadItem);
        DatabaseHelper.addReadingData(openHelper, readingData);
    }

    /**
     * 閲覧履歴テーブル削除
     *
     * @param user 削除対象データ　User
     * @return true 成功
     */
    public static boolean removeReadingData(DatabaseHelper.OpenHelper openHelper, int user)
    {
        // user is an int, so the SQL text holds only digits; deleting no rows still returns true.
        return DatabaseHelper.exec(openHelper, "delete from reading where user=" + user);
    }

    /**
     * 閲覧履歴テーブルの作成
     *
     * @return SQL 文の配列
     */
    public static String[] sqlForCreate()
    {
        // _id is INTEGER PRIMARY KEY, which makes it the rowid and the key that REPLACE matches
        // on.
        ArrayList<String> sqls = new ArrayList<String>();

        // 閲覧履歴テーブル
        sqls.add("CREATE TABLE IF NOT EXISTS reading ("
                + ReadingData._ID + " INTEGER PRIMARY KEY,"
                + "user INTEGER NOT NULL,"
                + "collection INTEGER NOT NULL,"
                + "genre INTEGER NOT NULL,"
                + "last_read_item TEXT DEFAULT NULL,"
                + "reading_count INTEGER NOT NULL,"
                + "first_reading INTEGER NOT NULL,"
                + "last_reading INTEGER NOT NULL"
                + ")");

        // インデックス
        sqls.add(SqlTools.sqlCreateIndex("reading", "user"));

        return sqls.toArray(new String[0]);
    }

    /**
     * テーブルのアップグレード
     * @param oldVersion
     * @param newVersion
     * @return SQL 文の配列
     */
    public static String[] sqlForUpgrade(int oldVersion, int newVersion)
    {
        // Empty, so onUpgrade runs nothing for this table.
        ArrayList<String> sqls = new ArrayList<String>();

        // ここに変更する SQL文を追加していく

        return sqls.toArray(new String[0]);
    }

    //===============================================================================================
    //
    //				Public Method
    //
    //===============================================================================================
    public ContentValues toContentValues()
    {
        ContentValues cv = new ContentValues();

        // Including _id lets replaceOrThrow match the existing row for this (user, collection,
        // genre).
        cv.put(ReadingData._ID,  getId());

        cv.put("user",  mUser);
        cv.put("collection",  mCollection);
        cv.put("genre",  mGenre);
        cv.put("last_read_item", mLastReadItem);
        cv.put("reading_count",  mReadingCount);
        cv.put("first_reading",  mFirstReading);
        cv.put("last_reading",   mLastReading);

        return cv;
    }

    //===============================================================================================
    //
    //				Inner Classes
    //
    //===============================================================================================
    public static class FilterCursor extends HappyKidsReadingData.FilterCursor
    {
        public FilterCursor(Cursor cursor)
        {
            super(cursor);
        }

        public FilterCursor(Cursor cursor, boolean needTableName)
        {
            super(cursor, needTableName);
        }

        @Override
        public ReadingData getReadingData() {
            // The cast holds because newHappyKidsReadingData below builds ReadingData instances.
            return (ReadingData) super.getReadingData();
        }

        /*
         * (非 Javadoc)
         * HappyKidsReadingData クラスを取得します。
         * @see jp.mideren.kids.libs.record.HappyKidsReadingData.FilterCursor#newHappyKidsReadingData(int, int, int, java.lang.String, int, long, long)
         */
        @Override
        protected HappyKidsReadingData newHappyKidsReadingData(int user,
                int collection, int genre, String lastReadItem,
                int readingCount, long firstReading, long lastReading) {
            // Overriding this factory makes the wrapped cursor produce this subclass instead of
            // the base record.
            return new ReadingData(user, collection, genre, lastReadItem,
                    readingCount, firstReading, lastReading);
        }
    }
}
