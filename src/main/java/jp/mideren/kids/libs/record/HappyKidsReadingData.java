/*
 * Describes one row of the reading table, keyed by user, collection and genre, with column
 * constants, a mutable record and a cursor wrapper. The wrapper resolves column indexes when it is
 * built. getReadingData then reads the current row into a record, using null or zero for columns
 * the cursor lacks. The id is computed from the three key values by calcId instead of being
 * stored.
 */
package jp.mideren.kids.libs.record;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.provider.BaseColumns;

public class HappyKidsReadingData {
	public static final String TABLE_NAME = "reading";

	public static final String _USER = "user";
	public static final String _COLLECTION = "collection";
	public static final String _GENRE = "genre";
	public static final String _LAST_READ_ITEM = "last_read_item";
	public static final String _READING_COUNT = "reading_count";
	public static final String _FIRST_READING = "first_reading";
	public static final String _LAST_READING = "last_reading";
	public static final String[] SELECT_DEFAULT = {
		BaseColumns._ID, 
		_USER, 
		_COLLECTION, 
		_GENRE, 
		_LAST_READ_ITEM, 
		_READING_COUNT,
		_FIRST_READING,
		_LAST_READING,
	};
	
	/**
	 * Each of collection and genre takes two decimal digits. For example, user 5, collection 12
	 * and genre 3 give (512 * 100) + 3 = 51203. Ids stay distinct only while collection and genre
	 * are within 0 to 99.
	 */
	public static int calcId(int user, int collection, int genre) {
		return ((user * 100 + collection) * 100 + genre);
	}

	// for data-record.
	protected final int mUser;
	/**
	 * Collection and genre are final, like user, because they make up the id.
	 */
	protected final int mCollection;
	protected final int mGenre;
	protected String mLastReadItem;
	protected int mReadingCount;
	protected long mFirstReading;
	protected long mLastReading;

	public HappyKidsReadingData(int user, int collection, int genre, String lastReadItem, int readingCount, long firstReading, long lastReading) {
		mUser = user;
		mCollection = collection;
		mGenre = genre;
		// Stores a separate String copy of the argument; null stays null.
		mLastReadItem = (lastReadItem == null) ? null : new String(lastReadItem);
		mReadingCount = readingCount;
		mFirstReading = firstReading;
		mLastReading = lastReading;
	}
	
	/**
	 * Builds a record that has not been read yet: no last item, a count of zero and zero
	 * timestamps.
	 */
	public HappyKidsReadingData(int user, int collection, int genre) {
		this(user, collection, genre, null, 0, 0, 0);
	}

	public int getId() {
		return calcId(mUser, mCollection, mGenre);
	}
	
	public int getUser() {
		return mUser;
	}
	
	public int getCollection() {
		return mCollection;
	}
	
	public int getGenre() {
		return mGenre;
	}
	
	public String getLastReadItem() {
		return mLastReadItem;
	}
	
	public int getReadingCount() {
		return mReadingCount;
	}
	
	public long getFirstReading() {
		return mFirstReading;
	}
	
	public long getLastReading() {
		return mLastReading;
	}
	
	public void setLastReadItem(String lastReadItem) {
		// Uses the same copy-or-null rule as the constructor.
		mLastReadItem = (lastReadItem == null) ? null : new String(lastReadItem);
	}
	
	public void setReadingCount(int readingCount) {
		mReadingCount = readingCount;
	}
	
	public void setFirstReading(long firstReading) {
		mFirstReading = firstReading;
	}
	
	public void setLastReading(long lastReading) {
		mLastReading = lastReading;
	}

	// inner class (cursor-filter)
	public static class FilterCursor extends CursorWrapper {
		/**
		 * The indexes are resolved once in the constructor; -1 marks a column the cursor lacks.
		 */
		private final int positionUser;
		private final int positionCollection;
		private final int positionGenre;
		private final int positionLastReadItem;
		private final int positionReadingCount;
		private final int positionFirstReading;
		private final int positionLastReading;

		public FilterCursor(Cursor cursor) {
			this(cursor, false);
		}

		public FilterCursor(Cursor cursor, boolean isNeededTableName) {
			super(cursor);

			String tableName = "";
			
			// With the flag set, lookups use "reading.user" and similar qualified names.
			if (isNeededTableName) {
				tableName = TABLE_NAME + ".";
			}

			// for data-record.
			positionUser = getColumnIndex(tableName + _USER);
			positionCollection = getColumnIndex(tableName + _COLLECTION);
			positionGenre = getColumnIndex(tableName + _GENRE);
			positionLastReadItem = getColumnIndex(tableName + _LAST_READ_ITEM);
			positionReadingCount = getColumnIndex(tableName + _READING_COUNT);
			positionFirstReading = getColumnIndex(tableName + _FIRST_READING);
			positionLastReading = getColumnIndex(tableName + _LAST_READING);
		}

		public HappyKidsReadingData getReadingData() {
			// for data-record.
			int user = getInt(positionUser);
			int collection = getInt(positionCollection);
			int genre = getInt(positionGenre);
			// A missing column gives null rather than an empty string.
			String lastReadItem = (positionLastReadItem == -1) ? null : getString(positionLastReadItem);
			int readingCount = (positionReadingCount == -1) ? 0 : getInt(positionReadingCount);
			long firstReading = (positionFirstReading == -1) ? 0 : getLong(positionFirstReading);
			long lastReading = (positionLastReading == -1) ? 0 : getLong(positionLastReading);

			return newHappyKidsReadingData(user, collection, genre, lastReadItem, readingCount, firstReading, lastReading);
		}

		/**
		 * Subclasses override this so getReadingData returns their own record type.
		 */
		protected HappyKidsReadingData newHappyKidsReadingData(int user, int collection, int genre, String lastReadItem, int readingCount, long firstReading, long lastReading) {
			return new HappyKidsReadingData(user, collection, genre, lastReadItem, readingCount, firstReading, lastReading);
		}
	}
}
