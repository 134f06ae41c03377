/*
 * Supplies the app 7, collection 2 records as a StaticGameCollector. The two getters return fixed
 * ids, and the two load methods push constant records into the collector they are given. Neither
 * load method keeps state, so they can run in either order, and a repeated call makes the same add
 * calls again.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ02G07
	implements StaticGameCollector, GameConst
{
	/**
	 * Returns the constant 7. loadGameResource never reads it, so the app id stored with each
	 * record is whatever the caller passes as inApp.
	 */
	@Override
	public final int getAppId()
	{
		return 7;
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
		
		// Fifteen records keyed by the pairs (1,1) through (3,5). In each of the three groups the
		// first two records carry true and the last three carry false.
		inDest.add(inApp, inCollection, 1, 1, 2010002, true);
		inDest.add(inApp, inCollection, 1, 2, 2010019, true);
		inDest.add(inApp, inCollection, 1, 3, 2010003, false);
		inDest.add(inApp, inCollection, 1, 4, 2010018, false);
		inDest.add(inApp, inCollection, 1, 5, 2010001, false);
		inDest.add(inApp, inCollection, 2, 1, 2010006, true);
		inDest.add(inApp, inCollection, 2, 2, 2010012, true);
		inDest.add(inApp, inCollection, 2, 3, 2010020, false);
		inDest.add(inApp, inCollection, 2, 4, 2010011, false);
		inDest.add(inApp, inCollection, 2, 5, 2010008, false);
		inDest.add(inApp, inCollection, 3, 1, 2010007, true);
		inDest.add(inApp, inCollection, 3, 2, 2010009, true);
		inDest.add(inApp, inCollection, 3, 3, 2010017, false);
		inDest.add(inApp, inCollection, 3, 4, 2010015, false);
		inDest.add(inApp, inCollection, 3, 5, 2010005, false);

	}

	/**
	 * Sixteen lines, each paired with its reverse, for example 2010001 with 2010002 and 2010002
	 * with 2010001, and the last argument is always 1. Ids such as 2010004 and 2010013 appear here
	 * but are not placed by loadGameResource.
	 */
	@Override
	public void loadMissMatchResource(
		final int inApp,
		final int inCollection,
		final MissMatchResourceCollector inDest)
	{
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
