/*
 * Supplies one fixed data set through the StaticGameCollector callbacks: two getters return the
 * constants 5 and 3, and two loaders push hard-coded rows into whatever collector the caller
 * passes in. loadGameResource adds eighteen entries laid out as three groups of six positions, and
 * loadMissMatchResource adds pairs of item ids. Neither loader keeps state or reads the getters,
 * so every stored row carries the appId and idCollection arguments exactly as the caller gave
 * them.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ03G05 implements StaticGameCollector, GameConst {

	/**
	 * Final, so a subclass cannot change it; the value 5 agrees with the G05 suffix of the class
	 * name.
	 */
	@Override
	public final int getAppId() {
		return 5;
	}

	/**
	 * Collection id 3; each of the collectors shown here returns this same value.
	 */
	@Override
	public final int getCollectionId() {
		return 3;
	}

	/**
	 * Each call passes the caller's two ids, then a group index from 1 to 3, a position from 1 to
	 * 6 within that group, an item id and a flag. For example, the second call files item 3010006
	 * at group 1, position 2 with the flag set. Rows are added in group-then-position order.
	 */
	@Override
	public void loadGameResource(int appId, int idCollection, GameResourceCollector outToukou) {

		outToukou.add(appId, idCollection, 1,  1, 3010001, false);
		// The flag is true only at position 2 of each group (3010006, 3020016 and 3020007); every
		// other entry passes false.
		outToukou.add(appId, idCollection, 1,  2, 3010006, true);
		outToukou.add(appId, idCollection, 1,  3, 3010011, false);
		outToukou.add(appId, idCollection, 1,  4,3010016,false);
		outToukou.add(appId, idCollection, 1,  5,3020001,false);
		outToukou.add(appId, idCollection, 1,  6,3020006,false);
		// Group 2 begins here. Item ids are not sorted, and each group mixes ids starting 301 with
		// ids starting 302.
		outToukou.add(appId, idCollection, 2,  1,3020011,false);
		outToukou.add(appId, idCollection, 2,  2,3020016,true);
		outToukou.add(appId, idCollection, 2,  3,3010002,false);
		outToukou.add(appId, idCollection, 2,  4,3010007,false);
		outToukou.add(appId, idCollection, 2,  5,3010012,false);
		outToukou.add(appId, idCollection, 2,  6,3010017,false);
		outToukou.add(appId, idCollection, 3,  1,3020002,false);
		outToukou.add(appId, idCollection, 3,  2,3020007,true);
		outToukou.add(appId, idCollection, 3,  3,3020012,false);
		outToukou.add(appId, idCollection, 3,  4,3010003,false);
		outToukou.add(appId, idCollection, 3,  5,3010008,false);
		outToukou.add(appId, idCollection, 3,  6,3010013,false);

	}

	/**
	 * Registers ordered pairs of item ids, each followed by a trailing value that is 1 in every
	 * call. The pairs form closed groups in which each id is paired with every other member in
	 * both directions. For example, 3010002 lists 3010009 and 3010016, and each of those lists the
	 * other two. Adding or removing an id therefore means editing every row of its group to keep
	 * that symmetry.
	 */
	@Override
	public void loadMissMatchResource(int appId, int idCollection, MissMatchResourceCollector outMatch) {

		outMatch.add(appId, idCollection,  3010002, 3010009, 1);
		outMatch.add(appId, idCollection,  3010002, 3010016, 1);

		// Five-member group made of 3010003, 3010004, 3010018, 3010019 and 3010020, so each of
		// these ids gets four rows.
		outMatch.add(appId, idCollection,  3010003, 3010004, 1);
		outMatch.add(appId, idCollection,  3010003, 3010018, 1);
		outMatch.add(appId, idCollection,  3010003, 3010019, 1);
		outMatch.add(appId, idCollection,  3010003, 3010020, 1);

		outMatch.add(appId, idCollection,  3010004, 3010003, 1);
		outMatch.add(appId, idCollection,  3010004, 3010018, 1);
		outMatch.add(appId, idCollection,  3010004, 3010019, 1);
		outMatch.add(appId, idCollection,  3010004, 3010020, 1);

		// A second five-member group: 3010005, 3010007, 3010010, 3010012 and 3010013, with four
		// rows each.
		outMatch.add(appId, idCollection,  3010005, 3010007, 1);
		outMatch.add(appId, idCollection,  3010005, 3010010, 1);
		outMatch.add(appId, idCollection,  3010005, 3010012, 1);
		outMatch.add(appId, idCollection,  3010005, 3010013, 1);

		outMatch.add(appId, idCollection,  3010007, 3010005, 1);
		outMatch.add(appId, idCollection,  3010007, 3010010, 1);
		outMatch.add(appId, idCollection,  3010007, 3010012, 1);
		outMatch.add(appId, idCollection,  3010007, 3010013, 1);

		// Three-member group made of 3010008, 3010011 and 3010015. Its rows are interleaved with
		// other groups because the rows are ordered by their first id.
		outMatch.add(appId, idCollection,  3010008, 3010011, 1);
		outMatch.add(appId, idCollection,  3010008, 3010015, 1);

		outMatch.add(appId, idCollection,  3010009, 3010002, 1);
		outMatch.add(appId, idCollection,  3010009, 3010016, 1);

		outMatch.add(appId, idCollection,  3010010, 3010005, 1);
		outMatch.add(appId, idCollection,  3010010, 3010007, 1);
		outMatch.add(appId, idCollection,  3010010, 3010012, 1);
		outMatch.add(appId, idCollection,  3010010, 3010013, 1);

		outMatch.add(appId, idCollection,  3010011, 3010008, 1);
		outMatch.add(appId, idCollection,  3010011, 3010015, 1);

		outMatch.add(appId, idCollection,  3010012, 3010005, 1);
		outMatch.add(appId, idCollection,  3010012, 3010007, 1);
		outMatch.add(appId, idCollection,  3010012, 3010010, 1);
		outMatch.add(appId, idCollection,  3010012, 3010013, 1);

		outMatch.add(appId, idCollection,  3010013, 3010005, 1);
		outMatch.add(appId, idCollection,  3010013, 3010007, 1);
		outMatch.add(appId, idCollection,  3010013, 3010010, 1);
		outMatch.add(appId, idCollection,  3010013, 3010012, 1);

		outMatch.add(appId, idCollection,  3010015, 3010008, 1);
		outMatch.add(appId, idCollection,  3010015, 3010011, 1);

		outMatch.add(appId, idCollection,  3010016, 3010002, 1);
		outMatch.add(appId, idCollection,  3010016, 3010009, 1);

		// These twelve rows finish the 3010003 group and have no blank lines between them, but
		// they follow the same all-pairs rule.
		outMatch.add(appId, idCollection,  3010018, 3010003, 1);
		outMatch.add(appId, idCollection,  3010018, 3010004, 1);
		outMatch.add(appId, idCollection,  3010018, 3010019, 1);
		outMatch.add(appId, idCollection,  3010018, 3010020, 1);
		outMatch.add(appId, idCollection,  3010019, 3010003, 1);
		outMatch.add(appId, idCollection,  3010019, 3010004, 1);
		outMatch.add(appId, idCollection,  3010019, 3010018, 1);
		outMatch.add(appId, idCollection,  3010019, 3010020, 1);
		outMatch.add(appId, idCollection,  3010020, 3010003, 1);
		outMatch.add(appId, idCollection,  3010020, 3010004, 1);
		outMatch.add(appId, idCollection,  3010020, 3010018, 1);
		outMatch.add(appId, idCollection,  3010020, 3010019, 1);

		// Ids starting 302 form a four-member group made of 3020001, 3020003, 3020004 and 3020009,
		// with three rows each.
		outMatch.add(appId, idCollection,  3020001, 3020003, 1);
		outMatch.add(appId, idCollection,  3020001, 3020004, 1);
		outMatch.add(appId, idCollection,  3020001, 3020009, 1);

		outMatch.add(appId, idCollection,  3020003, 3020001, 1);
		outMatch.add(appId, idCollection,  3020003, 3020004, 1);
		outMatch.add(appId, idCollection,  3020003, 3020009, 1);

		outMatch.add(appId, idCollection,  3020004, 3020001, 1);
		outMatch.add(appId, idCollection,  3020004, 3020003, 1);
		outMatch.add(appId, idCollection,  3020004, 3020009, 1);

		// Smallest group: 3020006 and 3020007 point only at each other, one row in each direction.
		outMatch.add(appId, idCollection,  3020006, 3020007, 1);

		outMatch.add(appId, idCollection,  3020007, 3020006, 1);

		// The pair table is not limited to ids loaded above. For example, 3020003 and 3020004 have
		// rows here but no entry in loadGameResource, while 3010001 has an entry there but no rows
		// here.
		outMatch.add(appId, idCollection,  3020009, 3020001, 1);
		outMatch.add(appId, idCollection,  3020009, 3020003, 1);
		outMatch.add(appId, idCollection,  3020009, 3020004, 1);

	}

}
