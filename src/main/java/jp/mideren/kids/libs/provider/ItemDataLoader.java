/*
 * Loads item records from the main app's provider through the support LoaderManager and hands them
 * to a HappyKidsItemData listener. startLoading points the query at the "items" path and installs
 * a fresh instance as callbacks. The base class does the querying and delivery, and this class
 * supplies only the cursor wrapper and the per-row read.
 */
package jp.mideren.kids.libs.provider;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import jp.mideren.kids.libs.record.HappyKidsItemData;

public class ItemDataLoader extends HappyKidsDataLoader<HappyKidsItemData> {

    /**
     * LoaderManager key for this loader, different from the champion and reading IDs, so they
     * don't replace one another in the same activity.
     */
    public static final int ITEM_DATA_LOADER_ID = 10003;

    public static void startLoading(String main_package_name,
                                    FragmentActivity activity,
                                    String[] projection,
                                    String selection,
                                    String[] selectionArgs,
                                    String sortOrder,
                                    OnDataLoaderListener<HappyKidsItemData> listener) {
        Uri uri = Uri.parse(HappyKidsProvider.getProviderContentUrl(main_package_name, "items"));
        // Null asks for the record's default columns.
        if (projection == null) projection = HappyKidsItemData.SELECT_DEFAULT;
        LoaderManager lm = activity.getSupportLoaderManager();
        ItemDataLoader me = new ItemDataLoader(activity, listener, uri, projection, selection, selectionArgs, sortOrder);
        Loader<?> loader = lm.getLoader(ITEM_DATA_LOADER_ID);
        // On a repeat call the existing loader would keep its old query under initLoader, so
        // restartLoader swaps in the new arguments and listener.
        if (loader == null) {
            lm.initLoader(ITEM_DATA_LOADER_ID, null, me);
        } else {
            lm.restartLoader(ITEM_DATA_LOADER_ID, null, me);
        }
    }

    private ItemDataLoader(Context context,
                               OnDataLoaderListener<HappyKidsItemData> listener,
                               Uri uri,
                               String[] projection,
                               String selection,
                               String[] selectionArgs,
                               String sortOrder) {
        super(context, listener, uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    protected CursorWrapper getCursorFilter(Cursor cursor) {
        return new HappyKidsItemData.FilterCursor(cursor);
    }

    @Override
    protected HappyKidsItemData getData(CursorWrapper cursor) {
        // getCursorFilter's wrapper is what the base class passes here, so this cast holds.
        return ((HappyKidsItemData.FilterCursor)cursor).getItemData();
    }

}
