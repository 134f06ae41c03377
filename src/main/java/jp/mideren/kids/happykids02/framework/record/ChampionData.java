/*
 * Maps one result record per user and world to the champions table. It supplies the table and
 * index SQL, turns a record into ContentValues for DatabaseHelper's replace, and reads records
 * back through a FilterCursor whose factory builds ChampionData objects. A lookup that finds no
 * row, or whose query fails, yields a blank record, so getChampionData never returns null.
 * getPresentStatus combines the enabled-world flags from the constants with cleared rows in the
 * table.
 */
package jp.mideren.kids.happykids02.framework.record;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import java.util.ArrayList;

import jp.mideren.kids.happykids02.framework.G01Constants;
import jp.mideren.kids.libs.record.HappyKidsChampionData;
import jp.mideren.kids.libs.tools.SqlTools;

public class ChampionData extends HappyKidsChampionData implements BaseColumns {
    public ChampionData(int aUser, int aWorld, long aFirstPlay, int aFastestTime, int aMaxGoodCount, boolean aClear, long aFirstClear, long aFirstGoldComp) {
        super(aUser, aWorld, aFirstPlay, aFastestTime, aMaxGoodCount, aClear, aFirstClear, aFirstGoldComp);
    }

    /**
     * Blank record with all times and counts 0 and not cleared, used whenever no stored row
     * exists.
     */
    public ChampionData(int aUser, int aWorld) {
        this(aUser, aWorld, 0, 0, 0, false, 0, 0);
    }

    public static class FilterCursor extends HappyKidsChampionData.FilterCursor {
        public FilterCursor(Cursor cursor) {
            super(cursor);
        }

        public FilterCursor(Cursor cursor, boolean needTableName) {
            super(cursor, needTableName);
        }

        /**
         * The cast relies on the factory override below, which builds every record as a
         * ChampionData.
         */
        @Override
        public ChampionData getChampionData() {
            return (ChampionData)super.getChampionData();
        }

        @Override
        protected HappyKidsChampionData newHappyKidsChampionData(int aUser, int aWorld, long aFirstPlay, int aFastestTime, int aMaxGoodCount, boolean aClear, long aFirstClear, long aFirstGoldComp) {
            return new ChampionData(aUser, aWorld, aFirstPlay, aFastestTime, aMaxGoodCount, aClear, aFirstClear, aFirstGoldComp);
        }
    }

    /**
     * Looks up the row by the id DatabaseHelper derives from user and world, and reads only the
     * first row. A null cursor or an empty result both give a blank record for the same user and
     * world.
     */
    public static ChampionData getChampionData(DatabaseHelper.OpenHelper aOpenHelper, int aUser, int aWorld) {
        ChampionData result = null;
        Cursor cursor = DatabaseHelper.getChampionData(aOpenHelper, aUser, aWorld);
        if (cursor != null) {
            FilterCursor filter = new FilterCursor(cursor);
            if (filter.getCount() > 0) {
                filter.moveToNext();
                result = filter.getChampionData();
            }
            else {
                result = new ChampionData(aUser, aWorld);
            }
            // Closed on both the found and the empty path; the null-cursor path has nothing to
            // close.
            filter.close();
        }
        else {
            result = new ChampionData(aUser, aWorld);
        }
        return result;
    }

    /**
     * すべてのワールドがクリアされているかどうかを取得する
     * @param aG01Constants G01 固有パラメータ群
     * @param aOpenHelper   DB オープンヘルパー
     * @return  true=すべてのワールドでクリアがあるか/false=クリアしていないワールドがあるまたは未解放のワールドがある
     */
    public static boolean getPresentStatus(G01Constants aG01Constants, DatabaseHelper.OpenHelper aOpenHelper) {
        // Starts true and turns false at the first world, checked in order 1, 2, 3, that is
        // disabled in the constants or has no cleared row.
        boolean result = true;
        int[] worldList = {
            1,
            2,
            3,
        };
        for (int world : worldList) {
            if (!aG01Constants.isWorldEnable(world)) {
                result = false;
                break;
            }
            // The selection has no user condition, so a cleared row for any user counts for that
            // world. The argument "1" matches how toContentValues stores clear.
            String selection = "world = ? AND clear = ?";
            String[] selectionArgs = {
                "" + world,
                "1",
            };
            Cursor cursor = DatabaseHelper.getChampionData(aOpenHelper, selection, selectionArgs, null, null, null, null);
            boolean worldCleared = false;
            if (cursor != null) {
                // A null cursor from a failed query is treated as not cleared.
                if (cursor.getCount() > 0) worldCleared = true;
                cursor.close();
            }
            if (!worldCleared) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Returns the CREATE TABLE statement first, then an index on user and one on world, so the
     * table exists before its indexes are built.
     */
    public static String[] sqlForCreate() {
        ArrayList<String> sqls = new ArrayList<String>();
        {
            StringBuilder builder = new StringBuilder();
            builder.append("CREATE TABLE IF NOT EXISTS ");
            builder.append("champions");
            builder.append(" (");
            builder.append(_ID);
            builder.append(" INTEGER PRIMARY KEY");
            builder.append(",");
            builder.append("user");
            builder.append(" INTEGER NOT NULL");
            builder.append(",");
            builder.append("world");
            builder.append(" INTEGER NOT NULL");
            builder.append(",");
            builder.append("first_play");
            builder.append(" INTEGER NOT NULL");
            builder.append(",");
            builder.append("fastest_time");
            builder.append(" INTEGER NOT NULL");
            builder.append(",");
            builder.append("max_good_count");
            builder.append(" INTEGER NOT NULL");
            builder.append(",");
            builder.append("clear");
            builder.append(" INTEGER NOT NULL");
            builder.append(",");
            builder.append("first_clear");
            builder.append(" INTEGER NOT NULL");
            builder.append(",");
            builder.append("first_gold_comp");
            builder.append(" INTEGER NOT NULL");
            builder.append(")");
            sqls.add(builder.toString());
        }
        sqls.add(SqlTools.sqlCreateIndex("champions", "user"));
        sqls.add(SqlTools.sqlCreateIndex("champions", "world"));
        return sqls.toArray(new String[0]);
    }
    /**
     * Returns no statements, so onUpgrade changes nothing in this table for any version pair.
     */
    public static String[] sqlForUpgrade(int aOldVersion, int aNewVersion) {
        ArrayList<String> sqls = new ArrayList<String>();
        return sqls.toArray(new String[0]);
    }
    /**
     * Includes _ID from getId, so replaceOrThrow overwrites an existing row with the same id
     * instead of adding a second one. Clear is stored as 1 or 0 for its INTEGER NOT NULL column.
     */
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put(_ID, getId());
        cv.put("user", mUser);
        cv.put("world", mWorld);
        cv.put("first_play", mFirstPlay);
        cv.put("fastest_time", mFastestTime);
        cv.put("max_good_count", mMaxGoodCount);
        cv.put("clear", mClear ? 1 : 0);
        cv.put("first_clear", mFirstClear);
        cv.put("first_gold_comp", mFirstGoldComp);
        return cv;
    }
}
