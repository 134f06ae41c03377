package jp.mideren.kids.happykids11.framework.resources;

import android.content.Context;

import jp.mideren.kids.happykids11.framework.R;
import jp.mideren.kids.zukan.libs.resources.CollectionResource;
import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.sharedloader.SharedCollectionLoader;

public class G10SharedCollectionLoader extends SharedCollectionLoader implements GameConst {

    @Override
    protected void loadCollectionResources(Context context, long now, int loadFlag, int requiredCollection) {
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

    public G10SharedCollectionLoader(Context context, int loadFlag) {
        // The genre bit is always cleared from loadFlag, and the required app and collection are
        // fixed at 10 and 1.
        super(context, loadFlag & ~LOAD_FLAG_GENRE, APP_G10, 1);
    }

    @Override
    protected void loadResources(Context context, long now, int loadFlag, int requiredApp, int requiredCollection) {
        // The required app and collection passed in are ignored. The same values as in the
        // constructor are used instead.
        super.loadResources(context, now, loadFlag & ~LOAD_FLAG_GENRE, APP_G10, 1);
    }

}
