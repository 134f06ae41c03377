/*
 * Has the same shape as GameCollectorJ07G07: it returns constant ids, and its two load methods
 * push literal rows into collectors supplied by the caller, keeping no state between calls. The
 * game data differs, with 18 rows in three groups of six and every flag false. The miss-match list
 * is identical to the one in GameCollectorJ07G07. Rows carry the caller's appId and categoryId
 * unchanged.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ07G08 implements StaticGameCollector, GameConst {

	/**
	 * App id 8 sets this collector apart from GameCollectorJ07G07, which reports 7 for both of its
	 * ids.
	 */
	@Override
	public final int getAppId() {
		return 8;
	}

	/**
	 * Collection 7 is shared with GameCollectorJ07G07.
	 */
	@Override
	public final int getCollectionId() {
		return 7;
	}

	/**
	 * The second parameter is named categoryId here, but it goes into the same argument slot of
	 * add that GameCollectorJ07G07 fills with gameId.
	 */
	@Override
	public void loadGameResource(final int appId, final int categoryId, final GameResourceCollector collector) {
		// Every row passes false as its last argument, whereas in GameCollectorJ07G07 positions 1
		// and 2 of each group pass true.
		collector.add(appId, categoryId, 1, 1, 7010001, false);
		collector.add(appId, categoryId, 1, 2, 7010002, false);
		collector.add(appId, categoryId, 1, 3, 7010015, false);
		collector.add(appId, categoryId, 1, 4, 7010016, false);
		collector.add(appId, categoryId, 1, 5, 7010003, false);
		collector.add(appId, categoryId, 1, 6, 7010004, false);
		// Group 2 mirrors group 1 position by position, with 702 ids in place of 701 ids; for
		// example, 7010015 at position 3 becomes 7020015.
		collector.add(appId, categoryId, 2, 1, 7020001, false);
		collector.add(appId, categoryId, 2, 2, 7020002, false);
		collector.add(appId, categoryId, 2, 3, 7020015, false);
		collector.add(appId, categoryId, 2, 4, 7020016, false);
		collector.add(appId, categoryId, 2, 5, 7020003, false);
		collector.add(appId, categoryId, 2, 6, 7020004, false);
		// Group 3 uses 701 ids that group 1 does not use: 7010017, 7010018, 7010005, 7010006,
		// 7010019 and 7010020.
		collector.add(appId, categoryId, 3, 1, 7010017, false);
		collector.add(appId, categoryId, 3, 2, 7010018, false);
		collector.add(appId, categoryId, 3, 3, 7010005, false);
		collector.add(appId, categoryId, 3, 4, 7010006, false);
		collector.add(appId, categoryId, 3, 5, 7010019, false);
		collector.add(appId, categoryId, 3, 6, 7010020, false);
	}

	/**
	 * The 54 rows have the same order and values as in GameCollectorJ07G07, but the two lists are
	 * separate literals, so a change to one does not reach the other.
	 */
	@Override
	public void loadMissMatchResource(final int appId, final int gameObjId, final MissMatchResourceCollector collector) {
		// Each row pairs a first id with a second id and passes 1, and rows are sorted by first id
		// and then by second id.
		collector.add(appId, gameObjId, 7010001, 7010008, 1);
		collector.add(appId, gameObjId, 7010006, 7010007, 1);
		collector.add(appId, gameObjId, 7010007, 7010006, 1);
		collector.add(appId, gameObjId, 7010007, 7010019, 1);
		collector.add(appId, gameObjId, 7010008, 7010001, 1);
		collector.add(appId, gameObjId, 7010011, 7010012, 1);
		collector.add(appId, gameObjId, 7010011, 7010013, 1);
		collector.add(appId, gameObjId, 7010011, 7010018, 1);
		collector.add(appId, gameObjId, 7010011, 7010019, 1);
		collector.add(appId, gameObjId, 7010012, 7010011, 1);
		collector.add(appId, gameObjId, 7010012, 7010013, 1);
		collector.add(appId, gameObjId, 7010012, 7010018, 1);
		collector.add(appId, gameObjId, 7010012, 7010019, 1);
		collector.add(appId, gameObjId, 7010013, 7010011, 1);
		collector.add(appId, gameObjId, 7010013, 7010012, 1);
		collector.add(appId, gameObjId, 7010013, 7010018, 1);
		collector.add(appId, gameObjId, 7010013, 7010019, 1);
		collector.add(appId, gameObjId, 7010014, 7010015, 1);
		collector.add(appId, gameObjId, 7010015, 7010014, 1);
		collector.add(appId, gameObjId, 7010018, 7010011, 1);
		collector.add(appId, gameObjId, 7010018, 7010012, 1);
		collector.add(appId, gameObjId, 7010018, 7010013, 1);
		collector.add(appId, gameObjId, 7010018, 7010019, 1);
		collector.add(appId, gameObjId, 7010019, 7010007, 1);
		collector.add(appId, gameObjId, 7010019, 7010011, 1);
		collector.add(appId, gameObjId, 7010019, 7010012, 1);
		collector.add(appId, gameObjId, 7010019, 7010013, 1);
		collector.add(appId, gameObjId, 7010019, 7010018, 1);
		// 7020005 and 7020010 are paired only with each other, in both directions, and the same
		// holds for 7020015 with 7020017 and for 7020024 with 7020025.
		collector.add(appId, gameObjId, 7020005, 7020010, 1);
		collector.add(appId, gameObjId, 7020010, 7020005, 1);
		// In the block for 7020014, 7020019, 7020020, 7020021 and 7020026, each of the five ids
		// lists the other four, which makes 20 rows.
		collector.add(appId, gameObjId, 7020014, 7020019, 1);
		collector.add(appId, gameObjId, 7020014, 7020020, 1);
		collector.add(appId, gameObjId, 7020014, 7020021, 1);
		collector.add(appId, gameObjId, 7020014, 7020026, 1);
		collector.add(appId, gameObjId, 7020015, 7020017, 1);
		collector.add(appId, gameObjId, 7020017, 7020015, 1);
		collector.add(appId, gameObjId, 7020019, 7020014, 1);
		collector.add(appId, gameObjId, 7020019, 7020020, 1);
		collector.add(appId, gameObjId, 7020019, 7020021, 1);
		collector.add(appId, gameObjId, 7020019, 7020026, 1);
		collector.add(appId, gameObjId, 7020020, 7020014, 1);
		collector.add(appId, gameObjId, 7020020, 7020019, 1);
		collector.add(appId, gameObjId, 7020020, 7020021, 1);
		collector.add(appId, gameObjId, 7020020, 7020026, 1);
		collector.add(appId, gameObjId, 7020021, 7020014, 1);
		collector.add(appId, gameObjId, 7020021, 7020019, 1);
		collector.add(appId, gameObjId, 7020021, 7020020, 1);
		collector.add(appId, gameObjId, 7020021, 7020026, 1);
		collector.add(appId, gameObjId, 7020024, 7020025, 1);
		collector.add(appId, gameObjId, 7020025, 7020024, 1);
		collector.add(appId, gameObjId, 7020026, 7020014, 1);
		collector.add(appId, gameObjId, 7020026, 7020019, 1);
		collector.add(appId, gameObjId, 7020026, 7020020, 1);
		collector.add(appId, gameObjId, 7020026, 7020021, 1);
	}
}
