/*
 * Supplies a fixed table of 18 game entries and a fixed table of miss-match pairs for app 8,
 * collection 1, through the StaticGameCollector interface. Each load method pushes rows into the
 * collector it is given and keeps no state. Both load methods forward the caller's appId and
 * collectionId unchanged rather than the values from getAppId and getCollectionId, so the rows are
 * filed under whatever ids the caller passes. Every game entry carries false as its final flag,
 * and every miss-match pair carries 1 as its final value.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

////////////////////////////////////////////////////////////////////////////////
/**
 * GameCollector for app 8, collection 1
 */
public class GameCollectorJ01G08 implements StaticGameCollector, GameConst {

    /**
     * Fixed at 8 and final, so a subclass cannot report a different app for these tables.
     */
    @Override
    public final int getAppId() {
        return 8;
    }

    /**
     * Fixed at 1 and final; together with getAppId it names the app and collection these tables
     * are declared for.
     */
    @Override
    public final int getCollectionId() {
        return 1;
    }

    /**
     * Adds 18 entries in three groups of six. Each call passes the group number (1 to 3) and the
     * position within the group (1 to 6) before the id, so each group-and-position pair occurs
     * exactly once. The calls run group by group and position by position.
     */
    @Override
    public void loadGameResource(int appId, int collectionId, GameResourceCollector collector) {
        // Group 1 takes the six consecutive ids 1010001 to 1010006.
        collector.add(appId, collectionId, 1, 1, 1010001, false);
        collector.add(appId, collectionId, 1, 2, 1010002, false);
        collector.add(appId, collectionId, 1, 3, 1010003, false);
        collector.add(appId, collectionId, 1, 4, 1010004, false);
        collector.add(appId, collectionId, 1, 5, 1010005, false);
        collector.add(appId, collectionId, 1, 6, 1010006, false);
        // Group 2 takes 1030001 to 1030006; ids from the 1020000 block appear only in the
        // miss-match table below.
        collector.add(appId, collectionId, 2, 1, 1030001, false);
        collector.add(appId, collectionId, 2, 2, 1030002, false);
        collector.add(appId, collectionId, 2, 3, 1030003, false);
        collector.add(appId, collectionId, 2, 4, 1030004, false);
        collector.add(appId, collectionId, 2, 5, 1030005, false);
        collector.add(appId, collectionId, 2, 6, 1030006, false);
        // Group 3 takes 1040001 to 1040006, completing the 18 distinct ids this method supplies.
        collector.add(appId, collectionId, 3, 1, 1040001, false);
        collector.add(appId, collectionId, 3, 2, 1040002, false);
        collector.add(appId, collectionId, 3, 3, 1040003, false);
        collector.add(appId, collectionId, 3, 4, 1040004, false);
        collector.add(appId, collectionId, 3, 5, 1040005, false);
        collector.add(appId, collectionId, 3, 6, 1040006, false);
    }

    /**
     * Adds ordered pairs of ids, each with a trailing 1. Every pair is listed in both directions,
     * for example 1010001 to 1010004 and 1010004 to 1010001, so the table reads the same whichever
     * id comes first. A new pair needs its reverse added too to keep that symmetry. Calls are
     * sorted by first id, then by second id, and they span ids well beyond the 18 placed by
     * loadGameResource.
     */
    @Override
    public void loadMissMatchResource(int appId, int collectionId, MissMatchResourceCollector collector) {
        // 1010001, 1010004, 1010011 and 1010012 form one set in which each id is paired with the
        // other three, giving 4 × 3 = 12 calls spread through this block.
        collector.add(appId, collectionId, 1010001, 1010004, 1);
        collector.add(appId, collectionId, 1010001, 1010011, 1);
        collector.add(appId, collectionId, 1010001, 1010012, 1);
        collector.add(appId, collectionId, 1010004, 1010001, 1);
        collector.add(appId, collectionId, 1010004, 1010011, 1);
        collector.add(appId, collectionId, 1010004, 1010012, 1);
        // 1010007, 1010009, 1010010, 1010015, 1010016 and 1010017 form a set of six, each paired
        // with the other five, so the set takes 6 × 5 = 30 calls.
        collector.add(appId, collectionId, 1010007, 1010009, 1);
        collector.add(appId, collectionId, 1010007, 1010010, 1);
        collector.add(appId, collectionId, 1010007, 1010015, 1);
        collector.add(appId, collectionId, 1010007, 1010016, 1);
        collector.add(appId, collectionId, 1010007, 1010017, 1);
        // 1010008 is paired only with 1010014; the reverse call comes in sorted order among the
        // 1010014 entries.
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
        // In the 1020000 block, 1020001, 1020004, 1020011, 1020017 and 1020018 are all paired with
        // each other. 1020003 is paired with 1020001 alone, so it appears in one call each way.
        // 1020002, 1020005, 1020019 and 1020020 form a second full set, and 1020014, 1020015 and
        // 1020016 form a third.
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
        // 1030002, 1030003, 1030008 and 1030010 form a full set of four, twelve calls; only
        // 1030002 and 1030003 of these are placed by loadGameResource.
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
        // 1040001, 1040006, 1040008 and 1040009 form a full set of four; 1040001 and 1040006 are
        // the ones placed by loadGameResource.
        collector.add(appId, collectionId, 1040001, 1040006, 1);
        collector.add(appId, collectionId, 1040001, 1040008, 1);
        collector.add(appId, collectionId, 1040001, 1040009, 1);
        // 1040004 is paired only with 1040020, whose reverse call closes the table.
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
