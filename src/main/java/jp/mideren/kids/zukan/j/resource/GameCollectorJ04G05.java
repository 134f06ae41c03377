/*
 * Supplies fixed slot and mismatch data under the keys app 5, collection 4. The getters return
 * those keys. The two load methods push rows into the collector passed in, each row tagged with
 * the app and collection arguments given. The slot table differs from GameCollectorJ04G04's, but
 * the mismatch table repeats its 130 pairs call for call. No state is kept, and neither load
 * method depends on the other having run.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

/**
 * ゲームリソースコレクタ
 *
 */
public class GameCollectorJ04G05 implements StaticGameCollector, GameConst  {
	
	/* (非 Javadoc)
	 * @see jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector#getAppId()
	 */
	@Override
	public final int getAppId() {
		// Constant and final. GameCollectorJ04G04 shares collection 4, so this value is the only
		// key that tells the two apart.
		return 5;
	}

	/* (非 Javadoc)
	 * @see jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector#getCollectionId()
	 */
	@Override
	public final int getCollectionId() {
		// The load methods tag rows with their collection argument, not with this getter's value,
		// so the caller's argument decides where rows are filed.
		return 4;
	}
	
	/* (非 Javadoc)
	 * @see jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector#loadGameResource(int, int, jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector.GameResourceCollector)
	 */
	@Override
	public void loadGameResource(int app, int collection, GameResourceCollector collector) {
		// One call per slot: three groups of six positions, 18 calls in all. Ids stay within their
		// group's range, for example 4010001 to 4010020 for group 1. In group 1 the ids aren't
		// ascending (4010012 comes before 4010010); in groups 2 and 3 they rise with position.
		collector.add(app, collection, 1, 1, 4010008, false );
		// Position 2 carries the only true flag in each group here (4010009, 4020009, 4030008),
		// where GameCollectorJ04G04 flags position 4. None of these three flagged ids appears in
		// any mismatch pair below.
		collector.add(app, collection, 1, 2, 4010009, true  );
		collector.add(app, collection, 1, 3, 4010012, false );
		collector.add(app, collection, 1, 4, 4010010, false );
		collector.add(app, collection, 1, 5, 4010013, false );
		collector.add(app, collection, 1, 6, 4010014, false );
		// In group 2, 4020010 and 4020013 each have a single mismatch partner. 4020015 and 4020019
		// sit in larger clusters, and 4020008 and 4020009 are in no pair.
		collector.add(app, collection, 2, 1, 4020008, false );
		collector.add(app, collection, 2, 2, 4020009, true  );
		collector.add(app, collection, 2, 3, 4020010, false );
		collector.add(app, collection, 2, 4, 4020013, false );
		collector.add(app, collection, 2, 5, 4020015, false );
		collector.add(app, collection, 2, 6, 4020019, false );
		// Four of group 3's ids (4030009, 4030014, 4030017, 4030019) share one five-id mismatch
		// cluster, so each is paired with the other three. 4030005 and 4030008 are in no pair.
		collector.add(app, collection, 3, 1, 4030005, false );
		collector.add(app, collection, 3, 2, 4030008, true  );
		collector.add(app, collection, 3, 3, 4030009, false );
		collector.add(app, collection, 3, 4, 4030014, false );
		collector.add(app, collection, 3, 5, 4030017, false );
		collector.add(app, collection, 3, 6, 4030019, false );
	}
	
	/* (非 Javadoc)
	 * @see jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector#loadMissMatchResource(int, int, jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector.MissMatchResourceCollector)
	 */
	@Override
	public void loadMissMatchResource(int app, int collection, MissMatchResourceCollector collector) {
		// This list is identical to GameCollectorJ04G04's: 130 calls, third argument 1 throughout,
		// each pair also listed reversed, rows sorted by first id and then second id. The two
		// copies are separate code, so editing one makes the collectors' pairings diverge.
		collector.add(app, collection, 4010002, 4010005, 1 );
		collector.add(app, collection, 4010002, 4010008, 1 );
		collector.add(app, collection, 4010002, 4010010, 1 );
		collector.add(app, collection, 4010002, 4010019, 1 );
		// The eight-id group 1 cluster starts here, and each member pairs with the other seven,
		// for 56 calls. Of this file's slotted ids, only 4010014 belongs to it. 4010008 and
		// 4010010 belong to the five-id cluster begun above.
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
		// Group 2 pairs start here. No pair links an id between 4020001 and 4020020 with one
		// outside that range.
		collector.add(app, collection, 4020002, 4020005, 1 );
		collector.add(app, collection, 4020002, 4020014, 1 );
		collector.add(app, collection, 4020002, 4020015, 1 );
		collector.add(app, collection, 4020005, 4020002, 1 );
		collector.add(app, collection, 4020005, 4020014, 1 );
		collector.add(app, collection, 4020005, 4020015, 1 );
		// A two-member cluster takes exactly two calls, as with 4020007 and 4020010 here and
		// 4020011 and 4020013 next. 4020010 and 4020013 both hold group 2 slots in this file.
		collector.add(app, collection, 4020007, 4020010, 1 );
		collector.add(app, collection, 4020010, 4020007, 1 );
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
		collector.add(app, collection, 4030002, 4030004, 1 );
		collector.add(app, collection, 4030002, 4030016, 1 );
		collector.add(app, collection, 4030002, 4030020, 1 );
		// This five-id cluster holds four of this file's group 3 ids and takes 5×4 = 20 calls. The
		// sort interleaves it with the four-id cluster of 4030002, 4030004, 4030016 and 4030020,
		// none of which this file places.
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
		// These last rows close the four-id cluster. An id added to any cluster needs a pair to
		// and from every existing member to keep the cluster fully paired.
		collector.add(app, collection, 4030020, 4030002, 1 );
		collector.add(app, collection, 4030020, 4030004, 1 );
		collector.add(app, collection, 4030020, 4030016, 1 );
	
	}
}
