/*
 * Supplies the same kind of fixed tables as GameCollectorJ01G06 under app id 7 and collection id
 * 1. loadGameResource pushes fifteen rows in three groups of five, and loadMissMatchResource
 * pushes 110 id pairs, each listed in both orders. The class holds no state, and the load methods
 * ignore the getters, tagging each row with the appId and collectionId the caller passes. Unlike
 * GameCollectorJ01G06, the game rows carry a true flag on the first two positions of each group.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

/**
 * Stateless like GameCollectorJ01G06, so one instance can serve repeated loads.
 */
public class GameCollectorJ01G07 implements StaticGameCollector, GameConst {

	/**
	 * Returns 7, which is what separates this collector's key from GameCollectorJ01G06 (6), since
	 * both report collection 1.
	 */
	@Override
	public final int getAppId() {
		return 7;
	}

	@Override
	public final int getCollectionId() {
		return 1;
	}

	/**
	 * Rows have the shape (appId, collectionId, group, position, id, flag); groups 1..3 each hold
	 * positions 1..5. Within each group, positions 1 and 2 are flagged true and 3..5 false, e.g.
	 * (3, 2, 1010012, true) versus (3, 3, 1010005, false), so reordering rows without moving the
	 * flags changes which ids carry true.
	 */
	@Override
	public void loadGameResource(
		final int appId, final int collectionId, final GameResourceCollector gameCollector
	) {
		// Group 1 takes its ids from the 10400xx block, and none of them has a pair row in
		// loadMissMatchResource below.
		gameCollector.add(appId, collectionId, 1, 1, 1040002, true);
		gameCollector.add(appId, collectionId, 1, 2, 1040015, true);
		gameCollector.add(appId, collectionId, 1, 3, 1040019, false);
		gameCollector.add(appId, collectionId, 1, 4, 1040011, false);
		gameCollector.add(appId, collectionId, 1, 5, 1040016, false);

		// Group 2 takes 10300xx ids above 1030010 (0012, 0014, 0015, 0016, 0018), and none of
		// these has a pair row below either.
		gameCollector.add(appId, collectionId, 2, 1, 1030014, true);
		gameCollector.add(appId, collectionId, 2, 2, 1030016, true);
		gameCollector.add(appId, collectionId, 2, 3, 1030018, false);
		gameCollector.add(appId, collectionId, 2, 4, 1030012, false);
		gameCollector.add(appId, collectionId, 2, 5, 1030015, false);

		// Group 3 takes 10100xx ids. 1010004, 1010011 and 1010012 sit in one pair clique below,
		// 1010010 sits in another, and 1010005 has no pair rows.
		gameCollector.add(appId, collectionId, 3, 1, 1010010, true);
		gameCollector.add(appId, collectionId, 3, 2, 1010012, true);
		gameCollector.add(appId, collectionId, 3, 3, 1010005, false);
		gameCollector.add(appId, collectionId, 3, 4, 1010004, false);
		gameCollector.add(appId, collectionId, 3, 5, 1010011, false);

	}

	/**
	 * Holds row for row the same 110 pairs as GameCollectorJ01G06, each in both directions with a
	 * final argument of 1. Each class builds its rows from its own literals, so a change to one
	 * table is not picked up by the other.
	 */
	@Override
	public void loadMissMatchResource(
		final int appId, final int collectionId, final MissMatchResourceCollector gameCollector
	) {
		// Block 10100xx: 44 rows, from the cliques {0001, 0004, 0011, 0012} (12 rows) and {0007,
		// 0009, 0010, 0015, 0016, 0017} (30 rows) and the pair 0008–0014 (2 rows).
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

		// Block 10200xx: 40 rows, from cliques of five, four and three ids (20 + 12 + 6) plus the
		// pair 1020001–1020003 (2).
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

		// Block 10300xx: the four ids 0002, 0003, 0008 and 0010 are each paired with the other
		// three, for 12 rows; none of them is among this class's game ids.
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

		// Block 10400xx: the clique {0001, 0006, 0008, 0009} and the pair 0004–0020 give 14 rows,
		// sorted by first id as in the other blocks.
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
