/*
 * Holds the data for the collector with app id 7 in collection 5: a three-by-five grid whose first
 * two columns are flagged, and the shared table of twelve mirrored id pairs. Both load methods
 * forward their appId and colId unchanged with each add call.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ05G07 implements StaticGameCollector, GameConst
{
    /**
     * Constant app id 7, final.
     */
    @Override
    public final int getAppId() {
        return 7;
    }

    @Override
    public final int getCollectionId() {
        return 5;
    }

    /**
     * Fifteen distinct ids over first index 1 to 3 and second index 1 to 5. For each first index,
     * second index 1 and 2 carry true and 3 to 5 carry false.
     */
    @Override
    public void loadGameResource(int appId, int colId, GameResourceCollector collector) {
        collector.add(appId, colId, 1, 1, 5010007, true);
        collector.add(appId, colId, 1, 2, 5010020, true);
        collector.add(appId, colId, 1, 3, 5010004, false);
        collector.add(appId, colId, 1, 4, 5010021, false);
        collector.add(appId, colId, 1, 5, 5010016, false);
        collector.add(appId, colId, 2, 1, 5010010, true);
        collector.add(appId, colId, 2, 2, 5010018, true);
        collector.add(appId, colId, 2, 3, 5010022, false);
        collector.add(appId, colId, 2, 4, 5010017, false);
        collector.add(appId, colId, 2, 5, 5010013, false);
        // The two flagged entries here, 5010003 and 5010005, are one of the pairs that the table
        // below links in both directions.
        collector.add(appId, colId, 3, 1, 5010003, true);
        collector.add(appId, colId, 3, 2, 5010005, true);
        collector.add(appId, colId, 3, 3, 5010011, false);
        collector.add(appId, colId, 3, 4, 5010015, false);
        collector.add(appId, colId, 3, 5, 5010019, false);
    }

    /**
     * Twelve calls, each pair in both directions with final argument 1, sorted by first id; a new
     * pair needs both of its mirrored rows.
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
