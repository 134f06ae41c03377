/*
 * Supplies fixed data for app 1, collection 4 by pushing literal rows into collectors that the
 * caller passes in: one game table and one table of mismatch pairs. getAppId and getCollectionId
 * report the key pair for this data. The two load methods tag each row with the appId and
 * collectionId arguments they receive, not with the getters, so the caller decides what the rows
 * are filed under. The class has no fields and neither load method reads the other's output, so
 * they can be called in any order; each call issues the same add calls again.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ04 implements StaticGameCollector, GameConst {

	/**
	 * Final, so a subclass may override the loaders but cannot change the key (1, 4) this data is
	 * reported under.
	 */
	@Override
	public final int getAppId() {
		return 1;
	}

	@Override
	public final int getCollectionId() {
		return 4;
	}

	/**
	 * Emits twelve rows in three groups, with the third argument running 1 to 3 and each group
	 * using slots 1, 2, 5 and 6 in that order. Slots 1 and 2 are always added with true and slots
	 * 5 and 6 with false. Slot 1 always takes a 4030xxx id, slots 2 and 5 a 4010xxx id, and slot 6
	 * a 4020xxx id.
	 */
	@Override
	public void loadGameResource(int appId, int collectionId, GameResourceCollector collector) {
		// Group 1. The three groups share one slot layout, so a slot added to or removed from one
		// group leaves it shaped unlike the other two.
		collector.add(appId, collectionId, 1, 1, 4030011, true);
		collector.add(appId, collectionId, 1, 2, 4010003, true);
		// The flag switches to false here. Three of the twelve ids are also first ids in the
		// mismatch table: 4010004 here, 4020002 in group 2 slot 6, and 4010014 in group 3 slot 2.
		collector.add(appId, collectionId, 1, 5, 4010004, false);
		collector.add(appId, collectionId, 1, 6, 4020001, false);
		// Group 2, with the same slots and the same true/false split as group 1.
		collector.add(appId, collectionId, 2, 1, 4030010, true);
		collector.add(appId, collectionId, 2, 2, 4010013, true);
		collector.add(appId, collectionId, 2, 5, 4010007, false);
		collector.add(appId, collectionId, 2, 6, 4020002, false);
		// Group 3, the last one; the third argument never goes above 3.
		collector.add(appId, collectionId, 3, 1, 4030013, true);
		collector.add(appId, collectionId, 3, 2, 4010014, true);
		collector.add(appId, collectionId, 3, 5, 4010001, false);
		collector.add(appId, collectionId, 3, 6, 4020008, false);
	}

	/**
	 * Emits 130 pairs, each with last argument 1, sorted by first id and then by second id. Every
	 * pair appears in both orders: whenever (a, b) is added, (b, a) is too. Ids are only paired
	 * with ids from the same 4010, 4020 or 4030 block. Within a block the ids form groups in which
	 * every member is paired with every other member. Adding an id to a group therefore means
	 * adding it against each existing member in both directions.
	 */
	@Override
	public void loadMissMatchResource(int appId, int collectionId, MissMatchResourceCollector collector) {
		// Five-id group {4010002, 4010005, 4010008, 4010010, 4010019}: each id has four rows, so 5
		// × 4 = 20 rows in all.
		collector.add(appId, collectionId, 4010002, 4010005, 1);
		collector.add(appId, collectionId, 4010002, 4010008, 1);
		collector.add(appId, collectionId, 4010002, 4010010, 1);
		collector.add(appId, collectionId, 4010002, 4010019, 1);
		// Eight-id group {4010004, 4010006, 4010011, 4010014, 4010015, 4010016, 4010017, 4010018}:
		// each id lists the other seven, giving 8 × 7 = 56 rows. Because rows are sorted by id,
		// these are interleaved with the five-id group above.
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
		// 4020 block, 22 rows in total: {4020002, 4020005, 4020014, 4020015} gives 4 × 3 = 12, the
		// pairs {4020007, 4020010} and {4020011, 4020013} give 2 each, and {4020017, 4020018,
		// 4020019} gives 3 × 2 = 6.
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
		// 4030 block, 32 rows: {4030002, 4030004, 4030016, 4030020} gives 12 and {4030003,
		// 4030009, 4030014, 4030017, 4030019} gives 20. Together with 76 rows from 4010 and 22
		// from 4020, this makes 130.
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
		// Mirrors the 4030016 → 4030020 row above and completes the two-way listing for the last
		// group.
		collector.add(appId, collectionId, 4030020, 4030016, 1);
	}

}
