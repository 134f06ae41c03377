/*
 * Caches item resources per collection and across all collections, loading them on first request.
 * Each getter calls checkAndLoad, which skips loading when the needed data is already cached and
 * otherwise calls the subclass's loadCollectionItems. Loaded lists enter the caches through
 * storeLoadedItems, which keeps only items that canLoad accepts. Both maps are read and written
 * under the instance lock. The dictionary collection has no list of its own and is served from the
 * all-items map by dictionary genre.
 */
package jp.mideren.kids.zukan.libs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jp.mideren.kids.libs.provider.HappyKidsProvider;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

@SuppressLint("UseSparseArrays")
public abstract class ZukanItemInfo implements ResourceLoader, ZukanConst {

	protected final Context mContext;
	private final long mResourceLoadTime;
	private final boolean mIamZukan;
	private final boolean mIamResourceProvider;
	/**
	 * Set only by storeLoadedItems after an all-collection store. Once it is true, requests for
	 * all collections or for the dictionary no longer reload.
	 */
	protected boolean mAllCollectionItemsLoaded;
	/**
	 * Maps a collection code to its kept items. A key that is present, even with an empty list,
	 * marks that collection as loaded.
	 */
	protected final HashMap<Integer, ArrayList<ItemResource>> mListMap;
	protected final HashMap<Integer, ItemResource> mAllItemMap;

	public ZukanItemInfo(Context context) {
		this(context, false);
	}

	public ZukanItemInfo(Context context, boolean iAmZukan) {
		mContext = context;
		// Taken once here and used by canLoad for term checks, so items are judged against
		// construction time, not against the moment they are stored.
		mResourceLoadTime = System.currentTimeMillis();
		mIamZukan = iAmZukan;
		// True only when iAmZukan was passed and this app's package matches the main package
		// reported by HappyKidsProvider; such an instance keeps every item.
		mIamResourceProvider = iAmZukan
					&& context.getPackageName().equals(HappyKidsProvider.getMainPackageName(context));
		mListMap = new HashMap<Integer, ArrayList<ItemResource>>();
		mAllItemMap = new HashMap<Integer, ItemResource>();
		mAllCollectionItemsLoaded = false;
	}

	public boolean load(int requestedCollection) {
		return checkAndLoad(requestedCollection, false);
	}

	/**
	 * Starts an async load only when isShared() returns true. Otherwise nothing happens here, and
	 * the first getter call loads synchronously.
	 */
	public void tryAsyncLoad(int requestedCollection) {
		if (isShared()) {
			checkAndLoad(requestedCollection, true);
		}
	}

	public ArrayList<ItemResource> getList(int requestedCollection) {
		ArrayList<ItemResource> list = new ArrayList<ItemResource> ();
		// checkAndLoad returns false when loading throws, so after a failed load the list is just empty.
		if (checkAndLoad(requestedCollection, false)) {
			synchronized (this) {
				ArrayList<ItemResource> loadedList = mListMap.get(requestedCollection);
				if (loadedList != null) {
					list.addAll(loadedList);
				}
			}
		}
		return list;
	}

	public ItemResource getItemResource(int itemId) {
		ItemResource r = null;
		// The collection is derived from the item ID, so only that collection has to be loaded.
		// Returns null when loading fails or when canLoad rejected the item.
		if (checkAndLoad(getStoredItemCollection(itemId), false)) {
			synchronized (this) {
				r = mAllItemMap.get(itemId);
			}
		}
		return r;
	}

	public ArrayList<ItemResource> getGenreList(int collection, int genre) {
		ArrayList<ItemResource> genreList = new ArrayList<ItemResource> ();
		// Dictionary requests load every collection, match on the dictionary genre ID, and sort by
		// yomi, then by kana on ties. Other collections keep their stored order and match on the
		// plain genre ID.
		if (collection == ZukanConst.COLLECTION_DICTIONARY) {
			if (checkAndLoad(ZukanConst.COLLECTION_ALL, false)) {
				synchronized (this) {
					Set<Map.Entry<Integer, ItemResource>> entrySet = mAllItemMap.entrySet();
					for (Iterator<Map.Entry<Integer, ItemResource>> entryIterator = entrySet.iterator(); entryIterator.hasNext();) {
						Map.Entry<Integer, ItemResource> entry = entryIterator.next(); 
						ItemResource r = entry.getValue();
						if (r.getDictionaryGenreId() == genre) {
							genreList.add(r);
						}
					}
				}
				Collections.sort(genreList, new Comparator<ItemResource>() {
					@Override
					public int compare(ItemResource s, ItemResource t) {
						int result = s.getYomi().compareTo(t.getYomi());
						if (result == 0) {
							result = s.getKana().compareTo(t.getKana());
						}
						return result;
					}
				});
			}
		} else {
			if (checkAndLoad(collection, false)) {
				synchronized (this) {
					ArrayList<ItemResource> list = mListMap.get(collection);
					if (list != null) {
						for (ItemResource r : list) {
							if (r.getGenreId() == genre) {
								genreList.add(r);
							}
						}
					}
				}
			}
		}
		return genreList;
	}

	public ArrayList<ItemResource> getAllItems() {
		ArrayList<ItemResource> list = new ArrayList<ItemResource> ();
		if (checkAndLoad(ZukanConst.COLLECTION_ALL, false)) {
			synchronized (this) {
				Set<Map.Entry<Integer, ItemResource>> entrySet = mAllItemMap.entrySet();
				for (Iterator<Map.Entry<Integer, ItemResource>> entryIterator = entrySet.iterator(); entryIterator.hasNext();) {
					Map.Entry<Integer, ItemResource> entry = entryIterator.next(); 
					list.add(entry.getValue());
				}
			}
		}
		return list;
	}

	protected boolean checkAndLoad(int requestedCollection, boolean async) {
		Log.v("ZukanItemInfo", ">> checkAndLoad (" + (async ? "ASYNC" : "SYNC") + ")");
		// Requests for all collections and for the dictionary share one flag. The dictionary code
		// is turned into COLLECTION_ALL, so the loader only ever receives COLLECTION_ALL for these
		// requests.
		if (requestedCollection == ZukanConst.COLLECTION_ALL || requestedCollection == ZukanConst.COLLECTION_DICTIONARY) {
			if (mAllCollectionItemsLoaded) {
				Log.v("ZukanItemInfo", "<< checkAndLoad (SKIP: all collections are ALREADY loaded)");
				return true;
			}
			Log.v("ZukanItemInfo", "All collections are NOT loaded");
			if (requestedCollection == ZukanConst.COLLECTION_DICTIONARY) {
				requestedCollection = ZukanConst.COLLECTION_ALL;
			}
		} else {
			ArrayList<ItemResource> list = null;
			synchronized (this) {
				list = mListMap.get(requestedCollection);
			}
			if (list != null) {
				Log.v("ZukanItemInfo", "<< checkAndLoad (SKIP: collection " + requestedCollection + " is ALREADY loaded)");
				return true;
			}
			Log.v("ZukanItemInfo", "collection " + requestedCollection + " is NOT loaded");
		}

		try {
			// In async mode this can return before the items are stored. An exception makes the
			// result false.
			loadCollectionItems(mContext, requestedCollection, async);
		} catch (Exception e) {
			Log.w("ZukanItemInfo", "<< checkAndLoad (FAILED: collection " + requestedCollection + ")", e);
			return false;
		}
		Log.v("ZukanItemInfo", "<< checkAndLoad (" + (async ? "STARTED" : "LOADED") + ": collection " + requestedCollection + (async ? " loading started ASYNC mode)" : " loaded)"));
		return true;
	}

	/**
	 * A resource-provider instance keeps every item. Otherwise the item must be in term at
	 * mResourceLoadTime, and either this is the zukan app or the item is used by a game.
	 */
	protected boolean canLoad(ItemResource item) {
		return mIamResourceProvider
				|| ((mIamZukan || item.isUseGame()) && item.inTerm(mResourceLoadTime));
	}

	protected int getStoredItemCollection(int itemId) {
		return ItemResource.collectionCode(itemId);
	}

	protected abstract void loadCollectionItems(Context context, int requestedCollection, boolean async);

	protected void storeLoadedItems(int requestedCollection, ArrayList<ItemResource> loadedItemList) {
		synchronized (this) {
			// Groups items by their own collection code; for example, items of collections 1, 1
			// and 2 give {1: [a, b], 2: [c]}, and each group replaces that collection's entry. A
			// collection with no accepted item keeps its earlier entry, if any.
			if (requestedCollection == ZukanConst.COLLECTION_ALL) {
				HashMap<Integer, ArrayList<ItemResource>> listMap = new HashMap<Integer, ArrayList<ItemResource>>();
				for (ItemResource item : loadedItemList) {
					if (canLoad(item)) {
						int targetCollection = item.getCollectionCode();
						ArrayList<ItemResource> list = listMap.get(targetCollection);
						if (list == null) {
							list = new ArrayList<ItemResource> ();
							listMap.put(targetCollection, list);
						}
						list.add(item);
						mAllItemMap.put(item.getId(), item);
					}
				}
				Set<Map.Entry<Integer, ArrayList<ItemResource>>> entrySet = listMap.entrySet();
				for (Iterator<Map.Entry<Integer, ArrayList<ItemResource>>> entryIterator = entrySet.iterator(); entryIterator.hasNext();) {
					Map.Entry<Integer, ArrayList<ItemResource>> entry = entryIterator.next(); 
					mListMap.put(entry.getKey(), entry.getValue());
				}
				mAllCollectionItemsLoaded = true;
				Log.v("storeLoadedItems", "Loaded " + loadedItemList.size() + " items. mAllItemMap: " + mAllItemMap.size() + " items.");
			} else {
				// Stores the filtered list under the requested code even when it is empty, so
				// checkAndLoad treats this collection as loaded and does not load it again.
				ArrayList<ItemResource> list = new ArrayList<ItemResource>();
				for (ItemResource item : loadedItemList) {
					if (canLoad(item)) {
						list.add(item);
					}
				}
				mListMap.put(requestedCollection, list);
				for (ItemResource item : list) {
					mAllItemMap.put(item.getId(), item);
				}
				Log.v("storeLoadedItems", "mListMap(" + requestedCollection + ") = " + loadedItemList.size() + " items. mAllItemMap: " + mAllItemMap.size() + " items.");
			}
		}
	}

}
