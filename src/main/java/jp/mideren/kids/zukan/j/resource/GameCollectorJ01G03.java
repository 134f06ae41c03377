/*
 * Supplies the fixed game rows and mismatch pairs for app id 3, collection id 1, by passing
 * literal values to collectors the caller hands in. As a stateless StaticGameCollector, it reports
 * its ids through getAppId and getCollectionId, and the two load methods may be called in either
 * order; each call repeats the same add calls. Its mismatch table is row for row the same as the
 * one in GameCollectorJ01, so pairing changes have to be made in both classes to keep them equal.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ01G03 implements StaticGameCollector, GameConst {

    /**
     * App id 3 with collection id 1 sets this table apart from GameCollectorJ01, which uses app id
     * 1 with the same collection id; final keeps subclasses from changing either value.
     */
    @Override public final int getAppId() { return 3; }
    @Override public final int getCollectionId() { return 1; }

    /**
     * Emits 12 rows as a 3 by 4 grid: the third argument runs 1 to 3 and the fourth 1 to 4 within
     * each. Rows carry the appId and collectionId passed in rather than the getter values. Every
     * row ends in false, unlike GameCollectorJ01, where slots 1 to 4 are true. No id repeats
     * across the 12.
     */
    @Override
    public void loadGameResource(
            final int appId,
            final int collectionId,
            final GameResourceCollector collector) {
        // All three groups share one layout: slot 2 holds a 104 id, slot 3 a 101 id and slot 4 a
        // 103 id. Slot 1 holds a 101 id here and a 102 id in groups 2 and 3.
        collector.add(appId, collectionId, 1, 1, 1010002, false);
        collector.add(appId, collectionId, 1, 2, 1040005, false);
        // Slot 3 in every group holds a member of the six-id mismatch group led by 1010007:
        // 1010009 here, then 1010016 and 1010007 in the groups below.
        collector.add(appId, collectionId, 1, 3, 1010009, false);
        collector.add(appId, collectionId, 1, 4, 1030018, false);
        // 1020003 and 1020018 in slot 1 of groups 2 and 3 both have mismatch rows, but with
        // different partners. 1020003 pairs only with 1020001, while 1020018 pairs with 1020001,
        // 1020004, 1020011 and 1020017.
        collector.add(appId, collectionId, 2, 1, 1020003, false);
        collector.add(appId, collectionId, 2, 2, 1040002, false);
        collector.add(appId, collectionId, 2, 3, 1010016, false);
        collector.add(appId, collectionId, 2, 4, 1030014, false);
        collector.add(appId, collectionId, 3, 1, 1020018, false);
        collector.add(appId, collectionId, 3, 2, 1040019, false);
        collector.add(appId, collectionId, 3, 3, 1010007, false);
        collector.add(appId, collectionId, 3, 4, 1030007, false);
    }

    /**
     * Emits the same 110 pairs as GameCollectorJ01, each as first id, second id and a trailing 1.
     * Every pair also appears reversed, both ids share their first three digits, and rows are
     * sorted by first id, then second id, so the mirror of any row is found under its second id.
     */
    @Override
    public void loadMissMatchResource(
            final int appId,
            final int collectionId,
            final MissMatchResourceCollector collector) {
        // None of the 103 or 104 ids placed by loadGameResource has a mismatch row. Of the grid
        // ids, only 1010009, 1010016, 1010007, 1020003 and 1020018 appear here, and 1010002 does
        // not.
        collector.add(appId, collectionId, 1010001, 1010004, 1);
        collector.add(appId, collectionId, 1010001, 1010011, 1);
        collector.add(appId, collectionId, 1010001, 1010012, 1);
        collector.add(appId, collectionId, 1010004, 1010001, 1);
        collector.add(appId, collectionId, 1010004, 1010011, 1);
        collector.add(appId, collectionId, 1010004, 1010012, 1);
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
        // 1020003 is the one id whose partners do not form a complete group with it: it pairs only
        // with 1020001, while 1020001 also pairs with four ids that pair among themselves.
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
        // 1030002, 1030003, 1030008 and 1030010 each pair with the other three, giving 12 rows.
        // The 104 rows below follow the same pattern for 1040001, 1040006, 1040008 and 1040009,
        // plus the single pair 1040004 and 1040020.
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
