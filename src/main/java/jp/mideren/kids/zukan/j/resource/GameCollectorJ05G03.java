/*
 * Holds the data for the collector with app id 3 in collection 5: a three-by-four grid of ids and
 * the same twelve mirrored pair calls used by the other collection 5 collectors. Both load methods
 * pass their appId and colId arguments straight through to the collector.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ05G03 implements StaticGameCollector, GameConst
{
    /**
     * Constant app id 3, final.
     */
    @Override
    public final int getAppId() {
        return 3;
    }

    @Override
    public final int getCollectionId() {
        return 5;
    }

    /**
     * Twelve entries, first index 1 to 3 by second index 1 to 4, all with the flag false, and each
     * id appears once. 5010017 and 5010018, which the table below pairs with each other, both sit
     * in this grid, at (2, 3) and (3, 1).
     */
    @Override
    public void loadGameResource(int appId, int colId, GameResourceCollector collector) {
        collector.add(appId, colId, 1, 1, 5010013, false);
        collector.add(appId, colId, 1, 2, 5010002, false);
        collector.add(appId, colId, 1, 3, 5010008, false);
        collector.add(appId, colId, 1, 4, 5010012, false);
        collector.add(appId, colId, 2, 1, 5010007, false);
        collector.add(appId, colId, 2, 2, 5010014, false);
        collector.add(appId, colId, 2, 3, 5010017, false);
        collector.add(appId, colId, 2, 4, 5010009, false);
        collector.add(appId, colId, 3, 1, 5010018, false);
        collector.add(appId, colId, 3, 2, 5010019, false);
        collector.add(appId, colId, 3, 3, 5010004, false);
        collector.add(appId, colId, 3, 4, 5010003, false);
    }

    /**
     * The table keeps every pair mirrored: 5010003 to 5010005 comes with 5010005 to 5010003, so a
     * new pair needs both calls. Rows are sorted by first id.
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
