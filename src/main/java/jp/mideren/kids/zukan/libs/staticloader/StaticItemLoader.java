/*
 * Loads item info from in-code collectors: for the requested collection, or for every collection
 * when requiredCollection is -1, each matching collector appends its items to one list. The list
 * is handed to storeLoadedItems once after all collectors ran, even when it is empty. asyncLoad is
 * not read; the loading runs in the calling thread.
 */
package jp.mideren.kids.zukan.libs.staticloader;

import android.content.Context;

import java.util.ArrayList;

import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

public abstract class StaticItemLoader extends ZukanItemInfo
{
	@Override
	public final boolean isShared() {
		return false;
	}

	@Override
	public void onFinish() {
	}

	protected abstract StaticItemCollector[] getStaticItemCollectors();

	public StaticItemLoader(Context context) {
		super(context);
	}

	public StaticItemLoader(Context context, boolean iAmZukan) {
		super(context, iAmZukan);
	}

	@Override
	protected void loadCollectionItems(Context context, int requiredCollection, boolean asyncLoad) {
		ArrayList<ItemResource> allItems = new ArrayList<ItemResource>();

		for (StaticItemCollector collector : getStaticItemCollectors()) {
			int collId = collector.getCollectionId();

			// Several collectors may report the same collection id; all of them contribute.
			if (requiredCollection != -1 && collId != requiredCollection) {
				continue;
			}

			collector.loadCollectionItems(collId, allItems);
		}

		storeLoadedItems(requiredCollection, allItems);
	}
}
