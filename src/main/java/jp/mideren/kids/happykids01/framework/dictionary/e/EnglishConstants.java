/*
 * English dictionary genres are defined as parallel tables indexed by genre position: ten genre
 * codes, the first-item image of each, its name string and its last-item image. Images are looked
 * up by item number through the zukan item info and are null when the item is missing. The last
 * position (code 9910) has no first image, uses a fixed name_kigo drawable as its last image, and
 * draws its sound from a different genre than the other nine. No genre counts as a letter genre.
 */
package jp.mideren.kids.happykids01.framework.dictionary.e;

import jp.mideren.kids.happykids01.framework.R;
import jp.mideren.kids.happykids01.framework.Z01Constants;
import jp.mideren.kids.happykids01.framework.dictionary.DictionaryConstants;
import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.dictionary.e.DictionaryGenreCode;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

/**
 * 「えいご ずかん」に関する処理をします。
 *
 */
public class EnglishConstants extends DictionaryConstants implements DictionaryGenreCode {

	//****************************************************************************************
	// Constatns
	//****************************************************************************************
	private static final int ITEM_06_03_0001 = 6030001;
	private static final int ITEM_06_03_0003 = 6030003;
	private static final int ITEM_06_03_0004 = 6030004;
	private static final int ITEM_06_03_0006 = 6030006;
	private static final int ITEM_06_03_0007 = 6030007;
	private static final int ITEM_06_03_0009 = 6030009;
	private static final int ITEM_06_03_0010 = 6030010;
	private static final int ITEM_06_03_0012 = 6030012;
	private static final int ITEM_06_03_0013 = 6030013;
	private static final int ITEM_06_03_0015 = 6030015;
	private static final int ITEM_06_03_0016 = 6030016;
	private static final int ITEM_06_03_0018 = 6030018;
	private static final int ITEM_06_03_0019 = 6030019;
	private static final int ITEM_06_03_0021 = 6030021;
	private static final int ITEM_06_03_0022 = 6030022;
	private static final int ITEM_06_03_0024 = 6030024;
	private static final int ITEM_06_03_0025 = 6030025;
	private static final int ITEM_06_03_0026 = 6030026;
	private static final int ITEM_06_04_0005 = 6040005;
	
	/**
	 * Genre codes. Position i here pairs with position i in each table below, so all four arrays
	 * must keep the same length and order.
	 */
	private static final int[] DICTIONARY_GENRE_LIST = new int[]{9901,9902,9903,9904,9905,9906,9907,9908,9909,9910};
	
	/**
	 * First item of each genre. The 9910 entry shares ITEM_06_04_0005 with the last-image table.
	 */
	private static final int[] DICTIONARY_GENRE_IMAGES = new int[]{ITEM_06_03_0001,ITEM_06_03_0004,ITEM_06_03_0007,ITEM_06_03_0010,ITEM_06_03_0013,ITEM_06_03_0016,ITEM_06_03_0019,ITEM_06_03_0022,ITEM_06_03_0025,ITEM_06_04_0005};
	private static final int[] DICTIONARY_GENRE_NAMES = new int[]{R.string.genre_dictionary_e_01,R.string.genre_dictionary_e_02,R.string.genre_dictionary_e_03,R.string.genre_dictionary_e_04,R.string.genre_dictionary_e_05,R.string.genre_dictionary_e_06,R.string.genre_dictionary_e_07,R.string.genre_dictionary_e_08,R.string.genre_dictionary_e_09,R.string.genre_dictionary_e_kigou};
	private static final int[] DICTIONARY_GENRE_LAST_IMAGES = new int[]{ITEM_06_03_0003,ITEM_06_03_0006,ITEM_06_03_0009,ITEM_06_03_0012,ITEM_06_03_0015,ITEM_06_03_0018,ITEM_06_03_0021,ITEM_06_03_0024,ITEM_06_03_0026,ITEM_06_04_0005};

	//****************************************************************************************
	// Public Methods
	//****************************************************************************************
	public SharedImageManager.ImageResource getCollectionButtonImage(Z01Constants z01Constants) {
		return new SharedImageManager.ImageResource(null, R.drawable.btn_ao_99_e);
	}

	public int[] getCollectionGenreList(Z01Constants z01Constants) {
		return DICTIONARY_GENRE_LIST;
	}

	public SharedImageManager.ImageResource getCollectionGenreImage(Z01Constants z01Constants, int number) {
		// number is a position in DICTIONARY_GENRE_LIST, not a genre code, so values outside 0..9
		// throw ArrayIndexOutOfBoundsException.
		ItemResource item = z01Constants.getZukanItemInfo().getItemResource(DICTIONARY_GENRE_IMAGES[number]);
		return item != null ? item.getPictureImageResource() : null;
	}

	public SharedImageManager.ImageResource getCollectionGenreTitle(Z01Constants z01Constants, int number) {
		// The title and the image are the same picture for every genre.
		return getCollectionGenreImage(z01Constants, number);
	}

	public String getCollectionGenreName(Z01Constants z01Constants, int number) {
		return z01Constants.getContext().getString(DICTIONARY_GENRE_NAMES[number]);
	}

	public SoundManager.AudioResource getCollectionGenreSound(Z01Constants z01Constants, int number) {
		int genreCode;
		// Code 9910 takes the audio of genre (6, 4), and the nine other genres share the audio of
		// genre (6, 3).
		if (DICTIONARY_GENRE_LIST[number] == 9910) {
			genreCode = ZukanCollectionResources.genreCode(6, 4);
		} else {
			genreCode = ZukanCollectionResources.genreCode(6, 3);
		}
		SoundManager.AudioResource audioResource = z01Constants.getZukanCollectionResource().getGenreAudioResource(genreCode);
		return audioResource;
	}

	public boolean isLetterGenre(Z01Constants z01Constants, int genre) {
		// English genres are never letter genres, whatever code is passed.
		return false;
	}

	public SharedImageManager.ImageResource getDictionaryFirstImage(Z01Constants z01Constants, int number) {
		// Only the last position (9 of 10, code 9910) has no first image, and the earlier
		// positions reuse the genre image. Example: number 9 gives 9+1 == 10, so it returns null.
		if (number+1 == DICTIONARY_GENRE_LAST_IMAGES.length) {
			return null;
		} else {
			return getCollectionGenreImage(z01Constants, number);
		}
	}

	public SharedImageManager.ImageResource getDictionaryLastImage(Z01Constants z01Constants, int number) {
		// This uses the same last-position test as getDictionaryFirstImage: position 9 gets the
		// fixed name_kigo drawable without an item lookup. The other positions read
		// DICTIONARY_GENRE_LAST_IMAGES and return null for a missing item.
		if (number+1 == DICTIONARY_GENRE_LAST_IMAGES.length) {
			return new SharedImageManager.ImageResource(null, R.drawable.name_kigo);
		} else {
			ItemResource item = z01Constants.getZukanItemInfo().getItemResource(DICTIONARY_GENRE_LAST_IMAGES[number]);
			return item != null ? item.getPictureImageResource() : null;
		}
	}
}
