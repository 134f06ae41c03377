/*
 * Supplies the app 1, collection 3 records through StaticGameCollector. getAppId and
 * getCollectionId return constants. loadGameResource adds eighteen game records and
 * loadMissMatchResource adds sixty-six pairs, and both forward the caller's inApp and inCollection
 * unchanged. Neither load method keeps state, so calling order does not matter within this class;
 * GameCollectorJ03G03 and GameCollectorJ03G04 repeat the same mismatch table.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ03
	implements StaticGameCollector, GameConst
{
	/**
	 * Returns 1 with no other logic; loadGameResource does not consult it.
	 */
	@Override
	public final int getAppId()
	{
		return 1;
	}
	
	/**
	 * Collection 3 is also returned by GameCollectorJ03G03 and GameCollectorJ03G04, which differ
	 * from this class in app id and game records.
	 */
	@Override
	public final int getCollectionId()
	{
		return 3;
	}

	@Override
	public void loadGameResource(
		final int inApp,
		final int inCollection,
		final GameResourceCollector inDest)
	{
		// Records run over the pairs (1,1) to (3,6). In each of the three groups, positions 1 to 4
		// are true and positions 5 and 6 are false, so twelve of the eighteen are true. Every
		// group mixes ids from the 301 and 302 ranges.
		inDest.add(inApp, inCollection, 1, 1, 3010004, true);
		inDest.add(inApp, inCollection, 1, 2, 3020002, true);
		inDest.add(inApp, inCollection, 1, 3, 3010006, true);
		inDest.add(inApp, inCollection, 1, 4, 3010005, true);
		inDest.add(inApp, inCollection, 1, 5, 3020005, false);
		inDest.add(inApp, inCollection, 1, 6, 3010002, false);
		inDest.add(inApp, inCollection, 2, 1, 3010020, true);
		inDest.add(inApp, inCollection, 2, 2, 3020004, true);
		inDest.add(inApp, inCollection, 2, 3, 3020008, true);
		inDest.add(inApp, inCollection, 2, 4, 3010007, true);
		inDest.add(inApp, inCollection, 2, 5, 3020015, false);
		inDest.add(inApp, inCollection, 2, 6, 3010011, false);
		inDest.add(inApp, inCollection, 3, 1, 3010018, true);
		inDest.add(inApp, inCollection, 3, 2, 3020012, true);
		inDest.add(inApp, inCollection, 3, 3, 3010017, true);
		inDest.add(inApp, inCollection, 3, 4, 3010014, true);
		inDest.add(inApp, inCollection, 3, 5, 3020014, false);
		inDest.add(inApp, inCollection, 3, 6, 3010008, false);
	}
	
	@Override
	public void loadMissMatchResource(
		final int inApp,
		final int inCollection,
		final MissMatchResourceCollector inDest)
	{
		// The pairs form closed groups: every id in a group is paired with every other member in
		// both directions, with a last argument of 1. A group of n ids needs n×(n−1) lines, so
		// 3010002, 3010009 and 3010016 give 3×2 = 6.
		inDest.add(inApp, inCollection, 3010002, 3010009, 1);
		inDest.add(inApp, inCollection, 3010002, 3010016, 1);
		inDest.add(inApp, inCollection, 3010003, 3010004, 1);
		inDest.add(inApp, inCollection, 3010003, 3010018, 1);
		inDest.add(inApp, inCollection, 3010003, 3010019, 1);
		inDest.add(inApp, inCollection, 3010003, 3010020, 1);
		inDest.add(inApp, inCollection, 3010004, 3010003, 1);
		inDest.add(inApp, inCollection, 3010004, 3010018, 1);
		inDest.add(inApp, inCollection, 3010004, 3010019, 1);
		inDest.add(inApp, inCollection, 3010004, 3010020, 1);
		// Lines are sorted by first id and then by second, so groups interleave. The five-member
		// groups {3010003, 3010004, 3010018, 3010019, 3010020} and {3010005, 3010007, 3010010,
		// 3010012, 3010013}, which begins here, each take 5×4 = 20 lines.
		inDest.add(inApp, inCollection, 3010005, 3010007, 1);
		inDest.add(inApp, inCollection, 3010005, 3010010, 1);
		inDest.add(inApp, inCollection, 3010005, 3010012, 1);
		inDest.add(inApp, inCollection, 3010005, 3010013, 1);
		inDest.add(inApp, inCollection, 3010007, 3010005, 1);
		inDest.add(inApp, inCollection, 3010007, 3010010, 1);
		inDest.add(inApp, inCollection, 3010007, 3010012, 1);
		inDest.add(inApp, inCollection, 3010007, 3010013, 1);
		// {3010008, 3010011, 3010015} is the second three-member group and adds 3×2 = 6 lines,
		// bringing the 301 groups to 6 + 20 + 20 + 6 = 52.
		inDest.add(inApp, inCollection, 3010008, 3010011, 1);
		inDest.add(inApp, inCollection, 3010008, 3010015, 1);
		inDest.add(inApp, inCollection, 3010009, 3010002, 1);
		inDest.add(inApp, inCollection, 3010009, 3010016, 1);
		inDest.add(inApp, inCollection, 3010010, 3010005, 1);
		inDest.add(inApp, inCollection, 3010010, 3010007, 1);
		inDest.add(inApp, inCollection, 3010010, 3010012, 1);
		inDest.add(inApp, inCollection, 3010010, 3010013, 1);
		inDest.add(inApp, inCollection, 3010011, 3010008, 1);
		inDest.add(inApp, inCollection, 3010011, 3010015, 1);
		inDest.add(inApp, inCollection, 3010012, 3010005, 1);
		inDest.add(inApp, inCollection, 3010012, 3010007, 1);
		inDest.add(inApp, inCollection, 3010012, 3010010, 1);
		inDest.add(inApp, inCollection, 3010012, 3010013, 1);
		inDest.add(inApp, inCollection, 3010013, 3010005, 1);
		inDest.add(inApp, inCollection, 3010013, 3010007, 1);
		inDest.add(inApp, inCollection, 3010013, 3010010, 1);
		inDest.add(inApp, inCollection, 3010013, 3010012, 1);
		inDest.add(inApp, inCollection, 3010015, 3010008, 1);
		inDest.add(inApp, inCollection, 3010015, 3010011, 1);
		inDest.add(inApp, inCollection, 3010016, 3010002, 1);
		inDest.add(inApp, inCollection, 3010016, 3010009, 1);
		inDest.add(inApp, inCollection, 3010018, 3010003, 1);
		inDest.add(inApp, inCollection, 3010018, 3010004, 1);
		inDest.add(inApp, inCollection, 3010018, 3010019, 1);
		inDest.add(inApp, inCollection, 3010018, 3010020, 1);
		inDest.add(inApp, inCollection, 3010019, 3010003, 1);
		inDest.add(inApp, inCollection, 3010019, 3010004, 1);
		inDest.add(inApp, inCollection, 3010019, 3010018, 1);
		inDest.add(inApp, inCollection, 3010019, 3010020, 1);
		inDest.add(inApp, inCollection, 3010020, 3010003, 1);
		inDest.add(inApp, inCollection, 3010020, 3010004, 1);
		inDest.add(inApp, inCollection, 3010020, 3010018, 1);
		inDest.add(inApp, inCollection, 3010020, 3010019, 1);
		// From here only 302 ids appear, and no pair mixes a 301 id with a 302 id. {3020001,
		// 3020003, 3020004, 3020009} gives 4×3 = 12 lines and {3020006, 3020007} gives 2, for a
		// total of 66.
		inDest.add(inApp, inCollection, 3020001, 3020003, 1);
		inDest.add(inApp, inCollection, 3020001, 3020004, 1);
		inDest.add(inApp, inCollection, 3020001, 3020009, 1);
		inDest.add(inApp, inCollection, 3020003, 3020001, 1);
		inDest.add(inApp, inCollection, 3020003, 3020004, 1);
		inDest.add(inApp, inCollection, 3020003, 3020009, 1);
		inDest.add(inApp, inCollection, 3020004, 3020001, 1);
		inDest.add(inApp, inCollection, 3020004, 3020003, 1);
		inDest.add(inApp, inCollection, 3020004, 3020009, 1);
		inDest.add(inApp, inCollection, 3020006, 3020007, 1);
		inDest.add(inApp, inCollection, 3020007, 3020006, 1);
		inDest.add(inApp, inCollection, 3020009, 3020001, 1);
		inDest.add(inApp, inCollection, 3020009, 3020003, 1);
		inDest.add(inApp, inCollection, 3020009, 3020004, 1);
	}
}
