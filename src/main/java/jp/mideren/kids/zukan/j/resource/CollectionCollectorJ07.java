/*
 * Supplies the static data for collection 7: its CollectionResource and two genres numbered 1 and
 * 2 under the collection code passed in by the caller. Strings come from the given context, and
 * each call builds new objects.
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
 * AO07データローダー
 */
public class CollectionCollectorJ07 implements
        StaticCollectionCollector, GameConst {

    /**
     * Fixed id 7, the highest among the numbered collectors; final, so subclasses keep it.
     */
    @Override
    public final int getCollectionId() {
        return 7;
    }

    @Override
    public CollectionResource loadCollectionResource(Context context, int collectionCode) {
        // This uses the _07 drawables, the ga_99_99_0029_00 sound, false after the sound and the
        // int 4; the two longs stay 0L, unlike the event collector's.
        return new CollectionResource(collectionCode,
                context.getString(R.string.collection_07),
                null,
                R.drawable.btn_ao_07,
                R.drawable.title_ao_name_07,
                R.drawable.btntypo_collection_07,
                R.drawable.btnicon_collection_07,
                R.drawable.collection_button_07_selector,
                R.drawable.item_image_07_selector,
                R.drawable.item_name_07_selector,
                R.raw.ga_99_99_0029_00,
                false,
                4,
                0L,
                0L,
                true
        );
    }

    @Override
    public GenreResource[] loadCollectionGenres(Context context,int collectionCode) {
        // Genre 1 sits at index 0 with ao_07_01_0004 as its ao_ drawable, and genre 2 sits at
        // index 1 with ao_07_02_0001. Their title and sound ids end in the 0000 group, as every
        // genre's do.
        GenreResource[] genreList = {
                new GenreResource(
                        ZukanCollectionResources.genreCode(collectionCode, 1),
                        context.getString(R.string.genre_07_01),
                        null,
                        false,
                        R.drawable.title_ao_07_01_0000,
                        R.drawable.ao_07_01_0004,
                        R.raw.ga_07_01_0000_00,
                        0L,
                        0L,
                        true),
                new GenreResource(
                        ZukanCollectionResources.genreCode(collectionCode, 2),
                        context.getString(R.string.genre_07_02),
                        null,
                        false,
                        R.drawable.title_ao_07_02_0000,
                        R.drawable.ao_07_02_0001,
                        R.raw.ga_07_02_0000_00,
                        0L,
                        0L,
                        true),
        };
        return genreList;
    }
}
