/*
 * Bundles the context with the collection, audio and item-info objects that a subclass passes in,
 * and answers collection queries by forwarding them to the collection resources object. Image and
 * sound lookups fetch one collection's resource and read one named entry from it. onFinish passes
 * the finish call on to all three held objects.
 */
package jp.mideren.kids.zukan.libs;

import android.content.Context;

import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.libs.HappyKidsHostNameConst;
import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.libs.tools.SoundManager;

public abstract class ZukanConstants extends HappyKidsConstants implements ZukanConst, HappyKidsHostNameConst { 

	protected final Context mContext;
	protected final ZukanCollectionResources mZukanCollectionResource;
	protected final ZukanAudioResources mZukanAudioResource;
	protected final ZukanItemInfo mZukanItemInfo;
	
	/**
	 * Keeps the given references without checking them for null; every getter below returns these
	 * same instances.
	 */
	protected ZukanConstants(Context context, ZukanCollectionResources zukanCollectionResource, ZukanAudioResources zukanAudioResource, ZukanItemInfo zukanItemInfo) {
		// Store context and resources
		mContext = context;
		mZukanCollectionResource = zukanCollectionResource;
		mZukanAudioResource = zukanAudioResource;
		mZukanItemInfo = zukanItemInfo;
	}

	public Context getContext() {
		return mContext;
	}

	public abstract int getApp();

	public final ZukanCollectionResources getZukanCollectionResource() {
		return mZukanCollectionResource;
	}

	public final ZukanAudioResources getZukanAudioResource() {
		return mZukanAudioResource;
	}

	public final ZukanItemInfo getZukanItemInfo() {
		return mZukanItemInfo;
	}

	@Override
	public void onFinish() {
		mZukanCollectionResource.onFinish();
		mZukanAudioResource.onFinish();
		mZukanItemInfo.onFinish();
	}

	public int getRequiredSharedDataVersion() {
		return 0;
	}

	public final int getCollectionCount() {
		return getCollections().length;
	}

	public final int[] getCollections() {
		return mZukanCollectionResource.getCollections();
	}

	public final int getCollectionByPosition(int position) {
		return mZukanCollectionResource.getCollectionByPosition(position);
	}

	public final int getCollectionIndex(int collection) {
		return mZukanCollectionResource.getCollectionIndex(collection);
	}

	/**
	 * Steps to the following collection and wraps around. For example, with collections {1, 2, 3},
	 * nextCollection(3) finds index 2; since 3 >= 3 it returns collections[0] = 1. An unknown code
	 * gives index -1, so it returns the first collection. The array must not be empty.
	 */
	public final int nextCollection(int collection) {
		int[] collections = getCollections();
		int index = getCollectionIndex(collection);
		return index + 1 >= collections.length ? collections[0] : collections[index + 1];
	}

	/**
	 * Works like nextCollection in reverse. Index 0, or an unknown code (index -1), wraps to the
	 * last entry, so with {1, 2, 3} prevCollection(1) returns 3.
	 */
	public final int prevCollection(int collection) {
		int[] collections = getCollections();
		int index = getCollectionIndex(collection);
		return index <= 0 ? collections[collections.length - 1] : collections[index - 1];
	}

	/**
	 * getCollectionResource reads a SparseArray, which gives null for a code that was never added.
	 * This getter and the image and sound getters below therefore need a collection code that the
	 * resources object has loaded.
	 */
	public String getCollectionName(int collection) {
		return mZukanCollectionResource.getCollectionResource(collection).getName();
	}

	public SharedImageManager.ImageResource getCollectionButtonImage(int collection) {
		return mZukanCollectionResource.getCollectionResource(collection).getImageResource("button_image_id");
	}

	public SharedImageManager.ImageResource getCollectionTitleImage(int collection) {
		return mZukanCollectionResource.getCollectionResource(collection).getImageResource("title_image_id");
	}

	public SharedImageManager.ImageResource getCollectionNameImage(int collection) {
		return mZukanCollectionResource.getCollectionResource(collection).getImageResource("name_image_id");
	}

	public SharedImageManager.ImageResource getCollectionIconImage(int collection) {
		return mZukanCollectionResource.getCollectionResource(collection).getImageResource("icon_image_id");
	}

	public SoundManager.AudioResource getCollectionSound(int collection) {
		return mZukanCollectionResource.getCollectionResource(collection).getAudioResource("name_audio_id");
	}

	public SharedImageManager.ImageResource getCollectionButtonSelector(int collection) {
		return mZukanCollectionResource.getCollectionResource(collection).getImageResource("button_selector_id");
	}

	public SharedImageManager.ImageResource getItemImageSelector(int collection) {
		return mZukanCollectionResource.getCollectionResource(collection).getImageResource("item_selector_id");
	}

	public SharedImageManager.ImageResource getItemNameSelector(int collection) {
		return mZukanCollectionResource.getCollectionResource(collection).getImageResource("name_selector_id");
	}

	public abstract int[] getCollectionGames(int collection);

	public abstract String getHappyKidsHostName();

}
