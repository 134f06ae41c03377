/*
 * Base for loaders that turn a content-provider query into typed records for a listener. An
 * instance is itself the LoaderCallbacks: onCreateLoader builds a CursorLoader from the query
 * arguments fixed at construction. onLoadFinished wraps the cursor with the subclass's
 * getCursorFilter, reads rows with getData, and posts the result through a Handler. The listener's
 * sub-interface decides whether one record or a list is delivered. A null cursor, a failure or a
 * loader reset delivers null instead.
 */
package jp.mideren.kids.libs.provider;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import java.util.ArrayList;

public abstract class HappyKidsDataLoader<DATA> implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Marker type with no methods; the delivery path is chosen by instanceof checks against the
     * two sub-interfaces below.
     */
    public interface OnDataLoaderListener<DATA> {
    }

    public interface OnSingleDataLoaderListener<DATA> extends OnDataLoaderListener<DATA> {
        public void onDataLoaded(DATA data);
    }

    public interface OnListDataLoaderListener<DATA> extends OnDataLoaderListener<DATA> {
        public void onDataLoaded(ArrayList<DATA> list);
    }

    /**
     * Passes null to whichever onDataLoaded the listener has; a listener implementing neither
     * sub-interface is not called.
     */
    public static void callListenerWithNull(OnDataLoaderListener<?> listener) {
        if (listener instanceof OnSingleDataLoaderListener) {
            ((OnSingleDataLoaderListener<?>)listener).onDataLoaded(null);
        } else if (listener instanceof OnListDataLoaderListener) {
            ((OnListDataLoaderListener<?>)listener).onDataLoaded(null);
        }
    }

    private final Context mContext;
    private final OnDataLoaderListener<DATA> mListener;
    private final Uri mContentUri;
    private final String[] mProjection;
    private final String mSelection;
    private final String[] mSelectionArgs;
    private final String mSortOrder;
    /**
     * Made with the no-argument Handler constructor, so it posts to the Looper of the thread that
     * builds the loader, and that thread must have a Looper. In the subclasses this is the thread
     * calling startLoading.
     */
    private final Handler mHandler;

    protected HappyKidsDataLoader(Context context,
                                  OnDataLoaderListener<DATA> listener,
                                  Uri uri,
                                  String[] projection,
                                  String selection,
                                  String[] selectionArgs,
                                  String sortOrder) {
        mContext = context;
        mListener = listener;
        mContentUri = uri;
        mProjection = projection;
        mSelection = selection;
        mSelectionArgs = selectionArgs;
        mSortOrder = sortOrder;
        mHandler = new Handler();
    }

    /**
     * Posts the single record, or null, to the handler's thread; exceptions from the cast or from
     * the listener are caught there and go no further.
     */
    protected void callListener(final DATA data) {
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        ((OnSingleDataLoaderListener<DATA>)mListener).onDataLoaded(data);
                    } catch (Exception e) {}
                }
            });
        } catch (Exception e) {}
    }

    /**
     * An ArrayList argument matches this overload more specifically than the DATA one, so
     * onLoadFinished's callListener(list) lands here.
     */
    protected void callListener(final ArrayList<DATA> list) {
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        ((OnListDataLoaderListener<DATA>)mListener).onDataLoaded(list);
                    } catch (Exception e) {}
                }
            });
        } catch (Exception e) {}
    }

    /**
     * Used on every failure and reset path, so the listener still receives a call, with null.
     */
    protected void callListener() {
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        callListenerWithNull(mListener);
                    } catch (Exception e) {}
                }
            });
        } catch (Exception e) {}
    }

    /*** LoaderManager.LoaderCallbacks<Cursor> ***/
    @Override
    public Loader<Cursor> onCreateLoader(int loader_id, Bundle param) {
        // Each call builds a new CursorLoader from the stored arguments only; the loader ID and
        // Bundle are not used.
        CursorLoader loader = new CursorLoader(mContext,
                            mContentUri,
                            mProjection,
                            mSelection,
                            mSelectionArgs,
                            mSortOrder);
        return (Loader<Cursor>)loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (cursor == null) {
            callListener();
        } else {
            try {
                CursorWrapper filter_cursor = getCursorFilter(cursor);
                try {
                    // Single listeners get the first row only, or null for an empty cursor; a
                    // 3-row result yields the record from row 0.
                    if (mListener instanceof OnSingleDataLoaderListener) {
                        DATA data = null;
                        if (filter_cursor.getCount() > 0) {
                            filter_cursor.moveToNext();
                            data = getData(filter_cursor);
                        }
                        callListener(data);
                    } else {
                        // Every other listener takes the list path; an empty cursor gives an empty
                        // list, not null.
                        ArrayList<DATA> list = new ArrayList<DATA>();
                        if (filter_cursor.getCount() > 0) {
                            // Reads from the start until isLast; with 3 rows moveToNext visits 0,
                            // 1, 2, and the loop ends after adding row 2.
                            while (true) {
                                filter_cursor.moveToNext();
                                list.add(getData(filter_cursor));
                                if (filter_cursor.isLast()) break;
                            }
                        }
                        callListener(list);
                    }
                } finally {
                    // The loader owns the cursor, so it stays open; rewinding it lets a
                    // redelivered cursor be read from the first row again.
                    filter_cursor.moveToPosition(-1);
                }
            } catch (Exception e) {
                // Errors while wrapping or reading rows end in a null delivery instead of reaching
                // the LoaderManager.
                callListener();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // On reset the listener gets null, the same signal as a failed load.
        callListener();
    }

    protected abstract CursorWrapper getCursorFilter(Cursor cursor);

    protected abstract DATA getData(CursorWrapper cursor);

}
