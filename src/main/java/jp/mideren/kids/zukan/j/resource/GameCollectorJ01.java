/*
 * Supplies a fixed table of game rows and mismatch pairs for app id 1, collection id 1, by passing
 * literal values to collectors the caller hands in. As a StaticGameCollector it reports its ids
 * through getAppId and getCollectionId. It keeps no state, so the two load methods can be called
 * in either order, and each call repeats the same add calls.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ01 implements StaticGameCollector, GameConst {

    /**
     * Both getters are final and return constants, so subclasses cannot move this table to other
     * ids; GameCollectorJ01G03 returns 3 here with the same collection id 1.
     */
    @Override public final int getAppId() { return 1; }
    @Override public final int getCollectionId() { return 1; }

    /**
     * Emits 18 rows tagged with the appId and collectionId arguments as passed in, not with the
     * getter values, so the caller decides which ids the rows carry. The third argument runs 1 to
     * 3 and the fourth 1 to 6 within each, filling a 3 by 6 grid row by row with one seven-digit
     * id per cell; no id repeats among the 18.
     */
    @Override
    public void loadGameResource(
            final int appId,
            final int collectionId,
            final GameResourceCollector collector) {
        // In each of the three groups, slots 1 to 4 carry true and slots 5 and 6 carry false; the
        // false slots hold the only ids starting with 103 and 104, for example 1030003 and 1040003
        // here.
        collector.add(appId, collectionId, 1,  1, 1010001, true);
        collector.add(appId, collectionId, 1,  2, 1010013, true);
        collector.add(appId, collectionId, 1,  3, 1020002, true);
        collector.add(appId, collectionId, 1,  4, 1010010, true);
        collector.add(appId, collectionId, 1,  5, 1030003, false);
        collector.add(appId, collectionId, 1,  6, 1040003, false);
        collector.add(appId, collectionId, 2,  1, 1010006, true);
        collector.add(appId, collectionId, 2,  2, 1020014, true);
        collector.add(appId, collectionId, 2,  3, 1020011, true);
        collector.add(appId, collectionId, 2,  4, 1010015, true);
        collector.add(appId, collectionId, 2,  5, 1030017, false);
        collector.add(appId, collectionId, 2,  6, 1040011, false);
        // Some grid ids, such as 1010017 and 1020017 in this group, also appear as first ids in
        // loadMissMatchResource; others, such as 1010013 in group 1, have no mismatch rows.
        collector.add(appId, collectionId, 3,  1, 1020009, true);
        collector.add(appId, collectionId, 3,  2, 1020016, true);
        collector.add(appId, collectionId, 3,  3, 1020017, true);
        collector.add(appId, collectionId, 3,  4, 1010017, true);
        collector.add(appId, collectionId, 3,  5, 1030020, false);
        collector.add(appId, collectionId, 3,  6, 1040015, false);
    }

    /**
     * Emits 110 pairs, each as first id, second id and a trailing 1 that is the same on every row.
     * Every pair is also listed reversed, and both ids of a pair share their first three digits.
     * Rows are sorted by first id, then second id, so the mirror of any row is found under its
     * second id.
     */
    @Override
    public void loadMissMatchResource(
            final int appId,
            final int collectionId,
            final MissMatchResourceCollector collector) {
        // 1010001, 1010004, 1010011 and 1010012 each pair with the other three, so this is a
        // complete group of four in 12 rows; adding a member needs one row to each existing member
        // and one back from each.
        collector.add(appId, collectionId, 1010001, 1010004, 1);
        collector.add(appId, collectionId, 1010001, 1010011, 1);
        collector.add(appId, collectionId, 1010001, 1010012, 1);
        collector.add(appId, collectionId, 1010004, 1010001, 1);
        collector.add(appId, collectionId, 1010004, 1010011, 1);
        collector.add(appId, collectionId, 1010004, 1010012, 1);
        // 1010007, 1010009, 1010010, 1010015, 1010016 and 1010017 form a complete group of six, 30
        // rows in all, interleaved by sort order with the 1010008 and 1010014 pair.
        collector.add(appId, collectionId, 1010007, 1010009, 1);
        collector.add(appId, collectionId, 1010007, 1010010, 1);
        collector.add(appId, collectionId, 1010007, 1010015, 1);
        collector.add(appId, collectionId, 1010007, 1010016, 1);
        collector.add(appId, collectionId, 1010007, 1010017, 1);
        collector.add(appId, collectionId, 1010008, 1010014, 1);
        collector.add(appId, collectionId, 1010009, 1010007, 1);
        collector.add(appId, collectionId, 1010009, 1010010, 1);
        collector.add(appId, collectionId, 1010009, 1010015, 1);
        collector.add(appId, collectionId, 1010009, 1010016, 1);
        collector.add(appId, collectionId, 1010009, 1010017, 1);
        collector.add(appId, collectionId, 1010010, 1010007, 1);
        collector.add(appId, collectionId, 1010010, 1010009, 1);
        collector.add(appId, collectionId, 1010010, 1010015, 1);
        collector.add(appId, collectionId, 1010010, 1010016, 1);
        collector.add(appId, collectionId, 1010010, 1010017, 1);
        collector.add(appId, collectionId, 1010011, 1010001, 1);
        collector.add(appId, collectionId, 1010011, 1010004, 1);
        collector.add(appId, collectionId, 1010011, 1010012, 1);
        collector.add(appId, collectionId, 1010012, 1010001, 1);
        collector.add(appId, collectionId, 1010012, 1010004, 1);
        collector.add(appId, collectionId, 1010012, 1010011, 1);
        collector.add(appId, collectionId, 1010014, 1010008, 1);
        collector.add(appId, collectionId, 1010015, 1010007, 1);
        collector.add(appId, collectionId, 1010015, 1010009, 1);
        collector.add(appId, collectionId, 1010015, 1010010, 1);
        collector.add(appId, collectionId, 1010015, 1010016, 1);
        collector.add(appId, collectionId, 1010015, 1010017, 1);
        collector.add(appId, collectionId, 1010016, 1010007, 1);
        collector.add(appId, collectionId, 1010016, 1010009, 1);
        collector.add(appId, collectionId, 1010016, 1010010, 1);
        collector.add(appId, collectionId, 1010016, 1010015, 1);
        collector.add(appId, collectionId, 1010016, 1010017, 1);
        collector.add(appId, collectionId, 1010017, 1010007, 1);
        collector.add(appId, collectionId, 1010017, 1010009, 1);
        collector.add(appId, collectionId, 1010017, 1010010, 1);
        collector.add(appId, collectionId, 1010017, 1010015, 1);
        collector.add(appId, collectionId, 1010017, 1010016, 1);
        // Pairing is not transitive here: 1020003 pairs only with 1020001, while 1020001 also
        // pairs with 1020004, 1020011, 1020017 and 1020018, which pair with each other but not
        // with 1020003.
        collector.add(appId, collectionId, 1020001, 1020003, 1);
        collector.add(appId, collectionId, 1020001, 1020004, 1);
        collector.add(appId, collectionId, 1020001, 1020011, 1);
        collector.add(appId, collectionId, 1020001, 1020017, 1);
        collector.add(appId, collectionId, 1020001, 1020018, 1);
        collector.add(appId, collectionId, 1020002, 1020005, 1);
        collector.add(appId, collectionId, 1020002, 1020019, 1);
        collector.add(appId, collectionId, 1020002, 1020020, 1);
        collector.add(appId, collectionId, 1020003, 1020001, 1);
        collector.add(appId, collectionId, 1020004, 1020001, 1);
        collector.add(appId, collectionId, 1020004, 1020011, 1);
        collector.add(appId, collectionId, 1020004, 1020017, 1);
        collector.add(appId, collectionId, 1020004, 1020018, 1);
        collector.add(appId, collectionId, 1020005, 1020002, 1);
        collector.add(appId, collectionId, 1020005, 1020019, 1);
        collector.add(appId, collectionId, 1020005, 1020020, 1);
        collector.add(appId, collectionId, 1020011, 1020001, 1);
        collector.add(appId, collectionId, 1020011, 1020004, 1);
        collector.add(appId, collectionId, 1020011, 1020017, 1);
        collector.add(appId, collectionId, 1020011, 1020018, 1);
        collector.add(appId, collectionId, 1020014, 1020015, 1);
        collector.add(appId, collectionId, 1020014, 1020016, 1);
        collector.add(appId, collectionId, 1020015, 1020014, 1);
        collector.add(appId, collectionId, 1020015, 1020016, 1);
        collector.add(appId, collectionId, 1020016, 1020014, 1);
        collector.add(appId, collectionId, 1020016, 1020015, 1);
        collector.add(appId, collectionId, 1020017, 1020001, 1);
        collector.add(appId, collectionId, 1020017, 1020004, 1);
        collector.add(appId, collectionId, 1020017, 1020011, 1);
        collector.add(appId, collectionId, 1020017, 1020018, 1);
        collector.add(appId, collectionId, 1020018, 1020001, 1);
        collector.add(appId, collectionId, 1020018, 1020004, 1);
        collector.add(appId, collectionId, 1020018, 1020011, 1);
        collector.add(appId, collectionId, 1020018, 1020017, 1);
        collector.add(appId, collectionId, 1020019, 1020002, 1);
        collector.add(appId, collectionId, 1020019, 1020005, 1);
        collector.add(appId, collectionId, 1020019, 1020020, 1);
        collector.add(appId, collectionId, 1020020, 1020002, 1);
        collector.add(appId, collectionId, 1020020, 1020005, 1);
        collector.add(appId, collectionId, 1020020, 1020019, 1);
        // 1030002, 1030003, 1030008 and 1030010 form a complete group of four; of the 103 ids
        // placed by loadGameResource, only 1030003 has mismatch rows.
        collector.add(appId, collectionId, 1030002, 1030003, 1);
        collector.add(appId, collectionId, 1030002, 1030008, 1);
        collector.add(appId, collectionId, 1030002, 1030010, 1);
        collector.add(appId, collectionId, 1030003, 1030002, 1);
        collector.add(appId, collectionId, 1030003, 1030008, 1);
        collector.add(appId, collectionId, 1030003, 1030010, 1);
        collector.add(appId, collectionId, 1030008, 1030002, 1);
        collector.add(appId, collectionId, 1030008, 1030003, 1);
        collector.add(appId, collectionId, 1030008, 1030010, 1);
        collector.add(appId, collectionId, 1030010, 1030002, 1);
        collector.add(appId, collectionId, 1030010, 1030003, 1);
        collector.add(appId, collectionId, 1030010, 1030008, 1);
        // The 104 rows hold a group of four, 1040001, 1040006, 1040008 and 1040009, plus the
        // single pair 1040004 and 1040020; none of the 104 ids used in loadGameResource appears
        // here.
        collector.add(appId, collectionId, 1040001, 1040006, 1);
        collector.add(appId, collectionId, 1040001, 1040008, 1);
        collector.add(appId, collectionId, 1040001, 1040009, 1);
        collector.add(appId, collectionId, 1040004, 1040020, 1);
        collector.add(appId, collectionId, 1040006, 1040001, 1);
        collector.add(appId, collectionId, 1040006, 1040008, 1);
        collector.add(appId, collectionId, 1040006, 1040009, 1);
        collector.add(appId, collectionId, 1040008, 1040001, 1);
        collector.add(appId, collectionId, 1040008, 1040006, 1);
        collector.add(appId, collectionId, 1040008, 1040009, 1);
        collector.add(appId, collectionId, 1040009, 1040001, 1);
        collector.add(appId, collectionId, 1040009, 1040006, 1);
        collector.add(appId, collectionId, 1040009, 1040008, 1);
        collector.add(appId, collectionId, 1040020, 1040004, 1);
    }
}
