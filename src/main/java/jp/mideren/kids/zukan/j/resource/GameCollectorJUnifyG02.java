/*
 * Returns app id 2 and collection id 1, and pushes literal rows into caller-supplied collectors
 * without keeping any state. The game list has 18 rows in three groups of six, and its ids come
 * from many ranges rather than one. The miss-match list has 132 rows that mix two-way pairs with
 * one-way rows, so a maintainer cannot assume that every pair is mirrored. Rows carry the caller's
 * appId and categoryId unchanged.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJUnifyG02 implements StaticGameCollector, GameConst {
	
	/**
	 * App id 2; the collection id 1 below is shared with GameCollectorJUnifyG10.
	 */
	@Override
	public final int getAppId() {
		return 2;
	}
	
	@Override
	public final int getCollectionId() {
		return 1;
	}
	
	/**
	 * Each row gives a group, a position, an id and a flag; in every group, positions 5 and 6 pass
	 * true and positions 1 to 4 pass false.
	 */
	@Override
	public void loadGameResource(final int appId, final int categoryId, final GameResourceCollector collector) {
		// Ids are not grouped by range here: group 1 alone mixes 103, 101, 401, 102 and 201 ids.
		collector.add(appId, categoryId, 1, 1,1030016, false);
		collector.add(appId, categoryId, 1, 2,1010010, false);
		collector.add(appId, categoryId, 1, 3,4010010, false);
		collector.add(appId, categoryId, 1, 4,1020015, false);
		collector.add(appId, categoryId, 1, 5,1020012, true);
		collector.add(appId, categoryId, 1, 6,2010008, true);
		collector.add(appId, categoryId, 2, 1,2010009, false);
		collector.add(appId, categoryId, 2, 2,6050012, false);
		collector.add(appId, categoryId, 2, 3,4030016, false);
		collector.add(appId, categoryId, 2, 4,4010011, false);
		// 1030003 at group 2, position 5 also appears in the miss-match list, paired in both
		// directions with 7020026.
		collector.add(appId, categoryId, 2, 5,1030003, true);
		collector.add(appId, categoryId, 2, 6,3020002, true);
		collector.add(appId, categoryId, 3, 1,4030011, false);
		collector.add(appId, categoryId, 3, 2,1020011, false);
		collector.add(appId, categoryId, 3, 3,1030005, false);
		collector.add(appId, categoryId, 3, 4,3020015, false);
		collector.add(appId, categoryId, 3, 5,1040015, true);
		collector.add(appId, categoryId, 3, 6,1030008, true);
	}
	
	/**
	 * The 132 rows are sorted by first id and then by second id, and each ends in 1. Unlike the
	 * J07 lists, this one includes reverse rows for some pairs but not for others, so it is not
	 * symmetric as a whole.
	 */
	@Override
	public void loadMissMatchResource(final int appId, final int gameObjId, final MissMatchResourceCollector collector) {
		// 1010001, 1020001 and 1020003 are each paired with the other two, in six rows spread
		// across this block.
		collector.add(appId, gameObjId, 1010001, 1020001, 1);
		collector.add(appId, gameObjId, 1010001, 1020003, 1);
		collector.add(appId, gameObjId, 1010008, 1010014, 1);
		collector.add(appId, gameObjId, 1010014, 1010008, 1);
		collector.add(appId, gameObjId, 1010015, 1010016, 1);
		collector.add(appId, gameObjId, 1010016, 1010015, 1);
		collector.add(appId, gameObjId, 1010018, 1020007, 1);
		collector.add(appId, gameObjId, 1020001, 1010001, 1);
		collector.add(appId, gameObjId, 1020001, 1020003, 1);
		collector.add(appId, gameObjId, 1020002, 1020019, 1);
		collector.add(appId, gameObjId, 1020003, 1010001, 1);
		collector.add(appId, gameObjId, 1020003, 1020001, 1);
		collector.add(appId, gameObjId, 1020007, 1010018, 1);
		collector.add(appId, gameObjId, 1020019, 1020002, 1);
		// Some pairs cross ranges: 1030003 with 7020026, and 1030010 with 7020019 and 7020021, and
		// each of these is mirrored further down.
		collector.add(appId, gameObjId, 1030003, 7020026, 1);
		collector.add(appId, gameObjId, 1030010, 7020019, 1);
		collector.add(appId, gameObjId, 1030010, 7020021, 1);
		collector.add(appId, gameObjId, 1030019, 6040004, 1);
		collector.add(appId, gameObjId, 1040001, 1040007, 1);
		collector.add(appId, gameObjId, 1040006, 1040009, 1);
		collector.add(appId, gameObjId, 1040007, 1040001, 1);
		collector.add(appId, gameObjId, 1040009, 1040006, 1);
		collector.add(appId, gameObjId, 3010004, 3010020, 1);
		collector.add(appId, gameObjId, 3010007, 3010012, 1);
		collector.add(appId, gameObjId, 3010012, 3010007, 1);
		collector.add(appId, gameObjId, 3010020, 3010004, 1);
		collector.add(appId, gameObjId, 3020001, 3020014, 1);
		collector.add(appId, gameObjId, 3020006, 3020007, 1);
		collector.add(appId, gameObjId, 3020007, 3020006, 1);
		collector.add(appId, gameObjId, 3020014, 3020001, 1);
		collector.add(appId, gameObjId, 4010016, 4010017, 1);
		collector.add(appId, gameObjId, 4010017, 4010016, 1);
		collector.add(appId, gameObjId, 4030017, 4030019, 1);
		collector.add(appId, gameObjId, 4030019, 4030017, 1);
		collector.add(appId, gameObjId, 6020011, 6040001, 1);
		collector.add(appId, gameObjId, 6040001, 6020011, 1);
		collector.add(appId, gameObjId, 6040004, 1030019, 1);
		// The 13 rows for 6050001 have no reverse rows, since none of their second ids lists
		// 6050001 as a partner; the 6050002, 6050005, 6050006, 6050009 and 6050013 rows are
		// one-way in the same way.
		collector.add(appId, gameObjId, 6050001, 1030011, 1);
		collector.add(appId, gameObjId, 6050001, 4010001, 1);
		collector.add(appId, gameObjId, 6050001, 4010010, 1);
		collector.add(appId, gameObjId, 6050001, 4010019, 1);
		collector.add(appId, gameObjId, 6050001, 4020015, 1);
		collector.add(appId, gameObjId, 6050001, 6020009, 1);
		collector.add(appId, gameObjId, 6050001, 6040005, 1);
		collector.add(appId, gameObjId, 6050001, 7010002, 1);
		collector.add(appId, gameObjId, 6050001, 7010006, 1);
		collector.add(appId, gameObjId, 6050001, 7010007, 1);
		collector.add(appId, gameObjId, 6050001, 7010013, 1);
		collector.add(appId, gameObjId, 6050001, 7010018, 1);
		collector.add(appId, gameObjId, 6050001, 7010019, 1);
		collector.add(appId, gameObjId, 6050002, 7010003, 1);
		collector.add(appId, gameObjId, 6050002, 7010005, 1);
		collector.add(appId, gameObjId, 6050002, 7010021, 1);
		// 6050003 and 6050007 point at each other, but the other seven partners of 6050003 are
		// one-way.
		collector.add(appId, gameObjId, 6050003, 4010012, 1);
		collector.add(appId, gameObjId, 6050003, 4010015, 1);
		collector.add(appId, gameObjId, 6050003, 6020003, 1);
		collector.add(appId, gameObjId, 6050003, 6040001, 1);
		collector.add(appId, gameObjId, 6050003, 6040004, 1);
		collector.add(appId, gameObjId, 6050003, 6050007, 1);
		collector.add(appId, gameObjId, 6050003, 7010004, 1);
		collector.add(appId, gameObjId, 6050003, 7010020, 1);
		// 6050004 and 6050011 name each other and share four second ids: 6020004, 6020008, 6040008
		// and 6040009.
		collector.add(appId, gameObjId, 6050004, 4020002, 1);
		collector.add(appId, gameObjId, 6050004, 4020016, 1);
		collector.add(appId, gameObjId, 6050004, 4020019, 1);
		collector.add(appId, gameObjId, 6050004, 6020004, 1);
		collector.add(appId, gameObjId, 6050004, 6020008, 1);
		collector.add(appId, gameObjId, 6050004, 6040008, 1);
		collector.add(appId, gameObjId, 6050004, 6040009, 1);
		collector.add(appId, gameObjId, 6050004, 6050011, 1);
		collector.add(appId, gameObjId, 6050005, 6020005, 1);
		collector.add(appId, gameObjId, 6050005, 7010014, 1);
		collector.add(appId, gameObjId, 6050005, 7010015, 1);
		collector.add(appId, gameObjId, 6050005, 7010016, 1);
		collector.add(appId, gameObjId, 6050005, 7010017, 1);
		collector.add(appId, gameObjId, 6050006, 6020006, 1);
		collector.add(appId, gameObjId, 6050006, 6040003, 1);
		collector.add(appId, gameObjId, 6050006, 7010010, 1);
		collector.add(appId, gameObjId, 6050006, 7010011, 1);
		collector.add(appId, gameObjId, 6050006, 7010012, 1);
		collector.add(appId, gameObjId, 6050006, 7010014, 1);
		collector.add(appId, gameObjId, 6050006, 7010015, 1);
		collector.add(appId, gameObjId, 6050006, 7010016, 1);
		collector.add(appId, gameObjId, 6050006, 7010017, 1);
		collector.add(appId, gameObjId, 6050007, 6050003, 1);
		collector.add(appId, gameObjId, 6050008, 6050014, 1);
		collector.add(appId, gameObjId, 6050009, 4010009, 1);
		collector.add(appId, gameObjId, 6050009, 4030001, 1);
		collector.add(appId, gameObjId, 6050009, 6020001, 1);
		collector.add(appId, gameObjId, 6050009, 6020011, 1);
		collector.add(appId, gameObjId, 6050009, 6040002, 1);
		collector.add(appId, gameObjId, 6050009, 6040006, 1);
		collector.add(appId, gameObjId, 6050009, 7010001, 1);
		collector.add(appId, gameObjId, 6050009, 7010008, 1);
		collector.add(appId, gameObjId, 6050009, 7010010, 1);
		collector.add(appId, gameObjId, 6050009, 7010012, 1);
		collector.add(appId, gameObjId, 6050009, 7010016, 1);
		// 6050010 and 6050015 name each other, and both also point to 6020007.
		collector.add(appId, gameObjId, 6050010, 4010002, 1);
		collector.add(appId, gameObjId, 6050010, 4010008, 1);
		collector.add(appId, gameObjId, 6050010, 6020007, 1);
		collector.add(appId, gameObjId, 6050010, 6050015, 1);
		collector.add(appId, gameObjId, 6050011, 4020012, 1);
		collector.add(appId, gameObjId, 6050011, 4020014, 1);
		collector.add(appId, gameObjId, 6050011, 6020004, 1);
		collector.add(appId, gameObjId, 6050011, 6020008, 1);
		collector.add(appId, gameObjId, 6050011, 6040008, 1);
		collector.add(appId, gameObjId, 6050011, 6040009, 1);
		collector.add(appId, gameObjId, 6050011, 6050004, 1);
		collector.add(appId, gameObjId, 6050013, 6020002, 1);
		collector.add(appId, gameObjId, 6050013, 6040007, 1);
		collector.add(appId, gameObjId, 6050013, 7010012, 1);
		collector.add(appId, gameObjId, 6050014, 6050008, 1);
		collector.add(appId, gameObjId, 6050015, 6020007, 1);
		collector.add(appId, gameObjId, 6050015, 6050010, 1);
		// These 701 rows are a subset of the J07 lists; 7010006, 7010011 and 7010012 do not appear
		// as first ids, and 7010013 is paired only with 7010018.
		collector.add(appId, gameObjId, 7010001, 7010008, 1);
		collector.add(appId, gameObjId, 7010007, 7010019, 1);
		collector.add(appId, gameObjId, 7010008, 7010001, 1);
		collector.add(appId, gameObjId, 7010013, 7010018, 1);
		collector.add(appId, gameObjId, 7010014, 7010015, 1);
		collector.add(appId, gameObjId, 7010015, 7010014, 1);
		collector.add(appId, gameObjId, 7010018, 7010013, 1);
		collector.add(appId, gameObjId, 7010018, 7010019, 1);
		collector.add(appId, gameObjId, 7010019, 7010007, 1);
		collector.add(appId, gameObjId, 7010019, 7010018, 1);
		// Among the 702 rows, 7020019 and 7020021 are paired with each other and with 1030010, and
		// 7020014 and 7020020 do not appear, unlike in the J07 lists.
		collector.add(appId, gameObjId, 7020015, 7020017, 1);
		collector.add(appId, gameObjId, 7020017, 7020015, 1);
		collector.add(appId, gameObjId, 7020019, 1030010, 1);
		collector.add(appId, gameObjId, 7020019, 7020021, 1);
		collector.add(appId, gameObjId, 7020021, 1030010, 1);
		collector.add(appId, gameObjId, 7020021, 7020019, 1);
		collector.add(appId, gameObjId, 7020024, 7020025, 1);
		collector.add(appId, gameObjId, 7020025, 7020024, 1);
		// This row is the reverse of the 1030003 row near the top.
		collector.add(appId, gameObjId, 7020026, 1030003, 1);
	}
}
