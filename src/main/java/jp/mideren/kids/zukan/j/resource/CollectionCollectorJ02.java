/*
 * Supplies the static data for collection 2: one CollectionResource and a single genre, both keyed
 * by the collection code the caller passes in.
 */
package jp.mideren.kids.zukan.j.resource;

import android.content.Context;

import jp.mideren.kids.zukan.j.R;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.resources.CollectionResource;
import jp.mideren.kids.zukan.libs.resources.GenreResource;
import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticCollectionCollector;

/**
 * AO02データローダー
 */
public class CollectionCollectorJ02 implements
        StaticCollectionCollector, GameConst {

    /**
     * Fixed id 2; final, so it cannot be overridden.
     */
    @Override
    public final int getCollectionId() {
        return 2;
    }

    @Override
    public CollectionResource loadCollectionResource(Context context, int collectionCode) {
        // This follows the argument layout of the other collectors and differs in its name string,
        // its _02 drawables, the ga_99_99_0020_00 sound and the int 12, the largest value among
        // collections 1 to 7.
        return new CollectionResource(collectionCode,
                context.getString(R.string.collection_02),
                null,
                R.drawable.btn_ao_02,
                R.drawable.title_ao_name_02,
                R.drawable.btntypo_collection_02,
                R.drawable.btnicon_collection_02,
                R.drawable.collection_button_02_selector,
                R.drawable.item_image_02_selector,
                R.drawable.item_name_02_selector,
                R.raw.ga_99_99_0020_00,
                true,
                12,
                0L,
                0L,
                true
        );
    }

    @Override
    public GenreResource[] loadCollectionGenres(Context context,int collectionCode) {
        // A one-element array: genreCode(collectionCode, 1) is the only genre code this collection
        // yields, so callers that iterate the result see one entry.
        GenreResource[] genreList = {
                new GenreResource(
                        ZukanCollectionResources.genreCode(collectionCode, 1),
                        context.getString(R.string.genre_02_01),
                        null,
                        false,
                        R.drawable.title_ao_02_01_0000,
                        R.drawable.ao_02_01_0012,
                        R.raw.ga_02_01_0000_00,
                        0L,
                        0L,
                        true),
        };
        // Each call returns a newly built array.
        return genreList;
    }
}
