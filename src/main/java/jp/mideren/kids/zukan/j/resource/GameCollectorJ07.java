/*
 * Supplies collection 7's data for app 1: a 12-cell grid and a long list of id pairs, all
 * forwarded to collectors given by the caller. The pairs fall into two blocks, ids beginning 701
 * and ids beginning 702. Inside each block every pair is entered in both directions, and some ids
 * form groups in which each member is paired with every other. No state is kept between calls.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ07 implements StaticGameCollector, GameConst {

    @Override
    public final int getAppId() {
        return 1;
    }

    @Override
    public final int getCollectionId() {
        return 7;
    }

    @Override
    public void loadGameResource(final int appId, final int id, final GameResourceCollector collector) {
        // 左の列
        collector.add(appId, id, 1, 1, 7010001, true);
        collector.add(appId, id, 1, 2, 7010005, true);
        collector.add(appId, id, 1, 5, 7010011, false);
        collector.add(appId, id, 1, 6, 7010013, false);

        // 中央の列
        collector.add(appId, id, 2, 1, 7010002, true);
        collector.add(appId, id, 2, 2, 7010004, true);
        collector.add(appId, id, 2, 5, 7010006, false);
        collector.add(appId, id, 2, 6, 7010010, false);

        // 右の列
        collector.add(appId, id, 3, 1, 7010003, true);
        collector.add(appId, id, 3, 2, 7010007, true);
        collector.add(appId, id, 3, 5, 7010012, false);
        collector.add(appId, id, 3, 6, 7010014, false);
    }

    @Override
    public void loadMissMatchResource(final int appId, final int id, final MissMatchResourceCollector collector) {

        // A group of n mutually paired ids needs n × (n − 1) calls. 7010011, 7010012, 7010013,
        // 7010018 and 7010019 form such a group of five, which accounts for 5 × 4 = 20 of this
        // block's 28 calls; adding a sixth member would take 6 × 5 − 20 = 10 more. 7010019 is also
        // paired with 7010007, outside the group.
        collector.add(appId, id, 7010001, 7010008, 1);
        collector.add(appId, id, 7010006, 7010007, 1);
        collector.add(appId, id, 7010007, 7010006, 1);
        collector.add(appId, id, 7010007, 7010019, 1);
        collector.add(appId, id, 7010008, 7010001, 1);
        collector.add(appId, id, 7010011, 7010012, 1);
        collector.add(appId, id, 7010011, 7010013, 1);
        collector.add(appId, id, 7010011, 7010018, 1);
        collector.add(appId, id, 7010011, 7010019, 1);
        collector.add(appId, id, 7010012, 7010011, 1);
        collector.add(appId, id, 7010012, 7010013, 1);
        collector.add(appId, id, 7010012, 7010018, 1);
        collector.add(appId, id, 7010012, 7010019, 1);
        collector.add(appId, id, 7010013, 7010011, 1);
        collector.add(appId, id, 7010013, 7010012, 1);
        collector.add(appId, id, 7010013, 7010018, 1);
        collector.add(appId, id, 7010013, 7010019, 1);
        collector.add(appId, id, 7010014, 7010015, 1);
        collector.add(appId, id, 7010015, 7010014, 1);
        collector.add(appId, id, 7010018, 7010011, 1);
        collector.add(appId, id, 7010018, 7010012, 1);
        collector.add(appId, id, 7010018, 7010013, 1);
        collector.add(appId, id, 7010018, 7010019, 1);
        collector.add(appId, id, 7010019, 7010007, 1);
        collector.add(appId, id, 7010019, 7010011, 1);
        collector.add(appId, id, 7010019, 7010012, 1);
        collector.add(appId, id, 7010019, 7010013, 1);
        collector.add(appId, id, 7010019, 7010018, 1);

        // The 702 block follows the same pattern. 7020014, 7020019, 7020020, 7020021 and 7020026
        // form a group of five (20 calls), and three plain two-way pairs add 6 more, for 26 calls
        // in total. None of these ids appear in the grid above.
        collector.add(appId, id, 7020005, 7020010, 1);
        collector.add(appId, id, 7020010, 7020005, 1);
        collector.add(appId, id, 7020014, 7020019, 1);
        collector.add(appId, id, 7020014, 7020020, 1);
        collector.add(appId, id, 7020014, 7020021, 1);
        collector.add(appId, id, 7020014, 7020026, 1);
        collector.add(appId, id, 7020015, 7020017, 1);
        collector.add(appId, id, 7020017, 7020015, 1);
        collector.add(appId, id, 7020019, 7020014, 1);
        collector.add(appId, id, 7020019, 7020020, 1);
        collector.add(appId, id, 7020019, 7020021, 1);
        collector.add(appId, id, 7020019, 7020026, 1);
        collector.add(appId, id, 7020020, 7020014, 1);
        collector.add(appId, id, 7020020, 7020019, 1);
        collector.add(appId, id, 7020020, 7020021, 1);
        collector.add(appId, id, 7020020, 7020026, 1);
        collector.add(appId, id, 7020021, 7020014, 1);
        collector.add(appId, id, 7020021, 7020019, 1);
        collector.add(appId, id, 7020021, 7020020, 1);
        collector.add(appId, id, 7020021, 7020026, 1);
        collector.add(appId, id, 7020024, 7020025, 1);
        collector.add(appId, id, 7020025, 7020024, 1);
        collector.add(appId, id, 7020026, 7020014, 1);
        collector.add(appId, id, 7020026, 7020019, 1);
        collector.add(appId, id, 7020026, 7020020, 1);
        collector.add(appId, id, 7020026, 7020021, 1);
    }
}
