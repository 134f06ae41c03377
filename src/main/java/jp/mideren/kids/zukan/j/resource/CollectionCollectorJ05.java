/*
 * Supplies the static data for collection 5: its CollectionResource and one genre under the
 * collection code passed in by the caller.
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
 * AO05データローダー
 */
public class CollectionCollectorJ05 implements
        StaticCollectionCollector, GameConst {

    /**
     * Fixed id 5; final, so subclasses keep it.
     */
    @Override
    public final int getCollectionId() {
        return 5;
    }

    @Override
    public CollectionResource loadCollectionResource(Context context, int collectionCode) {
        // This uses the _05 drawables, the ga_99_99_0023_00 sound, false after the sound (as
        // collections 4, 6 and 7 do), the int 9 and the usual two 0L values.
        return new CollectionResource(collectionCode,
                context.getString(R.string.collection_05),
                null,
                R.drawable.btn_ao_05,
                R.drawable.title_ao_name_05,
                R.drawable.btntypo_collection_05,
                R.drawable.btnicon_collection_05,
                R.drawable.collection_button_05_selector,
                R.drawable.item_image_05_selector,
                R.drawable.item_name_05_selector,
                R.raw.ga_99_99_0023_00,
                false,
                9,
                0L,
                0L,
                true
        );
    }

    @Override
    public GenreResource[] loadCollectionGenres(Context context,int collectionCode) {
        // Only genreCode(collectionCode, 1) is produced, and its title, ao_ and sound resources
        // all carry the 05_01 groups.
        GenreResource[] genreList = {
                new GenreResource(
                        ZukanCollectionResources.genreCode(collectionCode, 1),
                        context.getString(R.string.genre_05_01),
                        null,
                        false,
                        R.drawable.title_ao_05_01_0000,
                        R.drawable.ao_05_01_0001,
                        R.raw.ga_05_01_0000_00,
                        0L,
                        0L,
                        true),
        };
        // Each call returns a new one-element array.
        return genreList;
    }
}
