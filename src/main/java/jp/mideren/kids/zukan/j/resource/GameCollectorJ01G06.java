/*
 * Supplies a fixed data table to a StaticGameCollector loader: two constant getters report the ids
 * 6 and 1, and two load methods push hard-coded rows into collectors the caller hands in.
 * loadGameResource adds eighteen rows in three groups of six. loadMissMatchResource adds 110 id
 * pairs, and each pair appears in both orders. Neither method keeps state or reads the getters, so
 * every row is tagged with the appId and collectionId arguments and the caller decides which keys
 * the rows are filed under. Nothing in this class ties the two load methods to a calling order.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

/**
 * Holds no fields, so each call rebuilds the same rows from literals and one instance can be
 * shared between loads.
 */
public class GameCollectorJ01G06 implements StaticGameCollector, GameConst {

	/**
	 * Returns the constant 6; the final modifier stops a subclass from reporting a different id
	 * while inheriting these tables.
	 */
	@Override
	public final int getAppId() {
		return 6;
	}

	/**
	 * Returns the constant 1, the same collection id that GameCollectorJ01G07 reports, while the
	 * app ids differ (6 here, 7 there).
	 */
	@Override
	public final int getCollectionId() {
		return 1;
	}

	/**
	 * Each call passes appId, collectionId, a group number, a position within that group, a
	 * seven-digit id and a false flag; for example, the third row of group 2 is (2, 3, 1030003).
	 * Group numbers run 1..3 and positions 1..6 with no gaps or repeats, and this method does no
	 * duplicate check of its own, so a second call sends all eighteen rows again.
	 */
	@Override
	public void loadGameResource(
		final int appId, final int collectionId, final GameResourceCollector gameCollector
	) {
		// Group 1 draws only ids of the form 10100xx, and the listed order (0001, 0002, 0006,
		// 0003, 0013, 0015) is not sorted, so the position numbers, not id order, fix each row's
		// slot.
		gameCollector.add(appId, collectionId, 1, 1, 1010001, false);
		gameCollector.add(appId, collectionId, 1, 2, 1010002, false);
		gameCollector.add(appId, collectionId, 1, 3, 1010006, false);
		gameCollector.add(appId, collectionId, 1, 4, 1010003, false);
		gameCollector.add(appId, collectionId, 1, 5, 1010013, false);
		gameCollector.add(appId, collectionId, 1, 6, 1010015, false);

		// Group 2 takes its ids from the 10300xx block, even though it is numbered before the
		// 10200xx group below.
		gameCollector.add(appId, collectionId, 2, 1, 1030007, false);
		gameCollector.add(appId, collectionId, 2, 2, 1030006, false);
		gameCollector.add(appId, collectionId, 2, 3, 1030003, false);
		gameCollector.add(appId, collectionId, 2, 4, 1030010, false);
		gameCollector.add(appId, collectionId, 2, 5, 1030008, false);
		gameCollector.add(appId, collectionId, 2, 6, 1030002, false);

		// Group 3 takes its six ids from the 10200xx block; every flag in this method is false.
		gameCollector.add(appId, collectionId, 3, 1, 1020008, false);
		gameCollector.add(appId, collectionId, 3, 2, 1020004, false);
		gameCollector.add(appId, collectionId, 3, 3, 1020009, false);
		gameCollector.add(appId, collectionId, 3, 4, 1020002, false);
		gameCollector.add(appId, collectionId, 3, 5, 1020018, false);
		gameCollector.add(appId, collectionId, 3, 6, 1020017, false);

	}

	/**
	 * Each row is (first id, second id, 1), sorted by first id and then by second id, and the last
	 * argument is 1 on every row. Every pair is listed in both directions, e.g. (1010008, 1010014)
	 * and (1010014, 1010008), so a lookup keyed on either id finds the other, and adding one
	 * direction without the other breaks that symmetry. No pair crosses between the blocks
	 * 10100xx, 10200xx, 10300xx and 10400xx.
	 */
	@Override
	public void loadMissMatchResource(
		final int appId, final int collectionId, final MissMatchResourceCollector gameCollector
	) {
		// Block 10100xx forms cliques where every member is paired with every other: {0001, 0004,
		// 0011, 0012} gives 12 rows, {0007, 0009, 0010, 0015, 0016, 0017} gives 6 x 5 = 30, and
		// the pair 0008–0014 gives 2, for 44 in all.
		gameCollector.add(appId, collectionId, 1010001, 1010004, 1);
		gameCollector.add(appId, collectionId, 1010001, 1010011, 1);
		gameCollector.add(appId, collectionId, 1010001, 1010012, 1);
		gameCollector.add(appId, collectionId, 1010004, 1010001, 1);
		gameCollector.add(appId, collectionId, 1010004, 1010011, 1);
		gameCollector.add(appId, collectionId, 1010004, 1010012, 1);
		gameCollector.add(appId, collectionId, 1010007, 1010009, 1);
		gameCollector.add(appId, collectionId, 1010007, 1010010, 1);
		gameCollector.add(appId, collectionId, 1010007, 1010015, 1);
		gameCollector.add(appId, collectionId, 1010007, 1010016, 1);
		gameCollector.add(appId, collectionId, 1010007, 1010017, 1);
		gameCollector.add(appId, collectionId, 1010008, 1010014, 1);
		gameCollector.add(appId, collectionId, 1010009, 1010007, 1);
		gameCollector.add(appId, collectionId, 1010009, 1010010, 1);
		gameCollector.add(appId, collectionId, 1010009, 1010015, 1);
		gameCollector.add(appId, collectionId, 1010009, 1010016, 1);
		gameCollector.add(appId, collectionId, 1010009, 1010017, 1);
		gameCollector.add(appId, collectionId, 1010010, 1010007, 1);
		gameCollector.add(appId, collectionId, 1010010, 1010009, 1);
		gameCollector.add(appId, collectionId, 1010010, 1010015, 1);
		gameCollector.add(appId, collectionId, 1010010, 1010016, 1);
		gameCollector.add(appId, collectionId, 1010010, 1010017, 1);
		gameCollector.add(appId, collectionId, 1010011, 1010001, 1);
		gameCollector.add(appId, collectionId, 1010011, 1010004, 1);
		gameCollector.add(appId, collectionId, 1010011, 1010012, 1);
		gameCollector.add(appId, collectionId, 1010012, 1010001, 1);
		gameCollector.add(appId, collectionId, 1010012, 1010004, 1);
		gameCollector.add(appId, collectionId, 1010012, 1010011, 1);
		gameCollector.add(appId, collectionId, 1010014, 1010008, 1);
		gameCollector.add(appId, collectionId, 1010015, 1010007, 1);
		gameCollector.add(appId, collectionId, 1010015, 1010009, 1);
		gameCollector.add(appId, collectionId, 1010015, 1010010, 1);
		gameCollector.add(appId, collectionId, 1010015, 1010016, 1);
		gameCollector.add(appId, collectionId, 1010015, 1010017, 1);
		gameCollector.add(appId, collectionId, 1010016, 1010007, 1);
		gameCollector.add(appId, collectionId, 1010016, 1010009, 1);
		gameCollector.add(appId, collectionId, 1010016, 1010010, 1);
		gameCollector.add(appId, collectionId, 1010016, 1010015, 1);
		gameCollector.add(appId, collectionId, 1010016, 1010017, 1);
		gameCollector.add(appId, collectionId, 1010017, 1010007, 1);
		gameCollector.add(appId, collectionId, 1010017, 1010009, 1);
		gameCollector.add(appId, collectionId, 1010017, 1010010, 1);
		gameCollector.add(appId, collectionId, 1010017, 1010015, 1);
		gameCollector.add(appId, collectionId, 1010017, 1010016, 1);

		// Block 10200xx: the cliques {0001, 0004, 0011, 0017, 0018}, {0002, 0005, 0019, 0020} and
		// {0014, 0015, 0016}, plus the pair 0001–0003, give 20 + 12 + 6 + 2 = 40 rows; 1020003 is
		// linked to 1020001 only, not to the rest of 1020001's set.
		gameCollector.add(appId, collectionId, 1020001, 1020003, 1);
		gameCollector.add(appId, collectionId, 1020001, 1020004, 1);
		gameCollector.add(appId, collectionId, 1020001, 1020011, 1);
		gameCollector.add(appId, collectionId, 1020001, 1020017, 1);
		gameCollector.add(appId, collectionId, 1020001, 1020018, 1);
		gameCollector.add(appId, collectionId, 1020002, 1020005, 1);
		gameCollector.add(appId, collectionId, 1020002, 1020019, 1);
		gameCollector.add(appId, collectionId, 1020002, 1020020, 1);
		gameCollector.add(appId, collectionId, 1020003, 1020001, 1);
		gameCollector.add(appId, collectionId, 1020004, 1020001, 1);
		gameCollector.add(appId, collectionId, 1020004, 1020011, 1);
		gameCollector.add(appId, collectionId, 1020004, 1020017, 1);
		gameCollector.add(appId, collectionId, 1020004, 1020018, 1);
		gameCollector.add(appId, collectionId, 1020005, 1020002, 1);
		gameCollector.add(appId, collectionId, 1020005, 1020019, 1);
		gameCollector.add(appId, collectionId, 1020005, 1020020, 1);
		gameCollector.add(appId, collectionId, 1020011, 1020001, 1);
		gameCollector.add(appId, collectionId, 1020011, 1020004, 1);
		gameCollector.add(appId, collectionId, 1020011, 1020017, 1);
		gameCollector.add(appId, collectionId, 1020011, 1020018, 1);
		gameCollector.add(appId, collectionId, 1020014, 1020015, 1);
		gameCollector.add(appId, collectionId, 1020014, 1020016, 1);
		gameCollector.add(appId, collectionId, 1020015, 1020014, 1);
		gameCollector.add(appId, collectionId, 1020015, 1020016, 1);
		gameCollector.add(appId, collectionId, 1020016, 1020014, 1);
		gameCollector.add(appId, collectionId, 1020016, 1020015, 1);
		gameCollector.add(appId, collectionId, 1020017, 1020001, 1);
		gameCollector.add(appId, collectionId, 1020017, 1020004, 1);
		gameCollector.add(appId, collectionId, 1020017, 1020011, 1);
		gameCollector.add(appId, collectionId, 1020017, 1020018, 1);
		gameCollector.add(appId, collectionId, 1020018, 1020001, 1);
		gameCollector.add(appId, collectionId, 1020018, 1020004, 1);
		gameCollector.add(appId, collectionId, 1020018, 1020011, 1);
		gameCollector.add(appId, collectionId, 1020018, 1020017, 1);
		gameCollector.add(appId, collectionId, 1020019, 1020002, 1);
		gameCollector.add(appId, collectionId, 1020019, 1020005, 1);
		gameCollector.add(appId, collectionId, 1020019, 1020020, 1);
		gameCollector.add(appId, collectionId, 1020020, 1020002, 1);
		gameCollector.add(appId, collectionId, 1020020, 1020005, 1);
		gameCollector.add(appId, collectionId, 1020020, 1020019, 1);

		// Block 10300xx holds one four-member clique, 1030002, 1030003, 1030008 and 1030010, so it
		// has 4 x 3 = 12 rows; all four ids also appear in group 2 of loadGameResource.
		gameCollector.add(appId, collectionId, 1030002, 1030003, 1);
		gameCollector.add(appId, collectionId, 1030002, 1030008, 1);
		gameCollector.add(appId, collectionId, 1030002, 1030010, 1);
		gameCollector.add(appId, collectionId, 1030003, 1030002, 1);
		gameCollector.add(appId, collectionId, 1030003, 1030008, 1);
		gameCollector.add(appId, collectionId, 1030003, 1030010, 1);
		gameCollector.add(appId, collectionId, 1030008, 1030002, 1);
		gameCollector.add(appId, collectionId, 1030008, 1030003, 1);
		gameCollector.add(appId, collectionId, 1030008, 1030010, 1);
		gameCollector.add(appId, collectionId, 1030010, 1030002, 1);
		gameCollector.add(appId, collectionId, 1030010, 1030003, 1);
		gameCollector.add(appId, collectionId, 1030010, 1030008, 1);

		// Block 10400xx pairs the clique {0001, 0006, 0008, 0009} with the separate pair
		// 0004–0020, for 12 + 2 = 14 rows; none of these ids is registered by loadGameResource in
		// this class.
		gameCollector.add(appId, collectionId, 1040001, 1040006, 1);
		gameCollector.add(appId, collectionId, 1040001, 1040008, 1);
		gameCollector.add(appId, collectionId, 1040001, 1040009, 1);
		gameCollector.add(appId, collectionId, 1040004, 1040020, 1);
		gameCollector.add(appId, collectionId, 1040006, 1040001, 1);
		gameCollector.add(appId, collectionId, 1040006, 1040008, 1);
		gameCollector.add(appId, collectionId, 1040006, 1040009, 1);
		gameCollector.add(appId, collectionId, 1040008, 1040001, 1);
		gameCollector.add(appId, collectionId, 1040008, 1040006, 1);
		gameCollector.add(appId, collectionId, 1040008, 1040009, 1);
		gameCollector.add(appId, collectionId, 1040009, 1040001, 1);
		gameCollector.add(appId, collectionId, 1040009, 1040006, 1);
		gameCollector.add(appId, collectionId, 1040009, 1040008, 1);
		gameCollector.add(appId, collectionId, 1040020, 1040004, 1);

	}

}
