/*
 * Supplies app 7's data for collection 6: a grid of five rows in three columns and a symmetric
 * list of id pairs, each forwarded to a collector provided by the caller, with no state kept.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ06G07 implements StaticGameCollector, GameConst {

    @Override
    public final int getAppId() {
        return 7;
    }

    @Override
    public final int getCollectionId() {
        return 6;
    }

    @Override
    public void loadGameResource(final int appId, final int id, final GameResourceCollector collector) {
        // 左の列
        collector.add(appId, id, 1, 1, 6010016, true);
        collector.add(appId, id, 1, 2, 6010017, true);
        collector.add(appId, id, 1, 3, 6010018, false);
        collector.add(appId, id, 1, 4, 6010019, false);
        collector.add(appId, id, 1, 5, 6010020, false);

        // 中央の列
        collector.add(appId, id, 2, 1, 6010021, true);
        collector.add(appId, id, 2, 2, 6010022, true);
        collector.add(appId, id, 2, 3, 6010023, false);
        collector.add(appId, id, 2, 4, 6010024, false);
        collector.add(appId, id, 2, 5, 6010025, false);

        // 右の列
        collector.add(appId, id, 3, 1, 6010026, true);
        collector.add(appId, id, 3, 2, 6010027, true);
        collector.add(appId, id, 3, 3, 6010028, false);
        collector.add(appId, id, 3, 4, 6010029, false);
        collector.add(appId, id, 3, 5, 6010030, false);
    }

    @Override
    public void loadMissMatchResource(final int appId, final int id, final MissMatchResourceCollector collector) {
        // None of these ids are placed in the grid above. The list holds the same eight entries as
        // the other collection 6 collectors.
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
