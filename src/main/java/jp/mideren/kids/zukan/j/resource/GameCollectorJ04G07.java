/*
 * Feeds the same two kinds of tables as the app 6 collector, here under app id 7 and collection id
 * 4. The game table differs from app 6, but the miss-match table matches it row for row. Both load
 * methods tag rows with the appId and collectionId they are given rather than with the values of
 * getAppId and getCollectionId. The class keeps no state, so the call order does not matter, and
 * each call adds the full set of rows again.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ04G07 implements StaticGameCollector, GameConst {

	/**
	 * Fixed key 7, and final so the key cannot drift from the rows below. Collection 4 is shared
	 * with the app 6 collector.
	 */
	@Override
	public final int getAppId() { return 7; }
	@Override
	public final int getCollectionId() { return 4; }

	/**
	 * Adds fifteen rows in three blocks of five, with positions 1 to 5 in each block. In every
	 * block, positions 1 and 2 pass true and positions 3 to 5 pass false, so six rows in all carry
	 * true. By prefix, block 1 is 402xxxx, block 2 is mixed and block 3 is 401xxxx.
	 */
	@Override
	public void loadGameResource(
			int appId, int collectionId,
			GameResourceCollector collector
	) {
		// The true rows 4020013 and 4020011 are the two-id group {4020011, 4020013} of the
		// miss-match table. Positions 4 and 5, 4020010 and 4020007, are the other two-id group.
		// 4020003 appears in no miss-match row.
		collector.add(appId, collectionId, 1, 1, 4020013, true);
		collector.add(appId, collectionId, 1, 2, 4020011, true);
		collector.add(appId, collectionId, 1, 3, 4020003, false);
		collector.add(appId, collectionId, 1, 4, 4020010, false);
		collector.add(appId, collectionId, 1, 5, 4020007, false);

		// This is the one block that mixes prefixes: 4030002, 4020018, 4030008, 4010011 and
		// 4020006. Its two true rows come from different prefix families, so no miss-match row
		// pairs them.
		collector.add(appId, collectionId, 2, 1, 4030002, true);
		collector.add(appId, collectionId, 2, 2, 4020018, true);
		collector.add(appId, collectionId, 2, 3, 4030008, false);
		collector.add(appId, collectionId, 2, 4, 4010011, false);
		collector.add(appId, collectionId, 2, 5, 4020006, false);

		// The true rows 4010010 and 4010019 both belong to the five-id 401xxxx group of the
		// miss-match table. 4010004 belongs to the eight-id group, and 4010001 and 4010003 belong
		// to no group.
		collector.add(appId, collectionId, 3, 1, 4010010, true);
		collector.add(appId, collectionId, 3, 2, 4010019, true);
		collector.add(appId, collectionId, 3, 3, 4010001, false);
		collector.add(appId, collectionId, 3, 4, 4010003, false);
		collector.add(appId, collectionId, 3, 5, 4010004, false);
	}

	/**
	 * Adds the same 130 rows as the app 6 collector, only under this class's keys. Editing a
	 * pairing here leaves the app 6 table unchanged, and the reverse is true as well. As there,
	 * each group is complete in both directions, and a group of n ids takes n×(n−1) rows.
	 */
	@Override
	public void loadMissMatchResource(
			int appId, int collectionId,
			MissMatchResourceCollector collector
	) {
		// The rows are sorted by first id, then by second id. The five-id group {4010002, 4010005,
		// 4010008, 4010010, 4010019} contains this file's true pair 4010010/4010019.
		collector.add(appId, collectionId, 4010002,4010005,1);
		collector.add(appId, collectionId, 4010002,4010008,1);
		collector.add(appId, collectionId, 4010002,4010010,1);
		collector.add(appId, collectionId, 4010002,4010019,1);
		// The eight-id group {4010004, 4010006, 4010011, 4010014 to 4010018} gives 56 rows. It
		// covers 4010011 from block 2 and 4010004 from block 3.
		collector.add(appId, collectionId, 4010004,4010006,1);
		collector.add(appId, collectionId, 4010004,4010011,1);
		collector.add(appId, collectionId, 4010004,4010014,1);
		collector.add(appId, collectionId, 4010004,4010015,1);
		collector.add(appId, collectionId, 4010004,4010016,1);
		collector.add(appId, collectionId, 4010004,4010017,1);
		collector.add(appId, collectionId, 4010004,4010018,1);
		collector.add(appId, collectionId, 4010005,4010002,1);
		collector.add(appId, collectionId, 4010005,4010008,1);
		collector.add(appId, collectionId, 4010005,4010010,1);
		collector.add(appId, collectionId, 4010005,4010019,1);
		collector.add(appId, collectionId, 4010006,4010004,1);
		collector.add(appId, collectionId, 4010006,4010011,1);
		collector.add(appId, collectionId, 4010006,4010014,1);
		collector.add(appId, collectionId, 4010006,4010015,1);
		collector.add(appId, collectionId, 4010006,4010016,1);
		collector.add(appId, collectionId, 4010006,4010017,1);
		collector.add(appId, collectionId, 4010006,4010018,1);
		collector.add(appId, collectionId, 4010008,4010002,1);
		collector.add(appId, collectionId, 4010008,4010005,1);
		collector.add(appId, collectionId, 4010008,4010010,1);
		collector.add(appId, collectionId, 4010008,4010019,1);
		collector.add(appId, collectionId, 4010010,4010002,1);
		collector.add(appId, collectionId, 4010010,4010005,1);
		collector.add(appId, collectionId, 4010010,4010008,1);
		collector.add(appId, collectionId, 4010010,4010019,1);
		collector.add(appId, collectionId, 4010011,4010004,1);
		collector.add(appId, collectionId, 4010011,4010006,1);
		collector.add(appId, collectionId, 4010011,4010014,1);
		collector.add(appId, collectionId, 4010011,4010015,1);
		collector.add(appId, collectionId, 4010011,4010016,1);
		collector.add(appId, collectionId, 4010011,4010017,1);
		collector.add(appId, collectionId, 4010011,4010018,1);
		collector.add(appId, collectionId, 4010014,4010004,1);
		collector.add(appId, collectionId, 4010014,4010006,1);
		collector.add(appId, collectionId, 4010014,4010011,1);
		collector.add(appId, collectionId, 4010014,4010015,1);
		collector.add(appId, collectionId, 4010014,4010016,1);
		collector.add(appId, collectionId, 4010014,4010017,1);
		collector.add(appId, collectionId, 4010014,4010018,1);
		collector.add(appId, collectionId, 4010015,4010004,1);
		collector.add(appId, collectionId, 4010015,4010006,1);
		collector.add(appId, collectionId, 4010015,4010011,1);
		collector.add(appId, collectionId, 4010015,4010014,1);
		collector.add(appId, collectionId, 4010015,4010016,1);
		collector.add(appId, collectionId, 4010015,4010017,1);
		collector.add(appId, collectionId, 4010015,4010018,1);
		collector.add(appId, collectionId, 4010016,4010004,1);
		collector.add(appId, collectionId, 4010016,4010006,1);
		collector.add(appId, collectionId, 4010016,4010011,1);
		collector.add(appId, collectionId, 4010016,4010014,1);
		collector.add(appId, collectionId, 4010016,4010015,1);
		collector.add(appId, collectionId, 4010016,4010017,1);
		collector.add(appId, collectionId, 4010016,4010018,1);
		collector.add(appId, collectionId, 4010017,4010004,1);
		collector.add(appId, collectionId, 4010017,4010006,1);
		collector.add(appId, collectionId, 4010017,4010011,1);
		collector.add(appId, collectionId, 4010017,4010014,1);
		collector.add(appId, collectionId, 4010017,4010015,1);
		collector.add(appId, collectionId, 4010017,4010016,1);
		collector.add(appId, collectionId, 4010017,4010018,1);
		collector.add(appId, collectionId, 4010018,4010004,1);
		collector.add(appId, collectionId, 4010018,4010006,1);
		collector.add(appId, collectionId, 4010018,4010011,1);
		collector.add(appId, collectionId, 4010018,4010014,1);
		collector.add(appId, collectionId, 4010018,4010015,1);
		collector.add(appId, collectionId, 4010018,4010016,1);
		collector.add(appId, collectionId, 4010018,4010017,1);
		collector.add(appId, collectionId, 4010019,4010002,1);
		collector.add(appId, collectionId, 4010019,4010005,1);
		collector.add(appId, collectionId, 4010019,4010008,1);
		collector.add(appId, collectionId, 4010019,4010010,1);
		// The 402xxxx groups are {4020002, 4020005, 4020014, 4020015}, {4020007, 4020010},
		// {4020011, 4020013} and {4020017, 4020018, 4020019}. The three-id group gives 3×2 = 6
		// rows, among them the ones for 4020018 from block 2.
		collector.add(appId, collectionId, 4020002,4020005,1);
		collector.add(appId, collectionId, 4020002,4020014,1);
		collector.add(appId, collectionId, 4020002,4020015,1);
		collector.add(appId, collectionId, 4020005,4020002,1);
		collector.add(appId, collectionId, 4020005,4020014,1);
		collector.add(appId, collectionId, 4020005,4020015,1);
		collector.add(appId, collectionId, 4020007,4020010,1);
		collector.add(appId, collectionId, 4020010,4020007,1);
		collector.add(appId, collectionId, 4020011,4020013,1);
		collector.add(appId, collectionId, 4020013,4020011,1);
		collector.add(appId, collectionId, 4020014,4020002,1);
		collector.add(appId, collectionId, 4020014,4020005,1);
		collector.add(appId, collectionId, 4020014,4020015,1);
		collector.add(appId, collectionId, 4020015,4020002,1);
		collector.add(appId, collectionId, 4020015,4020005,1);
		collector.add(appId, collectionId, 4020015,4020014,1);
		collector.add(appId, collectionId, 4020017,4020018,1);
		collector.add(appId, collectionId, 4020017,4020019,1);
		collector.add(appId, collectionId, 4020018,4020017,1);
		collector.add(appId, collectionId, 4020018,4020019,1);
		collector.add(appId, collectionId, 4020019,4020017,1);
		collector.add(appId, collectionId, 4020019,4020018,1);
		// The two 403xxxx groups give 12 and 20 rows. 4030002 from block 2 belongs to the four-id
		// group, and 4030008 belongs to neither.
		collector.add(appId, collectionId, 4030002,4030004,1);
		collector.add(appId, collectionId, 4030002,4030016,1);
		collector.add(appId, collectionId, 4030002,4030020,1);
		collector.add(appId, collectionId, 4030003,4030009,1);
		collector.add(appId, collectionId, 4030003,4030014,1);
		collector.add(appId, collectionId, 4030003,4030017,1);
		collector.add(appId, collectionId, 4030003,4030019,1);
		collector.add(appId, collectionId, 4030004,4030002,1);
		collector.add(appId, collectionId, 4030004,4030016,1);
		collector.add(appId, collectionId, 4030004,4030020,1);
		collector.add(appId, collectionId, 4030009,4030003,1);
		collector.add(appId, collectionId, 4030009,4030014,1);
		collector.add(appId, collectionId, 4030009,4030017,1);
		collector.add(appId, collectionId, 4030009,4030019,1);
		collector.add(appId, collectionId, 4030014,4030003,1);
		collector.add(appId, collectionId, 4030014,4030009,1);
		collector.add(appId, collectionId, 4030014,4030017,1);
		collector.add(appId, collectionId, 4030014,4030019,1);
		collector.add(appId, collectionId, 4030016,4030002,1);
		collector.add(appId, collectionId, 4030016,4030004,1);
		collector.add(appId, collectionId, 4030016,4030020,1);
		collector.add(appId, collectionId, 4030017,4030003,1);
		collector.add(appId, collectionId, 4030017,4030009,1);
		collector.add(appId, collectionId, 4030017,4030014,1);
		collector.add(appId, collectionId, 4030017,4030019,1);
		collector.add(appId, collectionId, 4030019,4030003,1);
		collector.add(appId, collectionId, 4030019,4030009,1);
		collector.add(appId, collectionId, 4030019,4030014,1);
		collector.add(appId, collectionId, 4030019,4030017,1);
		collector.add(appId, collectionId, 4030020,4030002,1);
		collector.add(appId, collectionId, 4030020,4030004,1);
		// This is the last row. No row crosses prefixes, so the mixed ids of block 2 are never
		// paired with one another.
		collector.add(appId, collectionId, 4030020,4030016,1);
	}

}
