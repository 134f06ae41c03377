/*
 * Feeds two fixed tables into collectors that the caller passes in, under app id 6 and collection
 * id 4. The first is a table of game entries and the second a table of miss-match id pairs. Both
 * load methods tag each row with the appId and collectionId arguments they receive, not with the
 * values that getAppId and getCollectionId return, so a caller that passes other keys gets the
 * same rows filed under those keys. The class keeps no state, so the load methods can run in
 * either order and any number of times. Each call adds the same rows again, and the collector
 * decides what a repeated row does.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ04G06 implements StaticGameCollector, GameConst {

	/**
	 * Fixed key 6. The method is final, so a subclass cannot return a key that no longer matches
	 * the rows below.
	 */
	@Override
	public final int getAppId() { return 6; }
	@Override
	public final int getCollectionId() { return 4; }

	/**
	 * Adds eighteen rows in three blocks of six. In each row the third argument is the block (1 to
	 * 3) and the fourth is the position (1 to 6), so each block/position pair occurs exactly once.
	 * Every id in a block shares one prefix: 401xxxx in block 1, 403xxxx in block 2 and 402xxxx in
	 * block 3, so the blocks do not follow prefix order. Every row here passes false as the last
	 * argument.
	 */
	@Override
	public void loadGameResource(
			int appId, int collectionId,
			GameResourceCollector collector
	) {
		// Rows follow the fourth argument, not ascending id. Block 1 goes 4010001, 4010008,
		// 4010010, 4010012, 4010009, 4010007. Of these, 4010008 and 4010010 both belong to the
		// five-id group in loadMissMatchResource.
		collector.add(appId, collectionId, 1, 1, 4010001, false);
		collector.add(appId, collectionId, 1, 2, 4010008, false);
		collector.add(appId, collectionId, 1, 3, 4010010, false);
		collector.add(appId, collectionId, 1, 4, 4010012, false);
		collector.add(appId, collectionId, 1, 5, 4010009, false);
		collector.add(appId, collectionId, 1, 6, 4010007, false);

		// The second block uses only 403xxxx ids. Of them, 4030009 and 4030004 fall into different
		// groups of the miss-match table, and 4030001, 4030005, 4030006 and 4030011 fall into
		// none.
		collector.add(appId, collectionId, 2, 1, 4030001, false);
		collector.add(appId, collectionId, 2, 2, 4030005, false);
		collector.add(appId, collectionId, 2, 3, 4030006, false);
		collector.add(appId, collectionId, 2, 4, 4030009, false);
		collector.add(appId, collectionId, 2, 5, 4030011, false);
		collector.add(appId, collectionId, 2, 6, 4030004, false);

		// The third block uses only 402xxxx ids. Of them, 4020015 belongs to the four-id group
		// 4020002/4020005/4020014/4020015 in the miss-match table, and the other five ids appear
		// in no miss-match row.
		collector.add(appId, collectionId, 3, 1, 4020008, false);
		collector.add(appId, collectionId, 3, 2, 4020015, false);
		collector.add(appId, collectionId, 3, 3, 4020004, false);
		collector.add(appId, collectionId, 3, 4, 4020005, false);
		collector.add(appId, collectionId, 3, 5, 4020006, false);
		collector.add(appId, collectionId, 3, 6, 4020003, false);
	}

	/**
	 * Adds 130 rows, and each passes 1 as its last value. The rows form closed groups of ids with
	 * one shared prefix. Inside a group, every id is paired with every other id in both
	 * directions, so a group of n ids yields n×(n−1) rows. For example, the five ids 4010002,
	 * 4010005, 4010008, 4010010 and 4010019 give 5×4 = 20 rows. The group totals,
	 * 20+56+12+2+2+6+12+20, add up to the 130 rows.
	 */
	@Override
	public void loadMissMatchResource(
			int appId, int collectionId,
			MissMatchResourceCollector collector
	) {
		// Rows are sorted by first id, then by second id. To add an id to a group, insert one row
		// under each existing member and add a new run for the new id, so that every x→y row keeps
		// its y→x partner.
		collector.add(appId, collectionId, 4010002,4010005,1);
		collector.add(appId, collectionId, 4010002,4010008,1);
		collector.add(appId, collectionId, 4010002,4010010,1);
		collector.add(appId, collectionId, 4010002,4010019,1);
		// The second 401xxxx group has eight ids: 4010004, 4010006, 4010011 and 4010014 through
		// 4010018. That gives 8×7 = 56 rows, the largest group in the table, and because of the
		// sort its rows interleave with the five-id group.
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
		// The 402xxxx ids form four separate groups: {4020002, 4020005, 4020014, 4020015}, the
		// two-id groups {4020007, 4020010} and {4020011, 4020013}, and {4020017, 4020018,
		// 4020019}. No row links one group to another.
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
		// The 403xxxx ids form {4030002, 4030004, 4030016, 4030020}, which gives 4×3 = 12 rows.
		// They also form {4030003, 4030009, 4030014, 4030017, 4030019}, which gives 20 rows, and
		// the sort interleaves the two groups.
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
		// This is the last row of the table. No row ever pairs ids with different prefixes, so ids
		// from separate prefix families never meet here.
		collector.add(appId, collectionId, 4030020,4030016,1);
	}
}
