/*
 * Loads all items once and indexes the non-letter items by begin character, for G02's question
 * checks. storeLoadedItems rebuilds mAllItemMap, mListMap and mBeginMap while holding the instance
 * lock. getList and exists call checkAndLoad first, so the index is filled before they read
 * mBeginMap. checkAndLoad and getStoredItemCollection both ignore the collection argument, so
 * every item is stored under collection 1.
 */
package jp.mideren.kids.happykids03.framework.resources;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.resources.ItemResource;
import jp.mideren.kids.zukan.libs.sharedloader.SharedItemLoader;

public class G02SharedItemLoader extends SharedItemLoader {

	/** G02 only (Begin characters and list of itemResource) map */
	private final ConcurrentHashMap<String, ArrayList<ItemResource>> mBeginMap = new ConcurrentHashMap<String, ArrayList<ItemResource>>();

	/**
	 * begin 文字で始まるアイテムの一覧を返します。
	 * @param begin はじめの文字
	 */
	public ArrayList<ItemResource> getList(final String begin) {
		ArrayList<ItemResource> retList = new ArrayList<ItemResource>();
		ArrayList<ItemResource> tmpList;

		synchronized(this) {
			// Returns a copy, so callers cannot change the index. The list is empty if loading
			// fails or if no item begins with begin. The nested lock is on the same object and is
			// reentrant, so it cannot deadlock.
			if(checkAndLoad(-1, false)) {
				synchronized(this) {
					// 登録済みの一覧をコピーして返す
					tmpList = mBeginMap.get(begin);
					if (tmpList != null){
						retList.addAll(tmpList);
					}
				}
			}
		}

		return retList;
	}

	/**
	 * @param begin はじめの文字です。
	 * @return 存在すれば true が返ります。
	 */
	public boolean exists(final String begin) {
		boolean ret = false;
		if(checkAndLoad(-1, false)) {
			synchronized(this) {
				ArrayList<ItemResource> tmpList = mBeginMap.get(begin);
				if (tmpList != null){
					// A key exists only after an item has been added under it, so true means at
					// least one item begins with begin.
					ret = true;
				}
			}
		}
		return ret;
	}

	public G02SharedItemLoader(Context context) {
		super(context);
	}

	@Override
	protected boolean checkAndLoad(final int collection, final boolean onGallery) {
		// Always passes -1, whatever collection is requested.
		return super.checkAndLoad(-1, onGallery);
	}

	@Override
	protected int getStoredItemCollection(final int collection) {
		return 1;
	}

	@Override
	protected void storeLoadedItems(final int collection, final ArrayList<ItemResource> list) {

		synchronized(this) {

			// All three maps are cleared first, so a reload replaces the earlier contents instead
			// of merging with them.
			mAllItemMap.clear();
			mListMap.clear();
			mBeginMap.clear();

			final int letterGenreCode = ZukanCollectionResources.genreCode(6, 1);
			final int numberGenreCode = ZukanCollectionResources.genreCode(6, 2);
			final int alphaGenreCode = ZukanCollectionResources.genreCode(6, 3);

			ArrayList<ItemResource> storeList = new ArrayList<ItemResource>();
			ArrayList<ItemResource> tmpItemList;

			for(ItemResource r : list) {
				if(canLoad(r)) {
					int code = r.getGenreId();
					// Items with a null begin, and items in the number or alpha genres, are
					// dropped entirely. Letter-genre items are stored but left out of mBeginMap,
					// so they can never be found by begin character.
					if(r.getBegin() != null && code != numberGenreCode && code != alphaGenreCode) {
						mAllItemMap.put(r.getId(), r);
						storeList.add(r);
						// ひらがな以外
						if (code != letterGenreCode) {
							tmpItemList = mBeginMap.get(r.getBegin());
							if (tmpItemList == null) {
								tmpItemList = new ArrayList<ItemResource>();
								mBeginMap.put(r.getBegin(), tmpItemList);
							}
							tmpItemList.add(r);
						}
					}
				}
			}

			// Stores everything under key 1, which matches getStoredItemCollection.
			mListMap.put(1, storeList);
			mAllCollectionItemsLoaded = true;

		}

	}

}
