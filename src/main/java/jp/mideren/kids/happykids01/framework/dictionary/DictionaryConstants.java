/*
 * Base for per-genre dictionary behaviour. Subclasses supply the genre lists, images, names and
 * sounds, while the shared defaults return fixed drawables, the dictionary collection name and the
 * lets-go sound. Every method takes the Z01Constants instance and reads the context, sounds or
 * collections through it, because the class holds no state of its own. The genre selector filters
 * and reorders the collections so that consecutive genre numbers cycle through their selectors.
 */
package jp.mideren.kids.happykids01.framework.dictionary;

import jp.mideren.kids.happykids01.framework.R;
import jp.mideren.kids.happykids01.framework.Z01Constants;
import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.libs.tools.SoundManager;

/**
 * 「ずかん」のジャンルごとの処理の抽象クラスです。
 *
 */
public abstract class DictionaryConstants {

	public String getCollectionName(Z01Constants z01Constants) {
		return z01Constants.getContext().getString(R.string.collection_dictinary);
	}

	public SharedImageManager.ImageResource getCollectionTitleImage(Z01Constants z01Constants) {
		return new SharedImageManager.ImageResource(null, R.drawable.title_ao_name_99);
	}

	/**
	 * Uses the title image as the name image unless a subclass overrides it.
	 */
	public SharedImageManager.ImageResource getCollectionNameImage(Z01Constants z01Constants) {
		return getCollectionTitleImage(z01Constants);
	}

	public SharedImageManager.ImageResource getCollectionIconImage(Z01Constants z01Constants) {
		return new SharedImageManager.ImageResource(null, R.drawable.btnicon_collection_dictionary);
	}

	public SoundManager.AudioResource getCollectionSound(Z01Constants z01Constants) {
		return z01Constants.getLetsGoSound();
	}

	public SharedImageManager.ImageResource getCollectionButtonSelector(Z01Constants z01Constants) {
		return new SharedImageManager.ImageResource(null, R.drawable.collection_button_dictionary_selector);
	}

	public SharedImageManager.ImageResource getItemImageSelector(Z01Constants z01Constants) {
		return new SharedImageManager.ImageResource(null, R.drawable.item_image_dictionary_selector);
	}

	public SharedImageManager.ImageResource getItemNameSelector(Z01Constants z01Constants) {
		return new SharedImageManager.ImageResource(null, R.drawable.item_name_dictionary_selector);
	}

	public abstract SharedImageManager.ImageResource getCollectionButtonImage(Z01Constants z01Constants);

	public abstract int[] getCollectionGenreList(Z01Constants z01Constants);

	public abstract SharedImageManager.ImageResource getCollectionGenreImage(Z01Constants z01Constants, int number);

	public abstract SharedImageManager.ImageResource getCollectionGenreTitle(Z01Constants z01Constants, int number);

	public abstract String getCollectionGenreName(Z01Constants z01Constants, int number);

	public abstract SoundManager.AudioResource getCollectionGenreSound(Z01Constants z01Constants, int number);

	public abstract boolean isLetterGenre(Z01Constants z01Constants, int genre);

	public abstract SharedImageManager.ImageResource getDictionaryFirstImage(Z01Constants z01Constants, int number);

	public abstract SharedImageManager.ImageResource getDictionaryLastImage(Z01Constants z01Constants, int number);

	public SharedImageManager.ImageResource getCollectionGenreSelector(Z01Constants z01Constants, int number) {
		// 0,3,1,2,4...
		int[] collections = z01Constants.getCollections();
		// Collection numbers of 90 or more are dropped before a selector is picked. The first pass
		// counts the remaining numbers so the second pass can fill an array of exactly that size.
		int collectionCnt = 0;
		for (int collection : collections) {
			if (collection < 90) {
				collectionCnt++;
			}
		}
		int[] tmp = new int[collectionCnt];
		int idx = 0;
		for (int collection : collections) {
			if (collection < 90) {
				tmp[idx++] = collection;
			}
		}
		collections = tmp;
		int[] appliedCollectionIndexList = new int[]{0,3,1,2,4};

		// The genre number picks a position through the fixed order 0,3,1,2,4, which repeats every
		// five numbers. Example: number 6 gives 6%5=1, which selects position 3 of the filtered
		// collections.
		int applied = appliedCollectionIndexList[number%appliedCollectionIndexList.length];

		// When there are fewer filtered collections than the chosen position needs, the result is
		// null. Example: with three filtered collections, number 1 picks position 3 and returns
		// null.
		if (applied < collections.length) {
			return z01Constants.getCollectionGenreSelector(collections[applied]);
		} else {
			return null;
		}
	}
}
