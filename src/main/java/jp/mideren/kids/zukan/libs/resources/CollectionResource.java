/*
 * Represents one row of the collection_resource table as an immutable object, and holds the SQL
 * and conversions needed to store it and read it back. Writing goes through toContentValues. The
 * table schema comes from sqlForCreate for a fresh database and from sqlForUpgrade for an existing
 * one. Reading goes through FilterCursor: it resolves column indices once, then
 * getCollectionResource turns the cursor's current row into an object, filling in defaults for any
 * column the query did not select. The constructor turns each resource id other than -1 into an
 * image or audio resource object, keyed by column name, so later lookups by column return null
 * when no resource exists.
 */
package jp.mideren.kids.zukan.libs.resources;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.libs.tools.SqlTools;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.database.ZukanDatabaseHelper;

/**
 * カテゴリーのリソースデータ
 */
public class CollectionResource implements BaseColumns, ZukanDatabaseHelper.ZukanDatabaseResources {

    /**
     * テーブル名
     */
    public static final String TABLE_NAME = "collection_resource";

    /**
     * _id
     */
    public static final String _ID = "_id";
    /**
     * name
     */
    public static final String _NAME = "name";
    /**
     * パッケージ名
     */
    public static final String _PACKAGE_NAME = "package_name";
    /**
     * ボタン画像ID
     */
    public static final String _BUTTON_IMAGE_ID = "button_image_id";
    /**
     * タイトル画像ID
     */
    public static final String _TITLE_IMAGE_ID = "title_image_id";
    /**
     * 名前画像ID
     */
    public static final String _NAME_IMAGE_ID = "name_image_id";
    /**
     * アイコン画像ID
     */
    public static final String _ICON_IMAGE_ID = "icon_image_id";
    /**
     * ボタンセレクタID
     */
    public static final String _BUTTON_SELECTOR_ID = "button_selector_id";
    /**
     * アイテムセレクタID
     */
    public static final String _ITEM_SELECTOR_ID = "item_selector_id";
    /**
     * 名前セレクタID
     */
    public static final String _NAME_SELECTOR_ID = "name_selector_id";
    /**
     * 名前読み上げRAW ID
     */
    public static final String _NAME_AUDIO_ID = "name_audio_id";
    /**
     * サウンドコレクション
     */
    public static final String _SOUND_COLLECTION = "sound_collection";
    /**
     * ゲーム重み
     */
    public static final String _GAME_WEIGHT = "game_weight";
    /**
     * 期間の開始
     */
    public static final String _TERM_FROM = "term_from";
    /**
     * 期間の終了
     */
    public static final String _TERM_TO = "term_to";
    /**
     * ゲームで使用
     */
    public static final String _USE_GAME = "use_game";

    /**
     * 更新時刻
     */
    public static final String __UPDATE_TIME = "_update_time";

    /**
     * デフォルトのカラムのリスト
     */
    public static final String[] SELECT_DEFAULT = {
            _ID,
            _NAME,
            _PACKAGE_NAME,
            _BUTTON_IMAGE_ID,
            _TITLE_IMAGE_ID,
            _NAME_IMAGE_ID,
            _ICON_IMAGE_ID,
            _BUTTON_SELECTOR_ID,
            _ITEM_SELECTOR_ID,
            _NAME_SELECTOR_ID,
            _NAME_AUDIO_ID,
            _SOUND_COLLECTION,
            _GAME_WEIGHT,
            _TERM_FROM,
            _TERM_TO,
            _USE_GAME
    };

    /**
     * ID
     */
    protected final int mId;
    /**
     * name
     */
    protected final String mName;
    /**
     * パッケージ名
     */
    protected final String mPackageName;
    /**
     * ボタン画像ID
     */
    protected final int mButtonImageId;
    /**
     * タイトル画像ID
     */
    protected final int mTitleImageId;
    /**
     * 名前画像ID
     */
    protected final int mNameImageId;
    /**
     * アイコン画像ID
     */
    protected final int mIconImageId;
    /**
     * ボタンセレクタID
     */
    protected final int mButtonSelectorId;
    /**
     * アイテムセレクタID
     */
    protected final int mItemSelectorId;
    /**
     * 名前セレクタID
     */
    protected final int mNameSelectorId;
    /**
     * 名前読み上げRAW ID
     */
    protected final int mNameAudioId;
    /**
     * サウンドコレクション
     */
    protected final boolean mSoundCollection;
    /**
     * 抽選用の重み
     */
    protected final int mGameWeight;
    /**
     * 期間の開始
     */
    protected final long mTermFrom;
    /**
     * 期間の終了
     */
    protected final long mTermTo;
    /**
     * ゲームで使用
     */
    protected final boolean mUseGame;

    /**
     * カラム名 -> SharedImageManager.ImageResource
     */
    protected final Map<String, SharedImageManager.ImageResource> mImageResourceMap;
    /**
     * name_audio_id に対する SoundManager.AudioResource
     */
    protected final SoundManager.AudioResource mNameAudioResource;

    /**
     *
     * @param id id
     * @param name name
     * @param packageName パッケージ名
     * @param buttonImageId ボタン画像ID
     * @param titleImageId タイトル画像ID
     * @param nameImageId 名前画像ID
     * @param iconImageId アイコン画像ID
     * @param buttonSelectorId ボタンセレクタID
     * @param itemSelectorId アイテムセレクタID
     * @param nameSelectorId 名前セレクタID
     * @param nameAudioId 名前読み上げRAW ID
     * @param soundCollection サウンドコレクションか
     * @param gameWeight 抽選の重み
     * @param termFrom 期間の開始
     * @param termTo 期間の終了
     * @param useGame ゲームで使用
     */
    public CollectionResource(int id,
                       String name,
                       String packageName,
                       int buttonImageId,
                       int titleImageId,
                       int nameImageId,
                       int iconImageId,
                       int buttonSelectorId,
                       int itemSelectorId,
                       int nameSelectorId,
                       int nameAudioId,
                       boolean soundCollection,
                       int gameWeight,
                       long termFrom,
                       long termTo,
                       boolean useGame) {
        // Ids are stored exactly as given, including the -1 sentinel, so toContentValues writes
        // back the same values that FilterCursor read.
        this.mId = id;
        this.mName = name;
        this.mPackageName = packageName;
        this.mButtonImageId = buttonImageId;
        this.mTitleImageId = titleImageId;
        this.mNameImageId = nameImageId;
        this.mIconImageId = iconImageId;
        this.mButtonSelectorId = buttonSelectorId;
        this.mItemSelectorId = itemSelectorId;
        this.mNameSelectorId = nameSelectorId;
        this.mNameAudioId = nameAudioId;
        this.mSoundCollection = soundCollection;
        this.mGameWeight = gameWeight;
        this.mTermFrom = termFrom;
        this.mTermTo = termTo;
        this.mUseGame = useGame;
        // The map is keyed by the column-name constants so callers can pass _BUTTON_IMAGE_ID and
        // similar names to getImageResource. An id of -1 means "no resource" and gets no entry.
        // For example, buttonImageId 5 and titleImageId -1 leave a map with a button_image_id
        // entry only.
        mImageResourceMap = new HashMap<String, SharedImageManager.ImageResource>();
        if (mButtonImageId != -1) {
            mImageResourceMap.put(_BUTTON_IMAGE_ID, new SharedImageManager.ImageResource(mPackageName, mButtonImageId));
        }
        if (mTitleImageId != -1) {
            mImageResourceMap.put(_TITLE_IMAGE_ID, new SharedImageManager.ImageResource(mPackageName, mTitleImageId));
        }
        if (mNameImageId != -1) {
            mImageResourceMap.put(_NAME_IMAGE_ID, new SharedImageManager.ImageResource(mPackageName, mNameImageId));
        }
        if (mIconImageId != -1) {
            mImageResourceMap.put(_ICON_IMAGE_ID, new SharedImageManager.ImageResource(mPackageName, mIconImageId));
        }
        // Selector ids go into the same map as image ids, as ImageResource objects built from the
        // same package name.
        if (mButtonSelectorId != -1) {
            mImageResourceMap.put(_BUTTON_SELECTOR_ID, new SharedImageManager.ImageResource(mPackageName, mButtonSelectorId));
        }
        if (mItemSelectorId != -1) {
            mImageResourceMap.put(_ITEM_SELECTOR_ID, new SharedImageManager.ImageResource(mPackageName, mItemSelectorId));
        }
        if (mNameSelectorId != -1) {
            mImageResourceMap.put(_NAME_SELECTOR_ID, new SharedImageManager.ImageResource(mPackageName, mNameSelectorId));
        }
        // Only the name audio id gets an audio object. It stays null when the id is -1, and
        // getAudioResource then returns null for it as well.
        mNameAudioResource = (mNameAudioId != -1) ? new SoundManager.AudioResource(mPackageName, mNameAudioId) : null;
    }

    /**
     * IDを取得します。
     *
     * @return ID
     */
    public int getId() {
        return mId;
    }

    /**
     * 名前を取得します。
     *
     * @return 名前
     */
    public String getName() {
        return mName;
    }

    /**
     * サウンドコレクションか取得します。
     *
     * @return サウンドコレクションの場合は true
     */
    public boolean isSoundCollection() {
        return mSoundCollection;
    }

    /**
     * 抽選の重みを取得します。
     *
     * @return 抽選の重み
     */
    public int getGameWeight() {
        return mGameWeight;
    }

    /**
     * カラム名に対する画像リソースを取得します。
     *
     * @param column カラム名
     * @return 画像リソース
     */
    public SharedImageManager.ImageResource getImageResource(String column) {
        // Returns null for any column whose id was -1. It also returns null for any name outside
        // the seven image and selector columns, including _NAME_AUDIO_ID.
        return mImageResourceMap.get(column);
    }

    /**
     * カラム名に対する音声リソースを取得します。
     *
     * @param column カラム名
     * @return 音声リソース
     */
    public SoundManager.AudioResource getAudioResource(String column) {
        // compareTo returning 0 means the strings are equal, so only _NAME_AUDIO_ID can yield a
        // value. A null column throws NullPointerException.
        return (column.compareTo(_NAME_AUDIO_ID) == 0) ? mNameAudioResource : null;
    }

    /**
     * 現在期間内か。
     *
     * @param time 現在時刻
     * @return true:期間内
     */
    public boolean inTerm(long time) {
        // The boundary rules, including how a 0 bound is handled, are decided by
        // ZukanCollectionResources.inTerm. This method only supplies this row's stored from and to
        // values.
        return ZukanCollectionResources.inTerm(time, mTermFrom, mTermTo);
    }

    /**
     * ゲームで使用するか。
     * @return true:ゲームで使用する
     */
    public boolean isUseGame() {
        return mUseGame;
    }

    /**
     * テーブル作成SQL発行
     *
     * @return SQL
     */
    public static String[] sqlForCreate() {
        // Statements are returned in execution order: the table first, then the index that depends
        // on it.
        ArrayList<String> sqls = new ArrayList<String>();
        // Every column is NOT NULL, so toContentValues must supply each one. _update_time exists
        // in the table but is not part of SELECT_DEFAULT, so FilterCursor never reads it.
        sqls.add("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + _ID + " INTEGER PRIMARY KEY,"
                + __UPDATE_TIME + " INTEGER NOT NULL,"
                + _NAME + " TEXT NOT NULL,"
                + _PACKAGE_NAME + " TEXT NOT NULL,"
                + _BUTTON_IMAGE_ID + " INTEGER NOT NULL,"
                + _TITLE_IMAGE_ID + " INTEGER NOT NULL,"
                + _NAME_IMAGE_ID + " INTEGER NOT NULL,"
                + _ICON_IMAGE_ID + " INTEGER NOT NULL,"
                + _BUTTON_SELECTOR_ID + " INTEGER NOT NULL,"
                + _ITEM_SELECTOR_ID + " INTEGER NOT NULL,"
                + _NAME_SELECTOR_ID + " INTEGER NOT NULL,"
                + _NAME_AUDIO_ID + " INTEGER NOT NULL,"
                + _SOUND_COLLECTION + " INTEGER NOT NULL,"
                + _GAME_WEIGHT + " INTEGER NOT NULL,"
                + _TERM_FROM + " INTEGER NOT NULL,"
                + _TERM_TO + " INTEGER NOT NULL,"
                + _USE_GAME + " INTEGER NOT NULL"
                + ")");
        // Indexes the update time column; the statement text is produced by
        // SqlTools.sqlCreateIndex.
        sqls.add(SqlTools.sqlCreateIndex(TABLE_NAME, __UPDATE_TIME));
        return sqls.toArray(new String[sqls.size()]);
    }

    /**
     * テーブル更新SQL発行
     *
     * @param from Upgrade From バージョン
     * @param to Upgrade To バージョン
     * @return SQL
     */
    public static String[] sqlForUpgrade(int from, int to) {
        // The result depends only on from. Databases from version 2 onward get an empty array.
        // Version 0 or 1 gets the four statements that add the term and use_game columns.
        ArrayList<String> sqls = new ArrayList<String>();
        if (from < 2) {
            // A NOT NULL column added to a table with existing rows needs a DEFAULT in SQLite, so
            // each ALTER supplies one.
            sqls.add("ALTER TABLE " + TABLE_NAME + " ADD " + _TERM_FROM + " INTEGER NOT NULL DEFAULT 0");
            sqls.add("ALTER TABLE " + TABLE_NAME + " ADD " + _TERM_TO + " INTEGER NOT NULL DEFAULT 0");
            // Existing rows default to use_game = 1, so rows stored before the upgrade are still
            // counted as used in the game.
            sqls.add("ALTER TABLE " + TABLE_NAME + " ADD " + _USE_GAME + " INTEGER NOT NULL DEFAULT 1");
            // Sets the three new columns on every existing row to the same values as their
            // defaults: no term bounds and used in the game.
            sqls.add("update " + TABLE_NAME + " set " + _TERM_FROM + " = 0, " + _TERM_TO + " = 0, " + _USE_GAME + " = 1");
        }
        return sqls.toArray(new String[sqls.size()]);
    }

    /**
     * テーブル名を取得します。
     *
     * @return テーブル名
     */
    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * ContentValuesの取得。
     *
     * @param defaultPackageName デフォルトのパッケージ名
     * @return ContentValues
     */
    @Override
    public ContentValues toContentValues(String defaultPackageName) {
        // Builds a complete row covering every NOT NULL column. The update time is taken at the
        // moment of the call, not stored on the object.
        ContentValues cv = new ContentValues();
        cv.put(_ID, mId);
        cv.put(__UPDATE_TIME, System.currentTimeMillis());
        cv.put(_NAME, mName);
        // A null package name is replaced by the caller's default so the NOT NULL constraint
        // holds. The in-memory resource objects were still built from the field as it was, which
        // may be null.
        cv.put(_PACKAGE_NAME, (mPackageName != null) ? mPackageName : defaultPackageName);
        cv.put(_BUTTON_IMAGE_ID, mButtonImageId);
        cv.put(_TITLE_IMAGE_ID, mTitleImageId);
        cv.put(_NAME_IMAGE_ID, mNameImageId);
        cv.put(_ICON_IMAGE_ID, mIconImageId);
        cv.put(_BUTTON_SELECTOR_ID, mButtonSelectorId);
        cv.put(_ITEM_SELECTOR_ID, mItemSelectorId);
        cv.put(_NAME_SELECTOR_ID, mNameSelectorId);
        cv.put(_NAME_AUDIO_ID, mNameAudioId);
        // Booleans are stored as 1 or 0. FilterCursor reads sound_collection back as true only for
        // exactly 1, and use_game as true for any nonzero value.
        cv.put(_SOUND_COLLECTION, mSoundCollection ? 1 : 0);
        cv.put(_GAME_WEIGHT, mGameWeight);
        cv.put(_TERM_FROM, mTermFrom);
        cv.put(_TERM_TO, mTermTo);
        cv.put(_USE_GAME, mUseGame ? 1 : 0);
        return cv;
    }

    /**
     * Wraps a query cursor so each row can be turned into a CollectionResource. The caller moves
     * the cursor, for example with moveToNext, before each getCollectionResource call.
     */
    public static class FilterCursor extends CursorWrapper {

        /**
         * Column indices are looked up once in the constructor. A value of -1 marks a column
         * absent from the query's projection, which getCollectionResource replaces with a default.
         */
        private final int positionId;
        private final int positionName;
        private final int positionPackageName;
        private final int positionButtonImageId;
        private final int positionTitleImageId;
        private final int positionNameImageId;
        private final int positionIconImageId;
        private final int positionButtonSelectorId;
        private final int positionItemSelectorId;
        private final int positionNameSelectorId;
        private final int positionNameAudioId;
        private final int positionSoundCollection;
        private final int positionGameWeight;
        private final int positionTermFrom;
        private final int positionTermTo;
        private final int positionUseGame;

        /**
         * Same as passing join as false: columns are looked up by their plain names.
         */
        public FilterCursor(Cursor cursor) {
            this(cursor, false);
        }

        public FilterCursor(Cursor cursor, boolean join) {
            super(cursor);
            // With join set, each lookup uses the table-qualified name, for example
            // collection_resource._id. This is for joined queries whose result columns carry that
            // prefix.
            String prefix = (join) ? TABLE_NAME + "." : "";
            // Every index is fixed for the life of this wrapper, so the wrapped cursor's column
            // layout must not change afterwards.
            positionId = getColumnIndex(prefix + _ID);
            positionName = getColumnIndex(prefix + _NAME);
            positionPackageName = getColumnIndex(prefix + _PACKAGE_NAME);
            positionButtonImageId = getColumnIndex(prefix + _BUTTON_IMAGE_ID);
            positionTitleImageId = getColumnIndex(prefix + _TITLE_IMAGE_ID);
            positionNameImageId = getColumnIndex(prefix + _NAME_IMAGE_ID);
            positionIconImageId = getColumnIndex(prefix + _ICON_IMAGE_ID);
            positionButtonSelectorId = getColumnIndex(prefix + _BUTTON_SELECTOR_ID);
            positionItemSelectorId = getColumnIndex(prefix + _ITEM_SELECTOR_ID);
            positionNameSelectorId = getColumnIndex(prefix + _NAME_SELECTOR_ID);
            positionNameAudioId = getColumnIndex(prefix + _NAME_AUDIO_ID);
            positionSoundCollection = getColumnIndex(prefix + _SOUND_COLLECTION);
            positionGameWeight = getColumnIndex(prefix + _GAME_WEIGHT);
            positionTermFrom = getColumnIndex(prefix + _TERM_FROM);
            positionTermTo = getColumnIndex(prefix + _TERM_TO);
            positionUseGame = getColumnIndex(prefix + _USE_GAME);
        }

        public CollectionResource getCollectionResource() {
            // _id is read without a -1 check, so the query must select it.
            int id = getInt(positionId);
            // Absent text columns become null. Absent id columns become -1, which the constructor
            // treats as "no resource".
            String name = (positionName != -1) ? getString(positionName) : null;
            String packageName = (positionPackageName != -1) ? getString(positionPackageName) : null;
            int buttonImageId = (positionButtonImageId != -1) ? getInt(positionButtonImageId) : -1;
            int titleImageId = (positionTitleImageId != -1) ? getInt(positionTitleImageId) : -1;
            int nameImageId = (positionNameImageId != -1) ? getInt(positionNameImageId) : -1;
            int iconImageId = (positionIconImageId != -1) ? getInt(positionIconImageId) : -1;
            int buttonSelectorId = (positionButtonSelectorId != -1) ? getInt(positionButtonSelectorId) : -1;
            int itemSelectorId = (positionItemSelectorId != -1) ? getInt(positionItemSelectorId) : -1;
            int nameSelectorId = (positionNameSelectorId != -1) ? getInt(positionNameSelectorId) : -1;
            int nameAudioId = (positionNameAudioId != -1) ? getInt(positionNameAudioId) : -1;
            // Absent means false. When the column is present, only the exact value 1 counts as
            // true, so a stored 2 reads as false.
            boolean soundCollection = (positionSoundCollection != -1) && (getInt(positionSoundCollection) == 1);
            // An absent weight becomes 1, not 0. A row read without this column therefore still
            // takes part in weighted selection with the weight of a normal entry.
            int gameWeight = (positionGameWeight != -1) ? getInt(positionGameWeight) : 1;   // ゲーム重みの初期値は1
            // Absent term bounds become 0, the same value the version-2 upgrade stores in existing
            // rows.
            long termFrom = (positionTermFrom != -1) ? getLong(positionTermFrom) : 0;
            long termTo = (positionTermTo != -1) ? getLong(positionTermTo) : 0;
            // An absent use_game column reads as false, unlike the upgrade default of 1. When the
            // column is present, any nonzero value reads as true.
            boolean useGame = (positionUseGame != -1) ? getInt(positionUseGame) != 0 : false;
            // Construction goes through newCollectionResource rather than the constructor
            // directly, so a FilterCursor subclass can return its own CollectionResource subclass
            // with the same column mapping.
            return newCollectionResource(id, name, packageName, buttonImageId, titleImageId, nameImageId, iconImageId,
                    buttonSelectorId, itemSelectorId, nameSelectorId, nameAudioId, soundCollection, gameWeight,
                    termFrom, termTo, useGame);
        }

        /**
         * Override point for subclasses. The default builds a plain CollectionResource from the
         * already-defaulted column values.
         */
        protected CollectionResource newCollectionResource(int id,
                                                           String name,
                                                           String packageName,
                                                           int buttonImageId,
                                                           int titleImageId,
                                                           int nameImageId,
                                                           int iconImageId,
                                                           int buttonSelectorId,
                                                           int itemSelectorId,
                                                           int nameSelectorId,
                                                           int nameAudioId,
                                                           boolean soundCollection,
                                                           int gameWeight,
                                                           long termFrom,
                                                           long termTo,
                                                           boolean useGame) {
            // The constructor called here builds the image and audio resource objects for every id
            // other than -1, so reading a row also prepares its resources.
            return new CollectionResource(id,
                    name,
                    packageName,
                    buttonImageId,
                    titleImageId,
                    nameImageId,
                    iconImageId,
                    buttonSelectorId,
                    itemSelectorId,
                    nameSelectorId,
                    nameAudioId,
                    soundCollection,
                    gameWeight,
                    termFrom,
                    termTo,
                    useGame);
        }
    }
}
