/*
 * Supplies fixed data for app 3, collection 4, in the same form: a twelve-row game table and a
 * table of mismatch pairs, pushed into collectors supplied by the caller. The getters report the
 * key (3, 4), while the load methods tag rows with whatever appId and collectionId the caller
 * passes. The mismatch rows match GameCollectorJ04's 130 rows pair for pair, but they are a
 * separate literal copy, so editing one class leaves the other unchanged. With no fields and no
 * shared state, the two load methods can run in any order.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ04G03 implements StaticGameCollector, GameConst {

	/**
	 * Final, like the collection getter, so subclasses keep the key (3, 4).
	 */
	@Override
	public final int getAppId() {
		return 3;
	}

	@Override
	public final int getCollectionId() {
		return 4;
	}

	/**
	 * Emits twelve rows in three groups, with the third argument 1 to 3 and slots 1 to 4 in order
	 * in each group. Every row is added with false. Slot 1 always takes a 4030xxx id, slots 2 and
	 * 3 a 4020xxx id, and slot 4 a 4010xxx id.
	 */
	@Override
	public void loadGameResource(int appId, int collectionId, GameResourceCollector collector) {
		// Group 1. Seven of the twelve ids also occur in the mismatch table: 4020005, 4010015,
		// 4020014, 4010017, 4020007, 4020017 and 4010016. The other five occur in no mismatch row.
		collector.add(appId, collectionId, 1, 1, 4030018, false);
		collector.add(appId, collectionId, 1, 2, 4020005, false);
		collector.add(appId, collectionId, 1, 3, 4020012, false);
		// All three slot-4 ids, 4010015 here plus 4010017 and 4010016 below, belong to the same
		// eight-id mismatch group, so each is paired with the other two.
		collector.add(appId, collectionId, 1, 4, 4010015, false);
		collector.add(appId, collectionId, 2, 1, 4030012, false);
		collector.add(appId, collectionId, 2, 2, 4020004, false);
		// 4020014 here and 4020005 in group 1 slot 2 are in the same four-id mismatch group, so
		// these two slots are listed as a mismatch pair across groups.
		collector.add(appId, collectionId, 2, 3, 4020014, false);
		collector.add(appId, collectionId, 2, 4, 4010017, false);
		// Group 3, the last one. 4020007 pairs only with 4020010 in the mismatch table, and
		// 4020017 only with 4020018 and 4020019, none of which appear in this game table.
		collector.add(appId, collectionId, 3, 1, 4030015, false);
		collector.add(appId, collectionId, 3, 2, 4020007, false);
		collector.add(appId, collectionId, 3, 3, 4020017, false);
		collector.add(appId, collectionId, 3, 4, 4010016, false);
	}

	/**
	 * Emits 130 pairs sorted by first id and then second id, all with last argument 1. Each pair
	 * is listed in both orders, and pairs never cross the 4010, 4020 and 4030 blocks. Every group
	 * within a block is complete, so a new member needs rows to and from each existing member.
	 */
	@Override
	public void loadMissMatchResource(int appId, int collectionId, MissMatchResourceCollector collector) {
		// Five-id group {4010002, 4010005, 4010008, 4010010, 4010019}, 5 × 4 = 20 rows.
		collector.add(appId, collectionId, 4010002, 4010005, 1);
		collector.add(appId, collectionId, 4010002, 4010008, 1);
		collector.add(appId, collectionId, 4010002, 4010010, 1);
		collector.add(appId, collectionId, 4010002, 4010019, 1);
		// Eight-id group led by 4010004: each of its eight ids lists the other seven, 56 rows,
		// interleaved by sort order with the five-id group.
		collector.add(appId, collectionId, 4010004, 4010006, 1);
		collector.add(appId, collectionId, 4010004, 4010011, 1);
		collector.add(appId, collectionId, 4010004, 4010014, 1);
		collector.add(appId, collectionId, 4010004, 4010015, 1);
		collector.add(appId, collectionId, 4010004, 4010016, 1);
		collector.add(appId, collectionId, 4010004, 4010017, 1);
		collector.add(appId, collectionId, 4010004, 4010018, 1);
		collector.add(appId, collectionId, 4010005, 4010002, 1);
		collector.add(appId, collectionId, 4010005, 4010008, 1);
		collector.add(appId, collectionId, 4010005, 4010010, 1);
		collector.add(appId, collectionId, 4010005, 4010019, 1);
		collector.add(appId, collectionId, 4010006, 4010004, 1);
		collector.add(appId, collectionId, 4010006, 4010011, 1);
		collector.add(appId, collectionId, 4010006, 4010014, 1);
		collector.add(appId, collectionId, 4010006, 4010015, 1);
		collector.add(appId, collectionId, 4010006, 4010016, 1);
		collector.add(appId, collectionId, 4010006, 4010017, 1);
		collector.add(appId, collectionId, 4010006, 4010018, 1);
		collector.add(appId, collectionId, 4010008, 4010002, 1);
		collector.add(appId, collectionId, 4010008, 4010005, 1);
		collector.add(appId, collectionId, 4010008, 4010010, 1);
		collector.add(appId, collectionId, 4010008, 4010019, 1);
		collector.add(appId, collectionId, 4010010, 4010002, 1);
		collector.add(appId, collectionId, 4010010, 4010005, 1);
		collector.add(appId, collectionId, 4010010, 4010008, 1);
		collector.add(appId, collectionId, 4010010, 4010019, 1);
		collector.add(appId, collectionId, 4010011, 4010004, 1);
		collector.add(appId, collectionId, 4010011, 4010006, 1);
		collector.add(appId, collectionId, 4010011, 4010014, 1);
		collector.add(appId, collectionId, 4010011, 4010015, 1);
		collector.add(appId, collectionId, 4010011, 4010016, 1);
		collector.add(appId, collectionId, 4010011, 4010017, 1);
		collector.add(appId, collectionId, 4010011, 4010018, 1);
		collector.add(appId, collectionId, 4010014, 4010004, 1);
		collector.add(appId, collectionId, 4010014, 4010006, 1);
		collector.add(appId, collectionId, 4010014, 4010011, 1);
		collector.add(appId, collectionId, 4010014, 4010015, 1);
		collector.add(appId, collectionId, 4010014, 4010016, 1);
		collector.add(appId, collectionId, 4010014, 4010017, 1);
		collector.add(appId, collectionId, 4010014, 4010018, 1);
		collector.add(appId, collectionId, 4010015, 4010004, 1);
		collector.add(appId, collectionId, 4010015, 4010006, 1);
		collector.add(appId, collectionId, 4010015, 4010011, 1);
		collector.add(appId, collectionId, 4010015, 4010014, 1);
		collector.add(appId, collectionId, 4010015, 4010016, 1);
		collector.add(appId, collectionId, 4010015, 4010017, 1);
		collector.add(appId, collectionId, 4010015, 4010018, 1);
		collector.add(appId, collectionId, 4010016, 4010004, 1);
		collector.add(appId, collectionId, 4010016, 4010006, 1);
		collector.add(appId, collectionId, 4010016, 4010011, 1);
		collector.add(appId, collectionId, 4010016, 4010014, 1);
		collector.add(appId, collectionId, 4010016, 4010015, 1);
		collector.add(appId, collectionId, 4010016, 4010017, 1);
		collector.add(appId, collectionId, 4010016, 4010018, 1);
		collector.add(appId, collectionId, 4010017, 4010004, 1);
		collector.add(appId, collectionId, 4010017, 4010006, 1);
		collector.add(appId, collectionId, 4010017, 4010011, 1);
		collector.add(appId, collectionId, 4010017, 4010014, 1);
		collector.add(appId, collectionId, 4010017, 4010015, 1);
		collector.add(appId, collectionId, 4010017, 4010016, 1);
		collector.add(appId, collectionId, 4010017, 4010018, 1);
		collector.add(appId, collectionId, 4010018, 4010004, 1);
		collector.add(appId, collectionId, 4010018, 4010006, 1);
		collector.add(appId, collectionId, 4010018, 4010011, 1);
		collector.add(appId, collectionId, 4010018, 4010014, 1);
		collector.add(appId, collectionId, 4010018, 4010015, 1);
		collector.add(appId, collectionId, 4010018, 4010016, 1);
		collector.add(appId, collectionId, 4010018, 4010017, 1);
		collector.add(appId, collectionId, 4010019, 4010002, 1);
		collector.add(appId, collectionId, 4010019, 4010005, 1);
		collector.add(appId, collectionId, 4010019, 4010008, 1);
		collector.add(appId, collectionId, 4010019, 4010010, 1);
		// 4020 block, 22 rows: a four-id group gives 12, two two-id pairs give 2 each, and the
		// three-id group {4020017, 4020018, 4020019} gives 6.
		collector.add(appId, collectionId, 4020002, 4020005, 1);
		collector.add(appId, collectionId, 4020002, 4020014, 1);
		collector.add(appId, collectionId, 4020002, 4020015, 1);
		collector.add(appId, collectionId, 4020005, 4020002, 1);
		collector.add(appId, collectionId, 4020005, 4020014, 1);
		collector.add(appId, collectionId, 4020005, 4020015, 1);
		collector.add(appId, collectionId, 4020007, 4020010, 1);
		collector.add(appId, collectionId, 4020010, 4020007, 1);
		collector.add(appId, collectionId, 4020011, 4020013, 1);
		collector.add(appId, collectionId, 4020013, 4020011, 1);
		collector.add(appId, collectionId, 4020014, 4020002, 1);
		collector.add(appId, collectionId, 4020014, 4020005, 1);
		collector.add(appId, collectionId, 4020014, 4020015, 1);
		collector.add(appId, collectionId, 4020015, 4020002, 1);
		collector.add(appId, collectionId, 4020015, 4020005, 1);
		collector.add(appId, collectionId, 4020015, 4020014, 1);
		collector.add(appId, collectionId, 4020017, 4020018, 1);
		collector.add(appId, collectionId, 4020017, 4020019, 1);
		collector.add(appId, collectionId, 4020018, 4020017, 1);
		collector.add(appId, collectionId, 4020018, 4020019, 1);
		collector.add(appId, collectionId, 4020019, 4020017, 1);
		collector.add(appId, collectionId, 4020019, 4020018, 1);
		// 4030 block, 32 rows: four-id group {4030002, 4030004, 4030016, 4030020} gives 12 and
		// five-id group {4030003, 4030009, 4030014, 4030017, 4030019} gives 20, bringing the total
		// to 76 + 22 + 32 = 130.
		collector.add(appId, collectionId, 4030002, 4030004, 1);
		collector.add(appId, collectionId, 4030002, 4030016, 1);
		collector.add(appId, collectionId, 4030002, 4030020, 1);
		collector.add(appId, collectionId, 4030003, 4030009, 1);
		collector.add(appId, collectionId, 4030003, 4030014, 1);
		collector.add(appId, collectionId, 4030003, 4030017, 1);
		collector.add(appId, collectionId, 4030003, 4030019, 1);
		collector.add(appId, collectionId, 4030004, 4030002, 1);
		collector.add(appId, collectionId, 4030004, 4030016, 1);
		collector.add(appId, collectionId, 4030004, 4030020, 1);
		collector.add(appId, collectionId, 4030009, 4030003, 1);
		collector.add(appId, collectionId, 4030009, 4030014, 1);
		collector.add(appId, collectionId, 4030009, 4030017, 1);
		collector.add(appId, collectionId, 4030009, 4030019, 1);
		collector.add(appId, collectionId, 4030014, 4030003, 1);
		collector.add(appId, collectionId, 4030014, 4030009, 1);
		collector.add(appId, collectionId, 4030014, 4030017, 1);
		collector.add(appId, collectionId, 4030014, 4030019, 1);
		collector.add(appId, collectionId, 4030016, 4030002, 1);
		collector.add(appId, collectionId, 4030016, 4030004, 1);
		collector.add(appId, collectionId, 4030016, 4030020, 1);
		collector.add(appId, collectionId, 4030017, 4030003, 1);
		collector.add(appId, collectionId, 4030017, 4030009, 1);
		collector.add(appId, collectionId, 4030017, 4030014, 1);
		collector.add(appId, collectionId, 4030017, 4030019, 1);
		collector.add(appId, collectionId, 4030019, 4030003, 1);
		collector.add(appId, collectionId, 4030019, 4030009, 1);
		collector.add(appId, collectionId, 4030019, 4030014, 1);
		collector.add(appId, collectionId, 4030019, 4030017, 1);
		collector.add(appId, collectionId, 4030020, 4030002, 1);
		collector.add(appId, collectionId, 4030020, 4030004, 1);
		// Final mirror row: 4030016 → 4030020 was added above, so its reverse closes the two-way
		// listing.
		collector.add(appId, collectionId, 4030020, 4030016, 1);
	}

}
