/*
 * Caches the item records of one user, world and collection, keyed by game number, and rates them
 * as trophy tiers. loadItems must run before the instance methods, because getItemData, getState
 * and getCompMessage read the cached map and the stored user, world and collection. A collection's
 * tier is the highest tier that at least as many items have reached as the constants list games
 * for it. The static helpers build a fresh instance per collection to decide whether challenge
 * mode or a world is unlocked, and getCompCount counts completed records.
 */
package jp.mideren.kids.happykids02.framework.record;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.database.Cursor;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jp.mideren.kids.happykids02.framework.G01Constants;
import jp.mideren.kids.happykids02.framework.R;

@SuppressLint("UseSparseArrays")
public class CollectionItems {
    private final G01Constants mG01Constants;
    /**
     * Maps game number to stored record. It holds only rows that exist in the database, so games
     * never played are absent.
     */
    private final Map<Integer, ItemData> mMap = new HashMap<Integer, ItemData>();
    private int mUser;
    private int mWorld;
    private int mCollection;

    /**
     * User, world and collection start at -1 to mark that nothing has been loaded yet.
     */
    public CollectionItems(G01Constants aG01Constants) {
        mG01Constants = aG01Constants;
        mUser = -1;
        mWorld = -1;
        mCollection = -1;
    }

    public void loadItems(DatabaseHelper.OpenHelper aOpenHelper, int user, int world, int collection) {
        // Cleared first so records from an earlier load never mix in. If the query fails, the map
        // stays empty but the keys below are still recorded.
        mMap.clear();
        Cursor cursor = DatabaseHelper.getItemData(aOpenHelper, user, world, collection);
        if (cursor != null) {
            ItemData.FilterCursor filter = new ItemData.FilterCursor(cursor);
            int count = filter.getCount();
            for (int n = 0; n < count; n++) {
                filter.moveToNext();
                ItemData item = filter.getItemData();
                // Rows arrive ordered by game number. If two rows share a game number, the later
                // one replaces the earlier in the map.
                mMap.put(item.getGameNumber(), item);
            }
            filter.close();
        }
        mUser = user;
        mWorld = world;
        mCollection = collection;
    }

    public ItemData getItemData(int gameNumber) {
        ItemData item = mMap.get(gameNumber);
        if (item == null) {
            // A blank record for a missing game is returned but not stored, so repeated calls give
            // separate objects.
            item = new ItemData(mUser, mWorld, mCollection, gameNumber);
        }
        return item;
    }

    /**
     * Returns 0 when nothing is cached, otherwise 1 to 4. The counts nest, so a gold item also
     * counts as silver and bronze. Example with three listed games whose items have states 4, 4
     * and 3: bronze 3, silver 3 and gold 2, so silver reaches 3 and the result is 3.
     */
    public int getState() {
        int state = 0;
        if (mMap.size() > 0) {
            int bronzeCount = 0;
            int silverCount = 0;
            int goldCount = 0;
            Set<Map.Entry<Integer, ItemData>> entrySet = mMap.entrySet();
            Iterator<Map.Entry<Integer, ItemData>> entryIterator = entrySet.iterator();
            while (entryIterator.hasNext()) {
                Map.Entry<Integer, ItemData> entry = entryIterator.next();
                ItemData item = entry.getValue();
                int itemState = item.getState();
                if (itemState >= 2) {
                    ++bronzeCount;
                    if (itemState >= 3) {
                        ++silverCount;
                        if (itemState >= 4) {
                            ++goldCount;
                        }
                    }
                }
            }
            int gameCount = mG01Constants.getCollectionGames(mCollection).length;
            if (goldCount >= gameCount) {
                state = 4;
            } else if (silverCount >= gameCount) {
                state = 3;
            } else if (bronzeCount >= gameCount) {
                state = 2;
            } else {
                state = 1;
            }
        }
        return state;
    }

    /**
     * Unlike getState, an empty cache still produces a message: all counts stay 0, so with at
     * least one listed game the no-trophy branch applies.
     */
    public String getCompMessage(DatabaseHelper.OpenHelper aOpenHelper, Resources res) {
        String msg = null;
        int bronzeCount = 0;
        int silverCount = 0;
        int goldCount = 0;
        int gameCount = mG01Constants.getCollectionGames(mCollection).length;
        if (mMap.size() > 0) {
            Set<Map.Entry<Integer, ItemData>> entrySet = mMap.entrySet();
            Iterator<Map.Entry<Integer, ItemData>> entryIterator = entrySet.iterator();
            while (entryIterator.hasNext()) {
                Map.Entry<Integer, ItemData> entry = entryIterator.next();
                ItemData item = entry.getValue();
                int itemState = item.getState();
                if (itemState >= 2) {
                    ++bronzeCount;
                    if (itemState >= 3) {
                        ++silverCount;
                        if (itemState >= 4) {
                            ++goldCount;
                        }
                    }
                }
            }
        }
        if (goldCount >= gameCount) {
            ChampionData champion = ChampionData.getChampionData(aOpenHelper, mUser, mWorld);
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(champion.getFirstGoldComp());
            // Formats the world's first gold-completion time from the champion record in the
            // default time zone. Calendar months run 0 to 11, hence the +1. A blank champion
            // record gives time 0.
            msg = String.format(res.getString(R.string.items_msg_gold), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE));
        }
        else {
            int restCount = 0;
            int resId = R.string.items_msg_nocomp;
            if (silverCount >= gameCount) {
                // ゴールド以外
                restCount = gameCount - goldCount;
                resId = R.string.items_msg_silver;
            }
            else if (bronzeCount >= gameCount) {
                // シルバー以外
                restCount = gameCount - silverCount;
                resId = R.string.items_msg_bronze;
            }
            else {
                // ブロンズ以外
                if ((goldCount > 0 && silverCount > 0) || bronzeCount > 0) {
                    restCount = gameCount - bronzeCount;
                    resId = R.string.items_msg_notorophy;
                }
                else {
                    // 完了していない、トロフィーを持っていない
                    restCount = gameCount;
                }
            }
            msg = String.format(res.getString(resId), restCount);
        }
        return msg;
    }

    /**
     * チャレンジモードが解放されているかどうかを取得する
     * @param aG01Constants G01 固有パラメータ群
     * @param aOpenHelper   DB オープンヘルパー
     * @param aUser         対象ユーザ
     * @param aWorld        対象ワールド
     * @return  true=チャレンジモードが解放されていることを、false=解放されていないことを意味する
     */
    public static boolean isChalengeEnable(G01Constants aG01Constants, DatabaseHelper.OpenHelper aOpenHelper, int aUser, int aWorld) {
        // Returns true only if every collection of the world has at least as many silver-or-better
        // items as it has listed games. A collection with no stored rows has state 0 and blocks
        // the unlock; an empty collection list leaves the result true.
        boolean result = true;
        int[] collections = aG01Constants.getCollections();
        for (int collection : collections) {
            CollectionItems collectionItems = new CollectionItems(aG01Constants);
            collectionItems.loadItems(aOpenHelper, aUser, aWorld, collection);
            if (collectionItems.getState() < 3) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * ワールドが解放されているかどうかを取得する
     * @param aG01Constants G01 固有パラメータ群
     * @param aOpenHelper   DB オープンヘルパー
     * @param aUser         対象ユーザ
     * @param aWorld        対象ワールド
     * @param aIsChallenge  true=前のワールドのクリア状態も解放条件として扱う、
     *                      false=前のワールドのアイテムの状態だけで判定する
     * @return  true=ワールドが解放されていることを、false=解放されていないことを意味する
     */
    public static boolean isWorldEnable(G01Constants aG01Constants, DatabaseHelper.OpenHelper aOpenHelper, int aUser, int aWorld, boolean aIsChallenge) {
        boolean result = true;
        // Only worlds 2 and 3 have an unlock rule; any other world number is always enabled.
        if (aWorld == 2 || aWorld == 3) {
            int prevWorld = aWorld - 1;
            // In challenge mode, a cleared previous world unlocks at once. Otherwise, or if that
            // world is not cleared, every collection of the previous world must reach state 4.
            if (aIsChallenge) {
                ChampionData championData = ChampionData.getChampionData(aOpenHelper, aUser, prevWorld);
                if (championData.getClear()) {
                    // 前のワールドをクリアしているので解放
                    return result;
                }
            }
            int[] collections = aG01Constants.getCollections();
            for (int collection : collections) {
                CollectionItems collectionItems = new CollectionItems(aG01Constants);
                collectionItems.loadItems(aOpenHelper, aUser, prevWorld, collection);
                if (collectionItems.getState() < 4) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    private static final String ITEMS_SELECT_GOLD = "user = ? AND gold_acquisition <> 0";
    private static final String CHAMPIONS_SELECT_CLEAR = "user = ? AND clear = 1";
    /**
     * 完了（フルコン＆トロフィ〜）しているアイテムチャンピオンとワールドチャンピオンの合計件数を取得する
     * @param aG01Constants G01 固有パラメータ群
     * @param aOpenHelper   DB オープンヘルパー
     * @param aUser         対象ユーザ
     * @return  完了しているアイテムチャンピオンとワールドチャンピオンの合計個数（取得できなかった件数は 0 として数える）
     */
    public static int getCompCount(G01Constants aG01Constants, DatabaseHelper.OpenHelper aOpenHelper, int aUser) {
        // Counts this user's gold items across all worlds and collections. Cleared worlds are
        // added only when challenge mode is enabled, and a -1 failure from either count adds
        // nothing. Example: 7 gold items and 2 cleared worlds give 9.
        int result = 0;
        String[] itemSelectionArgs = {
            "" + aUser,
        };
        int itemCount = DatabaseHelper.getItemCount(aOpenHelper, ITEMS_SELECT_GOLD, itemSelectionArgs, null, null);
        if (itemCount >= 0) {
            result = itemCount;
        }
        if (aG01Constants.isEnableChallengeMode()) {
            String[] championSelectionArgs = {
                "" + aUser,
            };
            int championCount = DatabaseHelper.getChampionCount(aOpenHelper, CHAMPIONS_SELECT_CLEAR, championSelectionArgs, null, null);
            if (championCount >= 0) {
                result += championCount;
            }
        }

        return result;
    }
}
