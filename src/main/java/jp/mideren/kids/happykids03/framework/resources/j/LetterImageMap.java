/*
 * Maps each of 46 single hiragana characters to a fixed image ID. Lookups return -1 for any string
 * not among those keys, including voiced kana such as "が" and strings longer than one character.
 * Entries are written only in the constructor, so the map is read-only after construction.
 */
package jp.mideren.kids.happykids03.framework.resources.j;

import java.util.HashMap;
import java.util.Map;

import jp.mideren.kids.happykids03.framework.resources.LetterImage;

public class LetterImageMap implements LetterImage {
	private final Map<String, Integer> mLetterMap = new HashMap<String, Integer>();

	/**
	 * 以下に全ひらがなと画像IDとの紐付けを記述します。
	 */
	public LetterImageMap() {
		mLetterMap.put("あ", 6010001);
		mLetterMap.put("い", 6010002);
		mLetterMap.put("う", 6010003);
		mLetterMap.put("え", 6010004);
		mLetterMap.put("お", 6010005);
		mLetterMap.put("か", 6010006);
		mLetterMap.put("き", 6010007);
		mLetterMap.put("く", 6010008);
		mLetterMap.put("け", 6010009);
		mLetterMap.put("こ", 6010010);
		mLetterMap.put("さ", 6010011);
		mLetterMap.put("し", 6010012);
		mLetterMap.put("す", 6010013);
		mLetterMap.put("せ", 6010014);
		mLetterMap.put("そ", 6010015);
		mLetterMap.put("た", 6010016);
		mLetterMap.put("ち", 6010017);
		mLetterMap.put("つ", 6010018);
		mLetterMap.put("て", 6010019);
		mLetterMap.put("と", 6010020);
		mLetterMap.put("な", 6010021);
		mLetterMap.put("に", 6010022);
		mLetterMap.put("ぬ", 6010023);
		mLetterMap.put("ね", 6010024);
		mLetterMap.put("の", 6010025);
		mLetterMap.put("は", 6010026);
		mLetterMap.put("ひ", 6010027);
		mLetterMap.put("ふ", 6010028);
		mLetterMap.put("へ", 6010029);
		mLetterMap.put("ほ", 6010030);
		mLetterMap.put("ま", 6010031);
		mLetterMap.put("み", 6010032);
		mLetterMap.put("む", 6010033);
		mLetterMap.put("め", 6010034);
		mLetterMap.put("も", 6010035);
		mLetterMap.put("や", 6010036);
		mLetterMap.put("ゆ", 6010037);
		mLetterMap.put("よ", 6010038);
		mLetterMap.put("ら", 6010039);
		mLetterMap.put("り", 6010040);
		mLetterMap.put("る", 6010041);
		mLetterMap.put("れ", 6010042);
		mLetterMap.put("ろ", 6010043);
		mLetterMap.put("わ", 6010044);
		mLetterMap.put("を", 6010045);
		mLetterMap.put("ん", 6010046);
	}

	/**
	 * 画像IDを返します。
	 * 見つからない場合は -1 を返します。
	 */
	@Override
	public int getLetterImageId(String letter) {
		Integer ret = mLetterMap.get(letter);
		// Guards the unboxing: a missing key gives null, which is returned as -1 instead of
		// throwing.
		return ret == null ? -1 : ret;
	}
}
