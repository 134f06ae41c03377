/*
 * Supplies fixed data for one game through the StaticGameCollector interface: getAppId and
 * getCollectionId return constants, and the two load methods push hard-coded rows into collectors
 * that the caller passes in. Neither load method reads or keeps any state, so each call adds the
 * same rows again, and the order in which the two are called makes no difference to this class.
 * Every row carries the caller's appId and second id unchanged, not the value returned by
 * getAppId.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ07G07 implements StaticGameCollector, GameConst {
	
	/**
	 * Final, so a subclass cannot change the value 7 that this collector reports as its app id.
	 */
	@Override
	public final int getAppId() {
		return 7;
	}
	
	/**
	 * Also 7, the same as the app id; GameCollectorJ07G08 shares collection 7 but reports app 8.
	 */
	@Override
	public final int getCollectionId() {
		return 7;
	}
	
	/**
	 * Adds 15 rows; after the two passed-through ids come a group from 1 to 3, a position from 1
	 * to 5 within that group, an id and a flag.
	 */
	@Override
	public void loadGameResource(final int appId, final int gameId, final GameResourceCollector collector) {
		// In each group, positions 1 and 2 pass true and positions 3 to 5 pass false.
		collector.add(appId, gameId, 1, 1,7010002, true);
		collector.add(appId, gameId, 1, 2,7010003, true);
		collector.add(appId, gameId, 1, 3,7010004, false);
		collector.add(appId, gameId, 1, 4,7010006, false);
		collector.add(appId, gameId, 1, 5,7010007, false);
		collector.add(appId, gameId, 2, 1,7020021, true);
		collector.add(appId, gameId, 2, 2,7020022, true);
		collector.add(appId, gameId, 2, 3,7020009, false);
		collector.add(appId, gameId, 2, 4,7020015, false);
		collector.add(appId, gameId, 2, 5,7020026, false);
		// Group 3 draws on the same 701 ids as group 1 but in a different order, for example
		// 7010015 before 7010014.
		collector.add(appId, gameId, 3, 1,7010015, true);
		collector.add(appId, gameId, 3, 2,7010014, true);
		collector.add(appId, gameId, 3, 3,7010001, false);
		collector.add(appId, gameId, 3, 4,7010008, false);
		collector.add(appId, gameId, 3, 5,7010021, false);
	}
	
	/**
	 * Adds 54 rows, each naming two ids and ending in 1, sorted by first id and then by second id;
	 * the list matches the one in GameCollectorJ07G08 row for row.
	 */
	@Override
	public void loadMissMatchResource(final int appId, final int gameObjId, final MissMatchResourceCollector collector) {
		// The reverse of a pair is written out as its own row rather than derived, for example
		// 7010001 to 7010008 here and 7010008 to 7010001 four rows later.
		collector.add(appId, gameObjId, 7010001, 7010008, 1);
		collector.add(appId, gameObjId, 7010006, 7010007, 1);
		collector.add(appId, gameObjId, 7010007, 7010006, 1);
		collector.add(appId, gameObjId, 7010007, 7010019, 1);
		collector.add(appId, gameObjId, 7010008, 7010001, 1);
		// 7010011, 7010012, 7010013, 7010018 and 7010019 form a set in which each id is paired
		// with all four of the others, giving 20 rows among them.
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
		// 7010019 is also paired with 7010007, which gives it five partners, while 7010007 lists
		// only 7010006 and 7010019.
		collector.add(appId, gameObjId, 7010019, 7010007, 1);
		collector.add(appId, gameObjId, 7010019, 7010011, 1);
		collector.add(appId, gameObjId, 7010019, 7010012, 1);
		collector.add(appId, gameObjId, 7010019, 7010013, 1);
		collector.add(appId, gameObjId, 7010019, 7010018, 1);
		collector.add(appId, gameObjId, 7020005, 7020010, 1);
		collector.add(appId, gameObjId, 7020010, 7020005, 1);
		// 7020014, 7020019, 7020020, 7020021 and 7020026 repeat the all-pairs pattern, with four
		// rows for each id.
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
