/*
 * Describes one row of the items table: a result for one game, keyed by user, world, collection
 * and game number. It offers column-name constants, a mutable record and a cursor wrapper that
 * builds records from rows. FilterCursor resolves every column index in its constructor.
 * getItemData reads the four key columns unconditionally and uses zero for any timestamp, time or
 * count column the cursor lacks. calcId folds the four key parts into one int id, and the record
 * recomputes that id on each getId call.
 */
package jp.mideren.kids.libs.record;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.provider.BaseColumns;

public class HappyKidsItemData {
	public static final String TABLE_NAME = "items";

	public static final String _USER = "user";
	public static final String _WORLD = "world";
	public static final String _COLLECTION = "collection";
	public static final String _GAMENUMBER = "game_number";
	public static final String _FIRST_PLAY = "first_play";
	public static final String _BRONZE_ACQUISITION = "bronze_acquisition";
	public static final String _SILVER_ACQUISITION = "silver_acquisition";
	public static final String _GOLD_ACQUISITION = "gold_acquisition";
	public static final String _FASTEST_TIME = "fastest_time";
	public static final String _MAX_GOOD_COUNT = "max_good_count";
	/**
	 * The default projection is the row id and all ten record columns.
	 */
	public static final String[] SELECT_DEFAULT = {
		BaseColumns._ID, 
		_USER, 
		_WORLD, 
		_COLLECTION,
		_GAMENUMBER,
		_FIRST_PLAY, 
		_BRONZE_ACQUISITION,
		_SILVER_ACQUISITION,
		_GOLD_ACQUISITION,
		_FASTEST_TIME,
		_MAX_GOOD_COUNT
	};
	
	public static int calcId(int user, int world, int collection, int game_number) {
		// Gives each part two decimal digits below the user. For example, user 1, world 2,
		// collection 3 and game 4 give ((102 * 100) + 3) * 100 + 4 = 1020304. Ids stay distinct
		// only while world, collection and game_number are within 0 to 99. A user of 2148 or more
		// exceeds the int range.
		return (((user * 100 + world) * 100) + collection) * 100 + game_number;
	}

	// for data-record.
	protected final int mUser;
	protected final int mWorld;
	protected final int mCollection;
	/**
	 * The four key fields are final because getId derives the id from them; only the progress
	 * fields below have setters.
	 */
	protected final int mGameNumber;
	protected long mFirstPlay;
	protected long mBronzeAcquisition;
	protected long mSilverAcquisition;
	/**
	 * The three acquisition values are longs and are 0 in a fresh record, so 0 stands for not
	 * acquired yet.
	 */
	protected long mGoldAcquisition;
	protected int mFastestTime;
	protected int mMaxGoodCount;

	public HappyKidsItemData(int user, int world, int collection, int gameNumber, long firstPlay, long bronzeAcquisition, long silverAcquisition, long goldAcquisition, int fastestTime, int maxGoodCount) {
		mUser = user;
		mWorld = world;
		mCollection = collection;
		mGameNumber = gameNumber;
		mFirstPlay = firstPlay;
		mBronzeAcquisition = bronzeAcquisition;
		mSilverAcquisition = silverAcquisition;
		mGoldAcquisition = goldAcquisition;
		mFastestTime = fastestTime;
		mMaxGoodCount = maxGoodCount;
	}
	
	/**
	 * Builds a record for a game with no results: every timestamp, time and count is zero.
	 */
	public HappyKidsItemData(int user, int world, int collection, int gameNumber) {
		this(user, world, collection, gameNumber, 0, 0, 0, 0, 0, 0);
	}

	public int getId() {
		return calcId(mUser, mWorld, mCollection, mGameNumber);
	}
	
	public int getUser() {
		return mUser;
	}
	
	public int getWorld() {
		return mWorld;
	}
	
	public int getCollection() {
		return mCollection;
	}
	
	public int getGameNumber() {
		return mGameNumber;
	}
	
	public long getFirstPlay() {
		return mFirstPlay;
	}
	
	public long getBronzeAcquisition() {
		return mBronzeAcquisition;
	}
	
	public long getSilverAcquisition() {
		return mSilverAcquisition;
	}
	
	public long getGoldAcquisition() {
		return mGoldAcquisition;
	}
	
	public int getFastestTime() {
		return mFastestTime;
	}
	
	public int getMaxGoodCount() {
		return mMaxGoodCount;
	}
	
	public void setFirstPlay(long firstPlay) {
		mFirstPlay = firstPlay;
	}
	
	public void setBronzeAcquisition(long bronzeAcquisition) {
		mBronzeAcquisition = bronzeAcquisition;
	}
	
	public void setSilverAcquisition(long silverAcquisition) {
		mSilverAcquisition = silverAcquisition;
	}
	
	public void setGoldAcquisition(long goldAcquisition) {
		mGoldAcquisition = goldAcquisition;
	}
	
	public void setFastestTime(int fastestTime) {
		mFastestTime = fastestTime;
	}
	
	public void setMaxGoodCount(int maxGoodCount) {
		mMaxGoodCount = maxGoodCount;
	}

	// inner class (cursor-filter)
	public static class FilterCursor extends CursorWrapper {
		/**
		 * The indexes are computed once in the constructor; -1 means the cursor has no such
		 * column.
		 */
		private final int positionUser;
		private final int positionWorld;
		private final int positionCollection;
		private final int positionGameNumber;
		private final int positionFirstPlay;
		private final int positionBronzeAcquisition;
		private final int positionSilverAcquisition;
		private final int positionGoldAcquisition;
		private final int positionFastestTime;
		private final int positionMaxGoodCount;

		public FilterCursor(Cursor cursor) {
			this(cursor, false);
		}

		public FilterCursor(Cursor cursor, boolean isNeededTableName) {
			super(cursor);

			String tableName = "";
			
			// The prefix "items." matches cursors whose column names are qualified with the table
			// name. Without it the bare names are used.
			if (isNeededTableName) {
				tableName = TABLE_NAME + ".";
			}

			// for data-record.
			positionUser = getColumnIndex(tableName + _USER);
			positionWorld = getColumnIndex(tableName + _WORLD);
			positionCollection = getColumnIndex(tableName + _COLLECTION);
			positionGameNumber = getColumnIndex(tableName + _GAMENUMBER);
			positionFirstPlay = getColumnIndex(tableName + _FIRST_PLAY);
			positionBronzeAcquisition = getColumnIndex(tableName + _BRONZE_ACQUISITION);
			positionSilverAcquisition = getColumnIndex(tableName + _SILVER_ACQUISITION);
			positionGoldAcquisition = getColumnIndex(tableName + _GOLD_ACQUISITION);
			positionFastestTime = getColumnIndex(tableName + _FASTEST_TIME);
			positionMaxGoodCount = getColumnIndex(tableName + _MAX_GOOD_COUNT);
		}

		public HappyKidsItemData getItemData() {
			// for data-record.
			int user = getInt(positionUser);
			int world = getInt(positionWorld);
			int collection = getInt(positionCollection);
			int gameNumber = getInt(positionGameNumber);
			// Each optional column falls back to 0, matching the values used by the four-argument
			// constructor.
			long firstPlay = (positionFirstPlay == -1) ? 0 : getLong(positionFirstPlay);
			long bronzeAcquisition = (positionBronzeAcquisition == -1) ? 0 : getLong(positionBronzeAcquisition);
			long silverAcquisition = (positionSilverAcquisition == -1) ? 0 : getLong(positionSilverAcquisition);
			long goldAcquisition = (positionGoldAcquisition == -1) ? 0 : getLong(positionGoldAcquisition);
			int fastestTime = (positionFastestTime == -1) ? 0 : getInt(positionFastestTime);
			int maxGoodCount = (positionMaxGoodCount == -1) ? 0 : getInt(positionMaxGoodCount);

			return newHappyKidsItemData(user, world, collection, gameNumber, firstPlay, bronzeAcquisition, silverAcquisition, goldAcquisition, fastestTime, maxGoodCount);
		}

		/**
		 * Subclasses override this to have getItemData build a subclass of the record.
		 */
		protected HappyKidsItemData newHappyKidsItemData(int user, int world, int collection, int gameNumber, long firstPlay, long bronzeAcquisition, long silverAcquisition, long goldAcquisition, int fastestTime, int maxGoodCount) {
			return new HappyKidsItemData(user, world, collection, gameNumber, firstPlay, bronzeAcquisition, silverAcquisition, goldAcquisition, fastestTime, maxGoodCount);
		}
	}
}
