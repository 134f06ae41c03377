/*
 * Supplies app 3, collection 2 with a smaller game table of 12 entries and the same 16 miss-match
 * pairs as the other collection-2 classes shown. The caller's appId and collectionId are forwarded
 * into each collector call.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

////////////////////////////////////////////////////////////////////////////////
/**
 * GameCollector for app 3, collection 2
 */
public class GameCollectorJ02G03 implements StaticGameCollector, GameConst {

    /**
     * Fixed at 3 and final; getCollectionId returns 2.
     */
    @Override
    public final int getAppId() {
        return 3;
    }

    @Override
    public final int getCollectionId() {
        return 2;
    }

    /**
     * Uses three groups of four positions rather than six, 12 distinct ids in all, each with the
     * flag false. The ids follow no numeric order; group 1, for example, is 2010014, 2010020,
     * 2010019 and 2010016.
     */
    @Override
    public void loadGameResource(int appId, int collectionId, GameResourceCollector collector) {
        collector.add(appId, collectionId, 1, 1, 2010014, false);
        collector.add(appId, collectionId, 1, 2, 2010020, false);
        collector.add(appId, collectionId, 1, 3, 2010019, false);
        collector.add(appId, collectionId, 1, 4, 2010016, false);
        collector.add(appId, collectionId, 2, 1, 2010011, false);
        collector.add(appId, collectionId, 2, 2, 2010007, false);
        collector.add(appId, collectionId, 2, 3, 2010013, false);
        collector.add(appId, collectionId, 2, 4, 2010006, false);
        collector.add(appId, collectionId, 3, 1, 2010001, false);
        collector.add(appId, collectionId, 3, 2, 2010005, false);
        collector.add(appId, collectionId, 3, 3, 2010010, false);
        collector.add(appId, collectionId, 3, 4, 2010018, false);
    }

    /**
     * Identical to the miss-match table in GameCollectorJ02: sixteen calls, all with a trailing 1.
     * Each ordered pair is present in both directions, such as 2010015 to 2010016 and back.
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
