/*
 * Loads item resources from the shared content provider on background threads, with one load per
 * collection ID at a time through an AsyncLoader. loadCollectionItems files a request, starts it
 * and waits for it unless an async load was asked for. The worker reads rows into a private list
 * in loadSync and hands the list to storeLoadedItems only when its thread has not been
 * interrupted. An interrupt from onFinish before that check therefore discards the load.
 */
package jp.mideren.kids.zukan.libs.sharedloader;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.provider.ZukanProviderTools;
import jp.mideren.kids.zukan.libs.provider.ZukanResourceProvider;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

public class SharedItemLoader extends ZukanItemInfo {

    //----------------------------------------------------------------
    // public method
    //----------------------------------------------------------------

    @Override
    public final boolean isShared() {
        return true;
    }

    @Override
    public void onFinish() {
        // Interrupts a running item load and releases every waiting request.
        mAsyncLoader.onFinish();
    }

    //----------------------------------------------------------------
    // protected method / synchronize
    //----------------------------------------------------------------

    public SharedItemLoader(Context context) {
        super(context);

        // The column list depends on the provider's resource schema version, read once at
        // construction.
        mSelectColumns =
                ItemResource.getSelectColumns(
                        ZukanProviderTools.getResourceSchemaVersion(context));
    }

    @Override
    protected void loadCollectionItems(Context context, int requiredCollection, boolean asyncLoad) {
        // If a load for this ID is already pending, the request is a waiter and start() does
        // nothing.
        AsyncLoader.AsyncRequest request = loadAsync(context, requiredCollection);

        request.start();

        // Synchronous callers block until this load, or the full load it waits on, finishes; an
        // interruption while waiting just ends the wait early.
        if (!asyncLoad) {
            try {
                request.join();
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    //----------------------------------------------------------------
    // protected method / asynchronize
    //----------------------------------------------------------------

    protected AsyncLoader.AsyncRequest loadAsync(
            final Context context,
            final int targetCollection) {

        AsyncLoader.RealLoader realLoader = new AsyncLoader.RealLoader() {

            @Override
            public void load(int collectionID) {
                try {
                    ArrayList<ItemResource> allLoadedItems = new ArrayList<>();
                    long loadSyncStartAt;
                    long loadSyncFinishAt;

                    Log.v("SharedItemLoader", "start loading: collection : " +
                            (collectionID == -1 ? "ALL" : ("" + collectionID)));

                    loadSyncStartAt = System.currentTimeMillis();
                    // Fills a local list first, so nothing is published if the load is
                    // interrupted.
                    loadSync(context, collectionID, allLoadedItems);
                    loadSyncFinishAt = System.currentTimeMillis();

                    Log.v("SharedItemLoader", "collection " + (collectionID == -1 ? "ALL" : ("" + collectionID)) +
                            " loaded: " + (loadSyncFinishAt - loadSyncStartAt) + " msec");

                    // Thread.interrupted() also clears the flag; when it is set, the load was
                    // stopped, for instance by onFinish, and the items are dropped.
                    if (!Thread.interrupted()) {
                        storeLoadedItems(collectionID, allLoadedItems);
                    }
                } catch (Exception e) {
                    // do nothing
                }

            }
        };

        return mAsyncLoader.load(realLoader, targetCollection);
    }

    protected void loadSync(Context context, int targetCollection, ArrayList<ItemResource> allLoadedItems) {
        ContentResolver resolver = context.getContentResolver();
        Uri contentUri;
        Cursor cursor = null;

        // -1 reads all items; otherwise the collection ID is appended to the item collection
        // folder URI.
        if (targetCollection == -1) {
            // 全アイテムをロード
            contentUri = ZukanResourceProvider.getProviderContentUri(context, "item_resource");
        } else {
            // 指定のコレクションのアイテムをロード
            String dataFolder =
                    ZukanResourceProvider.getCollectionFolder(
                            "item_resource");
            contentUri = ContentUris.withAppendedId(
                    ZukanResourceProvider.getProviderContentUri(context, dataFolder),
                    targetCollection);
        }

        try {
            cursor = resolver.query(
                    contentUri, mSelectColumns, null, null, null);
        } catch (Exception e) {
            // Rethrown; RealLoader.load catches it and stores nothing, and AsyncLoader still wakes
            // the waiters.
            throw new RuntimeException(e);
        }
        if (cursor != null) {
            ItemResource.FilterCursor myCursor =
                    new ItemResource.FilterCursor(cursor);

            try {
                // The interrupt flag is checked only before reading; an interrupt during the loop
                // is caught afterwards by the Thread.interrupted() check in loadAsync.
                if (!Thread.currentThread().isInterrupted() && myCursor.getCount() > 0) {
                    do {
                        myCursor.moveToNext();
                        ItemResource itemResource = myCursor.getItemResource();

                        allLoadedItems.add(itemResource);
                    } while (!myCursor.isLast());
                }
            } catch (Exception e) {
                // Rows read before the failure stay in the list and are stored if the thread was
                // not interrupted.
                return;
            } finally {
                myCursor.close();
            }
        }
    }

    //----------------------------------------------------------------
    // protected veriables
    //----------------------------------------------------------------

    protected final AsyncLoader mAsyncLoader = new AsyncLoader("Item");

    protected final String[] mSelectColumns;
}
