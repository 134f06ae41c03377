/*
 * Supplies the static data for collection 3: its CollectionResource and two genres numbered 1 and
 * 2 under the caller's collection code. Nothing is cached; each call allocates new resource
 * objects and reads its strings from the given context.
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
 * AO03データローダー
 */
public class CollectionCollectorJ03 implements
        StaticCollectionCollector, GameConst {

    /**
     * Fixed id 3; final, so subclasses keep it.
     */
    @Override
    public final int getCollectionId() {
        return 3;
    }

    @Override
    public CollectionResource loadCollectionResource(Context context, int collectionCode) {
        // This uses the _03 drawables and name string, the ga_99_99_0021_00 sound, true after the
        // sound and the int 6; the two longs stay 0L, as in every collection except the event one.
        return new CollectionResource(collectionCode,
                context.getString(R.string.collection_03),
                null,
                R.drawable.btn_ao_03,
                R.drawable.title_ao_name_03,
                R.drawable.btntypo_collection_03,
                R.drawable.btnicon_collection_03,
                R.drawable.collection_button_03_selector,
                R.drawable.item_image_03_selector,
                R.drawable.item_name_03_selector,
                R.raw.ga_99_99_0021_00,
                true,
                6,
                0L,
                0L,
                true
        );
    }

    @Override
    public GenreResource[] loadCollectionGenres(Context context,int collectionCode) {
        // Array order follows genre number: index 0 holds genreCode(collectionCode, 1) with
        // title_ao_03_01_0000 and ga_03_01_0000_00, and index 1 holds genre 2 with the _03_02_
        // resources.
        GenreResource[] genreList = {
                new GenreResource(
                        ZukanCollectionResources.genreCode(collectionCode, 1),
                        context.getString(R.string.genre_03_01),
                        null,
                        false,
                        R.drawable.title_ao_03_01_0000,
                        R.drawable.ao_03_01_0011,
                        R.raw.ga_03_01_0000_00,
                        0L,
                        0L,
                        true),
                new GenreResource(
                        ZukanCollectionResources.genreCode(collectionCode, 2),
                        context.getString(R.string.genre_03_02),
                        null,
                        false,
                        R.drawable.title_ao_03_02_0000,
                        R.drawable.ao_03_02_0001,
                        R.raw.ga_03_02_0000_00,
                        0L,
                        0L,
                        true),
        };
        // The caller receives a new array, which it can change without affecting later calls.
        return genreList;
    }
}
