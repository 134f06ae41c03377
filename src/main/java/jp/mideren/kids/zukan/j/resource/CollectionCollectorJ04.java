/*
 * Supplies the static data for collection 4: its CollectionResource and three genres numbered 1 to
 * 3 under the collection code passed in by the caller. Strings are read through the given context,
 * and every call builds new objects.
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
 * AO04データローダー
 */
public class CollectionCollectorJ04 implements
        StaticCollectionCollector, GameConst {

    /**
     * Fixed id 4; final, so subclasses keep it.
     */
    @Override
    public final int getCollectionId() {
        return 4;
    }

    @Override
    public CollectionResource loadCollectionResource(Context context, int collectionCode) {
        // This follows the shared argument layout with the _04 drawables and the ga_99_99_0019_00
        // sound. It is the first of collections 4 to 7, which pass false in the slot after the
        // sound, where collections 1 to 3 and the event collector pass true. The int is 3, the
        // same as collection 1.
        return new CollectionResource(collectionCode,
                context.getString(R.string.collection_04),
                null,
                R.drawable.btn_ao_04,
                R.drawable.title_ao_name_04,
                R.drawable.btntypo_collection_04,
                R.drawable.btnicon_collection_04,
                R.drawable.collection_button_04_selector,
                R.drawable.item_image_04_selector,
                R.drawable.item_name_04_selector,
                R.raw.ga_99_99_0019_00,
                false,
                3,
                0L,
                0L,
                true
        );
    }

    @Override
    public GenreResource[] loadCollectionGenres(Context context,int collectionCode) {
        // Genres 1, 2 and 3 sit at indices 0, 1 and 2, and each title and sound id repeats the 04
        // and genre groups. For example, genre 3 uses title_ao_04_03_0000 and ga_04_03_0000_00,
        // with ao_04_03_0010 as its ao_ drawable.
        GenreResource[] genreList = {
                new GenreResource(
                        ZukanCollectionResources.genreCode(collectionCode, 1),
                        context.getString(R.string.genre_04_01),
                        null,
                        false,
                        R.drawable.title_ao_04_01_0000,
                        R.drawable.ao_04_01_0001,
                        R.raw.ga_04_01_0000_00,
                        0L,
                        0L,
                        true),
                new GenreResource(
                        ZukanCollectionResources.genreCode(collectionCode, 2),
                        context.getString(R.string.genre_04_02),
                        null,
                        false,
                        R.drawable.title_ao_04_02_0000,
                        R.drawable.ao_04_02_0009,
                        R.raw.ga_04_02_0000_00,
                        0L,
                        0L,
                        true),
                new GenreResource(
                        ZukanCollectionResources.genreCode(collectionCode, 3),
                        context.getString(R.string.genre_04_03),
                        null,
                        false,
                        R.drawable.title_ao_04_03_0000,
                        R.drawable.ao_04_03_0010,
                        R.raw.ga_04_03_0000_00,
                        0L,
                        0L,
                        true),
        };
        return genreList;
    }
}
