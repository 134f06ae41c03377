/*
 * Supplies app 5, collection 2 with 18 game entries laid out by a fixed stride and the shared
 * 16-pair miss-match table. The caller's appId and collectionId are forwarded unchanged into every
 * collector call, and no state is kept.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

////////////////////////////////////////////////////////////////////////////////
/**
 * GameCollector for app 5, collection 2
 */
public class GameCollectorJ02G05 implements StaticGameCollector, GameConst {

    /**
     * Fixed at 5 and final; getCollectionId returns 2.
     */
    @Override
    public final int getAppId() {
        return 5;
    }

    @Override
    public final int getCollectionId() {
        return 2;
    }

    /**
     * Taken in call order, the ids' last two digits rise by 5 and wrap after four steps to the
     * next start: 01, 06, 11, 16, then 02, 07, 12, 17, and so on, ending with 05 and 10. So 15 and
     * 20 are never placed. Only position 2 of each group is flagged true, which falls on 2010006,
     * 2010017 and 2010009.
     */
    @Override
    public void loadGameResource(int appId, int collectionId, GameResourceCollector collector) {
        collector.add(appId, collectionId, 1, 1, 2010001, false);
        collector.add(appId, collectionId, 1, 2, 2010006, true);
        collector.add(appId, collectionId, 1, 3, 2010011, false);
        collector.add(appId, collectionId, 1, 4, 2010016, false);
        collector.add(appId, collectionId, 1, 5, 2010002, false);
        collector.add(appId, collectionId, 1, 6, 2010007, false);
        collector.add(appId, collectionId, 2, 1, 2010012, false);
        collector.add(appId, collectionId, 2, 2, 2010017, true);
        collector.add(appId, collectionId, 2, 3, 2010003, false);
        collector.add(appId, collectionId, 2, 4, 2010008, false);
        collector.add(appId, collectionId, 2, 5, 2010013, false);
        collector.add(appId, collectionId, 2, 6, 2010018, false);
        collector.add(appId, collectionId, 3, 1, 2010004, false);
        collector.add(appId, collectionId, 3, 2, 2010009, true);
        collector.add(appId, collectionId, 3, 3, 2010014, false);
        collector.add(appId, collectionId, 3, 4, 2010019, false);
        collector.add(appId, collectionId, 3, 5, 2010005, false);
        collector.add(appId, collectionId, 3, 6, 2010010, false);
    }

    /**
     * Matches GameCollectorJ02 call for call. Each pair appears in both directions with a trailing
     * 1, e.g. 2010004 with 2010017.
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
