/*
 * Loads champion records from the main app's provider through the support LoaderManager and hands
 * them to a HappyKidsChampionData listener. startLoading builds the URI for the "champions" path
 * and registers a fresh instance of this class as the loader callbacks. The base class then runs
 * the query and calls getCursorFilter and getData to turn each row into a record.
 */
package jp.mideren.kids.libs.provider;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import jp.mideren.kids.libs.record.HappyKidsChampionData;

public class ChampionDataLoader extends HappyKidsDataLoader<HappyKidsChampionData> {

    /**
     * Key for this loader in the activity's LoaderManager; the item and reading loaders use other
     * IDs, so all three can run in one activity.
     */
    public static final int CHAMPION_DATA_LOADER_ID = 10004;

    public static void startLoading(String main_package_name,
                                    FragmentActivity activity,
                                    String[] projection,
                                    String selection,
                                    String[] selectionArgs,
                                    String sortOrder,
                                    OnDataLoaderListener<HappyKidsChampionData> listener) {
        Uri uri = Uri.parse(HappyKidsProvider.getProviderContentUrl(main_package_name, "champions"));
        // A null projection means the record's default column set, not every column of the table.
        if (projection == null) projection = HappyKidsChampionData.SELECT_DEFAULT;
        LoaderManager lm = activity.getSupportLoaderManager();
        ChampionDataLoader me = new ChampionDataLoader(activity, listener, uri, projection, selection, selectionArgs, sortOrder);
        Loader<?> loader = lm.getLoader(CHAMPION_DATA_LOADER_ID);
        // initLoader is used only the first time. An existing loader under this ID would keep its
        // old query, so restartLoader replaces it with one built from these arguments and this
        // listener.
        if (loader == null) {
            lm.initLoader(CHAMPION_DATA_LOADER_ID, null, me);
        } else {
            lm.restartLoader(CHAMPION_DATA_LOADER_ID, null, me);
        }
    }

    private ChampionDataLoader(Context context,
                               OnDataLoaderListener<HappyKidsChampionData> listener,
                               Uri uri,
                               String[] projection,
                               String selection,
                               String[] selectionArgs,
                               String sortOrder) {
        super(context, listener, uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    protected CursorWrapper getCursorFilter(Cursor cursor) {
        return new HappyKidsChampionData.FilterCursor(cursor);
    }

    @Override
    protected HappyKidsChampionData getData(CursorWrapper cursor) {
        // The cast holds because the base class passes back the same wrapper that getCursorFilter
        // created.
        return ((HappyKidsChampionData.FilterCursor)cursor).getChampionData();
    }

}
