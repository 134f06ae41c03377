/*
 * Maps one per-user record for a single game of a collection in a world to the items table. It
 * holds play, trophy, time and count values. It supplies the table and index SQL, converts a
 * record to ContentValues for DatabaseHelper's replace, and reads records back through a
 * FilterCursor whose factory builds ItemData. getState reduces the stored values to a tier from 0
 * to 4, which CollectionItems aggregates per collection.
 */
package jp.mideren.kids.happykids02.framework.record;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import java.util.ArrayList;

import jp.mideren.kids.libs.record.HappyKidsItemData;
import jp.mideren.kids.libs.tools.SqlTools;

public class ItemData extends HappyKidsItemData implements BaseColumns {
    public ItemData(int aUser, int aWorld, int aCollection, int aGameNumber,
            long aFirstPlay, long aBronzeAcquisition, long aSilverAcquisition, long aGoldAcquisition, int aFastestTime, int aMaxGoodCount) {
        super(aUser, aWorld, aCollection, aGameNumber, aFirstPlay, aBronzeAcquisition, aSilverAcquisition, aGoldAcquisition, aFastestTime, aMaxGoodCount);
    }

    /**
     * Blank record with every value 0, so getState gives 0.
     */
    public ItemData(int aUser, int aWorld, int aCollection, int aGameNumber) {
        this(aUser, aWorld, aCollection, aGameNumber, 0, 0, 0, 0, 0, 0);
    }
    // 4=ゴールド, 3=シルバー, 2=ブロンズ, 1=プレイ中, 0=未プレイ
    public int getState() {
        // Checked from gold down, so the highest non-zero tier wins. For example, silver 0 with
        // gold set still gives 4, and bronze decides only when silver and gold are both 0.
        return (mGoldAcquisition > 0) ? 4
            : (mSilverAcquisition > 0) ? 3
            : (mBronzeAcquisition > 0) ? 2
            : (mFirstPlay > 0) ? 1
            : 0;
    }

    public static class FilterCursor extends HappyKidsItemData.FilterCursor {
        public FilterCursor(Cursor cursor) {
            super(cursor);
        }

        public FilterCursor(Cursor cursor, boolean needTableName) {
            super(cursor, needTableName);
        }

        /**
         * The cast relies on the factory override below, which builds every record as an ItemData.
         */
        @Override
        public ItemData getItemData() {
            return (ItemData)super.getItemData();
        }

        @Override
        protected HappyKidsItemData newHappyKidsItemData(int aUser, int aWorld, int aCollection, int aGameNumber, long aFirstPlay, long aBronzeAcquisition, long aSilverAcquisition, long aGoldAcquisition, int aFastestTime, int aMaxGoodCount) {
            return new ItemData(aUser, aWorld, aCollection, aGameNumber, aFirstPlay, aBronzeAcquisition, aSilverAcquisition, aGoldAcquisition, aFastestTime, aMaxGoodCount);
        }
    }

    /**
     * Fetches by primary key. A null cursor from a failed query, or an empty result, returns a
     * blank record with the given keys, so the result is never null and a missing row reads as
     * state 0.
     */
    public static ItemData getItemData(DatabaseHelper.OpenHelper aOpenHelper, int aUser, int aWorld, int aCollection, int aGameNo) {
        ItemData result = null;
        Cursor cursor = DatabaseHelper.getItemData(aOpenHelper, aUser, aWorld, aCollection, aGameNo);
        if (cursor != null) {
            FilterCursor filter = new FilterCursor(cursor);
            if (filter.getCount() > 0) {
                filter.moveToNext();
                result = filter.getItemData();
            }
            else {
                result = new ItemData(aUser, aWorld, aCollection, aGameNo);
            }
            filter.close();
        }
        else {
            result = new ItemData(aUser, aWorld, aCollection, aGameNo);
        }
        return result;
    }

    /**
     * Builds the items table, whose columns are all INTEGER NOT NULL. It adds an index on user,
     * which fits user-only selections such as the gold count, and idx_item_u_w_c on user, world
     * and collection for per-collection loads.
     */
    public static String[] sqlForCreate() {
        ArrayList<String> sqls = new ArrayList<String>();
        {
            StringBuilder builder = new StringBuilder();
            builder.append("CREATE TABLE IF NOT EXISTS ");
            builder.append("items");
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
            builder.append("collection");
            builder.append(" INTEGER NOT NULL");
            builder.append(",");
            builder.append("game_number");
            builder.append(" INTEGER NOT NULL");
            builder.append(",");
            builder.append("first_play");
            builder.append(" INTEGER NOT NULL");
            builder.append(",");
            builder.append("bronze_acquisition");
            builder.append(" INTEGER NOT NULL");
            builder.append(",");
            builder.append("silver_acquisition");
            builder.append(" INTEGER NOT NULL");
            builder.append(",");
            builder.append("gold_acquisition");
            builder.append(" INTEGER NOT NULL");
            builder.append(",");
            builder.append("fastest_time");
            builder.append(" INTEGER NOT NULL");
            builder.append(",");
            builder.append("max_good_count");
            builder.append(" INTEGER NOT NULL");
            builder.append(")");
            sqls.add(builder.toString());
        }
        sqls.add(SqlTools.sqlCreateIndex("items", "user"));
        sqls.add(SqlTools.sqlCreateIndex("items", "idx_item_u_w_c", "user", "world", "collection"));
        return sqls.toArray(new String[0]);
    }
    /**
     * Returns no statements for any version pair.
     */
    public static String[] sqlForUpgrade(int aOldVersion, int aNewVersion) {
        ArrayList<String> sqls = new ArrayList<String>();
        return sqls.toArray(new String[0]);
    }
    /**
     * Writes _ID from getId along with every column, so replacing by _id overwrites the full row.
     * A column left out here would fail its NOT NULL constraint on insert.
     */
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put(_ID, getId());
        cv.put("user", mUser);
        cv.put("world", mWorld);
        cv.put("collection", mCollection);
        cv.put("game_number", mGameNumber);
        cv.put("first_play", mFirstPlay);
        cv.put("bronze_acquisition", mBronzeAcquisition);
        cv.put("silver_acquisition", mSilverAcquisition);
        cv.put("gold_acquisition", mGoldAcquisition);
        cv.put("fastest_time", mFastestTime);
        cv.put("max_good_count", mMaxGoodCount);
        return cv;
    }
}
