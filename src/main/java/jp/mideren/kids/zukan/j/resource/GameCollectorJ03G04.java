/*
 * Supplies the app 4, collection 3 records through StaticGameCollector. The getters return fixed
 * ids. loadGameResource adds an eighteen-record grid in which only the fourth position of each
 * group is true, and loadMissMatchResource adds the same sixty-six pairs used by GameCollectorJ03
 * and GameCollectorJ03G03. Both load methods forward inApp and inCollection as given and keep no
 * state.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ03G04
	implements StaticGameCollector, GameConst
{
	/**
	 * Returns 4; loadGameResource does not read it.
	 */
	@Override
	public final int getAppId()
	{
		return 4;
	}

	/**
	 * Collection 3, the same value the other two loaders with J03 in their names return.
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
		// Six records per group over the pairs (1,1) to (3,6). Groups 1 and 2 hold only 302 ids
		// and group 3 holds only 301 ids.
		inDest.add(inApp, inCollection, 1, 1, 3020016, false);
		inDest.add(inApp, inCollection, 1, 2, 3020015, false);
		inDest.add(inApp, inCollection, 1, 3, 3020001, false);
		// (1,4) is one of exactly three true records; the other two are (2,4) and (3,4).
		inDest.add(inApp, inCollection, 1, 4, 3020010, true);
		inDest.add(inApp, inCollection, 1, 5, 3020009, false);
		inDest.add(inApp, inCollection, 1, 6, 3020014, false);
		inDest.add(inApp, inCollection, 2, 1, 3020012, false);
		inDest.add(inApp, inCollection, 2, 2, 3020008, false);
		// 3020004 here and 3020003 at (2,4) are mismatch partners, and 3020001 at (1,3) and
		// 3020009 at (1,5) are paired with both of them. All four members of that group are
		// therefore placed across groups 1 and 2.
		inDest.add(inApp, inCollection, 2, 3, 3020004, false);
		inDest.add(inApp, inCollection, 2, 4, 3020003, true);
		inDest.add(inApp, inCollection, 2, 5, 3020002, false);
		inDest.add(inApp, inCollection, 2, 6, 3020011, false);
		// In group 3, 3010016 at (3,1) and 3010002 at (3,5) are mismatch partners. 3010017 and
		// 3010006 appear in no mismatch line at all.
		inDest.add(inApp, inCollection, 3, 1, 3010016, false);
		inDest.add(inApp, inCollection, 3, 2, 3010004, false);
		inDest.add(inApp, inCollection, 3, 3, 3010017, false);
		inDest.add(inApp, inCollection, 3, 4, 3010006, true);
		inDest.add(inApp, inCollection, 3, 5, 3010002, false);
		inDest.add(inApp, inCollection, 3, 6, 3010015, false);

	}

	@Override
	public void loadMissMatchResource(
		final int inApp,
		final int inCollection,
		final MissMatchResourceCollector inDest)
	{
		// The same table: each line (a, b, 1) has its reverse (b, a, 1), and the ids fall into six
		// closed groups. For example, 3010008, 3010011 and 3010015 yield 3×2 = 6 lines.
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
		inDest.add(inApp, inCollection, 3010005, 3010007, 1);
		inDest.add(inApp, inCollection, 3010005, 3010010, 1);
		inDest.add(inApp, inCollection, 3010005, 3010012, 1);
		inDest.add(inApp, inCollection, 3010005, 3010013, 1);
		inDest.add(inApp, inCollection, 3010007, 3010005, 1);
		inDest.add(inApp, inCollection, 3010007, 3010010, 1);
		inDest.add(inApp, inCollection, 3010007, 3010012, 1);
		inDest.add(inApp, inCollection, 3010007, 3010013, 1);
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
		// The last part holds only 302 groups: 12 lines for the four-member group and 2 for
		// 3020006 and 3020007. This brings the total to 66, with no pair crossing between 301 and
		// 302 ids.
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
