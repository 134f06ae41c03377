/*
 * Supplies app 8's data for collection 6: a three-by-six grid and a symmetric list of id pairs,
 * passed one call at a time to a collector that the caller owns.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ06G08 implements StaticGameCollector, GameConst {

    @Override
    public final int getAppId() {
        return 8;
    }

    @Override
    public final int getCollectionId() {
        return 6;
    }

    @Override
    public void loadGameResource(final int appId, final int id, final GameResourceCollector collector) {
        // 左の列
        collector.add(appId, id, 1, 1, 6020001, false);
        collector.add(appId, id, 1, 2, 6020003, false);
        collector.add(appId, id, 1, 3, 6020005, false);
        collector.add(appId, id, 1, 4, 6020007, false);
        collector.add(appId, id, 1, 5, 6020009, false);
        collector.add(appId, id, 1, 6, 6050008, false);

        // 中央の列
        collector.add(appId, id, 2, 1, 6020002, false);
        collector.add(appId, id, 2, 2, 6020004, false);
        collector.add(appId, id, 2, 3, 6020006, false);
        collector.add(appId, id, 2, 4, 6020008, false);
        collector.add(appId, id, 2, 5, 6020010, false);
        collector.add(appId, id, 2, 6, 6050007, false);

        // 右の列
        collector.add(appId, id, 3, 1, 6020011, false);
        collector.add(appId, id, 3, 2, 6030015, false);
        collector.add(appId, id, 3, 3, 6040001, false);
        collector.add(appId, id, 3, 4, 6040002, false);
        collector.add(appId, id, 3, 5, 6040003, false);
        collector.add(appId, id, 3, 6, 6050002, false);
    }

    @Override
    public void loadMissMatchResource(final int appId, final int id, final MissMatchResourceCollector collector) {
        // Each of the four pairs is entered twice, once per direction, as in 6010005 with 6010045
        // and then 6010045 with 6010005; the last argument is always 1.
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
