/*
 * Content provider that serves the items and champions SQLite tables through
 * DatabaseHelper.OpenHelper, for reading and deleting only. onCreate opens the helper and adds
 * table and row URIs to mUriMatcher after initUriMatcher. getType, query and delete switch on the
 * match code. Deletes notify observers of the affected URIs. insert and update always throw.
 */
package jp.mideren.kids.happykids02.framework.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.Locale;

import jp.mideren.kids.happykids02.framework.record.DatabaseHelper;
import jp.mideren.kids.libs.provider.HappyKidsProvider;
import jp.mideren.kids.libs.tools.SqlTools;

// HappyKids02アプリケーション用データ読み出し抽象化クラス
public class HappyKids02DataProvider extends HappyKidsProvider {

	/**
	 * Match codes: the ...0 codes select a whole table and the ...1 codes select one row by _id.
	 * They must differ from code 1, which the switches treat as the per-user URI.
	 */
	private static final int		UM_ITEMS		= 10;
	private static final int		UM_ITEM_ID		= 11;
	private static final int		UM_CHAMPIONS	= 20;
	private static final int		UM_CHAMPION_ID	= 21;

	private DatabaseHelper.OpenHelper mOpenHelper;

	@Override
	public boolean onCreate() {
		Context	context = getContext();

		mOpenHelper = new DatabaseHelper.OpenHelper(context);

		String	cAuth = getContentAuthority(context);

		// Runs before the addURI calls, which add their patterns to mUriMatcher.
		initUriMatcher(cAuth, false);
		// "#" matches a numeric segment, so items/5 gives UM_ITEM_ID while a bare items gives
		// UM_ITEMS.
		mUriMatcher.addURI(cAuth, "items/#",	UM_ITEM_ID	);
		mUriMatcher.addURI(cAuth, "items",		UM_ITEMS	);
		mUriMatcher.addURI(cAuth, "champions/#",UM_CHAMPION_ID);
		mUriMatcher.addURI(cAuth, "champions",	UM_CHAMPIONS);

		return true;
	}

	@Override
	public String getType(Uri uri) {
		String type;

		switch (mUriMatcher.match(uri)) {
		// Code 1 is not registered in this class; it is typed as a single item.
		case 1:		// ユーザ指定
		case UM_ITEM_ID:
		case UM_CHAMPION_ID:
			type = mContentTypeItem;
			break;
		case UM_ITEMS:
		case UM_CHAMPIONS:
			type = mContentTypeDir;
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		return type;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		String	limit =	null;

		// Splits a trailing LIMIT clause off the sort order. For example, "score DESC LIMIT 10"
		// becomes sortOrder "score DESC" and limit "10". The search needs spaces on both sides of
		// LIMIT.
		if (sortOrder != null) {
			String	strLimit = " LIMIT ";
			int		indLimit = sortOrder.toUpperCase(Locale.US).indexOf(strLimit);

			if (indLimit != -1) {
				limit		=	sortOrder.substring(indLimit + strLimit.length());
				sortOrder	=	sortOrder.substring(0, indLimit);
			}
		}

		SQLiteQueryBuilder	qb = new SQLiteQueryBuilder();

		switch (mUriMatcher.match(uri)) {
		case UM_ITEMS:
			qb.setTables("items");
			break;
		case UM_ITEM_ID:
			qb.setTables("items");
			// Path segment 1 is the row id, e.g. items/42 gives "_id = 42", which the builder
			// combines with the caller's selection.
			qb.appendWhere("_id = " + uri.getPathSegments().get(1));
			break;
		case UM_CHAMPIONS:
			qb.setTables("champions");
			break;
		case UM_CHAMPION_ID:
			qb.setTables("champions");
			qb.appendWhere("_id = " + uri.getPathSegments().get(1));
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		SQLiteDatabase db = mOpenHelper.getReadableDatabase();
		Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder, limit);
		// Lets this cursor be told of the notifyChange calls that delete makes.
		c.setNotificationUri(getContext().getContentResolver(), uri);

		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		throw new RuntimeException("Not Supported");
	}

	@Override
	public int delete(Uri uri, String	where, String[] whereArgs) {
		int		rc;
		String	table;

		switch (mUriMatcher.match(uri)) {
		case 1:		// ユーザ指定: そのユーザの全データを削除
			{
				SQLiteDatabase db	= mOpenHelper.getWritableDatabase();
				// Segment 1 holds the user. That user's rows are removed from both tables, and the
				// call returns 1 if either table lost rows, not the row count.
				String	sUser		= uri.getPathSegments().get(1);
				int		ci			= db.delete("items"		, "user = ?", new String[] { sUser });
				int		cc			= db.delete("champions"	, "user = ?", new String[] { sUser });
				String	cAuth		= getContentAuthority(getContext());

				// Both table URIs are notified because either table may have changed.
				getContext().getContentResolver().notifyChange(Uri.parse("content://" + cAuth + "/items"), null);
				getContext().getContentResolver().notifyChange(Uri.parse("content://" + cAuth + "/champions"), null);

				return (ci > 0 || cc > 0) ? 1 : 0;
			}
		case UM_ITEMS:		table = "items";			break;
		// SqlTools.sqlIdWhere builds the where clause from the id segment and the caller's where.
		case UM_ITEM_ID:	table = "items";			where = SqlTools.sqlIdWhere(uri.getPathSegments().get(1), where);		break;
		case UM_CHAMPIONS:	table = "champions";		break;
		case UM_CHAMPION_ID:table = "champions";		where = SqlTools.sqlIdWhere(uri.getPathSegments().get(1), where);		break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		rc	= db.delete(table, where, whereArgs);
		// Only the requested URI is notified here.
		getContext().getContentResolver().notifyChange(uri, null);

		return rc;
	}

	@Override
	public int update(Uri uri, ContentValues values, String where,
			String[] whereArgs) {
		// Always throws; no row is changed.
		throw new RuntimeException("Not Supported");
	}
}
