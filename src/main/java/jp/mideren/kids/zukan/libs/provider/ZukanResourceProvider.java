/*
 * Serves the zukan resource tables (audio, collection, item, genre, game, missmatch) as a
 * read-only ContentProvider under the authority "<package>.resources". onCreate builds the two
 * MIME types and registers every URI pattern. getType and query both dispatch on those match
 * codes, and query turns each pattern into a table plus WHERE clause on a SQLiteQueryBuilder.
 * Before every query it asks StoreManager whether the stored data is out of date; if so, it calls
 * the subclass's storeAllResources to refill the data before reading through mOpenHelper. The
 * static helpers build the authority, URLs and path folders that both clients and onCreate use, so
 * these strings must stay in step.
 */
package jp.mideren.kids.zukan.libs.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.Locale;

import jp.mideren.kids.libs.provider.HappyKidsProvider;
import jp.mideren.kids.zukan.libs.database.StoreManager;
import jp.mideren.kids.zukan.libs.database.ZukanDatabaseHelper;

public abstract class ZukanResourceProvider extends ContentProvider {

	/**
	 * Created in onCreate; query reads through it after any needed refresh.
	 */
	protected ZukanDatabaseHelper.OpenHelper mOpenHelper;

	/**
	 * Match codes are grouped in tens per table: the base code is the "/#" single-row form, +1 is
	 * the whole table, and +2 or +3 are its sub-folder forms.
	 */
	private static final int UM_ONE_AUDIO_RESOURCE_ID = 10;
	private static final int UM_ONE_AUDIO_RESOURCES = UM_ONE_AUDIO_RESOURCE_ID+1;
	private static final int UM_COLLECTION_RESOURCE_ID = 20;
	private static final int UM_COLLECTION_RESOURCES = UM_COLLECTION_RESOURCE_ID+1;
	private static final int UM_ITEM_RESOURCE_ID = 30;
	private static final int UM_ITEM_RESOURCES = UM_ITEM_RESOURCE_ID+1;
	private static final int UM_ITEM_COLLECTION_RESOURCES = UM_ITEM_RESOURCES+1;
	private static final int UM_GENRE_RESOURCE_ID = 40;
	private static final int UM_GENRE_RESOURCES = UM_GENRE_RESOURCE_ID+1;
	private static final int UM_GENRE_COLLECTION_RESOURCES = UM_GENRE_RESOURCES+1;
	private static final int UM_GAME_RESOURCE_ID = 50;
	private static final int UM_GAME_RESOURCES = UM_GAME_RESOURCE_ID+1;
	private static final int UM_GAME_APP_RESOURCES = UM_GAME_RESOURCES+1;
	private static final int UM_GAME_APP_COLLECTION_RESOURCES = UM_GAME_APP_RESOURCES+1;
	private static final int UM_MISSMATCH_RESOURCE_ID = 60;
	private static final int UM_MISSMATCH_RESOURCES = UM_MISSMATCH_RESOURCE_ID+1;
	private static final int UM_MISSMATCH_APP_RESOURCES = UM_MISSMATCH_RESOURCES+1;
	private static final int UM_MISSMATCH_APP_COLLECTION_RESOURCES = UM_MISSMATCH_APP_RESOURCES+1;

	/**
	 * The matcher and both MIME strings are set only in onCreate, so getType and query rely on
	 * onCreate having run first.
	 */
	protected UriMatcher mUriMatcher;
	protected String mContentTypeItem;
	protected String mContentTypeDir;

	public static String getContentAuthority(String packageName){
		// For example, "com.x" gives "com.x.resources".
		return packageName + ".resources";
	}

	public static String getContentAuthorityUrl(String packageName){
		return ContentResolver.SCHEME_CONTENT + "://" + getContentAuthority(packageName) + "/";
	}

	/**
	 * プロバイダーのコンテンツ取得用URLを取得する
	 * @param context Context
	 * @param contentName コンテンツ名
	 * @return 指定のコンテントを取得できるURL
	 */
	public static String getProviderContentUrl(Context context, String contentName){
		return getContentAuthorityUrl(HappyKidsProvider.getMainPackageName(context)) + contentName;
	}

	/**
	 * プロバイダーのコンテンツ取得用URIを取得する
	 * @param context Context
	 * @param contentName コンテンツ名
	 * @return 指定のコンテントを取得できるURI
	 */
	public static Uri getProviderContentUri(Context context, String contentName){
		return Uri.parse(getProviderContentUrl(context, contentName));
	}

	/**
	 * コレクションフォルダのtypeを取得
	 * @param type タイプ
	 * @return コレクションフォルダのタイプ
	 */
	public static String getCollectionFolder(String type){
		return type + "/collection";
	}

	/**
	 * アプリフォルダのtypeを取得
	 * @param type タイプ
	 * @return アプリフォルダのタイプ
	 */
	public static String getAppFolder(String type){
		return type + "/app";
	}

	/**
	 * アプリごとのコレクションフォルダのtypeを取得
	 * @param type タイプ
	 * @param app アプリ
	 * @return アプリ単位のコレクションフォルダ
	 */
	public static String getAppCollectionFolder(String type, int app){
		// For example, ("game_resource", 3) gives "game_resource/app/3/collection". This matches
		// the "game_resource/app/#/collection/#" pattern once a collection number is appended.
		return getCollectionFolder(getAppFolder(type) + "/" + app);
	}

	/**
	 * 追加条件を取得
	 * @param colUseGame game使用フラグカラム名
	 * @param colTermFrom 配信期間FROMカラム名
	 * @param colTermTo 配信期間TOカラム名
	 * @return 条件文字列
	 */
	private String getAppendCondition(String colUseGame, String colTermFrom, String colTermTo){
		String ret = "";
		// For example, ("use_game", ...) gives "use_game = 1". This is used to limit market-facing
		// listings to rows flagged for game use.
		ret += colUseGame + " = 1";
		return ret;
	}

	@Override
	public boolean onCreate() {
		Context context = getContext();
		mOpenHelper = new ZukanDatabaseHelper.OpenHelper(context);

		// The authority comes from the provider's own package, while the client helpers use the
		// main package name, so the two agree only when this provider lives in that main package.
		String authority = getContentAuthority(context.getPackageName());
		// This gives, e.g., "vnd.android.cursor.item/vnd.com.x.resources"; the dir type differs
		// only in its base part.
		mContentTypeItem = new String(ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + authority);
		mContentTypeDir = new String(ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + authority);

		mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

		// "#" matches only a numeric segment, so the id that query pastes into its WHERE text is
		// always digits.
		mUriMatcher.addURI(authority, "audio_resource/#", UM_ONE_AUDIO_RESOURCE_ID);
		mUriMatcher.addURI(authority, "audio_resource", UM_ONE_AUDIO_RESOURCES);

		mUriMatcher.addURI(authority, "collection_resource/#", UM_COLLECTION_RESOURCE_ID);
		mUriMatcher.addURI(authority, "collection_resource", UM_COLLECTION_RESOURCES);

		mUriMatcher.addURI(authority, "item_resource/#", UM_ITEM_RESOURCE_ID);
		mUriMatcher.addURI(authority, "item_resource", UM_ITEM_RESOURCES);
		// This registers "item_resource/collection/#", where path segment 2 is the collection
		// number.
		mUriMatcher.addURI(authority, getCollectionFolder("item_resource") + "/#", UM_ITEM_COLLECTION_RESOURCES);

		mUriMatcher.addURI(authority, "genre_resource/#", UM_GENRE_RESOURCE_ID);
		mUriMatcher.addURI(authority, "genre_resource", UM_GENRE_RESOURCES);
		mUriMatcher.addURI(authority, getCollectionFolder("genre_resource") + "/#", UM_GENRE_COLLECTION_RESOURCES);

		mUriMatcher.addURI(authority, "game_resource/#", UM_GAME_RESOURCE_ID);
		mUriMatcher.addURI(authority, "game_resource", UM_GAME_RESOURCES);
		mUriMatcher.addURI(authority, getAppFolder("game_resource") + "/#", UM_GAME_APP_RESOURCES);
		// This registers "game_resource/app/#/collection/#": segment 2 is the app and segment 4 is
		// the collection.
		mUriMatcher.addURI(authority, getCollectionFolder(getAppFolder("game_resource") + "/#") + "/#", UM_GAME_APP_COLLECTION_RESOURCES);

		mUriMatcher.addURI(authority, "missmatch_resource/#", UM_MISSMATCH_RESOURCE_ID);
		mUriMatcher.addURI(authority, "missmatch_resource", UM_MISSMATCH_RESOURCES);
		mUriMatcher.addURI(authority, getAppFolder("missmatch_resource") + "/#", UM_MISSMATCH_APP_RESOURCES);
		mUriMatcher.addURI(authority, getCollectionFolder(getAppFolder("missmatch_resource") + "/#") + "/#", UM_MISSMATCH_APP_COLLECTION_RESOURCES);

		return true;
	}

	@Override
	public String getType(Uri uri) {
		// Single-row "/#" codes map to the item type and every list or folder code maps to the dir
		// type; an unmatched URI throws.
		switch (mUriMatcher.match(uri)) {
		case UM_ONE_AUDIO_RESOURCE_ID:
		case UM_COLLECTION_RESOURCE_ID:
		case UM_ITEM_RESOURCE_ID:
		case UM_GENRE_RESOURCE_ID:
		case UM_GAME_RESOURCE_ID:
		case UM_MISSMATCH_RESOURCE_ID:
			return mContentTypeItem;
		case UM_ONE_AUDIO_RESOURCES:
		case UM_COLLECTION_RESOURCES:
		case UM_ITEM_RESOURCES:
		case UM_ITEM_COLLECTION_RESOURCES:
		case UM_GENRE_RESOURCES:
		case UM_GENRE_COLLECTION_RESOURCES:
		case UM_GAME_RESOURCES:
		case UM_GAME_APP_RESOURCES:
		case UM_GAME_APP_COLLECTION_RESOURCES:
		case UM_MISSMATCH_RESOURCES:
		case UM_MISSMATCH_APP_RESOURCES:
		case UM_MISSMATCH_APP_COLLECTION_RESOURCES:
			return mContentTypeDir;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// A LIMIT clause inside sortOrder is split off and passed separately, e.g. "name ASC LIMIT
		// 10" becomes sortOrder "name ASC" and limit "10". Locale.US keeps the upper-casing
		// independent of the device locale. The match needs spaces on both sides, so a sortOrder
		// that starts with "LIMIT" is left whole.
		String limit = null;
		if(sortOrder != null){
			// SortOrderにLimit句が含まれていないか確認、あった場合は分離
			String strLimit = " LIMIT ";
			int idx = sortOrder.toUpperCase(Locale.US).indexOf(strLimit);
			if(idx != -1){
				limit = sortOrder.substring(idx + strLimit.length());
				sortOrder = sortOrder.substring(0, idx);
			}
		}

		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		// Strict mode makes the builder check the caller's selection so that it cannot change the
		// meaning of the WHERE text appended below.
		qb.setStrict(true);

		switch (mUriMatcher.match(uri)) {
		case UM_ONE_AUDIO_RESOURCE_ID:
			// 音声リソース取得
			// 1件のみ取得可能
			qb.setTables("audio_resource");
			// In "audio_resource/5", segment 0 is the table name and segment 1 is the id.
			qb.appendWhere("_id = " + uri.getPathSegments().get(1));
			break;
		case UM_ONE_AUDIO_RESOURCES:
			qb.setTables("audio_resource");
			break;

		case UM_COLLECTION_RESOURCE_ID:
			// 図鑑コレクションリソース取得
			// 1件のみ取得可能
			qb.setTables("collection_resource");
			qb.appendWhere("_id = " + uri.getPathSegments().get(1));
			break;
		case UM_COLLECTION_RESOURCES:
			// 市場向け(ゲームで使用しないものは除く)
			qb.setTables("collection_resource");
			// The whole-table listing for collections is restricted to rows with use_game = 1.
			qb.appendWhere(getAppendCondition("use_game", "term_from", "term_to"));
			break;

		case UM_ITEM_RESOURCE_ID:
			// アイテム情報リソース取得
			// 1件のみ取得可能
			qb.setTables("item_resource");
			qb.appendWhere("_id = " + uri.getPathSegments().get(1));
			break;
		case UM_ITEM_RESOURCES:
			// 全アイテム情報リソース取得
			// 市場向け(ゲームで使用しないものは除く)
			qb.setTables("item_resource");
			qb.appendWhere(getAppendCondition("use_game", "term_from", "term_to"));
			break;
		case UM_ITEM_COLLECTION_RESOURCES:
			// コレクション毎して指定のコレクション内アイテム情報リソース取得
			// 市場向け(ゲームで使用しないものは除く)
			qb.setTables("item_resource");
			// For example, "item_resource/collection/7" reads segment 2 ("7"), giving "_collection
			// = 7 AND use_game = 1".
			qb.appendWhere("_collection = " + uri.getPathSegments().get(2) + " AND "
					+ getAppendCondition("use_game", "term_from", "term_to"));
			break;

		case UM_GENRE_RESOURCE_ID:
			// 図鑑ジャンルリソース取得
			// 1件のみ取得可能
			qb.setTables("genre_resource");
			qb.appendWhere("_id = " + uri.getPathSegments().get(1));
			break;
		case UM_GENRE_RESOURCES:
			// 市場向け(ゲームで使用しないものは除く)
			qb.setTables("genre_resource");
			qb.appendWhere(getAppendCondition("use_game", "term_from", "term_to"));
			break;
		case UM_GENRE_COLLECTION_RESOURCES:
			// コレクション毎して指定のコレクション内ジャンル情報リソース取得
			// 市場向け(ゲームで使用しないものは除く)
			qb.setTables("genre_resource");
			qb.appendWhere("_collection = " + uri.getPathSegments().get(2) + " AND "
					+ getAppendCondition("use_game", "term_from", "term_to"));
			break;

		case UM_GAME_RESOURCE_ID:
			// 図鑑ゲームリソース取得
			// 1件のみ取得可能
			qb.setTables("game_resource");
			qb.appendWhere("_id = " + uri.getPathSegments().get(1));
			break;
		// Unlike the collection, item and genre listings, the game table is returned unfiltered.
		case UM_GAME_RESOURCES:
			// 開発者向け(全てのゲームリソースを取得可能）
			qb.setTables("game_resource");
			break;
		case UM_GAME_APP_RESOURCES:
			// アプリ毎の開発者向け(全てのゲームリソースを取得可能）
			qb.setTables("game_resource");
			// For "game_resource/app/3", segment 2 is the app number, giving "app = 3".
			qb.appendWhere("app = " + uri.getPathSegments().get(2));
			break;
		case UM_GAME_APP_COLLECTION_RESOURCES:
			// コレクション毎の開発者向け(全てのゲームリソースを取得可能)
			qb.setTables("game_resource");
			qb.appendWhere("app = " + uri.getPathSegments().get(2));
			// The appendWhere calls concatenate, so "game_resource/app/3/collection/9" gives "app
			// = 3 AND collection = 9".
			qb.appendWhere(" AND ");
			qb.appendWhere("collection = " + uri.getPathSegments().get(4));
			break;

		case UM_MISSMATCH_RESOURCE_ID:
			// 図鑑ミスマッチゲームリソース取得
			// 1件のみ取得可能
			qb.setTables("missmatch_resource");
			qb.appendWhere("_id = " + uri.getPathSegments().get(1));
			break;
		case UM_MISSMATCH_RESOURCES:
			// 開発者向け(全てのミスマッチゲームリソースを取得可能）
			qb.setTables("missmatch_resource");
			break;
		case UM_MISSMATCH_APP_RESOURCES:
			// アプリ毎の開発者向け(全てのミスマッチゲームリソースを取得可能）
			qb.setTables("missmatch_resource");
			qb.appendWhere("app = " + uri.getPathSegments().get(2));
			break;
		case UM_MISSMATCH_APP_COLLECTION_RESOURCES:
			// コレクション毎の開発者向け(全てのミスマッチゲームリソースを取得可能)
			qb.setTables("missmatch_resource");
			qb.appendWhere("app = " + uri.getPathSegments().get(2));
			qb.appendWhere(" AND ");
			qb.appendWhere("collection = " + uri.getPathSegments().get(4));
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		Context context = getContext();

		// The freshness check runs on every query, and any refresh through storeAllResources
		// finishes on the calling thread before the database is read.
		int requiredDataVersion = StoreManager.getCurrentDataVersion(context);
		if(StoreManager.isStoreRequired(context, requiredDataVersion)){
			storeAllResources(context, requiredDataVersion); // リソースが古いので更新する
		}

		// データベースへのアクセス
		SQLiteDatabase db = mOpenHelper.getReadableDatabase();

		// No GROUP BY or HAVING is used; limit is whatever was split out of sortOrder, or null for
		// no limit.
		Cursor c = qb.query(db, projection, selection,
				selectionArgs, null, null, sortOrder, limit);

		// Registering the URI lets observers of that URI be told when its data changes.
		c.setNotificationUri(context.getContentResolver(), uri);
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		// The provider is read-only, so every write entry point throws.
		throw new RuntimeException("Not Supported");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		throw new RuntimeException("Not Supported");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new RuntimeException("Not Supported");
	}

	/**
	 * データベースを更新
	 * @param context Context
	 * @param dataVersion データのバージョン
	 */
	protected abstract void storeAllResources(Context context, int dataVersion);
}
