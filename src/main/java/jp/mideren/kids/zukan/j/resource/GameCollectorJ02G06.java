/*
 * Supplies app 6, collection 2 with 18 game entries, all flagged false, and the shared 16-pair
 * miss-match table. Each load method writes straight into the collector it receives and forwards
 * the caller's appId and collectionId, not getAppId and getCollectionId.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

////////////////////////////////////////////////////////////////////////////////
/**
 * GameCollector for app 6, collection 2
 */
public class GameCollectorJ02G06 implements StaticGameCollector, GameConst {

    /**
     * Fixed at 6 and final; getCollectionId returns 2.
     */
    @Override
    public final int getAppId() {
        return 6;
    }

    @Override
    public final int getCollectionId() {
        return 2;
    }

    /**
     * Several ids that the miss-match table pairs sit next to each other. 2010001, 2010002 and
     * 2010009 fill group 1 positions 4 to 6, and 2010013 and 2010007 fill group 2 positions 5 and
     * 6. 2010016 and 2010015 sit at group 3 positions 4 and 5. The 18 ids leave out 2010005 and
     * 2010018.
     */
    @Override
    public void loadGameResource(int appId, int collectionId, GameResourceCollector collector) {
        collector.add(appId, collectionId, 1, 1, 2010003, false);
        collector.add(appId, collectionId, 1, 2, 2010020, false);
        collector.add(appId, collectionId, 1, 3, 2010010, false);
        collector.add(appId, collectionId, 1, 4, 2010001, false);
        collector.add(appId, collectionId, 1, 5, 2010002, false);
        collector.add(appId, collectionId, 1, 6, 2010009, false);
        collector.add(appId, collectionId, 2, 1, 2010008, false);
        collector.add(appId, collectionId, 2, 2, 2010006, false);
        collector.add(appId, collectionId, 2, 3, 2010011, false);
        collector.add(appId, collectionId, 2, 4, 2010012, false);
        collector.add(appId, collectionId, 2, 5, 2010013, false);
        collector.add(appId, collectionId, 2, 6, 2010007, false);
        collector.add(appId, collectionId, 3, 1, 2010004, false);
        collector.add(appId, collectionId, 3, 2, 2010017, false);
        collector.add(appId, collectionId, 3, 3, 2010014, false);
        collector.add(appId, collectionId, 3, 4, 2010016, false);
        collector.add(appId, collectionId, 3, 5, 2010015, false);
        collector.add(appId, collectionId, 3, 6, 2010019, false);
    }

    /**
     * The same sixteen calls as GameCollectorJ02, sorted by first id and then by second id. Each
     * ordered pair is matched by its reverse, every one with a trailing 1.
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
