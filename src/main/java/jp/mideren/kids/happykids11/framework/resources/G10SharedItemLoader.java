/*
 * Item loader that files every item under collection 1, whatever collection or app the caller asks
 * for.
 */
package jp.mideren.kids.happykids11.framework.resources;

import android.content.Context;

import java.util.ArrayList;

import jp.mideren.kids.zukan.libs.resources.ItemResource;
import jp.mideren.kids.zukan.libs.sharedloader.SharedItemLoader;

public class G10SharedItemLoader extends SharedItemLoader {

    public G10SharedItemLoader(Context context) {
        super(context);
    }

    @Override
    protected boolean checkAndLoad(int collection, boolean forceLoad) {
        return super.checkAndLoad(-1, forceLoad);
    }

    @Override
    protected int getStoredItemCollection(int itemId) {
        return 1;
    }

    /**
     * The incoming collection is ignored. mAllItemMap keeps only items that pass canLoad, keyed by
     * id so a repeated id keeps the last one, while list 1 receives the full list, rejected items
     * included. Code that synchronizes on this loader never sees the maps cleared but half
     * refilled.
     */
    @Override
    protected void storeLoadedItems(int collection, ArrayList<ItemResource> items) {
        synchronized (this) {
            mAllItemMap.clear();
            mListMap.clear();

            for (ItemResource item : items) {
                if (canLoad(item)) {
                    mAllItemMap.put(item.getId(), item);
                }
            }

            mListMap.put(1, items);
            mAllCollectionItemsLoaded = true;
        }
    }

    @Override
    protected void loadSync(Context context, int app, ArrayList<ItemResource> finalItemList) {
        // app指定を強制的に上書き
        super.loadSync(context, 6, finalItemList);
    }

}
