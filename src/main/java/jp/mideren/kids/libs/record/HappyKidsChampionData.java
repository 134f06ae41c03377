/*
 * Describes one row of the champions table, keyed by user and world, through column-name
 * constants, a mutable record and a cursor wrapper that builds records from rows. FilterCursor
 * looks up each column index once, when it is constructed. getChampionData then reads the current
 * row and uses zero or false for any progress column the cursor lacks. The record's id is not
 * stored; calcId derives it from user and world. newHappyKidsChampionData lets a FilterCursor
 * subclass return a subclass of the record.
 */
package jp.mideren.kids.libs.record;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.provider.BaseColumns;

public class HappyKidsChampionData {
	public static final String TABLE_NAME = "champions";

	public static final String _USER = "user";
	public static final String _WORLD = "world";
	public static final String _FIRST_PLAY = "first_play";
	public static final String _FASTEST_TIME = "fastest_time";
	public static final String _MAX_GOOD_COUNT = "max_good_count";
	public static final String _CLEAR = "clear";
	public static final String _FIRST_CLEAR = "first_clear";
	public static final String _FIRST_GOLD_COMP = "first_gold_comp";
	/**
	 * The default projection is the row id plus every column the record holds.
	 */
	public static final String[] SELECT_DEFAULT = {
		BaseColumns._ID, 
		_USER, 
		_WORLD, 
		_FIRST_PLAY, 
		_FASTEST_TIME, 
		_MAX_GOOD_COUNT,
		_CLEAR,
		_FIRST_CLEAR,
		_FIRST_GOLD_COMP
	};
	
	/**
	 * Packs two numbers into one id. For example, user 3 and world 7 give 307. Ids stay distinct
	 * only while world is within 0 to 99.
	 */
	public static int calcId(int user, int world) {
		return user * 100 + world;
	}

	// for data-record.
	protected final int mUser;
	/**
	 * User and world are final because they form the id; the remaining fields are progress values
	 * changed through the setters.
	 */
	protected final int mWorld;
	protected long mFirstPlay;
	protected int mFastestTime;
	protected int mMaxGoodCount;
	protected boolean mClear;
	protected long mFirstClear;
	protected long mFirstGoldComp;

	public HappyKidsChampionData(int user, int world, long firstPlay, int fastestTime, int maxGoodCount, boolean clear, long firstClear, long firstGoldComp) {
		mUser = user;
		mWorld = world;
		mFirstPlay = firstPlay;
		mFastestTime = fastestTime;
		mMaxGoodCount = maxGoodCount;
		mClear = clear;
		mFirstClear = firstClear;
		mFirstGoldComp = firstGoldComp;
	}
	
	/**
	 * Builds a record with no progress yet: times and counts are zero, and clear is false.
	 */
	public HappyKidsChampionData(int user, int world) {
		this(user, world, 0, 0, 0, false, 0, 0);
	}

	public int getId() {
		return calcId(mUser, mWorld);
	}
	
	public int getUser() {
		return mUser;
	}
	
	public int getWorld() {
		return mWorld;
	}
	
	public long getFirstPlay() {
		return mFirstPlay;
	}
	
	public int getFastestTime() {
		return mFastestTime;
	}
	
	public int getMaxGoodCount() {
		return mMaxGoodCount;
	}
	
	public boolean getClear() {
		return mClear;
	}
	
	public long getFirstClear() {
		return mFirstClear;
	}
	
	public long getFirstGoldComp() {
		return mFirstGoldComp;
	}
	
	public void setFirstPlay(long firstPlay) {
		mFirstPlay = firstPlay;
	}
	
	public void setFastestTime(int fastestTime) {
		mFastestTime = fastestTime;
	}
	
	public void setMaxGoodCount(int maxGoodCount) {
		mMaxGoodCount = maxGoodCount;
	}
	
	public void setClear(boolean clear) {
		mClear = clear;
	}	

	public void setFirstClear(long firstClear) {
		mFirstClear = firstClear;
	}	

	public void setFirstGoldComp(long firstGoldComp) {
		mFirstGoldComp = firstGoldComp;
	}	
	
	// inner class (cursor-filter)
	public static class FilterCursor extends CursorWrapper {
		/**
		 * The indexes are found once per wrapper; -1 marks a column the cursor does not have.
		 */
		private final int positionUser;
		private final int positionWorld;
		private final int positionFirstPlay;
		private final int positionFastestTime;
		private final int positionMaxGoodCount;
		private final int positionClear;
		private final int positionFirstClear;
		private final int positionFirstGoldComp;

		public FilterCursor(Cursor cursor) {
			this(cursor, false);
		}

		public FilterCursor(Cursor cursor, boolean isNeededTableName) {
			super(cursor);

			// With isNeededTableName set, names are looked up as "champions.user" and so on, for
			// cursors whose columns carry the table prefix.
			String tableName = "";
			
			if (isNeededTableName) {
				tableName = TABLE_NAME + ".";
			}

			// for data-record.
			positionUser = getColumnIndex(tableName + _USER);
			positionWorld = getColumnIndex(tableName + _WORLD);
			positionFirstPlay = getColumnIndex(tableName + _FIRST_PLAY);
			positionFastestTime = getColumnIndex(tableName + _FASTEST_TIME);
			positionMaxGoodCount = getColumnIndex(tableName + _MAX_GOOD_COUNT);
			positionClear = getColumnIndex(tableName + _CLEAR);
			positionFirstClear = getColumnIndex(tableName + _FIRST_CLEAR);
			positionFirstGoldComp = getColumnIndex(tableName + _FIRST_GOLD_COMP);
		}

		public HappyKidsChampionData getChampionData() {
			// for data-record.
			int user = getInt(positionUser);
			int world = getInt(positionWorld);
			long firstPlay = (positionFirstPlay == -1) ? 0 : getLong(positionFirstPlay);
			int fastestTime = (positionFastestTime == -1) ? 0 : getInt(positionFastestTime);
			int maxGoodCount = (positionMaxGoodCount == -1) ? 0 : getInt(positionMaxGoodCount);
			// The flag is stored as an integer; any nonzero value reads as true.
			boolean clear = (positionClear == -1) ? false : (getInt(positionClear) == 0) ? false : true;
			long firstClear = (positionFirstClear == -1) ? 0 : getLong(positionFirstClear);
			long firstGoldComp = (positionFirstGoldComp == -1) ? 0 : getLong(positionFirstGoldComp);

			return newHappyKidsChampionData(user, world, firstPlay, fastestTime, maxGoodCount, clear, firstClear, firstGoldComp);
		}

		/**
		 * This factory hook lets subclasses return their own record type from getChampionData.
		 */
		protected HappyKidsChampionData newHappyKidsChampionData(int user, int world, long firstPlay, int fastestTime, int maxGoodCount, boolean clear, long firstClear, long firstGoldComp) {
			return new HappyKidsChampionData(user, world, firstPlay, fastestTime, maxGoodCount, clear, firstClear, firstGoldComp);
		}
	}
}
