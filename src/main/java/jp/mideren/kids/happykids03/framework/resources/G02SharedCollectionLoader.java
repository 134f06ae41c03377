package jp.mideren.kids.happykids03.framework.resources;

import android.content.Context;

import jp.mideren.kids.happykids03.framework.R;
import jp.mideren.kids.zukan.libs.resources.CollectionResource;
import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.sharedloader.SharedCollectionLoader;

/**
 * Provides exactly one collection, numbered 1.
 */
public class G02SharedCollectionLoader extends SharedCollectionLoader implements GameConst {

	@Override
	protected void loadCollectionResources(Context context, long now,
			int loadFlag, int requiredCollection) {

		addResource(new CollectionResource(
				1
				, context.getString(R.string.g02_collection_name)
				, null
				, -1
				, -1
				, -1
				, -1
				, -1
				, R.drawable.item_image_selector
				, R.drawable.item_name_selector
				, -1
				, true
				, 1
				, 0
				, 0
				, true
				));

	}

	public G02SharedCollectionLoader(Context context, int loadFlag) {
		// Clears the genre bit of loadFlag, so 3 becomes 1 and 6 becomes 4. The required app is
		// fixed at 2 and the required collection at 1.
		super(context, loadFlag & ~LOAD_FLAG_GENRE, APP_G02, 1);
	}

	@Override
	protected void loadResources(Context context, long now,
			int loadFlag, int requiredApp, int requiredCollection) {
		// The incoming required app and collection are ignored. The same fixed values as the
		// constructor are always passed.
		super.loadResources(context, now, loadFlag & ~LOAD_FLAG_GENRE, APP_G02, 1);
	}

}
