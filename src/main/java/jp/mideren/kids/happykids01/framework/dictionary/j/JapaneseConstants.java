/*
 * Japanese dictionary genres are defined as parallel tables indexed by genre position: twelve
 * genre codes, the first-item image of each, its name string and its last-item image. Images come
 * from the zukan item info by item number and are null when the item is missing. Codes 9901 to
 * 9910 share one genre sound. Code 9911 is the only letter genre and takes its sound and images
 * from another item range. The last position (9912) has no first image and uses a fixed name_kigo
 * drawable as its last image.
 */
package jp.mideren.kids.happykids01.framework.dictionary.j;

import jp.mideren.kids.happykids01.framework.R;
import jp.mideren.kids.happykids01.framework.Z01Constants;
import jp.mideren.kids.happykids01.framework.dictionary.DictionaryConstants;
import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.dictionary.j.DictionaryGenreCode;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

/**
 * 「ひらがな ずかん」に関する処理をします。
 *
 */
public class JapaneseConstants extends DictionaryConstants implements DictionaryGenreCode {

	//****************************************************************************************
	// Constatns
	//****************************************************************************************
	private static final int ITEM_06_01_0001 = 6010001;
	private static final int ITEM_06_01_0005 = 6010005;
	private static final int ITEM_06_01_0006 = 6010006;
	private static final int ITEM_06_01_0010 = 6010010;
	private static final int ITEM_06_01_0011 = 6010011;
	private static final int ITEM_06_01_0015 = 6010015;
	private static final int ITEM_06_01_0016 = 6010016;
	private static final int ITEM_06_01_0020 = 6010020;
	private static final int ITEM_06_01_0021 = 6010021;
	private static final int ITEM_06_01_0025 = 6010025;
	private static final int ITEM_06_01_0026 = 6010026;
	private static final int ITEM_06_01_0030 = 6010030;
	private static final int ITEM_06_01_0031 = 6010031;
	private static final int ITEM_06_01_0035 = 6010035;
	private static final int ITEM_06_01_0036 = 6010036;
	private static final int ITEM_06_01_0038 = 6010038;
	private static final int ITEM_06_01_0039 = 6010039;
	private static final int ITEM_06_01_0043 = 6010043;
	private static final int ITEM_06_01_0044 = 6010044;
	private static final int ITEM_06_01_0046 = 6010046;
	private static final int ITEM_06_03_0001 = 6030001;
	private static final int ITEM_06_03_0026 = 6030026;
	private static final int ITEM_06_04_0005 = 6040005;

	/**
	 * Genre codes. Position i pairs with position i in the three tables below, so all four arrays
	 * must stay the same length (twelve) and in the same order.
	 */
	private static final int[] DICTIONARY_GENRE_LIST = new int[]{9901,9902,9903,9904,9905,9906,9907,9908,9909,9910,9911,9912};
	/**
	 * First item of each genre. The 9911 entry uses ITEM_06_03_0001, the same item the English
	 * dictionary uses for its first genre.
	 */
	private static final int[] DICTIONARY_GENRE_IMAGES = new int[]{ITEM_06_01_0001,ITEM_06_01_0006,ITEM_06_01_0011,ITEM_06_01_0016,ITEM_06_01_0021,ITEM_06_01_0026,ITEM_06_01_0031,ITEM_06_01_0036,ITEM_06_01_0039,ITEM_06_01_0044,ITEM_06_03_0001,ITEM_06_04_0005};
	private static final int[] DICTIONARY_GENRE_NAMES = new int[]{R.string.genre_dictionary_j_a,R.string.genre_dictionary_j_ka,R.string.genre_dictionary_j_sa,R.string.genre_dictionary_j_ta,R.string.genre_dictionary_j_na,R.string.genre_dictionary_j_ha,R.string.genre_dictionary_j_ma,R.string.genre_dictionary_j_ya,R.string.genre_dictionary_j_ra,R.string.genre_dictionary_j_wa,R.string.genre_dictionary_j_alpha,R.string.genre_dictionary_j_kigou};
	/**
	 * Last item of each genre. The 9911 entry ends at ITEM_06_03_0026.
	 */
	private static final int[] DICTIONARY_GENRE_LAST_IMAGES = new int[]{ITEM_06_01_0005,ITEM_06_01_0010,ITEM_06_01_0015,ITEM_06_01_0020,ITEM_06_01_0025,ITEM_06_01_0030,ITEM_06_01_0035,ITEM_06_01_0038,ITEM_06_01_0043,ITEM_06_01_0046,ITEM_06_03_0026,ITEM_06_04_0005};

	//****************************************************************************************
	// Public Methods
	//****************************************************************************************
	public SharedImageManager.ImageResource getCollectionButtonImage(Z01Constants z01Constants) {
		return new SharedImageManager.ImageResource(null, R.drawable.btn_ao_99);
	}

	public int[] getCollectionGenreList(Z01Constants z01Constants) {
		return DICTIONARY_GENRE_LIST;
	}

	public SharedImageManager.ImageResource getCollectionGenreImage(Z01Constants z01Constants, int number) {
		// number is a position in DICTIONARY_GENRE_LIST, not a genre code, so values outside 0..11
		// throw ArrayIndexOutOfBoundsException.
		ItemResource item = z01Constants.getZukanItemInfo().getItemResource(DICTIONARY_GENRE_IMAGES[number]);
		return item != null ? item.getPictureImageResource() : null;
	}

	public SharedImageManager.ImageResource getCollectionGenreTitle(Z01Constants z01Constants, int number) {
		return getCollectionGenreImage(z01Constants, number);
	}

	public String getCollectionGenreName(Z01Constants z01Constants, int number) {
		return z01Constants.getContext().getString(DICTIONARY_GENRE_NAMES[number]);
	}

	public SoundManager.AudioResource getCollectionGenreSound(Z01Constants z01Constants, int number) {
		int genreCode;
		// Example: number 10 is code 9911 and gets the audio of genre (6, 3). Number 11 is code
		// 9912 and gets (6, 4). Positions 0 to 9 get (6, 1).
		if (DICTIONARY_GENRE_LIST[number] == 9911) {
			genreCode = ZukanCollectionResources.genreCode(6, 3);
		} else if (DICTIONARY_GENRE_LIST[number] == 9912) {
			genreCode = ZukanCollectionResources.genreCode(6, 4);
		} else {
			genreCode = ZukanCollectionResources.genreCode(6, 1);
		}
		SoundManager.AudioResource audioResource = z01Constants.getZukanCollectionResource().getGenreAudioResource(genreCode);
		return audioResource;
	}

	public boolean isLetterGenre(Z01Constants z01Constants, int genre) {
		// Unlike the other methods, this one takes a genre code rather than a position. Only 9911
		// is a letter genre, so passing position 10 returns false.
		return genre == 9911;
	}

	public SharedImageManager.ImageResource getDictionaryFirstImage(Z01Constants z01Constants, int number) {
		// Only the last position (11 of 12, code 9912) has no first image. Example: number 11
		// gives 11+1 == 12 and returns null, while number 10 returns the ITEM_06_03_0001 picture.
		if (number+1 == DICTIONARY_GENRE_LAST_IMAGES.length) {
			return null;
		} else {
			return getCollectionGenreImage(z01Constants, number);
		}
	}

	public SharedImageManager.ImageResource getDictionaryLastImage(Z01Constants z01Constants, int number) {
		// Position 11 gets the fixed name_kigo drawable without an item lookup. Other positions
		// read DICTIONARY_GENRE_LAST_IMAGES and return null when the item is missing.
		if (number+1 == DICTIONARY_GENRE_LAST_IMAGES.length) {
			return new SharedImageManager.ImageResource(null, R.drawable.name_kigo);
		} else {
			ItemResource item = z01Constants.getZukanItemInfo().getItemResource(DICTIONARY_GENRE_LAST_IMAGES[number]);
			return item != null ? item.getPictureImageResource() : null;
		}
	}
}
