/*
 * Fills the resource store for the given data version by handing collection resources, game audio
 * and the ItemInfo items to a StoreManager in one store call, then joining the manager before
 * returning.
 */
package jp.mideren.HappyKids.HappyKidsUnit;

import android.content.Context;

import jp.mideren.kids.zukan.j.audio.StaticGameAudioResource;
import jp.mideren.kids.zukan.libs.database.StoreManager;
import jp.mideren.kids.zukan.libs.provider.ZukanResourceProvider;

public class ResourceProvider extends ZukanResourceProvider {

	@Override
	protected void storeAllResources(Context context, int currentDataVersion) {
		CollectionResources	collectionResources;
		StaticGameAudioResource zukanAudioResource;
		ItemInfo			itemInfo;
		StoreManager		manager;
		// Same three numeric arguments as the Constants built in HappyKidsActivity.
		collectionResources	= new CollectionResources(context, 15, -1, -1);
		zukanAudioResource	= new StaticGameAudioResource(context);
		itemInfo			= new ItemInfo(context);
		manager				= new StoreManager(context);
		manager.store(currentDataVersion, collectionResources, zukanAudioResource, itemInfo);
		manager.join();
	}
}
