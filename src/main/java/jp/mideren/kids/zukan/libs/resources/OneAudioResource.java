/*
 * Maps one row of the audio_resource table to an immutable value holding an item id, a package
 * name and an audio id, and builds the SQL that creates that table. Rows are written through
 * toContentValues, which stamps the current time and falls back to a caller-given package name.
 * They are read back through FilterCursor, which looks up column indexes once when built and then
 * turns the current row into an instance. An audio id of -1 means no sound: the constructor then
 * leaves the audio resource null.
 */
package jp.mideren.kids.zukan.libs.resources;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.provider.BaseColumns;

import java.util.ArrayList;

import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.libs.tools.SqlTools;
import jp.mideren.kids.zukan.libs.database.ZukanDatabaseHelper;

public class OneAudioResource implements BaseColumns, ZukanDatabaseHelper.ZukanDatabaseResources {
    
    // table name
    public static final String TABLE_NAME = "audio_resource";
    // column name
    public static final String _ID = "_id";
    /**
     * Written with the current time on every save and indexed by sqlForCreate, but left out of
     * SELECT_DEFAULT, so reads never load it.
     */
    public static final String __UPDATE_TIME = "_update_time";
    public static final String _PACKAGE_NAME = "package_name";
    public static final String _AUDIO_ID = "name_audio_id";
    
    // select columns
    public static final String[] SELECT_DEFAULT = new String[] {
        _ID,
        _PACKAGE_NAME,
        _AUDIO_ID,
    };
    
    // item ids
    protected final int mId;
    protected final String mPackageName;
    protected final int mAudioId;
    // sound resource
    protected final SoundManager.AudioResource mAudioResource;
    
    public OneAudioResource(int itemid, String packagename, int audioid) {
        mId = itemid;
        mPackageName = packagename;
        mAudioId = audioid;
        // The -1 check lets rows without sound exist; for them no SoundManager.AudioResource is
        // built and the field stays null.
        mAudioResource = mAudioId != -1 ?
                new SoundManager.AudioResource(mPackageName, mAudioId) : null;
    }

    /**
     * get item id.
     * @return
     */
    public int getId() {
        return mId;
    }
    
    /**
     * get sound resource.
     * @return
     */
    public SoundManager.AudioResource getAudioResource() {
        // Returns null when the audio id was -1, so callers must check before playing.
        return mAudioResource;
    }
    
    /**
     * get sql for create table.
     * @return
     */
    public static String[] sqlForCreate() {
        // The table statement is added before the index statement because the index refers to the
        // table; running them in this order creates both.
        ArrayList<String> sqls = new ArrayList<String>();
        StringBuffer sql = new StringBuffer();
        sql.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append(" ");
        sql.append("(");
        sql.append(_ID).append(" INTEGER PRIMARY KEY,");
        sql.append(__UPDATE_TIME).append(" INTEGER NOT NULL,");
        sql.append(_PACKAGE_NAME).append(" TEXT NOT NULL,");
        sql.append(_AUDIO_ID).append(" INTEGER NOT NULL");
        sql.append(")");
        sqls.add(sql.toString());
        sqls.add(SqlTools.sqlCreateIndex(TABLE_NAME, __UPDATE_TIME));
        return sqls.toArray(new String[0]);
    }
    
    /**
     * get sql for upgrade database.
     * @param oldVersion
     * @param newVersion
     * @return
     */
    public static String[] sqlForUpgrade(int oldVersion, int newVersion) {
        // Returns an empty array for every version pair, so this table adds no upgrade statements.
        ArrayList<String> sqls = new ArrayList<String>();
        return sqls.toArray(new String[0]);
    }
    
    @Override
    public String getTableName() {
        return TABLE_NAME;
    }
    
    @Override
    public ContentValues toContentValues(String defaultPackageName) {
        ContentValues cv = new ContentValues();
        cv.put(_ID, mId);
        cv.put(__UPDATE_TIME, System.currentTimeMillis());
        // A null package name is replaced by defaultPackageName so the NOT NULL column is
        // satisfied; if both are null the insert still has a null value.
        cv.put(_PACKAGE_NAME, mPackageName != null ? mPackageName : defaultPackageName);
        // A -1 audio id is stored as -1, which FilterCursor reads back as the no-sound marker.
        cv.put(_AUDIO_ID, mAudioId);
        return cv;
    }
    
    public static class FilterCursor extends CursorWrapper {
        private final int positionId;
        private final int positionPackageName;
        private final int positionAudioId;
        
        public FilterCursor(Cursor cursor) {
            this(cursor, false);
        }
        
        public FilterCursor(Cursor cursor, boolean needTableName) {
            super(cursor);
            
            // With needTableName the lookup name gets the table prefix, e.g.
            // "audio_resource.package_name", for queries whose columns are qualified.
            String _path = needTableName ? TABLE_NAME + "." : "";
            positionId = getColumnIndex(_path + _ID);
            positionPackageName = getColumnIndex(_path + _PACKAGE_NAME);
            positionAudioId = getColumnIndex(_path + _AUDIO_ID);
        }
        
        public OneAudioResource getOneAudioResource() {
            // Unlike the next two columns, the id column has no -1 check, so the query must
            // include it.
            int id = getInt(positionId);
            // A column missing from the query (index -1) gives a null package name and a -1 audio
            // id, so the result has no audio resource.
            String packagename = positionPackageName != -1 ? getString(positionPackageName) : null;
            int audioid = positionAudioId != -1 ? getInt(positionAudioId) : -1;
            OneAudioResource data = newOneAudioResource(id, packagename, audioid);
            return data;
        }
        
        /**
         * Factory used by getOneAudioResource; a subclass can override it to return its own
         * subtype for each row.
         */
        protected OneAudioResource newOneAudioResource(int itemid, String packagename, int audioid)
        {
            return new OneAudioResource(itemid, packagename, audioid);
        }
        
    }
    
}
