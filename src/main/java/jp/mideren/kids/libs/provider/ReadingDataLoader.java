/*
 * Loads reading records from the main app's provider through the support LoaderManager and hands
 * them to a HappyKidsReadingData listener. startLoading targets the "reading" path and registers a
 * new instance as the callbacks. The shared base class runs the query and calls back into
 * getCursorFilter and getData for each row.
 */
package jp.mideren.kids.libs.provider;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import jp.mideren.kids.libs.record.HappyKidsReadingData;

public class ReadingDataLoader extends HappyKidsDataLoader<HappyKidsReadingData> {

    /**
     * Distinct LoaderManager key, so this loader coexists with the item and champion loaders in
     * one activity.
     */
    public static final int READING_DATA_LOADER_ID = 10002;

    public static void startLoading(String main_package_name,
                                    FragmentActivity activity,
                                    String[] projection,
                                    String selection,
                                    String[] selectionArgs,
                                    String sortOrder,
                                    OnDataLoaderListener<HappyKidsReadingData> listener) {
        Uri uri = Uri.parse(HappyKidsProvider.getProviderContentUrl(main_package_name, "reading"));
        // With no projection given, the record's default column set is queried.
        if (projection == null) projection = HappyKidsReadingData.SELECT_DEFAULT;
        LoaderManager lm = activity.getSupportLoaderManager();
        ReadingDataLoader me = new ReadingDataLoader(activity, listener, uri, projection, selection, selectionArgs, sortOrder);
        Loader<?> loader = lm.getLoader(READING_DATA_LOADER_ID);
        // First use creates the loader. Later calls must restart it, because initLoader on an
        // existing ID would keep the earlier query.
        if (loader == null) {
            lm.initLoader(READING_DATA_LOADER_ID, null, me);
        } else {
            lm.restartLoader(READING_DATA_LOADER_ID, null, me);
        }
    }

    private ReadingDataLoader(Context context,
                               OnDataLoaderListener<HappyKidsReadingData> listener,
                               Uri uri,
                               String[] projection,
                               String selection,
                               String[] selectionArgs,
                               String sortOrder) {
        super(context, listener, uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    protected CursorWrapper getCursorFilter(Cursor cursor) {
        return new HappyKidsReadingData.FilterCursor(cursor);
    }

    @Override
    protected HappyKidsReadingData getData(CursorWrapper cursor) {
        // The base class always hands back the FilterCursor made by getCursorFilter, which makes
        // this cast valid.
        return ((HappyKidsReadingData.FilterCursor)cursor).getReadingData();
    }

}
