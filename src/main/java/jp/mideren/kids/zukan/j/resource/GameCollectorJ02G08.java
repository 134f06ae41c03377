/*
 * Supplies the app 8, collection 2 records through StaticGameCollector: fixed getters plus two
 * stateless load methods that push constant records into the collector they receive. The mismatch
 * table holds the same sixteen lines as GameCollectorJ02G07, while the game records differ in both
 * shape and values.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ02G08
	implements StaticGameCollector, GameConst
{
	/**
	 * Returns the constant 8. As in the other loaders, each record takes its app id from inApp,
	 * not from this method.
	 */
	@Override
	public final int getAppId()
	{
		return 8;
	}

	@Override
	public final int getCollectionId()
	{
		return 2;
	}

	@Override
	public void loadGameResource(
		final int inApp,
		final int inCollection,
		final GameResourceCollector inDest)
	{
		// Eighteen records over the pairs (1,1) to (3,6), all false. The ids count down by one
		// from 2010020 at (1,1) to 2010003 at (3,6), so 2010001 and 2010002 are the only ids
		// between 2010001 and 2010020 that are not placed.
		inDest.add(inApp, inCollection, 1, 1, 2010020, false);
		inDest.add(inApp, inCollection, 1, 2, 2010019, false);
		inDest.add(inApp, inCollection, 1, 3, 2010018, false);
		inDest.add(inApp, inCollection, 1, 4, 2010017, false);
		inDest.add(inApp, inCollection, 1, 5, 2010016, false);
		inDest.add(inApp, inCollection, 1, 6, 2010015, false);
		inDest.add(inApp, inCollection, 2, 1, 2010014, false);
		inDest.add(inApp, inCollection, 2, 2, 2010013, false);
		inDest.add(inApp, inCollection, 2, 3, 2010012, false);
		inDest.add(inApp, inCollection, 2, 4, 2010011, false);
		inDest.add(inApp, inCollection, 2, 5, 2010010, false);
		inDest.add(inApp, inCollection, 2, 6, 2010009, false);
		inDest.add(inApp, inCollection, 3, 1, 2010008, false);
		inDest.add(inApp, inCollection, 3, 2, 2010007, false);
		inDest.add(inApp, inCollection, 3, 3, 2010006, false);
		inDest.add(inApp, inCollection, 3, 4, 2010005, false);
		inDest.add(inApp, inCollection, 3, 5, 2010004, false);
		inDest.add(inApp, inCollection, 3, 6, 2010003, false);

	}

	@Override
	public void loadMissMatchResource(
		final int inApp,
		final int inCollection,
		final MissMatchResourceCollector inDest)
	{
		// Every pair is listed in both directions with a last argument of 1. Removing or changing
		// one line without its reverse breaks that symmetry.
		inDest.add(inApp, inCollection, 2010001, 2010002, 1);
		inDest.add(inApp, inCollection, 2010001, 2010009, 1);
		inDest.add(inApp, inCollection, 2010002, 2010001, 1);
		inDest.add(inApp, inCollection, 2010002, 2010009, 1);
		inDest.add(inApp, inCollection, 2010004, 2010017, 1);
		inDest.add(inApp, inCollection, 2010007, 2010013, 1);
		inDest.add(inApp, inCollection, 2010008, 2010009, 1);
		inDest.add(inApp, inCollection, 2010009, 2010001, 1);
		inDest.add(inApp, inCollection, 2010009, 2010002, 1);
		inDest.add(inApp, inCollection, 2010009, 2010008, 1);
		inDest.add(inApp, inCollection, 2010010, 2010020, 1);
		inDest.add(inApp, inCollection, 2010013, 2010007, 1);
		inDest.add(inApp, inCollection, 2010015, 2010016, 1);
		inDest.add(inApp, inCollection, 2010016, 2010015, 1);
		inDest.add(inApp, inCollection, 2010017, 2010004, 1);
		inDest.add(inApp, inCollection, 2010020, 2010010, 1);
	}
}
