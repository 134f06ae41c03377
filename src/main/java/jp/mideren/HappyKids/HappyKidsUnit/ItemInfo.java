/*
 * Static item loader for this unit whose only job is to name the item collectors the base loader
 * reads from.
 */
package jp.mideren.HappyKids.HappyKidsUnit;

import android.content.Context;

import jp.mideren.kids.zukan.j.resource.ItemCollectorJ01;
import jp.mideren.kids.zukan.j.resource.ItemCollectorJ02;
import jp.mideren.kids.zukan.j.resource.ItemCollectorJ03;
import jp.mideren.kids.zukan.j.resource.ItemCollectorJ04;
import jp.mideren.kids.zukan.j.resource.ItemCollectorJ05;
import jp.mideren.kids.zukan.j.resource.ItemCollectorJ06;
import jp.mideren.kids.zukan.j.resource.ItemCollectorJ07;
import jp.mideren.kids.zukan.j.resource.ItemCollectorJEvent;
import jp.mideren.kids.zukan.libs.staticloader.StaticItemCollector;
import jp.mideren.kids.zukan.libs.staticloader.StaticItemLoader;

public class ItemInfo extends StaticItemLoader {

	// =========================================================================
	// construction
	public ItemInfo(Context context) {
		super(context, true);
	}

	// =========================================================================
	// methods
	@Override
	protected StaticItemCollector[] getStaticItemCollectors() {
		// Eight fresh collector instances are built on each call, with the event collector ahead
		// of the numbered collectors J01 through J07; this array order is the order handed to the
		// base loader.
		StaticItemCollector[] collectors = {
				new ItemCollectorJEvent(),
				new ItemCollectorJ01(),
				new ItemCollectorJ02(),
				new ItemCollectorJ03(),
				new ItemCollectorJ04(),
				new ItemCollectorJ05(),
				new ItemCollectorJ06(),
				new ItemCollectorJ07(),
				};
		return collectors;
	}
}
