/*
 * ItemResource holds one row of the item_resource table: plain values plus image and audio handles
 * built from the package name and each resource id, where an id of -1 means the resource is
 * absent. Static helpers supply the schema SQL for a fresh install and for upgrades, and the
 * column list to select for a given database version. FilterCursor goes from the database to
 * objects: it looks up column positions once and then builds one ItemResource per row, filling in
 * defaults for missing columns. toContentValues goes the other way when a row is written.
 */
package jp.mideren.kids.zukan.libs.resources;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.graphics.drawable.Drawable;
import android.provider.BaseColumns;
import android.widget.ImageView;

import java.util.ArrayList;

import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.libs.tools.SharedImageManager.ImageResource;
import jp.mideren.kids.libs.tools.SoundManager.AudioResource;
import jp.mideren.kids.libs.tools.SqlTools;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.database.ZukanDatabaseHelper;

/**
 * 図鑑のデータ。
 */
public class ItemResource implements BaseColumns, ZukanDatabaseHelper.ZukanDatabaseResources {
	
	public static final String TABLE_NAME = "item_resource";
	public static final String _ID = "_id";
	public static final String _NAME = "name";
	public static final String _PACKAGE_NAME = "package_name";
	public static final String _PICTURE_IMAGE_ID = "picture_image_id";
	public static final String _NAME_IMAGE_ID = "name_genre_id";
	public static final String _SOUND_AUDIO_ID = "sound_audio_id";
	public static final String _NAME_AUDIO_ID = "name_audio_id";
	public static final String _GENRE_ID = "genre_id";
	public static final String _DICTIONARY_GENRE_ID = "dictionary_genre_id";
	public static final String _YOMI = "yomi";
	public static final String _KANA = "kana";
	public static final String _NAME_AUDIO_ONE_ID = "name_audio_one_id";
	public static final String _BEGIN = "begin";
	public static final String _END = "end";
	public static final String _VAGUE = "vague";
	public static final String _TERM_FROM = "term_from";
	public static final String _TERM_TO = "term_to";
	public static final String _USE_GAME = "use_game";
	public static final String _RELATED_IMAGE_ID = "related_image_id";
	public static final String _RELATED_AUDIO_ID = "related_audio_id";
	public static final String _RELATED_DATA = "related_data";
	public static final String _CONCEAL_GAME_MASK = "conceal_game_mask";
	public static final String _DESCRIPTION = "description";
	
	/**
	 * These two columns exist only in the table and are never read back into the object.
	 * toContentValues fills them, and sqlForCreate indexes both.
	 */
	public static final String __COLLECTION = "_collection";
	public static final String __UPDATE_TIME = "_update_time";
	
	/**
	 * These are the columns present at database version 1. Each later array repeats the previous
	 * one and appends the columns added by the matching block in sqlForUpgrade.
	 */
	private final static String[] SELECT_1 = new String[]{
		_ID, _NAME, _PACKAGE_NAME, _PICTURE_IMAGE_ID,
		_NAME_IMAGE_ID, _SOUND_AUDIO_ID, _NAME_AUDIO_ID,
		_GENRE_ID, _DICTIONARY_GENRE_ID,
		_YOMI, _KANA, _NAME_AUDIO_ONE_ID,
		_BEGIN, _END, _VAGUE
	};
	/**
	 * Version 2 adds the term bounds and the game flag.
	 */
	private final static String[] SELECT_2 = new String[]{
		_ID, _NAME, _PACKAGE_NAME, _PICTURE_IMAGE_ID,
		_NAME_IMAGE_ID, _SOUND_AUDIO_ID, _NAME_AUDIO_ID,
		_GENRE_ID, _DICTIONARY_GENRE_ID,
		_YOMI, _KANA, _NAME_AUDIO_ONE_ID,
		_BEGIN, _END, _VAGUE,
		_TERM_FROM, _TERM_TO, _USE_GAME
	};
	/**
	 * Version 3 adds the related image, audio and data columns.
	 */
	private final static String[] SELECT_3 = new String[]{
		_ID, _NAME, _PACKAGE_NAME, _PICTURE_IMAGE_ID,
		_NAME_IMAGE_ID, _SOUND_AUDIO_ID, _NAME_AUDIO_ID,
		_GENRE_ID, _DICTIONARY_GENRE_ID,
		_YOMI, _KANA, _NAME_AUDIO_ONE_ID,
		_BEGIN, _END, _VAGUE,
		_TERM_FROM, _TERM_TO, _USE_GAME,
		_RELATED_IMAGE_ID, _RELATED_AUDIO_ID, _RELATED_DATA
	};
	/**
	 * Version 4 and later add the conceal mask and the description. This is the full set that
	 * sqlForCreate builds.
	 */
	private final static String[] SELECT_FULL = new String[]{
		_ID, _NAME, _PACKAGE_NAME, _PICTURE_IMAGE_ID,
		_NAME_IMAGE_ID, _SOUND_AUDIO_ID, _NAME_AUDIO_ID,
		_GENRE_ID, _DICTIONARY_GENRE_ID,
		_YOMI, _KANA, _NAME_AUDIO_ONE_ID,
		_BEGIN, _END, _VAGUE,
		_TERM_FROM, _TERM_TO, _USE_GAME,
		_RELATED_IMAGE_ID, _RELATED_AUDIO_ID, _RELATED_DATA,
		_CONCEAL_GAME_MASK, _DESCRIPTION
	};
	
	protected final int mId;
	protected final String mName;
	protected final String mPackageName;
	protected final int mPictureImageId;
	protected final int mNameImageId;
	protected final int mSoundAudioId;
	protected final int mNameAudioId;
	protected final int mGenreId;
	protected final int mDictionaryGenreId;
	protected final String mYomi;
	protected final String mKana;
	protected final int mNameAudioOneId;
	protected final String mBegin;
	protected final String mEnd;
	protected final String mVague;
	/**
	 * These term bounds are only handed to ZukanCollectionResources.inTerm. The upgrade SQL and
	 * FilterCursor both default them to 0.
	 */
	protected final long mTermFrom;
	protected final long mTermTo;
	protected final boolean mUseGame;
	protected final int mRelatedImageId;
	protected final int mRelatedAudioId;
	protected final String mRelatedData;
	protected final long mConcealGameMask;
	protected final String mDescription;
	
	/**
	 * These handles are built once in the constructor. Each is null when its id is -1, so callers
	 * must check the matching has* method or test for null.
	 */
	protected final ImageResource mPictureImageResource;
	protected final AudioResource mSoundAudioResource;
	protected final AudioResource mNameAudioResource;
	protected final AudioResource mNameOneAudioResource;
	protected final ImageResource mRelatedImageResource;
	protected final AudioResource mRelatedAudioResource;
	
	/**
	 * The constructor stores every argument unchanged, then builds the resource handles. For
	 * example, pictureImageId 5 gives ImageResource(packageName, 5), while -1 gives null.
	 * packageName may be null here. Only toContentValues replaces it with a default, and the
	 * handles are built from the stored value.
	 */
	public ItemResource(int id, String name,
			String packageName,
			int pictureImageId, int nameImageId,
			int soundAudioId, int nameAudioId,
			int genreId,
			int dictionaryGenreId,
			String yomi, String kana,
			int nameAudioOneId,
			String begin, String end, String vague,
			long termFrom, long termTo,
			boolean useGame,
			int relatedImageId,
			int relatedAudioId,
			String relatedData,
			long concealGameMask,
			String description
	){
		mId = id;
		mName = name;
		mPackageName = packageName;
		mPictureImageId = pictureImageId;
		mNameImageId = nameImageId;
		mSoundAudioId = soundAudioId;
		mNameAudioId = nameAudioId;
		mGenreId = genreId;
		mDictionaryGenreId = dictionaryGenreId;
		mYomi = yomi;
		mKana = kana;
		mNameAudioOneId = nameAudioOneId;
		mBegin = begin;
		mEnd = end;
		mVague = vague;
		mTermFrom = termFrom;
		mTermTo = termTo;
		mUseGame = useGame;
		mRelatedImageId = relatedImageId;
		mRelatedAudioId = relatedAudioId;
		mRelatedData = relatedData;
		mConcealGameMask = concealGameMask;
		mDescription = description;
		
		mPictureImageResource = (mPictureImageId != -1 ? new ImageResource(mPackageName, mPictureImageId) : null);
		mSoundAudioResource = (mSoundAudioId != -1 ? new AudioResource(mPackageName, mSoundAudioId) : null);
		mNameAudioResource = (mNameAudioId != -1 ? new AudioResource(mPackageName, mNameAudioId) : null);
		mNameOneAudioResource = (mNameAudioOneId != -1 ? new AudioResource(mPackageName, mNameAudioOneId) : null);
		mRelatedImageResource = (mRelatedImageId != -1 ? new ImageResource(mPackageName, mRelatedImageId) : null);
		mRelatedAudioResource = (mRelatedAudioId != -1 ? new AudioResource(mPackageName, mRelatedAudioId) : null);
	}
	
	/**
	 * The collection is the id divided by 1,000,000 using integer division. For example, 3000042
	 * gives 3 and 999999 gives 0. Negative ids truncate toward zero, so -1500000 gives -1.
	 */
	public static int collectionCode(int id){
		return id / 1000000;
	}
	
	public int getId(){
		return mId;
	}
	
	public int getCollectionCode(){
		return collectionCode(mId);
	}
	
	/**
	 * This method overloads rather than overrides Object.equals, so collections and calls made
	 * with an Object argument still compare by identity. A null argument throws
	 * NullPointerException.
	 */
	public boolean equals(ItemResource other){
		return (mId == other.mId);
	}
	
	public String getName(){
		return mName;
	}
	
	public int getGenreId(){
		return mGenreId;
	}
	
	public int getDictionaryGenreId(){
		return mDictionaryGenreId;
	}
	
	public String getYomi(){
		return mYomi;
	}
	
	public String getKana(){
		return mKana;
	}
	
	public String getBegin(){
		return mBegin;
	}
	
	public String getEnd(){
		return mEnd;
	}
	
	public String getVague(){
		return mVague;
	}
	
	/**
	 * Passes the stored bounds unchanged, together with the caller's time, to the shared
	 * collection check.
	 */
	public boolean inTerm(long time){
		return ZukanCollectionResources.inTerm(time, mTermFrom, mTermTo);
	}
	
	public boolean isUseGame(){
		return mUseGame;
	}
	
	public String getRelatedData(){
		return mRelatedData;
	}
	
	public long getConcealGameMask(){
		return mConcealGameMask;
	}
	
	public String getDescription(){
		return mDescription;
	}
	
	public AudioResource getSoundAudioResource(){
		return mSoundAudioResource;
	}
	
	public AudioResource getNameAudioResource(){
		return mNameAudioResource;
	}
	
	public AudioResource getNameOneAudioResource(){
		return mNameOneAudioResource;
	}
	
	public AudioResource getRelatedAudioResource(){
		return mRelatedAudioResource;
	}
	
	/**
	 * These tests use the same -1 condition the constructor used to decide whether each handle is
	 * null. So hasX() is true exactly when the matching getXResource() is non-null.
	 */
	public boolean hasSoundAudio(){
		return mSoundAudioId != -1;
	}
	
	public boolean hasNameAudio(){
		return mNameAudioId != -1;
	}
	
	public boolean hasNameOneAudio(){
		return mNameAudioOneId != -1;
	}
	
	public boolean hasRelatedAudio(){
		return mRelatedAudioId != -1;
	}
	
	public ImageResource getPictureImageResource(){
		return mPictureImageResource;
	}
	
	public ImageResource getRelatedImageResource(){
		return mRelatedImageResource;
	}
	
	public boolean hasRelatedImage(){
		return mRelatedImageId != -1;
	}
	
	/**
	 * The raw id is passed on without a -1 check, so an absent image still reaches the manager
	 * with id -1.
	 */
	public void setPictureImage(ImageView image, SharedImageManager manager){
		setImage(image, mPictureImageId, manager);
	}
	
	public void setNameImage(ImageView image, SharedImageManager manager){
		setImage(image, mNameImageId, manager);
	}
	
	public void setRelatedImage(ImageView image, SharedImageManager manager){
		setImage(image, mRelatedImageId, manager);
	}
	
	/**
	 * All three image setters route through this method, so a subclass can change how every image
	 * is loaded by overriding it alone.
	 */
	protected void setImage(ImageView image, int id, SharedImageManager manager){
		manager.setImage(image, mPackageName, id);
	}
	
	public Drawable getPictureDrawable(SharedImageManager manager){
		return getImageDrawable(manager, mPictureImageId);
	}
	
	public Drawable getNameDrawable(SharedImageManager manager){
		return getImageDrawable(manager, mNameImageId);
	}
	
	public Drawable getRelatedDrawable(SharedImageManager manager){
		return getImageDrawable(manager, mRelatedImageId);
	}
	
	/**
	 * This is the drawable counterpart of setImage and the single override point for the three
	 * getters above. The id, including -1, goes to the manager unchanged.
	 */
	protected Drawable getImageDrawable(SharedImageManager manager, int id){
		return manager.getImageDrawable(mPackageName, id);
	}
	
	/**
	 * Picks the column array that matches the schema of the database being read. For example,
	 * version 0 or 1 gives SELECT_1, 3 gives SELECT_3, and 4 or 7 gives SELECT_FULL. The shared
	 * static array is returned, so a caller that changes it changes later results.
	 */
	static public String[] getSelectColumns(int dbVersion){
		if(dbVersion < 2){
			return SELECT_1;
		}else if(dbVersion < 3){
			return SELECT_2;
		}else if(dbVersion < 4){
			return SELECT_3;
		}else{
			return SELECT_FULL;
		}
	}
	
	/**
	 * Builds the latest schema in one statement, then adds the two indexes. The statements must
	 * run in array order, because each index needs the table to exist first.
	 */
	public static String[] sqlForCreate(){
		ArrayList<String> sql = new ArrayList<String>();
		sql.add("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
				+ _ID + " INTEGER PRIMARY KEY,"
				+ __UPDATE_TIME + " INTEGER NOT NULL,"
				+ __COLLECTION + " INTEGER NOT NULL,"
				+ _NAME + " TEXT NOT NULL,"
				+ _PACKAGE_NAME + " TEXT NOT NULL,"
				+ _PICTURE_IMAGE_ID + " INTEGER NOT NULL,"
				+ _NAME_IMAGE_ID + " INTEGER NOT NULL,"
				+ _SOUND_AUDIO_ID + " INTEGER NOT NULL,"
				+ _NAME_AUDIO_ID + " INTEGER NOT NULL,"
				+ _GENRE_ID + " INTEGER NOT NULL,"
				+ _DICTIONARY_GENRE_ID + " INTEGER NOT NULL,"
				+ _YOMI + " TEXT NOT NULL,"
				+ _KANA + " TEXT NOT NULL,"
				+ _NAME_AUDIO_ONE_ID + " INTEGER NOT NULL,"
				+ _BEGIN + " TEXT,"
				+ _END + " TEXT,"
				+ _VAGUE + " TEXT,"
				+ _TERM_FROM + " INTEGER NOT NULL,"
				+ _TERM_TO + " INTEGER NOT NULL,"
				+ _USE_GAME + " INTEGER NOT NULL,"
				+ _RELATED_IMAGE_ID + " INTEGER NOT NULL,"
				+ _RELATED_AUDIO_ID + " INTEGER NOT NULL,"
				+ _RELATED_DATA + " TEXT,"
				+ _CONCEAL_GAME_MASK + " INTEGER NOT NULL,"
				+ _DESCRIPTION + " TEXT"
				+")"
		);
		sql.add(SqlTools.sqlCreateIndex(TABLE_NAME, __UPDATE_TIME));
		sql.add(SqlTools.sqlCreateIndex(TABLE_NAME, __COLLECTION));
		return sql.toArray(new String[0]);
	}
	
	/**
	 * Each block depends only on oldVersion, so the steps add up. For example, oldVersion 1 yields
	 * all 9 statements, oldVersion 3 yields only the 2 statements for version 4, and 4 or above
	 * yields an empty array.
	 */
	public static String[] sqlForUpgrade(int oldVersion, int newVersion){
		ArrayList<String> sql = new ArrayList<String>();
		if(oldVersion < 2){
			// SQLite refuses to ADD a NOT NULL column that has no non-null default, so each NOT
			// NULL column here carries a DEFAULT.
			sql.add("ALTER TABLE " + TABLE_NAME + " ADD " + _TERM_FROM + " INTEGER NOT NULL DEFAULT 0");
			sql.add("ALTER TABLE " + TABLE_NAME + " ADD " + _TERM_TO + " INTEGER NOT NULL DEFAULT 0");
			sql.add("ALTER TABLE " + TABLE_NAME + " ADD " + _USE_GAME + " INTEGER NOT NULL DEFAULT 1");
			// Writes the same values as the defaults into every existing row: an open term and a
			// game flag of 1.
			sql.add("update " + TABLE_NAME + " set " + _TERM_FROM + " = 0, " + _TERM_TO + " = 0, " + _USE_GAME + " = 1");
		}
		if(oldVersion < 3){
			// The -1 default matches the absent-resource rule, so upgraded rows come back with
			// null related handles.
			sql.add("ALTER TABLE " + TABLE_NAME + " ADD " + _RELATED_IMAGE_ID + " INTEGER NOT NULL DEFAULT -1");
			sql.add("ALTER TABLE " + TABLE_NAME + " ADD " + _RELATED_AUDIO_ID + " INTEGER NOT NULL DEFAULT -1");
			sql.add("ALTER TABLE " + TABLE_NAME + " ADD " + _RELATED_DATA + " TEXT DEFAULT NULL");
		}
		if(oldVersion < 4){
			// A default of 0 matches the mask value FilterCursor uses when this column is missing.
			sql.add("ALTER TABLE " + TABLE_NAME + " ADD " + _CONCEAL_GAME_MASK + " INTEGER NOT NULL DEFAULT 0");
			sql.add("ALTER TABLE " + TABLE_NAME + " ADD " + _DESCRIPTION + " TEXT DEFAULT NULL");
		}
		return sql.toArray(new String[0]);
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
		cv.put(__COLLECTION, getCollectionCode());
		cv.put(_NAME, mName);
		// Without this substitution a null package name would break the NOT NULL constraint on
		// package_name.
		cv.put(_PACKAGE_NAME, mPackageName != null ? mPackageName : defaultPackageName);
		cv.put(_PICTURE_IMAGE_ID, mPictureImageId);
		cv.put(_NAME_IMAGE_ID, mNameImageId);
		cv.put(_SOUND_AUDIO_ID, mSoundAudioId);
		cv.put(_NAME_AUDIO_ID, mNameAudioId);
		cv.put(_GENRE_ID, mGenreId);
		cv.put(_DICTIONARY_GENRE_ID, mDictionaryGenreId);
		cv.put(_YOMI, mYomi);
		cv.put(_KANA, mKana);
		cv.put(_NAME_AUDIO_ONE_ID, mNameAudioOneId);
		cv.put(_BEGIN, mBegin);
		cv.put(_END, mEnd);
		cv.put(_VAGUE, mVague);
		cv.put(_TERM_FROM, mTermFrom);
		cv.put(_TERM_TO, mTermTo);
		cv.put(_USE_GAME, (mUseGame ? 1 : 0));
		cv.put(_RELATED_IMAGE_ID, mRelatedImageId);
		cv.put(_RELATED_AUDIO_ID, mRelatedAudioId);
		cv.put(_RELATED_DATA, mRelatedData);
		cv.put(_CONCEAL_GAME_MASK, mConcealGameMask);
		cv.put(_DESCRIPTION, mDescription);
		return cv;
	}
	
	/**
	 * Cursorをラップして{@link ItemResource}を取り出す。
	 */
	public static class FilterCursor extends CursorWrapper
	{
		/**
		 * These positions are resolved once in the constructor and are -1 for any column the
		 * cursor lacks. This lets cursors built from an older getSelectColumns array still be
		 * read.
		 */
		private final int positionId;
		private final int positionName;
		private final int positionPackageName;
		private final int positionPictureImageId;
		private final int positionNameImageId;
		private final int positionSoundAudioId;
		private final int positionNameAudioId;
		private final int positionGenreId;
		private final int positionDictionaryGenreId;
		private final int positionYomi;
		private final int positionKana;
		private final int positionNameAudioOneId;
		private final int positionBegin;
		private final int positionEnd;
		private final int positionVague;
		private final int positionTermFrom;
		private final int positionTermTo;
		private final int positionUseGame;
		private final int positionRelatedImageId;
		private final int positionRelatedAudioId;
		private final int positionRelatedData;
		private final int positionConcealGameMask;
		private final int positionDescription;
		
		/**
		 * コンストラクタ
		 * @param cursor ラップ対象のCursor
		 */
		public FilterCursor(Cursor cursor) {
			this(cursor, false);
		}
		
		/**
		 * コンストラクタ
		 * @param cursor ラップ対象のCursor
		 * @param isJoined 列名にテーブル名を付けて探す場合はtrue
		 */
			public FilterCursor(Cursor cursor, boolean isJoined) {
			super(cursor);
			// With isJoined set, each name is looked up in qualified form, for example
			// "item_resource._id" rather than "_id".
			String prefix = (isJoined ? (ItemResource.TABLE_NAME + ".") : "");
			positionId = getColumnIndex(prefix + _ID);
			positionName = getColumnIndex(prefix + _NAME);
			positionPackageName = getColumnIndex(prefix + _PACKAGE_NAME);
			positionPictureImageId = getColumnIndex(prefix + _PICTURE_IMAGE_ID);
			positionNameImageId = getColumnIndex(prefix + _NAME_IMAGE_ID);
			positionSoundAudioId = getColumnIndex(prefix + _SOUND_AUDIO_ID);
			positionNameAudioId = getColumnIndex(prefix + _NAME_AUDIO_ID);
			positionGenreId = getColumnIndex(prefix + _GENRE_ID);
			positionDictionaryGenreId = getColumnIndex(prefix + _DICTIONARY_GENRE_ID);
			positionYomi = getColumnIndex(prefix + _YOMI);
			positionKana = getColumnIndex(prefix + _KANA);
			positionNameAudioOneId = getColumnIndex(prefix + _NAME_AUDIO_ONE_ID);
			positionBegin = getColumnIndex(prefix + _BEGIN);
			positionEnd = getColumnIndex(prefix + _END);
			positionVague = getColumnIndex(prefix + _VAGUE);
			positionTermFrom = getColumnIndex(prefix + _TERM_FROM);
			positionTermTo = getColumnIndex(prefix + _TERM_TO);
			positionUseGame = getColumnIndex(prefix + _USE_GAME);
			positionRelatedImageId = getColumnIndex(prefix + _RELATED_IMAGE_ID);
			positionRelatedAudioId = getColumnIndex(prefix + _RELATED_AUDIO_ID);
			positionRelatedData = getColumnIndex(prefix + _RELATED_DATA);
			positionConcealGameMask = getColumnIndex(prefix + _CONCEAL_GAME_MASK);
			positionDescription = getColumnIndex(prefix + _DESCRIPTION);
		}
		
		/**
		 * 現在読んでいる行のオブジェクトを返す。
		 * @return 現在読んでいる行のオブジェクト
		 */
		public ItemResource getItemResource(){
			// Reads the row the cursor currently points to, so the caller must move the cursor
			// first. The id has no absence check, so the cursor must include the id column.
			int id = getInt(positionId);
			// Missing columns take the same values the upgrade SQL gives to older rows: null for
			// text, -1 for ids, 0 for the terms and mask, and true for the game flag. Old and
			// upgraded data therefore read the same way.
			String name = positionName != -1 ? getString(positionName) : null;
			String packageName = positionPackageName != -1 ? getString(positionPackageName) : null;
			int pictureImageId = positionPictureImageId != -1 ? getInt(positionPictureImageId) : -1;
			int nameImageId = positionNameImageId != -1 ? getInt(positionNameImageId) : -1;
			int soundAudioId = positionSoundAudioId != -1 ? getInt(positionSoundAudioId) : -1;
			int nameAudioId = positionNameAudioId != -1 ? getInt(positionNameAudioId) : -1;
			int genreId = positionGenreId != -1 ? getInt(positionGenreId) : -1;
			int dictionaryGenreId = positionDictionaryGenreId != -1 ? getInt(positionDictionaryGenreId) : -1;
			String yomi = positionYomi != -1 ? getString(positionYomi) : null;
			String kana = positionKana != -1 ? getString(positionKana) : null;
			int nameAudioOneId = positionNameAudioOneId != -1 ? getInt(positionNameAudioOneId) : -1;
			String begin = positionBegin != -1 ? getString(positionBegin) : null;
			String end = positionEnd != -1 ? getString(positionEnd) : null;
			String vague = positionVague != -1 ? getString(positionVague) : null;
			long termFrom = positionTermFrom != -1 ? getLong(positionTermFrom) : 0L;
			long termTo = positionTermTo != -1 ? getLong(positionTermTo) : 0L;
			// Any nonzero stored value counts as true.
			boolean useGame = positionUseGame != -1 ? getInt(positionUseGame) != 0 : true;
			int relatedImageId = positionRelatedImageId != -1 ? getInt(positionRelatedImageId) : -1;
			int relatedAudioId = positionRelatedAudioId != -1 ? getInt(positionRelatedAudioId) : -1;
			String relatedData = positionRelatedData != -1 ? getString(positionRelatedData) : null;
			long concealGameMask = positionConcealGameMask != -1 ? getLong(positionConcealGameMask) : 0L;
			String description = positionDescription != -1 ? getString(positionDescription) : null;
			
			// The object is built through newItemResource rather than the constructor, so a
			// subclass of this cursor can return its own ItemResource subtype.
			ItemResource data = newItemResource(id, name, packageName,
					pictureImageId, nameImageId,
					soundAudioId, nameAudioId,
					genreId, dictionaryGenreId,
					yomi, kana,
					nameAudioOneId,
					begin, end, vague,
					termFrom, termTo, useGame,
					relatedImageId, relatedAudioId, relatedData,
					concealGameMask, description
			);
			return data;
		}
		
		/**
		 * {@link ItemResource}のオブジェクトを生成する。
		 * サブクラスでオーバーライドできる。
		 * @return 生成したオブジェクト
		 */
		protected ItemResource newItemResource(int id, String name,
				String packageName,
				int pictureImageId, int nameImageId,
				int soundAudioId, int nameAudioId,
				int genreId,
				int dictionaryGenreId,
				String yomi, String kana,
				int nameAudioOneId,
				String begin, String end, String vague,
				long termFrom, long termTo,
				boolean useGame,
				int relatedImageId,
				int relatedAudioId,
				String relatedData,
				long concealGameMask,
				String description
		){
			return new ItemResource(id, name, packageName,
					pictureImageId, nameImageId,
					soundAudioId, nameAudioId,
					genreId, dictionaryGenreId,
					yomi, kana,
					nameAudioOneId,
					begin, end, vague,
					termFrom, termTo, useGame,
					relatedImageId, relatedAudioId, relatedData,
					concealGameMask, description
			);
		}
	}

}
