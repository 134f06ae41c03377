/*
 * Supplies a fourth fixed data set, identified by the constants 8 and 3, to the caller's
 * collectors. loadGameResource lays out item ids 3010001 to 3010018 in ascending order across
 * three groups of six positions, all unflagged. loadMissMatchResource registers the same symmetric
 * pair groups as the other collectors shown here. No state is kept, and the caller's appId and
 * idCollection are passed through to each add call.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ03G08 implements StaticGameCollector, GameConst {

	/**
	 * Final app id 8, matching the G08 suffix.
	 */
	@Override
	public final int getAppId() {
		return 8;
	}

	/**
	 * Collection id 3, the same in each collector here.
	 */
	@Override
	public final int getCollectionId() {
		return 3;
	}

	/**
	 * The item id follows from the indices as 3010000 + (group - 1) * 6 + position. For example,
	 * group 3, position 4 gives 3010000 + 12 + 4 = 3010016. Every flag is false.
	 */
	@Override
	public void loadGameResource(int appId, int idCollection, GameResourceCollector outToukou) {

		outToukou.add(appId, idCollection, 1,  1, 3010001, false);
		outToukou.add(appId, idCollection, 1,  2, 3010002, false);
		outToukou.add(appId, idCollection, 1,  3, 3010003, false);
		outToukou.add(appId, idCollection, 1,  4,3010004,false);
		outToukou.add(appId, idCollection, 1,  5,3010005,false);
		outToukou.add(appId, idCollection, 1,  6,3010006,false);
		// Group 2 continues the count at 3010007 without any gap.
		outToukou.add(appId, idCollection, 2,  1,3010007,false);
		outToukou.add(appId, idCollection, 2,  2,3010008,false);
		outToukou.add(appId, idCollection, 2,  3,3010009,false);
		outToukou.add(appId, idCollection, 2,  4,3010010,false);
		outToukou.add(appId, idCollection, 2,  5,3010011,false);
		outToukou.add(appId, idCollection, 2,  6,3010012,false);
		// Group 3 ends at 3010018, so 3010019 and 3010020, which appear in the pair table, have no
		// game entry here.
		outToukou.add(appId, idCollection, 3,  1,3010013,false);
		outToukou.add(appId, idCollection, 3,  2,3010014,false);
		outToukou.add(appId, idCollection, 3,  3,3010015,false);
		outToukou.add(appId, idCollection, 3,  4,3010016,false);
		outToukou.add(appId, idCollection, 3,  5,3010017,false);
		outToukou.add(appId, idCollection, 3,  6,3010018,false);

	}

	/**
	 * Every row gives a first id, a second id and a trailing 1. Within each closed group, each
	 * member is listed against every other member in both directions.
	 */
	@Override
	public void loadMissMatchResource(int appId, int idCollection, MissMatchResourceCollector outMatch) {

		// Since this game list holds 3010001 to 3010018, most rows starting 301 refer to loaded
		// ids. Exceptions include the rows naming 3010019 and 3010020.
		outMatch.add(appId, idCollection,  3010002, 3010009, 1);
		outMatch.add(appId, idCollection,  3010002, 3010016, 1);

		outMatch.add(appId, idCollection,  3010003, 3010004, 1);
		outMatch.add(appId, idCollection,  3010003, 3010018, 1);
		outMatch.add(appId, idCollection,  3010003, 3010019, 1);
		outMatch.add(appId, idCollection,  3010003, 3010020, 1);

		outMatch.add(appId, idCollection,  3010004, 3010003, 1);
		outMatch.add(appId, idCollection,  3010004, 3010018, 1);
		outMatch.add(appId, idCollection,  3010004, 3010019, 1);
		outMatch.add(appId, idCollection,  3010004, 3010020, 1);

		outMatch.add(appId, idCollection,  3010005, 3010007, 1);
		outMatch.add(appId, idCollection,  3010005, 3010010, 1);
		outMatch.add(appId, idCollection,  3010005, 3010012, 1);
		outMatch.add(appId, idCollection,  3010005, 3010013, 1);

		outMatch.add(appId, idCollection,  3010007, 3010005, 1);
		outMatch.add(appId, idCollection,  3010007, 3010010, 1);
		outMatch.add(appId, idCollection,  3010007, 3010012, 1);
		outMatch.add(appId, idCollection,  3010007, 3010013, 1);

		// 3010008, 3010011 and 3010015 form a three-member group, and all three are loaded above.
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

		// The five-member group 3010003, 3010004, 3010018, 3010019 and 3010020 mixes loaded and
		// unloaded ids.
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

		// Rows for ids starting 302 refer to ids this collector does not load at all.
		outMatch.add(appId, idCollection,  3020001, 3020003, 1);
		outMatch.add(appId, idCollection,  3020001, 3020004, 1);
		outMatch.add(appId, idCollection,  3020001, 3020009, 1);

		outMatch.add(appId, idCollection,  3020003, 3020001, 1);
		outMatch.add(appId, idCollection,  3020003, 3020004, 1);
		outMatch.add(appId, idCollection,  3020003, 3020009, 1);

		outMatch.add(appId, idCollection,  3020004, 3020001, 1);
		outMatch.add(appId, idCollection,  3020004, 3020003, 1);
		outMatch.add(appId, idCollection,  3020004, 3020009, 1);

		// The pair 3020006 and 3020007, one row each way.
		outMatch.add(appId, idCollection,  3020006, 3020007, 1);

		outMatch.add(appId, idCollection,  3020007, 3020006, 1);

		// Closing rows of the four-member group 3020001, 3020003, 3020004 and 3020009.
		outMatch.add(appId, idCollection,  3020009, 3020001, 1);
		outMatch.add(appId, idCollection,  3020009, 3020003, 1);
		outMatch.add(appId, idCollection,  3020009, 3020004, 1);

	}

}
