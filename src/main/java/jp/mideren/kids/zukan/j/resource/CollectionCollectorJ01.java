/*
 * Supplies the static data for collection 1: its CollectionResource and four GenreResource
 * entries, each built from string, drawable and raw resource ids. The caller passes the collection
 * code to both load methods, and each genre's code comes from ZukanCollectionResources.genreCode
 * with that code and a genre number from 1 to 4. Every call builds new objects, so nothing is
 * cached or shared between calls.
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
 * AO01データローダー
 */
public class CollectionCollectorJ01 implements
        StaticCollectionCollector, GameConst {

    /**
     * Fixed id 1 for this collector; final, so subclasses cannot change it.
     */
    @Override
    public final int getCollectionId() {
        return 1;
    }

    @Override
    public CollectionResource loadCollectionResource(Context context, int collectionCode) {
        // The code stored is the collectionCode argument, not getCollectionId(), so the caller
        // decides it. The arguments are the localized name, null, seven drawables, the
        // ga_99_99_0018_00 sound, true, 3, two 0L values and true; collections 4 to 7 pass false
        // in the slot after the sound, and only the event collector passes nonzero longs.
        return new CollectionResource(collectionCode,
                context.getString(R.string.collection_01),
                null,
                R.drawable.btn_ao_01,
                R.drawable.title_ao_name_01,
                R.drawable.btntypo_collection_01,
                R.drawable.btnicon_collection_01,
                R.drawable.collection_button_01_selector,
                R.drawable.item_image_01_selector,
                R.drawable.item_name_01_selector,
                R.raw.ga_99_99_0018_00,
                true,
                3,
                0L,
                0L,
                true
        );
    }

    @Override
    public GenreResource[] loadCollectionGenres(Context context,int collectionCode) {
        // Genre numbers run 1 to 4 in array order, and each genre's title and sound ids repeat its
        // numbers, e.g. genre 2 uses title_ao_01_02_0000 and ga_01_02_0000_00, while the last
        // group of the ao_ drawable varies (0001, 0007, 0002, 0015).
        GenreResource[] genreList = {
                new GenreResource(
                        ZukanCollectionResources.genreCode(collectionCode, 1),
                        context.getString(R.string.genre_01_01),
                        null,
                        false,
                        R.drawable.title_ao_01_01_0000,
                        R.drawable.ao_01_01_0001,
                        R.raw.ga_01_01_0000_00,
                        0L,
                        0L,
                        true),
                new GenreResource(
                        ZukanCollectionResources.genreCode(collectionCode, 2),
                        context.getString(R.string.genre_01_02),
                        null,
                        false,
                        R.drawable.title_ao_01_02_0000,
                        R.drawable.ao_01_02_0007,
                        R.raw.ga_01_02_0000_00,
                        0L,
                        0L,
                        true),
                new GenreResource(
                        ZukanCollectionResources.genreCode(collectionCode, 3),
                        context.getString(R.string.genre_01_03),
                        null,
                        false,
                        R.drawable.title_ao_01_03_0000,
                        R.drawable.ao_01_03_0002,
                        R.raw.ga_01_03_0000_00,
                        0L,
                        0L,
                        true),
                new GenreResource(
                        ZukanCollectionResources.genreCode(collectionCode, 4),
                        context.getString(R.string.genre_01_04),
                        null,
                        false,
                        R.drawable.title_ao_01_04_0000,
                        R.drawable.ao_01_04_0015,
                        R.raw.ga_01_04_0000_00,
                        0L,
                        0L,
                        true),
        };
        return genreList;
    }
}
