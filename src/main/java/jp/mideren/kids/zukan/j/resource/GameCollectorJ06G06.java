/*
 * Supplies app 6's data for collection 6: a three-column grid and a symmetric list of id pairs,
 * each forwarded to a collector from the caller. No state is kept, so either load method can run
 * on its own.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ06G06 implements StaticGameCollector, GameConst {

    @Override
    public final int getAppId() {
        return 6;
    }

    @Override
    public final int getCollectionId() {
        return 6;
    }

    @Override
    public void loadGameResource(final int appId, final int id, final GameResourceCollector collector) {
        // 左の列
        collector.add(appId, id, 1, 6, 5010016, false);
        collector.add(appId, id, 1, 1, 6010031, false);
        collector.add(appId, id, 1, 2, 6010032, false);
        collector.add(appId, id, 1, 3, 6010033, false);
        collector.add(appId, id, 1, 4, 6010034, false);
        collector.add(appId, id, 1, 5, 6010035, false);
        collector.add(appId, id, 1, 6, 6050006, false);

        // 中央の列
        collector.add(appId, id, 2, 6, 5010022, false);
        collector.add(appId, id, 2, 1, 6010036, false);
        collector.add(appId, id, 2, 2, 6010037, false);
        collector.add(appId, id, 2, 3, 6010038, false);
        collector.add(appId, id, 2, 4, 6010044, false);
        collector.add(appId, id, 2, 5, 6010045, false);
        collector.add(appId, id, 2, 6, 6010046, false);

        // 右の列
        collector.add(appId, id, 3, 6, 5010019, false);
        collector.add(appId, id, 3, 1, 6010039, false);
        collector.add(appId, id, 3, 2, 6010040, false);
        collector.add(appId, id, 3, 3, 6010041, false);
        collector.add(appId, id, 3, 4, 6010042, false);
        collector.add(appId, id, 3, 5, 6010043, false);
        collector.add(appId, id, 3, 6, 6050009, false);
    }

    /**
     * 6010033, 6010045 and 6010046 are all placed in the grid above and all appear in these pairs,
     * e.g. 6010033 with 6010046 and back.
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
