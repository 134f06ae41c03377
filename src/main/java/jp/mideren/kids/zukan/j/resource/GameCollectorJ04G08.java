/*
 * Supplies a fixed data table through the static loader interface. getAppId and getCollectionId
 * return the constants 8 and 4. loadGameResource adds eighteen grid entries and
 * loadMissMatchResource adds 130 id-pair entries, each by calling add on the collector it is
 * handed. No state is kept between calls, so calling a load method again calls add again for every
 * entry. Both load methods forward the appId and colId arguments they receive, not the constants,
 * so every entry carries whatever identifiers the caller passes. Ids starting 401 are paired only
 * with other 401 ids, and the same holds for 402 and 403.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ04G08 implements StaticGameCollector, GameConst
{
    /**
     * Returns the constant 8; because the method is final, no subclass can change the identifier
     * this collector reports.
     */
    @Override
    public final int getAppId() {
        return 8;
    }

    /**
     * Returns the constant 4, which is also the leading digit of every id in both tables below.
     */
    @Override
    public final int getCollectionId() {
        return 4;
    }

    /**
     * Adds a full grid, first index 1 to 3 by second index 1 to 6, in order and always with the
     * flag false. Each id repeats its two indices in its digits: the entry (2, 3) carries 4020003,
     * which is 4,000,000 + 2 × 10,000 + 3.
     */
    @Override
    public void loadGameResource(int appId, int colId, GameResourceCollector collector)
    {
        collector.add(appId, colId, 1, 1, 4010001, false);
        collector.add(appId, colId, 1, 2, 4010002, false);
        collector.add(appId, colId, 1, 3, 4010003, false);
        collector.add(appId, colId, 1, 4, 4010004, false);
        collector.add(appId, colId, 1, 5, 4010005, false);
        collector.add(appId, colId, 1, 6, 4010006, false);
        // Second block: the same six second-index values, with the first index raised to 2 and the
        // id prefix to 402.
        collector.add(appId, colId, 2, 1, 4020001, false);
        collector.add(appId, colId, 2, 2, 4020002, false);
        collector.add(appId, colId, 2, 3, 4020003, false);
        collector.add(appId, colId, 2, 4, 4020004, false);
        collector.add(appId, colId, 2, 5, 4020005, false);
        collector.add(appId, colId, 2, 6, 4020006, false);
        // Third block: first index 3 and id prefix 403, which makes 18 calls in all.
        collector.add(appId, colId, 3, 1, 4030001, false);
        collector.add(appId, colId, 3, 2, 4030002, false);
        collector.add(appId, colId, 3, 3, 4030003, false);
        collector.add(appId, colId, 3, 4, 4030004, false);
        collector.add(appId, colId, 3, 5, 4030005, false);
        collector.add(appId, colId, 3, 6, 4030006, false);
    }

    /**
     * Every pair is added in both directions, sorted by first id and then by second id, and always
     * with final argument 1; for example 4010002 to 4010005 here has its mirror 4010005 to 4010002
     * further down. The pairs form closed groups in which each member is paired with every other,
     * so a group of n ids takes n × (n − 1) calls.
     */
    @Override
    public void loadMissMatchResource(int appId, int colId, MissMatchResourceCollector collector)
    {
        // Group of five ids, 4010002, 4010005, 4010008, 4010010 and 4010019: 5 × 4 = 20 calls,
        // interleaved by first id with the next group.
        collector.add(appId, colId, 4010002, 4010005, 1);
        collector.add(appId, colId, 4010002, 4010008, 1);
        collector.add(appId, colId, 4010002, 4010010, 1);
        // Several ids in this table, such as 4010019 and 4020017, are not among the eighteen that
        // loadGameResource adds.
        collector.add(appId, colId, 4010002, 4010019, 1);
        // Group of eight ids, 4010004, 4010006, 4010011 and 4010014 through 4010018: 8 × 7 = 56
        // calls, which brings the 401 ids to 76 calls.
        collector.add(appId, colId, 4010004, 4010006, 1);
        collector.add(appId, colId, 4010004, 4010011, 1);
        collector.add(appId, colId, 4010004, 4010014, 1);
        collector.add(appId, colId, 4010004, 4010015, 1);
        collector.add(appId, colId, 4010004, 4010016, 1);
        collector.add(appId, colId, 4010004, 4010017, 1);
        collector.add(appId, colId, 4010004, 4010018, 1);
        collector.add(appId, colId, 4010005, 4010002, 1);
        collector.add(appId, colId, 4010005, 4010008, 1);
        collector.add(appId, colId, 4010005, 4010010, 1);
        collector.add(appId, colId, 4010005, 4010019, 1);
        collector.add(appId, colId, 4010006, 4010004, 1);
        collector.add(appId, colId, 4010006, 4010011, 1);
        collector.add(appId, colId, 4010006, 4010014, 1);
        collector.add(appId, colId, 4010006, 4010015, 1);
        collector.add(appId, colId, 4010006, 4010016, 1);
        collector.add(appId, colId, 4010006, 4010017, 1);
        collector.add(appId, colId, 4010006, 4010018, 1);
        collector.add(appId, colId, 4010008, 4010002, 1);
        collector.add(appId, colId, 4010008, 4010005, 1);
        collector.add(appId, colId, 4010008, 4010010, 1);
        collector.add(appId, colId, 4010008, 4010019, 1);
        collector.add(appId, colId, 4010010, 4010002, 1);
        collector.add(appId, colId, 4010010, 4010005, 1);
        collector.add(appId, colId, 4010010, 4010008, 1);
        collector.add(appId, colId, 4010010, 4010019, 1);
        collector.add(appId, colId, 4010011, 4010004, 1);
        collector.add(appId, colId, 4010011, 4010006, 1);
        collector.add(appId, colId, 4010011, 4010014, 1);
        collector.add(appId, colId, 4010011, 4010015, 1);
        collector.add(appId, colId, 4010011, 4010016, 1);
        collector.add(appId, colId, 4010011, 4010017, 1);
        collector.add(appId, colId, 4010011, 4010018, 1);
        collector.add(appId, colId, 4010014, 4010004, 1);
        collector.add(appId, colId, 4010014, 4010006, 1);
        collector.add(appId, colId, 4010014, 4010011, 1);
        collector.add(appId, colId, 4010014, 4010015, 1);
        collector.add(appId, colId, 4010014, 4010016, 1);
        collector.add(appId, colId, 4010014, 4010017, 1);
        collector.add(appId, colId, 4010014, 4010018, 1);
        collector.add(appId, colId, 4010015, 4010004, 1);
        collector.add(appId, colId, 4010015, 4010006, 1);
        collector.add(appId, colId, 4010015, 4010011, 1);
        collector.add(appId, colId, 4010015, 4010014, 1);
        collector.add(appId, colId, 4010015, 4010016, 1);
        collector.add(appId, colId, 4010015, 4010017, 1);
        collector.add(appId, colId, 4010015, 4010018, 1);
        collector.add(appId, colId, 4010016, 4010004, 1);
        collector.add(appId, colId, 4010016, 4010006, 1);
        collector.add(appId, colId, 4010016, 4010011, 1);
        collector.add(appId, colId, 4010016, 4010014, 1);
        collector.add(appId, colId, 4010016, 4010015, 1);
        collector.add(appId, colId, 4010016, 4010017, 1);
        collector.add(appId, colId, 4010016, 4010018, 1);
        collector.add(appId, colId, 4010017, 4010004, 1);
        collector.add(appId, colId, 4010017, 4010006, 1);
        collector.add(appId, colId, 4010017, 4010011, 1);
        collector.add(appId, colId, 4010017, 4010014, 1);
        collector.add(appId, colId, 4010017, 4010015, 1);
        collector.add(appId, colId, 4010017, 4010016, 1);
        collector.add(appId, colId, 4010017, 4010018, 1);
        collector.add(appId, colId, 4010018, 4010004, 1);
        collector.add(appId, colId, 4010018, 4010006, 1);
        collector.add(appId, colId, 4010018, 4010011, 1);
        collector.add(appId, colId, 4010018, 4010014, 1);
        collector.add(appId, colId, 4010018, 4010015, 1);
        collector.add(appId, colId, 4010018, 4010016, 1);
        collector.add(appId, colId, 4010018, 4010017, 1);
        collector.add(appId, colId, 4010019, 4010002, 1);
        collector.add(appId, colId, 4010019, 4010005, 1);
        collector.add(appId, colId, 4010019, 4010008, 1);
        collector.add(appId, colId, 4010019, 4010010, 1);
        // Ids starting 402 form four groups: {4020002, 4020005, 4020014, 4020015} with 12 calls,
        // the pairs {4020007, 4020010} and {4020011, 4020013} with 2 calls each, and {4020017,
        // 4020018, 4020019} with 6 calls, 22 in all.
        collector.add(appId, colId, 4020002, 4020005, 1);
        collector.add(appId, colId, 4020002, 4020014, 1);
        collector.add(appId, colId, 4020002, 4020015, 1);
        collector.add(appId, colId, 4020005, 4020002, 1);
        collector.add(appId, colId, 4020005, 4020014, 1);
        collector.add(appId, colId, 4020005, 4020015, 1);
        // A two-member group needs only these two mirrored calls.
        collector.add(appId, colId, 4020007, 4020010, 1);
        collector.add(appId, colId, 4020010, 4020007, 1);
        collector.add(appId, colId, 4020011, 4020013, 1);
        collector.add(appId, colId, 4020013, 4020011, 1);
        collector.add(appId, colId, 4020014, 4020002, 1);
        collector.add(appId, colId, 4020014, 4020005, 1);
        collector.add(appId, colId, 4020014, 4020015, 1);
        collector.add(appId, colId, 4020015, 4020002, 1);
        collector.add(appId, colId, 4020015, 4020005, 1);
        collector.add(appId, colId, 4020015, 4020014, 1);
        // Three-member group: each id names the other two, 3 × 2 = 6 calls.
        collector.add(appId, colId, 4020017, 4020018, 1);
        collector.add(appId, colId, 4020017, 4020019, 1);
        collector.add(appId, colId, 4020018, 4020017, 1);
        collector.add(appId, colId, 4020018, 4020019, 1);
        collector.add(appId, colId, 4020019, 4020017, 1);
        collector.add(appId, colId, 4020019, 4020018, 1);
        // Ids starting 403 form two groups, {4030002, 4030004, 4030016, 4030020} with 12 calls and
        // {4030003, 4030009, 4030014, 4030017, 4030019} with 20 calls; with the 76 and 22 above,
        // that totals 130.
        collector.add(appId, colId, 4030002, 4030004, 1);
        collector.add(appId, colId, 4030002, 4030016, 1);
        collector.add(appId, colId, 4030002, 4030020, 1);
        collector.add(appId, colId, 4030003, 4030009, 1);
        collector.add(appId, colId, 4030003, 4030014, 1);
        collector.add(appId, colId, 4030003, 4030017, 1);
        collector.add(appId, colId, 4030003, 4030019, 1);
        collector.add(appId, colId, 4030004, 4030002, 1);
        collector.add(appId, colId, 4030004, 4030016, 1);
        collector.add(appId, colId, 4030004, 4030020, 1);
        collector.add(appId, colId, 4030009, 4030003, 1);
        collector.add(appId, colId, 4030009, 4030014, 1);
        collector.add(appId, colId, 4030009, 4030017, 1);
        collector.add(appId, colId, 4030009, 4030019, 1);
        collector.add(appId, colId, 4030014, 4030003, 1);
        collector.add(appId, colId, 4030014, 4030009, 1);
        collector.add(appId, colId, 4030014, 4030017, 1);
        collector.add(appId, colId, 4030014, 4030019, 1);
        collector.add(appId, colId, 4030016, 4030002, 1);
        collector.add(appId, colId, 4030016, 4030004, 1);
        collector.add(appId, colId, 4030016, 4030020, 1);
        collector.add(appId, colId, 4030017, 4030003, 1);
        collector.add(appId, colId, 4030017, 4030009, 1);
        collector.add(appId, colId, 4030017, 4030014, 1);
        collector.add(appId, colId, 4030017, 4030019, 1);
        collector.add(appId, colId, 4030019, 4030003, 1);
        collector.add(appId, colId, 4030019, 4030009, 1);
        collector.add(appId, colId, 4030019, 4030014, 1);
        collector.add(appId, colId, 4030019, 4030017, 1);
        // Last rows, for 4030020. Removing an id from a group means deleting both its own rows and
        // every row that names it as the second id, or the table stops being mirrored.
        collector.add(appId, colId, 4030020, 4030002, 1);
        collector.add(appId, colId, 4030020, 4030004, 1);
        collector.add(appId, colId, 4030020, 4030016, 1);
    }
}
