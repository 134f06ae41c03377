/*
 * Supplies collection 6's data for app 1: a grid that fills only rows 1, 2, 5 and 6 of each
 * column, and a list of id pairs, both passed straight to collectors the caller provides, with no
 * state kept between calls.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ06 implements StaticGameCollector, GameConst {

    @Override
    public final int getAppId() {
        return 1;
    }

    @Override
    public final int getCollectionId() {
        return 6;
    }

    @Override
    public void loadGameResource(final int appId, final int id, final GameResourceCollector collector) {
        // 左の列
        collector.add(appId, id, 1, 1, 6030012, true);
        collector.add(appId, id, 1, 2, 6030015, true);
        collector.add(appId, id, 1, 5, 6030022, false);
        collector.add(appId, id, 1, 6, 6030005, false);

        // 中央の列
        collector.add(appId, id, 2, 1, 6050001, true);
        collector.add(appId, id, 2, 2, 6050005, true);
        collector.add(appId, id, 2, 5, 6050008, false);
        collector.add(appId, id, 2, 6, 6050007, false);

        // 右の列
        collector.add(appId, id, 3, 1, 6040005, true);
        collector.add(appId, id, 3, 2, 6040007, true);
        collector.add(appId, id, 3, 5, 6040008, false);
        collector.add(appId, id, 3, 6, 6040006, false);
    }

    /**
     * The same eight symmetric entries are registered by GameCollectorJ06G03 through
     * GameCollectorJ06G08, so a change made only here would leave them different.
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
