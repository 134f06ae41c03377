/*
 * Holds kana entries that each pair a kana string with a numeric id and an image resource id. Each
 * entry lazily builds one ItemResource for use as a quiz item. Subclasses supply the per-question
 * kana resources and the random extra resources.
 */
package jp.mideren.kids.happykids08.framework.question;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.zukan.libs.ZukanConst;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

public abstract class G07Kana implements ZukanConst {
    public static class KanaItem {
        public final String  mKana;
        public final int     mId;
        public final int     mResId;

        public ItemResource  mItemResource;

        public KanaItem(String kana, int id, int resId) {
            mKana = kana;
            mId = id;
            mResId = resId;

            mItemResource = null;
        }

        /**
         * The resource is built only on the first call; later calls return the cached one even
         * when type or path differ. Its id is type * 10000 + mId, for example type 2 and mId 15
         * give 20015, so ids stay distinct per type while mId is below 10000.
         */
        public ItemResource getItemResource(int type, String path) {
            if( mItemResource == null ){
                mItemResource = new ItemResource(
                        type * 10000 + mId,
                        path, null,
                        mResId, mResId,
                        -1, -1, type, 0,
                        null, null, -1,
                        null, null, null,
                        0L, 0L,
                        true,
                        -1, -1,
                        null,
                        0L,
                        null);
            }
            return mItemResource;
        }
    }

    /**
     * Implemented by subclasses to return kana item resources for the given path and question
     * type.
     */
    public abstract ArrayList<ItemResource> getKanaItemResources(String path, int qtype);

    /**
     * Implemented by subclasses to pick count resources using rand and add them to dest.
     */
    public abstract ArrayList<ItemResource> getGatherItemResources(Random rand, ArrayList<ItemResource> dest, int count);
}
