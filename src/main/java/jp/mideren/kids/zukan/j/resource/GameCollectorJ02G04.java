/*
 * Supplies app 4, collection 2 with 18 game entries, where one position per group carries true,
 * plus the shared 16-pair miss-match table. Calls go straight to the collector passed in, with the
 * caller's appId and collectionId.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

////////////////////////////////////////////////////////////////////////////////
/**
 * GameCollector for app 4, collection 2
 */
public class GameCollectorJ02G04 implements StaticGameCollector, GameConst {

    /**
     * Fixed at 4 and final; getCollectionId returns 2.
     */
    @Override
    public final int getAppId() {
        return 4;
    }

    @Override
    public final int getCollectionId() {
        return 2;
    }

    /**
     * Uses three groups of six positions, and only position 4 of each group is flagged true, which
     * places 2010007, 2010010 and 2010020 there. The 18 ids are distinct and leave out 2010012 and
     * 2010018 from the 2010001 to 2010020 range.
     */
    @Override
    public void loadGameResource(int appId, int collectionId, GameResourceCollector collector) {
        collector.add(appId, collectionId, 1, 1, 2010009, false);
        collector.add(appId, collectionId, 1, 2, 2010013, false);
        collector.add(appId, collectionId, 1, 3, 2010008, false);
        collector.add(appId, collectionId, 1, 4, 2010007, true);
        collector.add(appId, collectionId, 1, 5, 2010006, false);
        collector.add(appId, collectionId, 1, 6, 2010011, false);
        collector.add(appId, collectionId, 2, 1, 2010017, false);
        collector.add(appId, collectionId, 2, 2, 2010004, false);
        collector.add(appId, collectionId, 2, 3, 2010005, false);
        collector.add(appId, collectionId, 2, 4, 2010010, true);
        collector.add(appId, collectionId, 2, 5, 2010002, false);
        collector.add(appId, collectionId, 2, 6, 2010001, false);
        collector.add(appId, collectionId, 3, 1, 2010019, false);
        collector.add(appId, collectionId, 3, 2, 2010016, false);
        collector.add(appId, collectionId, 3, 3, 2010003, false);
        collector.add(appId, collectionId, 3, 4, 2010020, true);
        collector.add(appId, collectionId, 3, 5, 2010014, false);
        collector.add(appId, collectionId, 3, 6, 2010015, false);
    }

    /**
     * The same sixteen calls as GameCollectorJ02, each pair listed both ways with a trailing 1.
     * 2010010 and 2010020, both placed above, are paired with each other in both directions.
     */
    @Override
    public void loadMissMatchResource(int appId, int collectionId, MissMatchResourceCollector collector) {
        collector.add(appId, collectionId, 2010001, 2010002, 1);
        collector.add(appId, collectionId, 2010001, 2010009, 1);
        collector.add(appId, collectionId, 2010002, 2010001, 1);
        collector.add(appId, collectionId, 2010002, 2010009, 1);
        collector.add(appId, collectionId, 2010004, 2010017, 1);
        collector.add(appId, collectionId, 2010007, 2010013, 1);
        collector.add(appId, collectionId, 2010008, 2010009, 1);
        collector.add(appId, collectionId, 2010009, 2010001, 1);
        collector.add(appId, collectionId, 2010009, 2010002, 1);
        collector.add(appId, collectionId, 2010009, 2010008, 1);
        collector.add(appId, collectionId, 2010010, 2010020, 1);
        collector.add(appId, collectionId, 2010013, 2010007, 1);
        collector.add(appId, collectionId, 2010015, 2010016, 1);
        collector.add(appId, collectionId, 2010016, 2010015, 1);
        collector.add(appId, collectionId, 2010017, 2010004, 1);
        collector.add(appId, collectionId, 2010020, 2010010, 1);
    }

}
