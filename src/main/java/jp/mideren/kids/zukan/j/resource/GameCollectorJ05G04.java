/*
 * Holds the data for the collector with app id 4 in collection 5: a full three-by-six grid with
 * one flagged entry per first index, plus the shared table of twelve mirrored id pairs. Both load
 * methods only call add on the collector they receive, so each call repeats the whole list.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ05G04 implements StaticGameCollector, GameConst
{
    /**
     * Constant app id 4, final.
     */
    @Override
    public final int getAppId() {
        return 4;
    }

    @Override
    public final int getCollectionId() {
        return 5;
    }

    /**
     * Eighteen distinct ids over first index 1 to 3 and second index 1 to 6. Only second index 4
     * carries true, once for each first index: 5010003, 5010022 and 5010021.
     */
    @Override
    public void loadGameResource(int appId, int colId, GameResourceCollector collector) {
        collector.add(appId, colId, 1, 1, 5010011, false);
        collector.add(appId, colId, 1, 2, 5010015, false);
        collector.add(appId, colId, 1, 3, 5010009, false);
        collector.add(appId, colId, 1, 4, 5010003, true);
        collector.add(appId, colId, 1, 5, 5010006, false);
        collector.add(appId, colId, 1, 6, 5010002, false);
        // This block holds 5010017 at (2, 1), 5010018 at (2, 3) and 5010022 at (2, 4), the three
        // ids that the pair table links to one another.
        collector.add(appId, colId, 2, 1, 5010017, false);
        collector.add(appId, colId, 2, 2, 5010020, false);
        collector.add(appId, colId, 2, 3, 5010018, false);
        collector.add(appId, colId, 2, 4, 5010022, true);
        collector.add(appId, colId, 2, 5, 5010010, false);
        collector.add(appId, colId, 2, 6, 5010013, false);
        collector.add(appId, colId, 3, 1, 5010012, false);
        collector.add(appId, colId, 3, 2, 5010007, false);
        collector.add(appId, colId, 3, 3, 5010014, false);
        collector.add(appId, colId, 3, 4, 5010021, true);
        collector.add(appId, colId, 3, 5, 5010008, false);
        collector.add(appId, colId, 3, 6, 5010016, false);
    }

	/**
	 * Twelve calls, each pair in both directions with final argument 1, identical to the other
	 * collection 5 collectors; editing one copy leaves the others unchanged.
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
