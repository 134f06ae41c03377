/*
 * Supplies app 5's data for collection 6: an 18-cell grid and a symmetric list of id pairs, both
 * sent call by call to the collector the caller provides, with no state of its own.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ06G05 implements StaticGameCollector, GameConst {

    @Override
    public final int getAppId() {
        return 5;
    }

    @Override
    public final int getCollectionId() {
        return 6;
    }

    @Override
    public void loadGameResource(final int appId, final int id, final GameResourceCollector collector) {
        // 左の列
        collector.add(appId, id, 1, 1, 6030005, false);
        collector.add(appId, id, 1, 2, 6030012, true);
        collector.add(appId, id, 1, 3, 6030013, false);
        collector.add(appId, id, 1, 4, 6030008, false);
        collector.add(appId, id, 1, 5, 6030002, false);
        collector.add(appId, id, 1, 6, 6030006, false);

        // 中央の列
        collector.add(appId, id, 2, 1, 6030007, false);
        collector.add(appId, id, 2, 2, 6030020, true);
        collector.add(appId, id, 2, 3, 6030003, false);
        collector.add(appId, id, 2, 4, 6030004, false);
        collector.add(appId, id, 2, 5, 6030025, false);
        collector.add(appId, id, 2, 6, 6030019, false);

        // 右の列
        collector.add(appId, id, 3, 1, 6050001, false);
        collector.add(appId, id, 3, 2, 6050010, true);
        collector.add(appId, id, 3, 3, 6050003, false);
        collector.add(appId, id, 3, 4, 6050004, false);
        collector.add(appId, id, 3, 5, 6050005, false);
        collector.add(appId, id, 3, 6, 6050006, false);
    }

    /**
     * 6030002 and 6030007, placed at column 1, row 5 and column 2, row 1 above, each get a partner
     * here. The list is shared unchanged with the other collection 6 collectors, so keep them in
     * step.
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
