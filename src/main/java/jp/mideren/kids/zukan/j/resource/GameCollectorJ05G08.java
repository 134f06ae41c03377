/*
 * Supplies fixed data for one game: an 18-cell grid of three columns by six rows, plus pairs of
 * ids, each sent to a collector that the caller passes in. Neither load method keeps state, so
 * they can run in any order. The appId and id arguments are forwarded as given, not taken from
 * getAppId or getCollectionId.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ05G08 implements StaticGameCollector, GameConst {

    @Override
    public final int getAppId() {
        return 8;
    }

    @Override
    public final int getCollectionId() {
        return 5;
    }

    /**
     * The third argument is the column (1 left, 2 centre, 3 right, matching the section comments)
     * and the fourth is the row from 1 to 6; every cell here gets the flag false.
     */
    @Override
    public void loadGameResource(final int appId, final int id, final StaticGameCollector.GameResourceCollector collector) {

        // 左の列
        collector.add(appId, id, 1, 1, 5010002, false);
        collector.add(appId, id, 1, 2, 5010001, false);
        collector.add(appId, id, 1, 3, 5010016, false);
        collector.add(appId, id, 1, 4, 5010015, false);
        collector.add(appId, id, 1, 5, 5010003, false);
        collector.add(appId, id, 1, 6, 5010004, false);

        // 中央の列
        collector.add(appId, id, 2, 1, 5010017, false);
        collector.add(appId, id, 2, 2, 5010018, false);
        collector.add(appId, id, 2, 3, 5010005, false);
        collector.add(appId, id, 2, 4, 5010007, false);
        collector.add(appId, id, 2, 5, 5010019, false);
        collector.add(appId, id, 2, 6, 5010020, false);

        // 右の列
        collector.add(appId, id, 3, 1, 5010008, false);
        collector.add(appId, id, 3, 2, 5010009, false);
        collector.add(appId, id, 3, 3, 5010021, false);
        collector.add(appId, id, 3, 4, 5010022, false);
        collector.add(appId, id, 3, 5, 5010011, false);
        collector.add(appId, id, 3, 6, 5010014, false);
    }

    /**
     * Every pair appears in both directions, e.g. 5010003 with 5010005 and then 5010005 with
     * 5010003. 5010017, 5010018 and 5010022 are each paired with the other two, which takes 3 × 2
     * = 6 calls. The last argument is 1 throughout.
     */
    @Override
    public void loadMissMatchResource(final int appId, final int id, final StaticGameCollector.MissMatchResourceCollector collector) {
        collector.add(appId, id, 5010003, 5010005, 1);
        collector.add(appId, id, 5010004, 5010011, 1);
        collector.add(appId, id, 5010005, 5010003, 1);
        collector.add(appId, id, 5010011, 5010004, 1);
        collector.add(appId, id, 5010015, 5010019, 1);
        collector.add(appId, id, 5010017, 5010018, 1);
        collector.add(appId, id, 5010017, 5010022, 1);
        collector.add(appId, id, 5010018, 5010017, 1);
        collector.add(appId, id, 5010018, 5010022, 1);
        collector.add(appId, id, 5010019, 5010015, 1);
        collector.add(appId, id, 5010022, 5010017, 1);
        collector.add(appId, id, 5010022, 5010018, 1);
    }
}
