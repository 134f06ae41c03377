/*
 * Supplies app 4's data for collection 6: a full three-by-six grid and a set of id pairs, each
 * forwarded to a collector given by the caller. The load methods keep no state, and appId and id
 * pass through untouched.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ06G04 implements StaticGameCollector, GameConst {

    @Override
    public final int getAppId() {
        return 4;
    }

    @Override
    public final int getCollectionId() {
        return 6;
    }

    @Override
    public void loadGameResource(final int appId, final int id, final GameResourceCollector collector) {
        // 左の列
        collector.add(appId, id, 1, 1, 6010001, false);
        collector.add(appId, id, 1, 2, 6010002, false);
        collector.add(appId, id, 1, 3, 6010003, false);
        collector.add(appId, id, 1, 4, 6010004, true);
        collector.add(appId, id, 1, 5, 6010005, false);
        collector.add(appId, id, 1, 6, 6040004, false);

        // 中央の列
        collector.add(appId, id, 2, 1, 6010006, false);
        collector.add(appId, id, 2, 2, 6010007, false);
        collector.add(appId, id, 2, 3, 6010008, false);
        collector.add(appId, id, 2, 4, 6010009, true);
        collector.add(appId, id, 2, 5, 6010010, false);
        collector.add(appId, id, 2, 6, 6040005, false);

        // 右の列
        collector.add(appId, id, 3, 1, 6010011, false);
        collector.add(appId, id, 3, 2, 6010012, false);
        collector.add(appId, id, 3, 3, 6010013, false);
        collector.add(appId, id, 3, 4, 6010014, true);
        collector.add(appId, id, 3, 5, 6010015, false);
        collector.add(appId, id, 3, 6, 6040002, false);
    }

    /**
     * This is the same eight-entry list as in the other collection 6 collectors. 6010005, placed
     * at column 1, row 5 above, is paired here with 6010045.
     */
    @Override
    public void loadMissMatchResource(final int appId, final int id, final MissMatchResourceCollector collector) {
        collector.add(appId, id, 6010005, 6010045, 1);
        collector.add(appId, id, 6010033, 6010046, 1);
        collector.add(appId, id, 6010045, 6010005, 1);
        collector.add(appId, id, 6010046, 6010033, 1);
        collector.add(appId, id, 6030002, 6030022, 1);
        collector.add(appId, id, 6030007, 6030026, 1);
        collector.add(appId, id, 6030022, 6030002, 1);
        collector.add(appId, id, 6030026, 6030007, 1);
    }
}
