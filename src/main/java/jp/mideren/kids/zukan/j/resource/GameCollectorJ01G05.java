/*
 * Supplies fixed data for app 5, collection 1 in the same shape as GameCollectorJ01G04.
 * loadGameResource pushes eighteen entries into the caller's collector, three groups of six
 * positions, each with an id and a flag. loadMissMatchResource pushes 110 id pairs, each with a
 * final argument of 1. The pair table is call for call the same as in GameCollectorJ01G04; only
 * the grid differs. Both loaders use the app and collection ids passed in, not getAppId and
 * getCollectionId, and the class holds no state, so calls may come in any order and each one
 * repeats every add.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ01G05 implements StaticGameCollector, GameConst {

	/**
	 * Returns the constant 5; final, so subclasses cannot change it.
	 */
	@Override
	public final int getAppId() {
		return 5;
	}

	@Override
	public final int getCollectionId() {
		return 1;
	}


	/**
	 * Adds entries group by group, positions 1 to 6 in each. The trailing // number is a running
	 * count, position + 6 × (group − 1); for group 3, position 1 that is 1 + 6 × 2 = 13.
	 */
	@Override
	public void loadGameResource(
			int app_id,
			int collection_id,
			GameResourceCollector resource
	) {
		// Unlike the groups of GameCollectorJ01G04, this group mixes id blocks: positions 1 to 4
		// start with 1010, positions 5 and 6 with 1020.
		resource.add(app_id, collection_id,
				1, 1,// 1
				1010003,
				false
		);
		// Position 2 is the only true flag in this group, as it is in groups 2 and 3, so each
		// group has exactly one flagged entry.
		resource.add(app_id, collection_id,
				1, 2,// 2
				1010018,
				true
		);
		resource.add(app_id, collection_id,
				1, 3,// 3
				1010019,
				false
		);
		resource.add(app_id, collection_id,
				1, 4,// 4
				1010020,
				false
		);
		// loadMissMatchResource pairs 1020001 with 1020004, which is loaded at group 2, position
		// 1, so two entries of this grid form a listed pair.
		resource.add(app_id, collection_id,
				1, 5,// 5
				1020001,
				false
		);
		resource.add(app_id, collection_id,
				1, 6,// 6
				1020006,

				false
		);
		resource.add(app_id, collection_id,
				2, 1,// 7
				1020004,
				false
		);
		resource.add(app_id, collection_id,
				2, 2,// 8
				1020010,
				true
		);
		resource.add(app_id, collection_id,
				2, 3,// 9
				1020013,
				false
		);
		resource.add(app_id, collection_id,
				2, 4,// 10
				1020014,
				false
		);
		// 1020019 and 1020020, positions 5 and 6 of this group, are also paired with each other in
		// loadMissMatchResource.
		resource.add(app_id, collection_id,
				2, 5,// 11
				1020019,
				false
		);
		resource.add(app_id, collection_id,
				2, 6,// 12
				1020020,

				false
		);
		// Group 3 uses only 1030 ids. Its last three, 1030010, 1030008 and 1030002, belong to the
		// one 1030 cluster of loadMissMatchResource and are all paired with one another.
		resource.add(app_id, collection_id,
				3, 1,// 13
				1030001,
				false
		);
		resource.add(app_id, collection_id,
				3, 2,// 14
				1030004,
				true
		);
		resource.add(app_id, collection_id,
				3, 3,// 15
				1030006,
				false
		);
		resource.add(app_id, collection_id,
				3, 4,// 16
				1030010,

				false
		);
		resource.add(app_id, collection_id,
				3, 5,// 17
				1030008,

				false
		);
		resource.add(app_id, collection_id,
				3, 6,// 18
				1030002,


				false
		);
	}


	/**
	 * Registers id pairs, each with 1 as its last argument. Each pair (a, b) is matched by (b, a),
	 * no id is paired with itself, calls run in ascending order of first id and then second id,
	 * and a pair only joins ids with the same first four digits. The ids form clusters in which
	 * every member is paired with every other, so a cluster of n ids takes n × (n − 1) calls.
	 */
	@Override
	public void loadMissMatchResource(
			int app_id,
			int collection_id,
			MissMatchResourceCollector resource
	) {
		// Four-id cluster 1010001, 1010004, 1010011, 1010012: 4 × 3 = 12 calls; loadGameResource
		// here loads none of these ids.
		resource.add(app_id, collection_id, 1010001, 1010004, 1);
		resource.add(app_id, collection_id, 1010001, 1010011, 1);
		resource.add(app_id, collection_id, 1010001, 1010012, 1);
		resource.add(app_id, collection_id, 1010004, 1010001, 1);
		resource.add(app_id, collection_id, 1010004, 1010011, 1);
		resource.add(app_id, collection_id, 1010004, 1010012, 1);
		resource.add(app_id, collection_id, 1010007, 1010009, 1);
		resource.add(app_id, collection_id, 1010007, 1010010, 1);
		resource.add(app_id, collection_id, 1010007, 1010015, 1);
		resource.add(app_id, collection_id, 1010007, 1010016, 1);
		resource.add(app_id, collection_id, 1010007, 1010017, 1);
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
		// 1020001 has five partners: the cluster 1020004, 1020011, 1020017 and 1020018, plus
		// 1020003, whose only partner is 1020001.
		resource.add(app_id, collection_id, 1020001, 1020003, 1);
		resource.add(app_id, collection_id, 1020001, 1020004, 1);
		resource.add(app_id, collection_id, 1020001, 1020011, 1);
		resource.add(app_id, collection_id, 1020001, 1020017, 1);
		resource.add(app_id, collection_id, 1020001, 1020018, 1);
		// Four-id cluster 1020002, 1020005, 1020019, 1020020; the grid above loads only 1020019
		// and 1020020 of these.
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
		// Three-id cluster 1020014, 1020015, 1020016: 6 calls. The grid above loads only 1020014,
		// not its partners.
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
		// Four-id cluster 1030002, 1030003, 1030008, 1030010; group 3 loads three of its ids.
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
		// The 1040 ids paired from here to the end appear nowhere in this file's grid, which loads
		// no 1040 id.
		resource.add(app_id, collection_id, 1040001, 1040006, 1);
		resource.add(app_id, collection_id, 1040001, 1040008, 1);
		resource.add(app_id, collection_id, 1040001, 1040009, 1);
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
