/*
 * Content provider over the user and reading tables of the local SQLite database, reached through
 * URIs under the authority from getContentAuthority. onCreate opens the helper and registers four
 * routes, and getType, query and delete dispatch on the matcher code, while insert and update
 * throw. User routes are queryable only when the provider runs in the main package. The
 * single-user delete route is served only when it does not, and there it clears that user's
 * reading rows.
 */
package jp.mideren.kids.happykids01.framework.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.Locale;

import jp.mideren.kids.happykids01.framework.record.DatabaseHelper;
import jp.mideren.kids.libs.provider.HappyKidsProvider;
import jp.mideren.kids.libs.tools.SqlTools;

public class HappyKids01DataProvider extends HappyKidsProvider
{
    /**
     * Z01のユーザデータ
     * _id で検索
     */
    private final static int UM_USERS                   = 10;
    /**
     * Each item code is its list code plus one; the four values only need to differ from each
     * other.
     */
    private final static int UM_USER_ID                 = UM_USERS + 1;

    /**
     * Z01の閲覧履歴データ
     * _id で検索
     */
    private final static int UM_READINGS                = 20;
    private final static int UM_READING_ID              = UM_READINGS + 1;

    /**
     * Created in onCreate; query and delete use it and so depend on onCreate having run first.
     */
    private DatabaseHelper.OpenHelper mOpenHelper;


    //===============================================================================================
    //
    //				Protected Method
    //
    //===============================================================================================

    /*
     * (non-Javadoc)
     * @see android.content.ContentProvider#onCreate()
     */
    @Override
    public boolean onCreate()
    {
        Context context = getContext();

        // Z01用のデータベース初期化
        mOpenHelper = new DatabaseHelper.OpenHelper(context);

        // URIMatcher の条件を追加する。
        String authority = getContentAuthority(context);
        // Called before the addURI calls below, which all add to mUriMatcher.
        initUriMatcher(authority, true);

		// ユーザデータ
		mUriMatcher.addURI(authority, "user/#", UM_USER_ID);
		mUriMatcher.addURI(authority, "user", UM_USERS);

		// 閲覧履歴
		mUriMatcher.addURI(authority, "reading/#", UM_READING_ID);
		mUriMatcher.addURI(authority, "reading", UM_READINGS);

        return true;
    }

    /*
     * (non-Javadoc)
     * @see android.content.ContentProvider#getType(android.net.Uri)
     */
    @Override
    public String getType(Uri uri)
    {
        // Only the type string depends on list or item; the user routes are not restricted here as
        // they are in query.
        int match = mUriMatcher.match(uri);
        switch (match)
        {
        case UM_USERS:
        case UM_READINGS:
            return mContentTypeDir;
        case UM_USER_ID:
        case UM_READING_ID:
            return mContentTypeItem;
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /*
     * (non-Javadoc)
     * @see android.content.ContentProvider#query(android.net.Uri, java.lang.String[], java.lang.String, java.lang.String[], java.lang.String)
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        // A trailing LIMIT is split out of sortOrder because the builder takes it as a separate
        // argument: "_id asc LIMIT 10" finds " LIMIT " at 7 in the upper-case copy, giving limit
        // "10" and sortOrder "_id asc". The search ignores case, and a LIMIT without a space in
        // front of it is not split.
        String   limit = null;
        if (sortOrder != null)
        {
            final String strLimit = " LIMIT ";
            int offset = sortOrder.toUpperCase(Locale.US).indexOf(strLimit);
            if (offset != -1)
            {
                limit     = sortOrder.substring(offset + strLimit.length());
                sortOrder = sortOrder.substring(0, offset);
            }
        }

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        switch (mUriMatcher.match(uri))
        {
        case UM_USERS:
            // ユーザテーブル
            {
                // A non-zero compareTo means this package is not the main one; the request is
                // rejected with the same message as an unknown URI.
                if ( getContext().getPackageName().compareTo(getMainPackageName(getContext())) != 0)
                {
                    // メインパッケージ以外からの要求
                    throw new IllegalArgumentException("Unknown URI " + uri);
                }

                qb.setTables("user");
            }
            break;
        case UM_USER_ID:
            // ユーザテーブルの_id指定
            {
                if ( getContext().getPackageName().compareTo(getMainPackageName(getContext())) != 0)
                {
                    // メインパッケージ以外からの要求
                    throw new IllegalArgumentException("Unknown URI " + uri);
                }

                qb.setTables("user");
                qb.appendWhere("_id = " + uri.getPathSegments().get(1));
            }
            break;
        case UM_READINGS:
            // 閲覧済みテーブル
            {
                qb.setTables("reading");
            }
            break;
        case UM_READING_ID:
            // 閲覧済みテーブルの_id指定
            {
                qb.setTables("reading");
                qb.appendWhere("_id = " + uri.getPathSegments().get(1));
            }
            break;

        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        SQLiteDatabase db = mOpenHelper.getReadableDatabase();

        Cursor cursor = qb.query(db,
                                    projection,
                                    selection,
                                    selectionArgs,
                                    null,
                                    null,
                                    sortOrder,
                                    limit);
        // Ties the cursor to the requested URI so a later notifyChange on it lets observers of the
        // cursor see the change.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    /*
     * (non-Javadoc)
     * @see android.content.ContentProvider#insert(android.net.Uri, android.content.ContentValues)
     */
    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        // Rows are not created through this provider.
        throw new RuntimeException("Not Supported");
    }

    /*
     * (non-Javadoc)
     * @see android.content.ContentProvider#delete(android.net.Uri, java.lang.String, java.lang.String[])
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        String     tableName = null;
        int        match     = mUriMatcher.match(uri);

        switch (match)
        {
        // This route is only served outside the main package. It deletes the reading rows of the
        // user in the path, not a user row. It returns 1 if any row went and 0 otherwise, and
        // notifies the reading observers.
        case UM_USER_ID:
            {
                // The reverse of the check in query: equality with the main package is what throws
                // here.
                if ( getContext().getPackageName().compareTo(getMainPackageName(getContext())) == 0)
                {
                    // メインパッケージからは呼ばれない
                    throw new RuntimeException("Not Supported");
                }

                SQLiteDatabase db      = mOpenHelper.getWritableDatabase();

				String userId = uri.getPathSegments().get(1);

				// メインパッケージから数値が来る
				int countReading  = db.delete("reading", "user = " + userId, null);
				// The plain "/reading" list URI is notified rather than the user URI, so observers
				// of the reading list hear about the removal.
				getContext().getContentResolver().notifyChange(Uri.parse("content://" + getContentAuthority(getContext()) + "/reading"), null);
				// Callers get 1 or 0, not the number of rows deleted.
				if (countReading <= 0)
				{
				    return 0;
				}

                return 1;
            }

		case UM_READINGS:
            {
                // 閲覧済みテーブル
                tableName = "reading";

                break;
            }
		case UM_READING_ID:
            {
                // 閲覧済みテーブルの_id指定
                tableName = "reading";
                // The caller's selection is replaced by what SqlTools.sqlIdWhere builds from the
                // path id and that selection.
                selection = SqlTools.sqlIdWhere(uri.getPathSegments().get(1), selection);

                break;
            }
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        SQLiteDatabase db      = mOpenHelper.getWritableDatabase();
        // For UM_READINGS a null selection makes SQLite delete every row of the reading table.
        int            count   = db.delete(tableName, selection, selectionArgs);

        // Unlike the user route, this notifies the URI that was passed in.
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

    /*
     * (non-Javadoc)
     * @see android.content.ContentProvider#update(android.net.Uri, android.content.ContentValues, java.lang.String, java.lang.String[])
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        // Existing rows are not changed through this provider.
        throw new RuntimeException("Not Supported");
    }
}
