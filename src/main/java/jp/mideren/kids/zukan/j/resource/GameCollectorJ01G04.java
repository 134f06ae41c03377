/*
 * Supplies fixed data for app 4, collection 1 through two loaders that push entries into a
 * collector the caller passes in. loadGameResource adds eighteen entries laid out as three groups
 * of six positions, each with an id and a flag. loadMissMatchResource adds 110 ordered id pairs,
 * each with a final argument of 1. Both loaders file entries under the app and collection ids they
 * are given, not under getAppId and getCollectionId, so those getters only report 4 and 1. The
 * class keeps no state, so the methods may run in any order, and each call repeats every add.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ01G04 implements StaticGameCollector, GameConst {

	/**
	 * Returns the constant 4; final, so a subclass cannot report a different app id.
	 */
	@Override
	public final int getAppId() {
		return 4;
	}

	/**
	 * Returns the constant 1; final like getAppId.
	 */
	@Override
	public final int getCollectionId() {
		return 1;
	}


	/**
	 * Adds entries in the order group 1 positions 1 to 6, then group 2, then group 3; the third
	 * and fourth arguments are the group and the position. The trailing // number repeats the
	 * position and restarts at 1 in each group.
	 */
	@Override
	public void loadGameResource(
			int app_id,
			int collection_id,
			GameResourceCollector resource
	) {
		// Every group 1 id starts with 1040, every group 2 id with 1030 and every group 3 id with
		// 1010, so each group draws on one id block.
		resource.add(
				app_id,
				collection_id,
				1, 1, // 1
				1040001,
				false
		);
		resource.add(
				app_id,
				collection_id,
				1, 2, // 2
				1040006,
				false
		);
		resource.add(
				app_id,
				collection_id,
				1, 3, // 3
				1040009,
				false
		);
		// Position 4 is the only true flag in this group, and groups 2 and 3 follow the same rule,
		// so exactly one of each six entries is flagged.
		resource.add(
				app_id,
				collection_id,
				1, 4, // 4
				1040016,
				true
		);
		resource.add(
				app_id,
				collection_id,
				1, 5, // 5
				1040007,
				false
		);
		resource.add(
				app_id,
				collection_id,
				1, 6, // 6
				1040020,
				false
		);
		// None of the six group 2 ids appears in any pair of loadMissMatchResource; the only 1030
		// pairs there join 1030002, 1030003, 1030008 and 1030010.
		resource.add(
				app_id,
				collection_id,
				2, 1, // 1
				1030009,
				false
		);
		resource.add(
				app_id,
				collection_id,
				2, 2, // 2
				1030015,
				false
		);
		resource.add(
				app_id,
				collection_id,
				2, 3, // 3
				1030019,
				false
		);
		resource.add(
				app_id,
				collection_id,
				2, 4, // 4
				1030011,
				true
		);
		resource.add(
				app_id,
				collection_id,
				2, 5, // 5
				1030012,
				false
		);
		resource.add(
				app_id,
				collection_id,
				2, 6, // 6
				1030013,
				false
		);
		// Five of the six group 3 ids, all but 1010005, appear in loadMissMatchResource, and
		// 1010004, 1010011 and 1010012 are paired with one another there.
		resource.add(
				app_id,
				collection_id,
				3, 1,// 1
				1010004,
				false
		);
		resource.add(
				app_id,
				collection_id,
				3, 2, // 2
				1010014,
				false
		);
		resource.add(
				app_id,
				collection_id,
				3, 3, // 3
				1010012,
				false
		);
		resource.add(
				app_id,
				collection_id,
				3, 4, // 4
				1010011,
				true
		);
		resource.add(
				app_id,
				collection_id,
				3, 5, // 5
				1010005,
				false
		);
		resource.add(
				app_id,
				collection_id,
				3, 6, // 6
				1010008,
				false
		);
	}


	/**
	 * Registers id pairs, each with 1 as its last argument. For every (a, b) added, (b, a) is
	 * added as well, no id is paired with itself, and calls are sorted by first id, then by
	 * second. Pairs only join ids with the same first four digits, and they form clusters in which
	 * each id is paired with every other. A cluster of n ids takes n × (n − 1) calls; for example
	 * 1010001, 1010004, 1010011 and 1010012 give 4 × 3 = 12.
	 */
	@Override
	public void loadMissMatchResource(
			int app_id,
			int collection_id,
			MissMatchResourceCollector resource
	) {
		resource.add(app_id, collection_id, 1010001, 1010004, 1);
		resource.add(app_id, collection_id, 1010001, 1010011, 1);
		resource.add(app_id, collection_id, 1010001, 1010012, 1);
		resource.add(app_id, collection_id, 1010004, 1010001, 1);
		resource.add(app_id, collection_id, 1010004, 1010011, 1);
		resource.add(app_id, collection_id, 1010004, 1010012, 1);
		// Six-id cluster 1010007, 1010009, 1010010, 1010015, 1010016 and 1010017: 6 × 5 = 30
		// calls, spread among the sorted calls.
		resource.add(app_id, collection_id, 1010007, 1010009, 1);
		resource.add(app_id, collection_id, 1010007, 1010010, 1);
		resource.add(app_id, collection_id, 1010007, 1010015, 1);
		resource.add(app_id, collection_id, 1010007, 1010016, 1);
		resource.add(app_id, collection_id, 1010007, 1010017, 1);
		// Two-id cluster: this call and its mirror under 1010014 are the only pairs for 1010008.
		resource.add(app_id, collection_id, 1010008, 1010014, 1);
		resource.add(app_id, collection_id, 1010009, 1010007, 1);
		resource.add(app_id, collection_id, 1010009, 1010010, 1);
		resource.add(app_id, collection_id, 1010009, 1010015, 1);
		resource.add(app_id, collection_id, 1010009, 1010016, 1);
		resource.add(app_id, collection_id, 1010009, 1010017, 1);
		resource.add(app_id, collection_id, 1010010, 1010007, 1);
		resource.add(app_id, collection_id, 1010010, 1010009, 1);
		resource.add(app_id, collection_id, 1010010, 1010015, 1);
		resource.add(app_id, collection_id, 1010010, 1010016, 1);
		resource.add(app_id, collection_id, 1010010, 1010017, 1);
		resource.add(app_id, collection_id, 1010011, 1010001, 1);
		resource.add(app_id, collection_id, 1010011, 1010004, 1);
		resource.add(app_id, collection_id, 1010011, 1010012, 1);
		resource.add(app_id, collection_id, 1010012, 1010001, 1);
		resource.add(app_id, collection_id, 1010012, 1010004, 1);
		resource.add(app_id, collection_id, 1010012, 1010011, 1);
		resource.add(app_id, collection_id, 1010014, 1010008, 1);
		resource.add(app_id, collection_id, 1010015, 1010007, 1);
		resource.add(app_id, collection_id, 1010015, 1010009, 1);
		resource.add(app_id, collection_id, 1010015, 1010010, 1);
		resource.add(app_id, collection_id, 1010015, 1010016, 1);
		resource.add(app_id, collection_id, 1010015, 1010017, 1);
		resource.add(app_id, collection_id, 1010016, 1010007, 1);
		resource.add(app_id, collection_id, 1010016, 1010009, 1);
		resource.add(app_id, collection_id, 1010016, 1010010, 1);
		resource.add(app_id, collection_id, 1010016, 1010015, 1);
		resource.add(app_id, collection_id, 1010016, 1010017, 1);
		resource.add(app_id, collection_id, 1010017, 1010007, 1);
		resource.add(app_id, collection_id, 1010017, 1010009, 1);
		resource.add(app_id, collection_id, 1010017, 1010010, 1);
		resource.add(app_id, collection_id, 1010017, 1010015, 1);
		resource.add(app_id, collection_id, 1010017, 1010016, 1);
		// 1020003 is paired only with 1020001, while 1020001 also belongs to the five-id cluster
		// with 1020004, 1020011, 1020017 and 1020018. So pairing does not carry over: 1020003 and
		// 1020004 are never paired.
		resource.add(app_id, collection_id, 1020001, 1020003, 1);
		resource.add(app_id, collection_id, 1020001, 1020004, 1);
		resource.add(app_id, collection_id, 1020001, 1020011, 1);
		resource.add(app_id, collection_id, 1020001, 1020017, 1);
		resource.add(app_id, collection_id, 1020001, 1020018, 1);
		resource.add(app_id, collection_id, 1020002, 1020005, 1);
		resource.add(app_id, collection_id, 1020002, 1020019, 1);
		resource.add(app_id, collection_id, 1020002, 1020020, 1);
		resource.add(app_id, collection_id, 1020003, 1020001, 1);
		resource.add(app_id, collection_id, 1020004, 1020001, 1);
		resource.add(app_id, collection_id, 1020004, 1020011, 1);
		resource.add(app_id, collection_id, 1020004, 1020017, 1);
		resource.add(app_id, collection_id, 1020004, 1020018, 1);
		resource.add(app_id, collection_id, 1020005, 1020002, 1);
		resource.add(app_id, collection_id, 1020005, 1020019, 1);
		resource.add(app_id, collection_id, 1020005, 1020020, 1);
		resource.add(app_id, collection_id, 1020011, 1020001, 1);
		resource.add(app_id, collection_id, 1020011, 1020004, 1);
		resource.add(app_id, collection_id, 1020011, 1020017, 1);
		resource.add(app_id, collection_id, 1020011, 1020018, 1);
		// Three-id cluster 1020014 to 1020016: 3 × 2 = 6 calls.
		resource.add(app_id, collection_id, 1020014, 1020015, 1);
		resource.add(app_id, collection_id, 1020014, 1020016, 1);
		resource.add(app_id, collection_id, 1020015, 1020014, 1);
		resource.add(app_id, collection_id, 1020015, 1020016, 1);
		resource.add(app_id, collection_id, 1020016, 1020014, 1);
		resource.add(app_id, collection_id, 1020016, 1020015, 1);
		resource.add(app_id, collection_id, 1020017, 1020001, 1);
		resource.add(app_id, collection_id, 1020017, 1020004, 1);
		resource.add(app_id, collection_id, 1020017, 1020011, 1);
		resource.add(app_id, collection_id, 1020017, 1020018, 1);
		resource.add(app_id, collection_id, 1020018, 1020001, 1);
		resource.add(app_id, collection_id, 1020018, 1020004, 1);
		resource.add(app_id, collection_id, 1020018, 1020011, 1);
		resource.add(app_id, collection_id, 1020018, 1020017, 1);
		resource.add(app_id, collection_id, 1020019, 1020002, 1);
		resource.add(app_id, collection_id, 1020019, 1020005, 1);
		resource.add(app_id, collection_id, 1020019, 1020020, 1);
		resource.add(app_id, collection_id, 1020020, 1020002, 1);
		resource.add(app_id, collection_id, 1020020, 1020005, 1);
		resource.add(app_id, collection_id, 1020020, 1020019, 1);
		resource.add(app_id, collection_id, 1030002, 1030003, 1);
		resource.add(app_id, collection_id, 1030002, 1030008, 1);
		resource.add(app_id, collection_id, 1030002, 1030010, 1);
		resource.add(app_id, collection_id, 1030003, 1030002, 1);
		resource.add(app_id, collection_id, 1030003, 1030008, 1);
		resource.add(app_id, collection_id, 1030003, 1030010, 1);
		resource.add(app_id, collection_id, 1030008, 1030002, 1);
		resource.add(app_id, collection_id, 1030008, 1030003, 1);
		resource.add(app_id, collection_id, 1030008, 1030010, 1);
		resource.add(app_id, collection_id, 1030010, 1030002, 1);
		resource.add(app_id, collection_id, 1030010, 1030003, 1);
		resource.add(app_id, collection_id, 1030010, 1030008, 1);
		// 1040001, 1040006 and 1040009, which group 1 above loads, share this four-id cluster with
		// 1040008, which loadGameResource does not load.
		resource.add(app_id, collection_id, 1040001, 1040006, 1);
		resource.add(app_id, collection_id, 1040001, 1040008, 1);
		resource.add(app_id, collection_id, 1040001, 1040009, 1);
		// 1040004 and 1040020 form a two-id cluster. Group 1 loads 1040020 but not 1040004, and
		// the mirror pair is the last call.
		resource.add(app_id, collection_id, 1040004, 1040020, 1);
		resource.add(app_id, collection_id, 1040006, 1040001, 1);
		resource.add(app_id, collection_id, 1040006, 1040008, 1);
		resource.add(app_id, collection_id, 1040006, 1040009, 1);
		resource.add(app_id, collection_id, 1040008, 1040001, 1);
		resource.add(app_id, collection_id, 1040008, 1040006, 1);
		resource.add(app_id, collection_id, 1040008, 1040009, 1);
		resource.add(app_id, collection_id, 1040009, 1040001, 1);
		resource.add(app_id, collection_id, 1040009, 1040006, 1);
		resource.add(app_id, collection_id, 1040009, 1040008, 1);
		resource.add(app_id, collection_id, 1040020, 1040004, 1);
	}

}
