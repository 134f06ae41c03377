/*
 * Supplies fixed slot and mismatch data under the keys app 4, collection 4. The getters return
 * those keys. The two load methods push fixed rows into the collector they receive, tagging each
 * row with the app and collection arguments they were given. No fields are kept, and neither load
 * method reads the other's output, so this class imposes no call order. Ids from the slot table
 * also turn up in mismatch pairs, so the two tables share one id space.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

/**
 * ゲームリソースコレクタ
 *
 */
public class GameCollectorJ04G04 implements StaticGameCollector, GameConst {
	
	/* (非 Javadoc)
	 * @see jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector#getAppId()
	 */
	@Override
	public final int getAppId() {
		// Constant and final, so a subclass can't change it. GameCollectorJ04G05 also uses
		// collection 4, so this app id is the only key that differs between the two.
		return 4;
	}

	/* (非 Javadoc)
	 * @see jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector#getCollectionId()
	 */
	@Override
	public final int getCollectionId() {
		// Neither load method calls this getter. They tag rows with their collection argument, so
		// a caller passing another value files the same rows under that value.
		return 4;
	}
	
	/* (非 Javadoc)
	 * @see jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector#loadGameResource(int, int, jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector.GameResourceCollector)
	 */
	@Override
	public void loadGameResource(int app, int collection, GameResourceCollector collector) {
		// Each call fills one slot with a group (1 to 3), a position in that group (1 to 6), an id
		// and a flag. The 18 calls cover every group and position once. Group 1 ids lie between
		// 4010001 and 4010020, group 2 ids between 4020001 and 4020020, and group 3 ids between
		// 4030001 and 4030020.
		collector.add(app, collection, 1, 1, 4010005, false );
		collector.add(app, collection, 1, 2, 4010002, false );
		collector.add(app, collection, 1, 3, 4010019, false );
		// This is the only true flag in group 1. Groups 2 and 3 also set it at position 4 and
		// nowhere else, so each group has exactly one flagged slot.
		collector.add(app, collection, 1, 4, 4010006, true  );
		collector.add(app, collection, 1, 5, 4010018, false );
		collector.add(app, collection, 1, 6, 4010020, false );
		// Ids within a group aren't ascending (4020003, 4020018, 4020006, ...). The rows follow
		// the position argument, which runs 1 to 6.
		collector.add(app, collection, 2, 1, 4020003, false );
		collector.add(app, collection, 2, 2, 4020018, false );
		collector.add(app, collection, 2, 3, 4020006, false );
		collector.add(app, collection, 2, 4, 4020016, true  );
		collector.add(app, collection, 2, 5, 4020011, false );
		collector.add(app, collection, 2, 6, 4020020, false );
		collector.add(app, collection, 3, 1, 4030006, false );
		collector.add(app, collection, 3, 2, 4030007, false );
		collector.add(app, collection, 3, 3, 4030002, false );
		// The flagged id 4030001 is the lowest id placed in group 3, and no mismatch pair names
		// it.
		collector.add(app, collection, 3, 4, 4030001, true  );
		collector.add(app, collection, 3, 5, 4030003, false );
		collector.add(app, collection, 3, 6, 4030020, false );
	}
	
	/* (非 Javadoc)
	 * @see jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector#loadMissMatchResource(int, int, jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector.MissMatchResourceCollector)
	 */
	@Override
	public void loadMissMatchResource(int app, int collection, MissMatchResourceCollector collector) {
		// Each call records an ordered pair of ids, and the third argument is 1 in all 130 calls.
		// Every pair is listed in both directions. The ids form clusters in which each member is
		// paired with every other member, so a cluster of k ids takes k×(k−1) calls. This first
		// cluster, 4010002, 4010005, 4010008, 4010010 and 4010019, takes 5×4 = 20. Rows are sorted
		// by first id, then by second id.
		collector.add(app, collection, 4010002, 4010005, 1 );
		collector.add(app, collection, 4010002, 4010008, 1 );
		collector.add(app, collection, 4010002, 4010010, 1 );
		collector.add(app, collection, 4010002, 4010019, 1 );
		// The second group 1 cluster holds eight ids: 4010004, 4010006, 4010011 and 4010014 to
		// 4010018. That makes 8×7 = 56 calls, interleaved with the first cluster by the sort.
		// 4010006 and 4010018 hold group 1 slots, but 4010004 is paired here and placed in no
		// slot.
		collector.add(app, collection, 4010004, 4010006, 1 );
		collector.add(app, collection, 4010004, 4010011, 1 );
		collector.add(app, collection, 4010004, 4010014, 1 );
		collector.add(app, collection, 4010004, 4010015, 1 );
		collector.add(app, collection, 4010004, 4010016, 1 );
		collector.add(app, collection, 4010004, 4010017, 1 );
		collector.add(app, collection, 4010004, 4010018, 1 );
		collector.add(app, collection, 4010005, 4010002, 1 );
		collector.add(app, collection, 4010005, 4010008, 1 );
		collector.add(app, collection, 4010005, 4010010, 1 );
		collector.add(app, collection, 4010005, 4010019, 1 );
		collector.add(app, collection, 4010006, 4010004, 1 );
		collector.add(app, collection, 4010006, 4010011, 1 );
		collector.add(app, collection, 4010006, 4010014, 1 );
		collector.add(app, collection, 4010006, 4010015, 1 );
		collector.add(app, collection, 4010006, 4010016, 1 );
		collector.add(app, collection, 4010006, 4010017, 1 );
		collector.add(app, collection, 4010006, 4010018, 1 );
		collector.add(app, collection, 4010008, 4010002, 1 );
		collector.add(app, collection, 4010008, 4010005, 1 );
		collector.add(app, collection, 4010008, 4010010, 1 );
		collector.add(app, collection, 4010008, 4010019, 1 );
		collector.add(app, collection, 4010010, 4010002, 1 );
		collector.add(app, collection, 4010010, 4010005, 1 );
		collector.add(app, collection, 4010010, 4010008, 1 );
		collector.add(app, collection, 4010010, 4010019, 1 );
		collector.add(app, collection, 4010011, 4010004, 1 );
		collector.add(app, collection, 4010011, 4010006, 1 );
		collector.add(app, collection, 4010011, 4010014, 1 );
		collector.add(app, collection, 4010011, 4010015, 1 );
		collector.add(app, collection, 4010011, 4010016, 1 );
		collector.add(app, collection, 4010011, 4010017, 1 );
		collector.add(app, collection, 4010011, 4010018, 1 );
		collector.add(app, collection, 4010014, 4010004, 1 );
		collector.add(app, collection, 4010014, 4010006, 1 );
		collector.add(app, collection, 4010014, 4010011, 1 );
		collector.add(app, collection, 4010014, 4010015, 1 );
		collector.add(app, collection, 4010014, 4010016, 1 );
		collector.add(app, collection, 4010014, 4010017, 1 );
		collector.add(app, collection, 4010014, 4010018, 1 );
		collector.add(app, collection, 4010015, 4010004, 1 );
		collector.add(app, collection, 4010015, 4010006, 1 );
		collector.add(app, collection, 4010015, 4010011, 1 );
		collector.add(app, collection, 4010015, 4010014, 1 );
		collector.add(app, collection, 4010015, 4010016, 1 );
		collector.add(app, collection, 4010015, 4010017, 1 );
		collector.add(app, collection, 4010015, 4010018, 1 );
		collector.add(app, collection, 4010016, 4010004, 1 );
		collector.add(app, collection, 4010016, 4010006, 1 );
		collector.add(app, collection, 4010016, 4010011, 1 );
		collector.add(app, collection, 4010016, 4010014, 1 );
		collector.add(app, collection, 4010016, 4010015, 1 );
		collector.add(app, collection, 4010016, 4010017, 1 );
		collector.add(app, collection, 4010016, 4010018, 1 );
		collector.add(app, collection, 4010017, 4010004, 1 );
		collector.add(app, collection, 4010017, 4010006, 1 );
		collector.add(app, collection, 4010017, 4010011, 1 );
		collector.add(app, collection, 4010017, 4010014, 1 );
		collector.add(app, collection, 4010017, 4010015, 1 );
		collector.add(app, collection, 4010017, 4010016, 1 );
		collector.add(app, collection, 4010017, 4010018, 1 );
		collector.add(app, collection, 4010018, 4010004, 1 );
		collector.add(app, collection, 4010018, 4010006, 1 );
		collector.add(app, collection, 4010018, 4010011, 1 );
		collector.add(app, collection, 4010018, 4010014, 1 );
		collector.add(app, collection, 4010018, 4010015, 1 );
		collector.add(app, collection, 4010018, 4010016, 1 );
		collector.add(app, collection, 4010018, 4010017, 1 );
		collector.add(app, collection, 4010019, 4010002, 1 );
		collector.add(app, collection, 4010019, 4010005, 1 );
		collector.add(app, collection, 4010019, 4010008, 1 );
		collector.add(app, collection, 4010019, 4010010, 1 );
		// Group 2 has four clusters. The first is 4020002, 4020005, 4020014 and 4020015 (4×3 = 12
		// calls). Then come 4020007 with 4020010, 4020011 with 4020013, and 4020017 to 4020019
		// (3×2 = 6). No pair links ids from two different group ranges.
		collector.add(app, collection, 4020002, 4020005, 1 );
		collector.add(app, collection, 4020002, 4020014, 1 );
		collector.add(app, collection, 4020002, 4020015, 1 );
		collector.add(app, collection, 4020005, 4020002, 1 );
		collector.add(app, collection, 4020005, 4020014, 1 );
		collector.add(app, collection, 4020005, 4020015, 1 );
		collector.add(app, collection, 4020007, 4020010, 1 );
		collector.add(app, collection, 4020010, 4020007, 1 );
		// 4020011 is slotted at group 2 position 5. Its single partner, 4020013, holds no slot
		// here. A pair added without its reverse would break the both-ways listing.
		collector.add(app, collection, 4020011, 4020013, 1 );
		collector.add(app, collection, 4020013, 4020011, 1 );
		collector.add(app, collection, 4020014, 4020002, 1 );
		collector.add(app, collection, 4020014, 4020005, 1 );
		collector.add(app, collection, 4020014, 4020015, 1 );
		collector.add(app, collection, 4020015, 4020002, 1 );
		collector.add(app, collection, 4020015, 4020005, 1 );
		collector.add(app, collection, 4020015, 4020014, 1 );
		collector.add(app, collection, 4020017, 4020018, 1 );
		collector.add(app, collection, 4020017, 4020019, 1 );
		collector.add(app, collection, 4020018, 4020017, 1 );
		collector.add(app, collection, 4020018, 4020019, 1 );
		collector.add(app, collection, 4020019, 4020017, 1 );
		collector.add(app, collection, 4020019, 4020018, 1 );
		// Group 3 has two clusters. One is 4030002, 4030004, 4030016 and 4030020 (12 calls). The
		// other is 4030003, 4030009, 4030014, 4030017 and 4030019 (20 calls). Of the slotted group
		// 3 ids, 4030002, 4030003 and 4030020 appear here, while 4030001, 4030006 and 4030007
		// don't.
		collector.add(app, collection, 4030002, 4030004, 1 );
		collector.add(app, collection, 4030002, 4030016, 1 );
		collector.add(app, collection, 4030002, 4030020, 1 );
		collector.add(app, collection, 4030003, 4030009, 1 );
		collector.add(app, collection, 4030003, 4030014, 1 );
		collector.add(app, collection, 4030003, 4030017, 1 );
		collector.add(app, collection, 4030003, 4030019, 1 );
		collector.add(app, collection, 4030004, 4030002, 1 );
		collector.add(app, collection, 4030004, 4030016, 1 );
		collector.add(app, collection, 4030004, 4030020, 1 );
		collector.add(app, collection, 4030009, 4030003, 1 );
		collector.add(app, collection, 4030009, 4030014, 1 );
		collector.add(app, collection, 4030009, 4030017, 1 );
		collector.add(app, collection, 4030009, 4030019, 1 );
		collector.add(app, collection, 4030014, 4030003, 1 );
		collector.add(app, collection, 4030014, 4030009, 1 );
		collector.add(app, collection, 4030014, 4030017, 1 );
		collector.add(app, collection, 4030014, 4030019, 1 );
		collector.add(app, collection, 4030016, 4030002, 1 );
		collector.add(app, collection, 4030016, 4030004, 1 );
		collector.add(app, collection, 4030016, 4030020, 1 );
		collector.add(app, collection, 4030017, 4030003, 1 );
		collector.add(app, collection, 4030017, 4030009, 1 );
		collector.add(app, collection, 4030017, 4030014, 1 );
		collector.add(app, collection, 4030017, 4030019, 1 );
		collector.add(app, collection, 4030019, 4030003, 1 );
		collector.add(app, collection, 4030019, 4030009, 1 );
		collector.add(app, collection, 4030019, 4030014, 1 );
		collector.add(app, collection, 4030019, 4030017, 1 );
		// These rows complete the four-id cluster, bringing the total to 20 + 56 + 12 + 2 + 2 + 6
		// + 12 + 20 = 130 calls.
		collector.add(app, collection, 4030020, 4030002, 1 );
		collector.add(app, collection, 4030020, 4030004, 1 );
		collector.add(app, collection, 4030020, 4030016, 1 );
	}
}
