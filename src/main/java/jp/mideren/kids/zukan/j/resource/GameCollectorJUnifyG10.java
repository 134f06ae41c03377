/*
 * Returns app id 10 and collection id 1, and pushes 18 game rows, in three groups of six, into the
 * caller's collector. The rows carry the caller's appId and gameId unchanged. The miss-match
 * method adds nothing.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJUnifyG10 implements StaticGameCollector, GameConst {
	
	@Override
	public final int getAppId() {
		return 10;
	}
	
	@Override
	public final int getCollectionId() {
		return 1;
	}
	
	/**
	 * Groups 1 and 2 hold identical ids and flags, and the flags alternate so that positions 2, 4
	 * and 6 pass true.
	 */
	@Override
	public void loadGameResource(final int appId, final int gameId, final GameResourceCollector collector) {
		collector.add(appId, gameId, 1, 1, 6010001, false);
		collector.add(appId, gameId, 1, 2, 6010002, true);
		collector.add(appId, gameId, 1, 3, 6010003, false);
		collector.add(appId, gameId, 1, 4, 6010004, true);
		collector.add(appId, gameId, 1, 5, 6010005, false);
		collector.add(appId, gameId, 1, 6, 6010046, true);
		collector.add(appId, gameId, 2, 1, 6010001, false);
		collector.add(appId, gameId, 2, 2, 6010002, true);
		collector.add(appId, gameId, 2, 3, 6010003, false);
		collector.add(appId, gameId, 2, 4, 6010004, true);
		collector.add(appId, gameId, 2, 5, 6010005, false);
		collector.add(appId, gameId, 2, 6, 6010046, true);
		// Group 3 switches to 602 ids but keeps the same flag pattern.
		collector.add(appId, gameId, 3, 1, 6020001, false);
		collector.add(appId, gameId, 3, 2, 6020002, true);
		collector.add(appId, gameId, 3, 3, 6020003, false);
		collector.add(appId, gameId, 3, 4, 6020004, true);
		collector.add(appId, gameId, 3, 5, 6020005, false);
		collector.add(appId, gameId, 3, 6, 6020011, true);
	}
	
	/**
	 * The body is empty, so a call leaves the collector unchanged.
	 */
	@Override
	public void loadMissMatchResource(final int appId, final int gameObjId, final MissMatchResourceCollector collector) {
	}
}
