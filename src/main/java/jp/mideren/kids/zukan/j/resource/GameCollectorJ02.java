/*
 * Supplies app 1, collection 2 with 18 game entries and 16 miss-match pairs, pushing each into the
 * collector passed in and keeping no state. Both load methods forward the caller's appId and
 * collectionId rather than the values from getAppId and getCollectionId.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

////////////////////////////////////////////////////////////////////////////////
/**
 * GameCollector for app 1, collection 2
 */
public class GameCollectorJ02 implements StaticGameCollector, GameConst {

    /**
     * Fixed at 1 and final; getCollectionId is likewise fixed at 2.
     */
    @Override
    public final int getAppId() {
        return 1;
    }

    @Override
    public final int getCollectionId() {
        return 2;
    }

    /**
     * Places 18 distinct ids in three groups of six positions. The flag is true at positions 1 to
     * 4 and false at 5 and 6 in every group. For example, group 2 places 2010016, 2010013, 2010019
     * and 2010006 with true, and 2010002 and 2010017 with false.
     */
    @Override
    public void loadGameResource(int appId, int collectionId, GameResourceCollector collector) {
        collector.add(appId, collectionId, 1, 1, 2010014, true);
        collector.add(appId, collectionId, 1, 2, 2010012, true);
        collector.add(appId, collectionId, 1, 3, 2010009, true);
        collector.add(appId, collectionId, 1, 4, 2010003, true);
        collector.add(appId, collectionId, 1, 5, 2010001, false);
        collector.add(appId, collectionId, 1, 6, 2010005, false);
        collector.add(appId, collectionId, 2, 1, 2010016, true);
        collector.add(appId, collectionId, 2, 2, 2010013, true);
        collector.add(appId, collectionId, 2, 3, 2010019, true);
        collector.add(appId, collectionId, 2, 4, 2010006, true);
        collector.add(appId, collectionId, 2, 5, 2010002, false);
        collector.add(appId, collectionId, 2, 6, 2010017, false);
        collector.add(appId, collectionId, 3, 1, 2010015, true);
        collector.add(appId, collectionId, 3, 2, 2010011, true);
        collector.add(appId, collectionId, 3, 3, 2010018, true);
        collector.add(appId, collectionId, 3, 4, 2010008, true);
        collector.add(appId, collectionId, 3, 5, 2010010, false);
        collector.add(appId, collectionId, 3, 6, 2010004, false);
    }

    /**
     * Lists each ordered pair in both directions with a trailing 1, sorted by first id and then by
     * second id. 2010001, 2010002 and 2010009 are all paired with each other, and 2010009 is also
     * paired with 2010008. These 16 calls match entry for entry those in GameCollectorJ02G03,
     * J02G04, J02G05 and J02G06.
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
