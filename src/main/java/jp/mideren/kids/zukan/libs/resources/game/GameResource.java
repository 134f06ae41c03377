/*
 * Represents one row of game_resource: the item used by one game, chosen by app, collection, world
 * and game number, plus a sound-game flag. The row key is not kept as a field; calcId derives it
 * from the four coordinates, so getId and toContentValues always agree with them. Rows are saved
 * through toContentValues and read back through FilterCursor, which resolves column indexes once
 * and builds an instance per row. sqlForCreate adds an update-time index and a combined app and
 * collection index for lookups by those two columns.
 */
package jp.mideren.kids.zukan.libs.resources.game;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.provider.BaseColumns;

import java.util.ArrayList;

import jp.mideren.kids.libs.tools.SqlTools;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.database.ZukanDatabaseHelper;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

public class GameResource implements BaseColumns,
        ZukanDatabaseHelper.ZukanDatabaseResources {
	
	// table name
    public static final String TABLE_NAME = "game_resource";
    // column name
    public static final String _ID = "_id";
    public static final String __UPDATE_TIME = "_update_time";
    public static final String _APP = "app";
    public static final String _COLLECTION = "collection";
    public static final String _WORLD = "world";
    public static final String _GAME_NUMBER = "game_number";
    public static final String _ITEM_ID = "item_id";
    /**
     * Kept as INTEGER 1 or 0 because the column type is INTEGER.
     */
    public static final String _SOUND_GAME = "sound_game";

    
    // select columns
    public static final String[] SELECT_DEFAULT = new String[] {
        _ID,
        _APP,
        _COLLECTION,
        _WORLD,
        _GAME_NUMBER,
        _ITEM_ID,
        _SOUND_GAME,
    };
    
    /**
     * There is no id field: the key is recomputed from these coordinates each time it is needed.
     */
    protected final int mApp;
    protected final int mCollection;
    protected final int mWorld;
    protected final int mGameNumber;
    protected final int mItemId;
    protected final boolean mSoundGame;
    
    public GameResource(int app, int collection, int world, int game_number, int item_id,boolean sound_game) {
        mApp = app;
        mCollection = collection;
        mWorld = world;
        mGameNumber = game_number;
        mItemId = item_id;
        mSoundGame = sound_game;
    }
    
    /**
     * Packs the coordinates into decimal places, with two digits each for collection and world and
     * one digit for game number. Example: app 2, collection 5, world 3, game 4 gives
     * ((200+5)*100+3)*10+4 = 205034. Keys stay distinct only while collection and world are 0–99
     * and game number is 0–9; larger values spill into the next field.
     */
    public static int calcId(int app, int collection, int world, int game_number) {
        return ((app * 100 + collection) * 100 + world) * 10 + game_number;
    }

    /**
     * get resource id.
     * @return
     */
    public int getId() {
        return calcId(mApp, mCollection, mWorld, mGameNumber);
    }

    /**
     * get app.
     * @return
     */
    public int getApp() {
        return mApp;
    }

    /**
     * get collection.
     * @return
     */
    public int getCollection() {
        return mCollection;
    }
    
    /**
     * get world.
     * @return
     */
	public int getWorld() {
		return mWorld;
	}

	/**
	 * get game number.
	 * @return
	 */
	public int getGameNumber() {
		return mGameNumber;
	}
	
	/**
	 * get item id.
	 * @return
	 */
	public int getItemId() {
		return mItemId;
	}
	
	/**
	 * get sound game.
	 * @return
	 */
	public boolean isSoundGame() {
		return mSoundGame;
	}

    /**
     * Delegates the lookup of mItemId to the given ZukanItemInfo, so zukan must not be null; the
     * result is whatever that lookup returns.
     */
    public ItemResource getImageResource(ZukanItemInfo zukan) {
        return zukan.getItemResource(mItemId);
    }
    
    /**
     * get sql for create table.
     * @return
     */
    public static String[] sqlForCreate() {
        ArrayList<String> sqls = new ArrayList<String>();
        StringBuffer sql = new StringBuffer();
        sql.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append(" ");
        sql.append("(");
        sql.append(_ID).append(" INTEGER PRIMARY KEY,");
        sql.append(__UPDATE_TIME).append(" INTEGER NOT NULL,");
        sql.append(_APP).append(" INTEGER NOT NULL,");
        sql.append(_COLLECTION).append(" INTEGER NOT NULL,");
        sql.append(_WORLD).append(" INTEGER NOT NULL,");
        sql.append(_GAME_NUMBER).append(" INTEGER NOT NULL,");
        sql.append(_ITEM_ID).append(" INTEGER NOT NULL,");
        sql.append(_SOUND_GAME).append(" INTEGER NOT NULL");
        sql.append(")");
        sqls.add(sql.toString());
        sqls.add(SqlTools.sqlCreateIndex(TABLE_NAME, __UPDATE_TIME));
        // Named composite index on app and collection, so queries filtering by both can use it.
        sqls.add(SqlTools.sqlCreateIndex(TABLE_NAME, "idx_game_app_collection",
                _APP, _COLLECTION));
        return sqls.toArray(new String[0]);
    }
	
    /**
     * get sql for upgrade database.
     * @param oldVersion
     * @param newVersion
     * @return
     */
    public static String[] sqlForUpgrade(int oldVersion, int newVersion) {
        ArrayList<String> sqls = new ArrayList<String>();
        // Returns an empty array for every version pair, so this table adds no upgrade statements.
        return sqls.toArray(new String[0]);
    }
	
	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public ContentValues toContentValues(String packageName) {
		ContentValues cv = new ContentValues();
        // The key comes from calcId, so saving the same four coordinates again targets the same
        // primary key.
        cv.put(_ID, getId());
        cv.put(__UPDATE_TIME, System.currentTimeMillis());
        cv.put(_APP, mApp);
        cv.put(_COLLECTION, mCollection);
        cv.put(_WORLD, mWorld);
        cv.put(_GAME_NUMBER, mGameNumber);
        cv.put(_ITEM_ID, mItemId);
        // The flag is stored as 1 or 0; getGameResource reads it back by comparing with 1.
        cv.put(_SOUND_GAME, mSoundGame ? 1 : 0);
        return cv;
	}
	
    public static class FilterCursor extends CursorWrapper {
        private final int positionApp;
        private final int positionCollection;
        private final int positionWorld;
        private final int positionGameNumber;
        private final int positionItemId;
        private final int positionSoundGame;
        
        public FilterCursor(Cursor cursor) {
            this(cursor, false);
        }
        
        public FilterCursor(Cursor cursor, boolean needTableName) {
            super(cursor);
            
            // With needTableName each lookup name gets the "game_resource." prefix, for queries
            // whose columns are qualified.
            String _path = needTableName ? TABLE_NAME + "." : "";
            positionApp = getColumnIndex(_path + _APP);
            positionCollection = getColumnIndex(_path + _COLLECTION);
            positionWorld = getColumnIndex(_path + _WORLD);
            positionGameNumber = getColumnIndex(_path + _GAME_NUMBER);
            positionItemId = getColumnIndex(_path + _ITEM_ID);
            positionSoundGame = getColumnIndex(_path + _SOUND_GAME);
        }
        
        /**
         * None of the six indexes is checked for -1, so every column must be in the query, for
         * example through SELECT_DEFAULT.
         */
        public GameResource getGameResource() {
            int app = getInt(positionApp);
            int collection = getInt(positionCollection);
            int world = getInt(positionWorld);
            int gameNumber = getInt(positionGameNumber);
            int item_id = getInt(positionItemId);
            // Only a stored 1 becomes true below; any other value reads as false.
            int sound_game = getInt(positionSoundGame);
            GameResource data = newGameResource(app, collection, world,
                    gameNumber, item_id, sound_game == 1);
            return data;
        }
        
        /**
         * Factory used by getGameResource; a subclass can override it to return its own subtype
         * for each row.
         */
        protected GameResource newGameResource(int app, int collection, int world,
                int game_number, int item_id, boolean sound_game ) {
            return new GameResource(app, collection, world, game_number, item_id, sound_game);
        }
    }

}
