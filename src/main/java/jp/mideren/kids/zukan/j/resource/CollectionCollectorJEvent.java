/*
 * Supplies the static data for the event collection, id 91, which stands apart from collections 1
 * to 7. Its one genre is numbered 12 rather than 1, and both the collection and that genre pass
 * 1209L and 1225L in the long slots where every other collector passes 0L.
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
 * イベントデータローダー 
 */
public class CollectionCollectorJEvent implements
        StaticCollectionCollector, GameConst {

    @Override
    public final int getCollectionId() {
        return 91;
    }

    @Override
    public CollectionResource loadCollectionResource(Context context, int collectionCode) {
        // Two drawable slots that collections 1 to 7 fill with btntypo_ and btnicon_ drawables
        // hold -1 here. The int is 80, well above the others' range of 1 to 12, and the sound is
        // ga_90_00_0017_ev.
        return new CollectionResource(collectionCode,
                context.getString(R.string.collection_ev),
                null,
                R.drawable.btn_ao_ev,
                R.drawable.title_ao_name_ev,
                -1,
                -1,
                R.drawable.collection_button_ev_selector,
                R.drawable.item_image_ev_selector,
                R.drawable.item_name_ev_selector,
                R.raw.ga_90_00_0017_ev,
                true,
                80,
                1209L,
                1225L,
                true
        );
    }

    @Override
    public GenreResource[] loadCollectionGenres(Context context,int collectionCode) {
        // The genre's sound is ga_90_04_0000_00, not a name built from the collection and genre
        // numbers as in the numbered collectors.
        GenreResource[] genreList = {
                new GenreResource(
                        ZukanCollectionResources.genreCode(collectionCode, 12),
                        context.getString(R.string.genre_ev_12),
                        null,
                        false,
                        R.drawable.title_ao_ev_12_0000,
                        R.drawable.ao_ev_12_0001,
                        R.raw.ga_90_04_0000_00,
                        1209L,
                        1225L,
                        true),
        };
        return genreList;
    }
}
