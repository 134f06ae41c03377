/*
 * Supplies app 3's data for collection 6: a four-row grid in three columns and a list of id pairs,
 * each sent straight to the collector that the caller passes, with no state kept.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ06G03 implements StaticGameCollector, GameConst {

    @Override
    public final int getAppId() {
        return 3;
    }

    @Override
    public final int getCollectionId() {
        return 6;
    }

    @Override
    public void loadGameResource(final int appId, final int id, final GameResourceCollector collector) {

        // 左の列
        collector.add(appId, id, 1, 1, 6020001, false);
        collector.add(appId, id, 1, 2, 6020002, false);
        collector.add(appId, id, 1, 3, 6020003, false);
        collector.add(appId, id, 1, 4, 6020004, false);

        // 中央の列
        collector.add(appId, id, 2, 1, 6030001, false);
        collector.add(appId, id, 2, 2, 6030002, false);
        collector.add(appId, id, 2, 3, 6030003, false);
        collector.add(appId, id, 2, 4, 6030004, false);

        // 右の列
        collector.add(appId, id, 3, 1, 6040001, false);
        collector.add(appId, id, 3, 2, 6040002, false);
        collector.add(appId, id, 3, 3, 6040003, false);
        collector.add(appId, id, 3, 4, 6040009, false);
    }

    /**
     * Each pair is registered in both directions, such as 6010005 with 6010045 and back, so 4
     * pairs take 8 calls. The list matches the one in the other collection 6 collectors. Not all
     * of its ids are placed above: 6010005 is absent from the grid, while 6030002 sits at column
     * 2, row 2.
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
