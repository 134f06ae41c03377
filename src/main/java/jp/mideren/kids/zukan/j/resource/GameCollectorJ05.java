/*
 * Holds the data for the collector with app id 1 in collection 5: a twelve-entry grid and a
 * mirrored table of twelve id pairs, both written to the collector passed in, with no state kept
 * between calls.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ05 implements StaticGameCollector, GameConst
{
    /**
     * Constant app id 1; final, so no subclass can change it.
     */
    @Override
    public final int getAppId() {
        return 1;
    }

    @Override
    public final int getCollectionId() {
        return 5;
    }

    /**
     * For each first index 1 to 3, the second index takes only 1, 2, 5 and 6. Entries at 1 and 2
     * carry true and those at 5 and 6 carry false. Each of the twelve ids appears once.
     */
    @Override
    public void loadGameResource(int appId, int colId, GameResourceCollector collector)
    {
        collector.add(appId, colId, 1, 1, 5010011, true);
        collector.add(appId, colId, 1, 2, 5010005, true);
        collector.add(appId, colId, 1, 5,5010010, false);
        collector.add(appId, colId, 1, 6,5010006, false);
        collector.add(appId, colId, 2, 1,5010002, true);
        collector.add(appId, colId, 2, 2,5010004, true);
        collector.add(appId, colId, 2, 5,5010022, false);
        collector.add(appId, colId, 2, 6,5010015, false);
        collector.add(appId, colId, 3, 1,5010001, true);
        collector.add(appId, colId, 3, 2,5010003, true);
        collector.add(appId, colId, 3, 5,5010021, false);
        collector.add(appId, colId, 3, 6,5010020, false);
    }

    /**
     * Every pair is listed in both directions with final argument 1: 5010003 with 5010005, 5010004
     * with 5010011, 5010015 with 5010019, and the three ids 5010017, 5010018 and 5010022 each with
     * the other two (3 × 2 = 6 calls). The other collection 5 collectors here repeat these same
     * twelve calls.
     */
    @Override
    public void loadMissMatchResource(int appId, int colId, MissMatchResourceCollector collector) {
        collector.add(appId, colId, 5010003, 5010005, 1);
        collector.add(appId, colId, 5010004, 5010011, 1);
        collector.add(appId, colId, 5010005, 5010003, 1);
        collector.add(appId, colId, 5010011, 5010004, 1);
        collector.add(appId, colId, 5010015, 5010019, 1);
        collector.add(appId, colId, 5010017, 5010018, 1);
        collector.add(appId, colId, 5010017, 5010022, 1);
        collector.add(appId, colId, 5010018, 5010017, 1);
        collector.add(appId, colId, 5010018, 5010022, 1);
        collector.add(appId, colId, 5010019, 5010015, 1);
        collector.add(appId, colId, 5010022, 5010017, 1);
        collector.add(appId, colId, 5010022, 5010018, 1);
    }
}
