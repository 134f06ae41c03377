/*
 * Feeds a second fixed data set to the caller's collectors through the StaticGameCollector
 * callbacks, identified by the constants 6 and 3. loadGameResource fills three groups of six
 * positions with item ids, and loadMissMatchResource registers the same symmetric id pairs that
 * each collector shown here also registers. Both loaders are stateless and forward the caller's
 * appId and idCollection rather than the getter values.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ03G06 implements StaticGameCollector, GameConst {

	/**
	 * Final app id 6, matching the G06 suffix of the class name.
	 */
	@Override
	public final int getAppId() {
		return 6;
	}

	/**
	 * Collection id 3; this value is the same in every collector here.
	 */
	@Override
	public final int getCollectionId() {
		return 3;
	}

	/**
	 * Eighteen entries, with group index 1 to 3 and position 1 to 6, each given an item id and a
	 * flag. The flag is false in every row, so unlike the G05 set no entry is marked.
	 */
	@Override
	public void loadGameResource(int appId, int idCollection, GameResourceCollector outToukou) {

		// The list starts with an id beginning 302, so groups are not split by id prefix.
		outToukou.add(appId, idCollection, 1,  1, 3020002, false);
		outToukou.add(appId, idCollection, 1,  2, 3010001, false);
		outToukou.add(appId, idCollection, 1,  3, 3010006, false);
		outToukou.add(appId, idCollection, 1,  4,3010002,false);
		outToukou.add(appId, idCollection, 1,  5,3020012,false);
		outToukou.add(appId, idCollection, 1,  6,3020005,false);
		// Group 2 holds 3010020 and 3010019, and group 3 (below) holds 3020009, while 3020001 and
		// 3020003 sit in group 2. Each of these ids also belongs to a pair group in
		// loadMissMatchResource.
		outToukou.add(appId, idCollection, 2,  1,3020007,false);
		outToukou.add(appId, idCollection, 2,  2,3010020,false);
		outToukou.add(appId, idCollection, 2,  3,3020003,false);
		outToukou.add(appId, idCollection, 2,  4,3020001,false);
		outToukou.add(appId, idCollection, 2,  5,3010019,false);
		outToukou.add(appId, idCollection, 2,  6,3010008,false);
		outToukou.add(appId, idCollection, 3,  1,3010010,false);
		outToukou.add(appId, idCollection, 3,  2,3020009,false);
		outToukou.add(appId, idCollection, 3,  3,3020016,false);
		outToukou.add(appId, idCollection, 3,  4,3020015,false);
		outToukou.add(appId, idCollection, 3,  5,3020013,false);
		outToukou.add(appId, idCollection, 3,  6,3020011,false);

	}

	/**
	 * Adds each pair as first id, second id and a trailing 1, in both directions within every
	 * group. This list is a separate copy: editing a group here leaves the other collectors'
	 * tables unchanged.
	 */
	@Override
	public void loadMissMatchResource(int appId, int idCollection, MissMatchResourceCollector outMatch) {

		outMatch.add(appId, idCollection,  3010002, 3010009, 1);
		outMatch.add(appId, idCollection,  3010002, 3010016, 1);

		// Five ids, 3010003, 3010004, 3010018, 3010019 and 3010020, each paired with the other
		// four. That makes twenty rows in all, split between this block and the run further down.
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

		// 3010008, 3010011 and 3010015 form a three-way group, two rows per member.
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

		// Rows keyed by 3010018, 3010019 and 3010020 close the five-member group begun with
		// 3010003.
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

		// Four-member group made of 3010001's counterparts with prefix 302, namely 3020001,
		// 3020003, 3020004 and 3020009, with three rows each. Of these, 3020001, 3020003 and
		// 3020009 are loaded above.
		outMatch.add(appId, idCollection,  3020001, 3020003, 1);
		outMatch.add(appId, idCollection,  3020001, 3020004, 1);
		outMatch.add(appId, idCollection,  3020001, 3020009, 1);

		outMatch.add(appId, idCollection,  3020003, 3020001, 1);
		outMatch.add(appId, idCollection,  3020003, 3020004, 1);
		outMatch.add(appId, idCollection,  3020003, 3020009, 1);

		outMatch.add(appId, idCollection,  3020004, 3020001, 1);
		outMatch.add(appId, idCollection,  3020004, 3020003, 1);
		outMatch.add(appId, idCollection,  3020004, 3020009, 1);

		// 3020006 and 3020007 pair only with each other. In this collector only 3020007 is loaded
		// as a game entry.
		outMatch.add(appId, idCollection,  3020006, 3020007, 1);

		outMatch.add(appId, idCollection,  3020007, 3020006, 1);

		// Last row set of the table; after it the method simply returns, with nothing counted or
		// checked.
		outMatch.add(appId, idCollection,  3020009, 3020001, 1);
		outMatch.add(appId, idCollection,  3020009, 3020003, 1);
		outMatch.add(appId, idCollection,  3020009, 3020004, 1);

	}

}
