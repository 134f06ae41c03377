/*
 * Supplies the app 3, collection 3 records through StaticGameCollector. It has fixed getters and
 * two load methods that push constant records into the given collector, using the caller's inApp
 * and inCollection. The game set is a twelve-record grid in which every flag is false, and the
 * mismatch table is the same sixty-six lines as in GameCollectorJ03. Neither method holds state,
 * so repeated calls simply make the same add calls again.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ03G03
	implements StaticGameCollector, GameConst
{
	/**
	 * Returns 3, but the app id recorded with each entry still comes from inApp.
	 */
	@Override
	public final int getAppId()
	{
		return 3;
	}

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
		// Twelve records over the pairs (1,1) to (3,4), four per group, all false, with ids from
		// the 301 and 302 ranges mixed. 3010010 and 3010012, which are mismatch partners, both sit
		// in group 1, and 3020006 at (1,3) has its partner 3020007 at (2,3).
		inDest.add(inApp, inCollection, 1, 1, 3010001, false);
		inDest.add(inApp, inCollection, 1, 2, 3010010, false);
		inDest.add(inApp, inCollection, 1, 3, 3020006, false);
		inDest.add(inApp, inCollection, 1, 4, 3010012, false);
		// 3010013 at (2,1) belongs to the same mismatch group as 3010010 and 3010012. 3010003 at
		// (2,4) is paired with 3010019 at (3,4).
		inDest.add(inApp, inCollection, 2, 1, 3010013, false);
		inDest.add(inApp, inCollection, 2, 2, 3020011, false);
		inDest.add(inApp, inCollection, 2, 3, 3020007, false);
		inDest.add(inApp, inCollection, 2, 4, 3010003, false);
		// 3010009 at (3,1) is paired only with 3010002 and 3010016, and 3020009 at (3,2) only with
		// 3020001, 3020003 and 3020004. None of those partners is placed here.
		inDest.add(inApp, inCollection, 3, 1, 3010009, false);
		inDest.add(inApp, inCollection, 3, 2, 3020009, false);
		inDest.add(inApp, inCollection, 3, 3, 3020013, false);
		inDest.add(inApp, inCollection, 3, 4, 3010019, false);

	}

	/**
	 * The same sixty-six lines as GameCollectorJ03: six closed groups in which each member is
	 * paired with each other member in both directions, always with a last argument of 1. The
	 * classes share no table object, so editing this copy leaves the others unchanged.
	 */
	@Override
	public void loadMissMatchResource(
		final int inApp,
		final int inCollection,
		final MissMatchResourceCollector inDest)
	{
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
		// The three-member group {3010008, 3010011, 3010015} contributes 3×2 = 6 lines spread by
		// sort order; none of its ids is placed by loadGameResource here.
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
		// The 302 groups follow. Four ids give 4×3 = 12 lines and the pair 3020006, 3020007 gives
		// 2, which added to the 52 lines of 301 groups makes 66.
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
