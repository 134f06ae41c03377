/*
 * Supplies the static data for collection 6: its CollectionResource and five genres numbered 1 to
 * 5 under the caller's collection code, the most genres of any collector here. Each call reads
 * strings from the given context and builds new objects. Genres 1 and 3 are the only genres in all
 * the collectors that pass true as their fourth argument.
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
 * AO06データローダー
 */
public class CollectionCollectorJ06 implements
        StaticCollectionCollector, GameConst {

    /**
     * Fixed id 6; final, so subclasses keep it.
     */
    @Override
    public final int getCollectionId() {
        return 6;
    }

    @Override
    public CollectionResource loadCollectionResource(Context context, int collectionCode) {
        // This uses the _06 drawables, the ga_99_99_0022_00 sound, false after the sound and the
        // int 1, the smallest value any collector passes in that slot; the two longs stay 0L.
        return new CollectionResource(collectionCode,
                context.getString(R.string.collection_06),
                null,
                R.drawable.btn_ao_06,
                R.drawable.title_ao_name_06,
                R.drawable.btntypo_collection_06,
                R.drawable.btnicon_collection_06,
                R.drawable.collection_button_06_selector,
                R.drawable.item_image_06_selector,
                R.drawable.item_name_06_selector,
                R.raw.ga_99_99_0022_00,
                false,
                1,
                0L,
                0L,
                true
        );
    }

    @Override
    public GenreResource[] loadCollectionGenres(Context context,int collectionCode) {
        // Index i holds genre i + 1, e.g. index 2 is genreCode(collectionCode, 3) with the _06_03_
        // resources. The boolean after the null is true for genres 1 and 3 and false for genres 2,
        // 4 and 5, and each genre's ao_ drawable ends in its own group (0001, 0003, 0001, 0004,
        // 0001).
        GenreResource[] genreList = {
                new GenreResource(
                        ZukanCollectionResources.genreCode(collectionCode, 1),
                        context.getString(R.string.genre_06_01),
                        null,
                        true,
                        R.drawable.title_ao_06_01_0000,
                        R.drawable.ao_06_01_0001,
                        R.raw.ga_06_01_0000_00,
                        0L,
                        0L,
                        true),
                new GenreResource(
                        ZukanCollectionResources.genreCode(collectionCode, 2),
                        context.getString(R.string.genre_06_02),
                        null,
                        false,
                        R.drawable.title_ao_06_02_0000,
                        R.drawable.ao_06_02_0003,
                        R.raw.ga_06_02_0000_00,
                        0L,
                        0L,
                        true),
                new GenreResource(
                        ZukanCollectionResources.genreCode(collectionCode, 3),
                        context.getString(R.string.genre_06_03),
                        null,
                        true,
                        R.drawable.title_ao_06_03_0000,
                        R.drawable.ao_06_03_0001,
                        R.raw.ga_06_03_0000_00,
                        0L,
                        0L,
                        true),
                new GenreResource(
                        ZukanCollectionResources.genreCode(collectionCode, 4),
                        context.getString(R.string.genre_06_04),
                        null,
                        false,
                        R.drawable.title_ao_06_04_0000,
                        R.drawable.ao_06_04_0004,
                        R.raw.ga_06_04_0000_00,
                        0L,
                        0L,
                        true),
                new GenreResource(
                        ZukanCollectionResources.genreCode(collectionCode, 5),
                        context.getString(R.string.genre_06_05),
                        null,
                        false,
                        R.drawable.title_ao_06_05_0000,
                        R.drawable.ao_06_05_0001,
                        R.raw.ga_06_05_0000_00,
                        0L,
                        0L,
                        true),
        };
        // The array is new on every call, so a caller that reorders or edits it affects no later
        // result.
        return genreList;
    }
}
