/*
 * Provides a third fixed data set, identified by the constants 7 and 3, through the
 * StaticGameCollector callbacks. Its game list differs in shape from the G05 and G06 sets: three
 * groups of five positions, with two flagged entries per group. The pair table passed to
 * loadMissMatchResource lists the same closed groups as the other collectors here. Both loaders
 * only forward the caller's ids and literal rows, holding no state.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ03G07 implements StaticGameCollector, GameConst {

	/**
	 * Final app id 7, matching the G07 suffix.
	 */
	@Override
	public final int getAppId() {
		return 7;
	}

	/**
	 * Collection id 3, as in the other collectors here.
	 */
	@Override
	public final int getCollectionId() {
		return 3;
	}

	/**
	 * Fifteen entries: group index 1 to 3 and position 1 to 5, so no row uses position 6. Anything
	 * that assumes six positions per group will find the last slot empty for this set.
	 */
	@Override
	public void loadGameResource(int appId, int idCollection, GameResourceCollector outToukou) {

		// The flag is true at positions 1 and 2 of every group (3010001, 3020001, 3020009,
		// 3020011, 3020016 and 3020014) and false at positions 3 to 5.
		outToukou.add(appId, idCollection, 1,  1, 3010001, true);
		outToukou.add(appId, idCollection, 1,  2, 3020001, true);
		outToukou.add(appId, idCollection, 1,  3, 3020002, false);
		outToukou.add(appId, idCollection, 1,  4,3020003,false);
		outToukou.add(appId, idCollection, 1,  5,3020005,false);
		// 3020001 in group 1 and 3020009 here are both flagged and also belong to one pair group
		// in loadMissMatchResource, together with 3020003 in group 1.
		outToukou.add(appId, idCollection, 2,  1,3020009,true);
		outToukou.add(appId, idCollection, 2,  2,3020011,true);
		outToukou.add(appId, idCollection, 2,  3,3020012,false);
		outToukou.add(appId, idCollection, 2,  4,3020015,false);
		outToukou.add(appId, idCollection, 2,  5,3020010,false);
		outToukou.add(appId, idCollection, 3,  1,3020016,true);
		outToukou.add(appId, idCollection, 3,  2,3020014,true);
		// Group 3 ends with the only ids beginning 301 besides 3010001: 3010004, 3010006 and
		// 3010017.
		outToukou.add(appId, idCollection, 3,  3,3010004,false);
		outToukou.add(appId, idCollection, 3,  4,3010006,false);
		outToukou.add(appId, idCollection, 3,  5,3010017,false);

	}

	/**
	 * Pairs are written as first id, second id and a trailing value of 1, with every pair present
	 * in both directions. For example, 3010008 lists 3010011 and 3010015, and both of those list
	 * 3010008 back.
	 */
	@Override
	public void loadMissMatchResource(int appId, int idCollection, MissMatchResourceCollector outMatch) {

		outMatch.add(appId, idCollection,  3010002, 3010009, 1);
		outMatch.add(appId, idCollection,  3010002, 3010016, 1);

		// Rows for the five-member group of 3010003, 3010004, 3010018, 3010019 and 3010020 begin
		// here. Of these ids, only 3010004 is loaded above.
		outMatch.add(appId, idCollection,  3010003, 3010004, 1);
		outMatch.add(appId, idCollection,  3010003, 3010018, 1);
		outMatch.add(appId, idCollection,  3010003, 3010019, 1);
		outMatch.add(appId, idCollection,  3010003, 3010020, 1);

		outMatch.add(appId, idCollection,  3010004, 3010003, 1);
		outMatch.add(appId, idCollection,  3010004, 3010018, 1);
		outMatch.add(appId, idCollection,  3010004, 3010019, 1);
		outMatch.add(appId, idCollection,  3010004, 3010020, 1);

		// Five-member group made of 3010005, 3010007, 3010010, 3010012 and 3010013. None of these
		// ids is loaded in this collector's game list.
		outMatch.add(appId, idCollection,  3010005, 3010007, 1);
		outMatch.add(appId, idCollection,  3010005, 3010010, 1);
		outMatch.add(appId, idCollection,  3010005, 3010012, 1);
		outMatch.add(appId, idCollection,  3010005, 3010013, 1);

		outMatch.add(appId, idCollection,  3010007, 3010005, 1);
		outMatch.add(appId, idCollection,  3010007, 3010010, 1);
		outMatch.add(appId, idCollection,  3010007, 3010012, 1);
		outMatch.add(appId, idCollection,  3010007, 3010013, 1);

		outMatch.add(appId, idCollection,  3010008, 3010011, 1);
		outMatch.add(appId, idCollection,  3010008, 3010015, 1);

		outMatch.add(appId, idCollection,  3010009, 3010002, 1);
		outMatch.add(appId, idCollection,  3010009, 3010016, 1);

		outMatch.add(appId, idCollection,  3010010, 3010005, 1);
		outMatch.add(appId, idCollection,  3010010, 3010007, 1);
		outMatch.add(appId, idCollection,  3010010, 3010012, 1);
		outMatch.add(appId, idCollection,  3010010, 3010013, 1);

		outMatch.add(appId, idCollection,  3010011, 3010008, 1);
		outMatch.add(appId, idCollection,  3010011, 3010015, 1);

		outMatch.add(appId, idCollection,  3010012, 3010005, 1);
		outMatch.add(appId, idCollection,  3010012, 3010007, 1);
		outMatch.add(appId, idCollection,  3010012, 3010010, 1);
		outMatch.add(appId, idCollection,  3010012, 3010013, 1);

		outMatch.add(appId, idCollection,  3010013, 3010005, 1);
		outMatch.add(appId, idCollection,  3010013, 3010007, 1);
		outMatch.add(appId, idCollection,  3010013, 3010010, 1);
		outMatch.add(appId, idCollection,  3010013, 3010012, 1);

		outMatch.add(appId, idCollection,  3010015, 3010008, 1);
		outMatch.add(appId, idCollection,  3010015, 3010011, 1);

		outMatch.add(appId, idCollection,  3010016, 3010002, 1);
		outMatch.add(appId, idCollection,  3010016, 3010009, 1);

		outMatch.add(appId, idCollection,  3010018, 3010003, 1);
		outMatch.add(appId, idCollection,  3010018, 3010004, 1);
		outMatch.add(appId, idCollection,  3010018, 3010019, 1);
		outMatch.add(appId, idCollection,  3010018, 3010020, 1);
		outMatch.add(appId, idCollection,  3010019, 3010003, 1);
		outMatch.add(appId, idCollection,  3010019, 3010004, 1);
		outMatch.add(appId, idCollection,  3010019, 3010018, 1);
		outMatch.add(appId, idCollection,  3010019, 3010020, 1);
		outMatch.add(appId, idCollection,  3010020, 3010003, 1);
		outMatch.add(appId, idCollection,  3010020, 3010004, 1);
		outMatch.add(appId, idCollection,  3010020, 3010018, 1);
		outMatch.add(appId, idCollection,  3010020, 3010019, 1);

		// The four-member group of 3020001, 3020003, 3020004 and 3020009 contains three of this
		// collector's loaded ids.
		outMatch.add(appId, idCollection,  3020001, 3020003, 1);
		outMatch.add(appId, idCollection,  3020001, 3020004, 1);
		outMatch.add(appId, idCollection,  3020001, 3020009, 1);

		outMatch.add(appId, idCollection,  3020003, 3020001, 1);
		outMatch.add(appId, idCollection,  3020003, 3020004, 1);
		outMatch.add(appId, idCollection,  3020003, 3020009, 1);

		outMatch.add(appId, idCollection,  3020004, 3020001, 1);
		outMatch.add(appId, idCollection,  3020004, 3020003, 1);
		outMatch.add(appId, idCollection,  3020004, 3020009, 1);

		// Two-member pair of 3020006 and 3020007, one row each way.
		outMatch.add(appId, idCollection,  3020006, 3020007, 1);

		outMatch.add(appId, idCollection,  3020007, 3020006, 1);

		// Final rows, closing the 3020009 entry of the four-member group.
		outMatch.add(appId, idCollection,  3020009, 3020001, 1);
		outMatch.add(appId, idCollection,  3020009, 3020003, 1);
		outMatch.add(appId, idCollection,  3020009, 3020004, 1);

	}

}
