package jp.mideren.kids.happykids11.framework.resources;

import android.content.Context;

import jp.mideren.kids.happykids11.framework.R;
import jp.mideren.kids.zukan.libs.resources.CollectionResource;
import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.sharedloader.SharedCollectionLoader;

public class G10SharedCollectionLoader extends SharedCollectionLoader implements GameConst {

    @Override
    protected void loadCollectionResources(Context context, long jsonVersion, int fix, int level) {
        // Registers a single collection with id 1. G10SharedItemLoader stores every item under
        // this same collection.
        addResource(new CollectionResource(
                1,
                context.getString(R.string.g10_collection_name),
                null,
                -1, -1, -1, -1, -1,
                R.drawable.item_image_selector,
                R.drawable.item_name_selector,
                -1, false, 1, 0, 0, true));
    }

    public G10SharedCollectionLoader(Context context, int fix) {
        // The value 2 is always cleared from fix, and app and level are fixed at 10 and 1.
        super(context, fix & ~2, 10, 1);
    }

    @Override
    protected void loadResources(Context context, long jsonVersion, int fix, int app, int level) {
        // The app and level passed in are ignored. The same values as in the constructor are used
        // instead.
        super.loadResources(context, jsonVersion, fix & ~2, 10, 1);
    }

}
