/*
 * Turns kana strings into lists of item resources for a kana question and draws random extra kana
 * as choices. Two static maps pair each hiragana with its katakana counterpart and each katakana
 * with its hiragana one, and two lists hold the keys of those maps. getKanaItemResources reads the
 * input one char at a time, looks each char up in the hiragana map and then the katakana map, and
 * emits a resource in the script the genre code asks for. getGatherItemResources takes such a
 * list, infers the script from its first element, and picks random kana of that script that the
 * list does not already name. The static initializer builds all shared state once, and the methods
 * only read it.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g07;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids08.framework.question.G07Kana;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

/**
 * Fills in the two methods inherited from G07Kana using the static kana tables below.
 */
public class Kana extends G07Kana {

	/**
	 * Keyed by a single hiragana char; each value holds the katakana counterpart in mKana, a
	 * sequence number shared with the matching KATAKANA_MAP entry, and the hiragana drawable. It
	 * is created at its declaration, so it already exists when the static block fills it.
	 */
	protected static final Map<String, KanaItem> HIRAGANA_MAP = new HashMap<String, KanaItem>();
	/**
	 * Mirror of HIRAGANA_MAP keyed by katakana, whose values point back to the hiragana form. The
	 * two maps must stay in step, because a conversion looks a char up in one map and then its
	 * mKana in the other, and a missing partner silently drops the char.
	 */
	protected static final Map<String, KanaItem> KATAKANA_MAP;

	/**
	 * Keys of HIRAGANA_MAP in HashMap iteration order, not insertion order; these are the
	 * candidates for random hiragana choices.
	 */
	protected static final ArrayList<String> HIRAGANA_LIST;
	/**
	 * Keys of KATAKANA_MAP, in the same iteration order, as the candidates for random katakana
	 * choices.
	 */
	protected static final ArrayList<String> KATAKANA_LIST;

	/**
	 * Not referenced here; any genre code other than the two below, this one included, makes
	 * getKanaItemResources swap each char to the other script.
	 */
	public static final int CONVERT_GENRE_CODE = 0;

	/**
	 * Tag on hiragana resources, and the value getGatherItemResources looks for on a list's first
	 * item to choose hiragana.
	 */
	public static final int HIRAGANA_GENRE_CODE = 9998;

	/**
	 * Tag on katakana resources; in getGatherItemResources, any first-item genre id other than
	 * HIRAGANA_GENRE_CODE selects katakana.
	 */
	public static final int KATAKANA_GENRE_CODE = 9999;

	static {

		// A new kana needs an entry here and a partner in KATAKANA_MAP with the same sequence
		// number; without the partner, converting to it drops the char.
		HIRAGANA_MAP.put("あ", new KanaItem("ア", 1, R.drawable.hiragana_01_a));
		HIRAGANA_MAP.put("い", new KanaItem("イ", 2, R.drawable.hiragana_02_i));
		HIRAGANA_MAP.put("う", new KanaItem("ウ", 3, R.drawable.hiragana_03_u));
		HIRAGANA_MAP.put("え", new KanaItem("エ", 4, R.drawable.hiragana_04_e));
		HIRAGANA_MAP.put("お", new KanaItem("オ", 5, R.drawable.hiragana_05_o));
		// The katakana vu is also a key of the hiragana map, mapped to itself, so it resolves in
		// the hiragana branch of getKanaItemResources for either script.
		HIRAGANA_MAP.put("ヴ", new KanaItem("ヴ", 6, R.drawable.hiragana_08_vu));
		HIRAGANA_MAP.put("か", new KanaItem("カ", 7, R.drawable.hiragana_11_ka));
		HIRAGANA_MAP.put("き", new KanaItem("キ", 8, R.drawable.hiragana_12_ki));
		HIRAGANA_MAP.put("く", new KanaItem("ク", 9, R.drawable.hiragana_13_ku));
		HIRAGANA_MAP.put("け", new KanaItem("ケ", 10, R.drawable.hiragana_14_ke));
		HIRAGANA_MAP.put("こ", new KanaItem("コ", 11, R.drawable.hiragana_15_ko));
		HIRAGANA_MAP.put("が", new KanaItem("ガ", 12, R.drawable.hiragana_16_ga));
		HIRAGANA_MAP.put("ぎ", new KanaItem("ギ", 13, R.drawable.hiragana_17_gi));
		HIRAGANA_MAP.put("ぐ", new KanaItem("グ", 14, R.drawable.hiragana_18_gu));
		HIRAGANA_MAP.put("げ", new KanaItem("ゲ", 15, R.drawable.hiragana_19_ge));
		HIRAGANA_MAP.put("ご", new KanaItem("ゴ", 16, R.drawable.hiragana_20_go));
		HIRAGANA_MAP.put("さ", new KanaItem("サ", 17, R.drawable.hiragana_21_sa));
		HIRAGANA_MAP.put("し", new KanaItem("シ", 18, R.drawable.hiragana_22_shi));
		HIRAGANA_MAP.put("す", new KanaItem("ス", 19, R.drawable.hiragana_23_su));
		HIRAGANA_MAP.put("せ", new KanaItem("セ", 20, R.drawable.hiragana_24_se));
		HIRAGANA_MAP.put("そ", new KanaItem("ソ", 21, R.drawable.hiragana_25_so));
		HIRAGANA_MAP.put("ざ", new KanaItem("ザ", 22, R.drawable.hiragana_26_za));
		HIRAGANA_MAP.put("じ", new KanaItem("ジ", 23, R.drawable.hiragana_27_zi));
		HIRAGANA_MAP.put("ず", new KanaItem("ズ", 24, R.drawable.hiragana_28_zu));
		HIRAGANA_MAP.put("ぜ", new KanaItem("ゼ", 25, R.drawable.hiragana_29_ze));
		HIRAGANA_MAP.put("ぞ", new KanaItem("ゾ", 26, R.drawable.hiragana_30_zo));
		HIRAGANA_MAP.put("た", new KanaItem("タ", 27, R.drawable.hiragana_31_ta));
		HIRAGANA_MAP.put("ち", new KanaItem("チ", 28, R.drawable.hiragana_32_ti));
		HIRAGANA_MAP.put("つ", new KanaItem("ツ", 29, R.drawable.hiragana_33_tsu));
		HIRAGANA_MAP.put("て", new KanaItem("テ", 30, R.drawable.hiragana_34_te));
		HIRAGANA_MAP.put("と", new KanaItem("ト", 31, R.drawable.hiragana_35_to));
		HIRAGANA_MAP.put("だ", new KanaItem("ダ", 32, R.drawable.hiragana_36_da));
		HIRAGANA_MAP.put("ぢ", new KanaItem("ヂ", 33, R.drawable.hiragana_37_di));
		HIRAGANA_MAP.put("づ", new KanaItem("ヅ", 34, R.drawable.hiragana_38_du));
		HIRAGANA_MAP.put("で", new KanaItem("デ", 35, R.drawable.hiragana_39_de));
		HIRAGANA_MAP.put("ど", new KanaItem("ド", 36, R.drawable.hiragana_40_do));
		HIRAGANA_MAP.put("な", new KanaItem("ナ", 37, R.drawable.hiragana_41_na));
		HIRAGANA_MAP.put("に", new KanaItem("ニ", 38, R.drawable.hiragana_42_ni));
		HIRAGANA_MAP.put("ぬ", new KanaItem("ヌ", 39, R.drawable.hiragana_43_nu));
		HIRAGANA_MAP.put("ね", new KanaItem("ネ", 40, R.drawable.hiragana_44_ne));
		HIRAGANA_MAP.put("の", new KanaItem("ノ", 41, R.drawable.hiragana_45_no));
		HIRAGANA_MAP.put("は", new KanaItem("ハ", 42, R.drawable.hiragana_46_ha));
		HIRAGANA_MAP.put("ひ", new KanaItem("ヒ", 43, R.drawable.hiragana_47_hi));
		HIRAGANA_MAP.put("ふ", new KanaItem("フ", 44, R.drawable.hiragana_48_fu));
		HIRAGANA_MAP.put("へ", new KanaItem("ヘ", 45, R.drawable.hiragana_49_he));
		HIRAGANA_MAP.put("ほ", new KanaItem("ホ", 46, R.drawable.hiragana_50_ho));
		HIRAGANA_MAP.put("ば", new KanaItem("バ", 47, R.drawable.hiragana_51_ba));
		HIRAGANA_MAP.put("び", new KanaItem("ビ", 48, R.drawable.hiragana_52_bi));
		HIRAGANA_MAP.put("ぶ", new KanaItem("ブ", 49, R.drawable.hiragana_53_bu));
		HIRAGANA_MAP.put("べ", new KanaItem("ベ", 50, R.drawable.hiragana_54_be));
		HIRAGANA_MAP.put("ぼ", new KanaItem("ボ", 51, R.drawable.hiragana_55_bo));
		HIRAGANA_MAP.put("ぱ", new KanaItem("パ", 52, R.drawable.hiragana_56_pa));
		HIRAGANA_MAP.put("ぴ", new KanaItem("ピ", 53, R.drawable.hiragana_57_pi));
		HIRAGANA_MAP.put("ぷ", new KanaItem("プ", 54, R.drawable.hiragana_58_pu));
		HIRAGANA_MAP.put("ぺ", new KanaItem("ペ", 55, R.drawable.hiragana_59_pe));
		HIRAGANA_MAP.put("ぽ", new KanaItem("ポ", 56, R.drawable.hiragana_60_po));
		HIRAGANA_MAP.put("ま", new KanaItem("マ", 57, R.drawable.hiragana_61_ma));
		HIRAGANA_MAP.put("み", new KanaItem("ミ", 58, R.drawable.hiragana_62_mi));
		HIRAGANA_MAP.put("む", new KanaItem("ム", 59, R.drawable.hiragana_63_mu));
		HIRAGANA_MAP.put("め", new KanaItem("メ", 60, R.drawable.hiragana_64_me));
		HIRAGANA_MAP.put("も", new KanaItem("モ", 61, R.drawable.hiragana_65_mo));
		HIRAGANA_MAP.put("や", new KanaItem("ヤ", 62, R.drawable.hiragana_66_ya));
		HIRAGANA_MAP.put("ゆ", new KanaItem("ユ", 63, R.drawable.hiragana_67_yu));
		HIRAGANA_MAP.put("よ", new KanaItem("ヨ", 64, R.drawable.hiragana_68_yo));
		HIRAGANA_MAP.put("ら", new KanaItem("ラ", 65, R.drawable.hiragana_69_ra));
		HIRAGANA_MAP.put("り", new KanaItem("リ", 66, R.drawable.hiragana_70_ri));
		HIRAGANA_MAP.put("る", new KanaItem("ル", 67, R.drawable.hiragana_71_ru));
		HIRAGANA_MAP.put("れ", new KanaItem("レ", 68, R.drawable.hiragana_72_re));
		HIRAGANA_MAP.put("ろ", new KanaItem("ロ", 69, R.drawable.hiragana_73_ro));
		HIRAGANA_MAP.put("わ", new KanaItem("ワ", 70, R.drawable.hiragana_74_wa));
		HIRAGANA_MAP.put("を", new KanaItem("ヲ", 71, R.drawable.hiragana_77_wo));
		HIRAGANA_MAP.put("ん", new KanaItem("ン", 72, R.drawable.hiragana_78_n));
		HIRAGANA_MAP.put("ぁ", new KanaItem("ァ", 73, R.drawable.hiragana_79_a_small));
		HIRAGANA_MAP.put("ぃ", new KanaItem("ィ", 74, R.drawable.hiragana_80_i_small));
		HIRAGANA_MAP.put("ぅ", new KanaItem("ゥ", 75, R.drawable.hiragana_81_u_small));
		HIRAGANA_MAP.put("ぇ", new KanaItem("ェ", 76, R.drawable.hiragana_82_e_small));
		HIRAGANA_MAP.put("ぉ", new KanaItem("ォ", 77, R.drawable.hiragana_83_o_small));
		HIRAGANA_MAP.put("ゃ", new KanaItem("ャ", 78, R.drawable.hiragana_84_ya_small));
		HIRAGANA_MAP.put("ゅ", new KanaItem("ュ", 79, R.drawable.hiragana_85_yu_small));
		HIRAGANA_MAP.put("ょ", new KanaItem("ョ", 80, R.drawable.hiragana_86_yo_small));
		HIRAGANA_MAP.put("っ", new KanaItem("ッ", 81, R.drawable.hiragana_87_tsu_small));
		HIRAGANA_MAP.put("ゎ", new KanaItem("ヮ", 82, R.drawable.hiragana_88_wa_small));
		// The long-vowel bar belongs to both scripts: in both maps it maps to itself and uses the
		// same drawable.
		HIRAGANA_MAP.put("ー", new KanaItem("ー", 83, R.drawable.hoka_06_yokobou));

		KATAKANA_MAP = new HashMap<String, KanaItem>();
		KATAKANA_MAP.put("ア", new KanaItem("あ", 1, R.drawable.katakana_01_a));
		KATAKANA_MAP.put("イ", new KanaItem("い", 2, R.drawable.katakana_02_i));
		KATAKANA_MAP.put("ウ", new KanaItem("う", 3, R.drawable.katakana_03_u));
		KATAKANA_MAP.put("エ", new KanaItem("え", 4, R.drawable.katakana_04_e));
		KATAKANA_MAP.put("オ", new KanaItem("お", 5, R.drawable.katakana_05_o));
		KATAKANA_MAP.put("ヴ", new KanaItem("ヴ", 6, R.drawable.katakana_08_vu));
		KATAKANA_MAP.put("カ", new KanaItem("か", 7, R.drawable.katakana_11_ka));
		KATAKANA_MAP.put("キ", new KanaItem("き", 8, R.drawable.katakana_12_ki));
		KATAKANA_MAP.put("ク", new KanaItem("く", 9, R.drawable.katakana_13_ku));
		KATAKANA_MAP.put("ケ", new KanaItem("け", 10, R.drawable.katakana_14_ke));
		KATAKANA_MAP.put("コ", new KanaItem("こ", 11, R.drawable.katakana_15_ko));
		KATAKANA_MAP.put("ガ", new KanaItem("が", 12, R.drawable.katakana_16_ga));
		KATAKANA_MAP.put("ギ", new KanaItem("ぎ", 13, R.drawable.katakana_17_gi));
		KATAKANA_MAP.put("グ", new KanaItem("ぐ", 14, R.drawable.katakana_18_gu));
		KATAKANA_MAP.put("ゲ", new KanaItem("げ", 15, R.drawable.katakana_19_ge));
		KATAKANA_MAP.put("ゴ", new KanaItem("ご", 16, R.drawable.katakana_20_go));
		KATAKANA_MAP.put("サ", new KanaItem("さ", 17, R.drawable.katakana_21_sa));
		KATAKANA_MAP.put("シ", new KanaItem("し", 18, R.drawable.katakana_22_shi));
		KATAKANA_MAP.put("ス", new KanaItem("す", 19, R.drawable.katakana_23_su));
		KATAKANA_MAP.put("セ", new KanaItem("せ", 20, R.drawable.katakana_24_se));
		KATAKANA_MAP.put("ソ", new KanaItem("そ", 21, R.drawable.katakana_25_so));
		KATAKANA_MAP.put("ザ", new KanaItem("ざ", 22, R.drawable.katakana_26_za));
		KATAKANA_MAP.put("ジ", new KanaItem("じ", 23, R.drawable.katakana_27_zi));
		KATAKANA_MAP.put("ズ", new KanaItem("ず", 24, R.drawable.katakana_28_zu));
		KATAKANA_MAP.put("ゼ", new KanaItem("ぜ", 25, R.drawable.katakana_29_ze));
		KATAKANA_MAP.put("ゾ", new KanaItem("ぞ", 26, R.drawable.katakana_30_zo));
		KATAKANA_MAP.put("タ", new KanaItem("た", 27, R.drawable.katakana_31_ta));
		KATAKANA_MAP.put("チ", new KanaItem("ち", 28, R.drawable.katakana_32_ti));
		KATAKANA_MAP.put("ツ", new KanaItem("つ", 29, R.drawable.katakana_33_tsu));
		KATAKANA_MAP.put("テ", new KanaItem("て", 30, R.drawable.katakana_34_te));
		KATAKANA_MAP.put("ト", new KanaItem("と", 31, R.drawable.katakana_35_to));
		KATAKANA_MAP.put("ダ", new KanaItem("だ", 32, R.drawable.katakana_36_da));
		KATAKANA_MAP.put("ヂ", new KanaItem("ぢ", 33, R.drawable.katakana_37_di));
		KATAKANA_MAP.put("ヅ", new KanaItem("づ", 34, R.drawable.katakana_38_du));
		KATAKANA_MAP.put("デ", new KanaItem("で", 35, R.drawable.katakana_39_de));
		KATAKANA_MAP.put("ド", new KanaItem("ど", 36, R.drawable.katakana_40_do));
		KATAKANA_MAP.put("ナ", new KanaItem("な", 37, R.drawable.katakana_41_na));
		KATAKANA_MAP.put("ニ", new KanaItem("に", 38, R.drawable.katakana_42_ni));
		KATAKANA_MAP.put("ヌ", new KanaItem("ぬ", 39, R.drawable.katakana_43_nu));
		KATAKANA_MAP.put("ネ", new KanaItem("ね", 40, R.drawable.katakana_44_ne));
		KATAKANA_MAP.put("ノ", new KanaItem("の", 41, R.drawable.katakana_45_no));
		KATAKANA_MAP.put("ハ", new KanaItem("は", 42, R.drawable.katakana_46_ha));
		KATAKANA_MAP.put("ヒ", new KanaItem("ひ", 43, R.drawable.katakana_47_hi));
		KATAKANA_MAP.put("フ", new KanaItem("ふ", 44, R.drawable.katakana_48_fu));
		KATAKANA_MAP.put("ヘ", new KanaItem("へ", 45, R.drawable.katakana_49_he));
		KATAKANA_MAP.put("ホ", new KanaItem("ほ", 46, R.drawable.katakana_50_ho));
		KATAKANA_MAP.put("バ", new KanaItem("ば", 47, R.drawable.katakana_51_ba));
		KATAKANA_MAP.put("ビ", new KanaItem("び", 48, R.drawable.katakana_52_bi));
		KATAKANA_MAP.put("ブ", new KanaItem("ぶ", 49, R.drawable.katakana_53_bu));
		KATAKANA_MAP.put("ベ", new KanaItem("べ", 50, R.drawable.katakana_54_be));
		KATAKANA_MAP.put("ボ", new KanaItem("ぼ", 51, R.drawable.katakana_55_bo));
		KATAKANA_MAP.put("パ", new KanaItem("ぱ", 52, R.drawable.katakana_56_pa));
		KATAKANA_MAP.put("ピ", new KanaItem("ぴ", 53, R.drawable.katakana_57_pi));
		KATAKANA_MAP.put("プ", new KanaItem("ぷ", 54, R.drawable.katakana_58_pu));
		KATAKANA_MAP.put("ペ", new KanaItem("ぺ", 55, R.drawable.katakana_59_pe));
		KATAKANA_MAP.put("ポ", new KanaItem("ぽ", 56, R.drawable.katakana_60_po));
		KATAKANA_MAP.put("マ", new KanaItem("ま", 57, R.drawable.katakana_61_ma));
		KATAKANA_MAP.put("ミ", new KanaItem("み", 58, R.drawable.katakana_62_mi));
		KATAKANA_MAP.put("ム", new KanaItem("む", 59, R.drawable.katakana_63_mu));
		KATAKANA_MAP.put("メ", new KanaItem("め", 60, R.drawable.katakana_64_me));
		KATAKANA_MAP.put("モ", new KanaItem("も", 61, R.drawable.katakana_65_mo));
		KATAKANA_MAP.put("ヤ", new KanaItem("や", 62, R.drawable.katakana_66_ya));
		KATAKANA_MAP.put("ユ", new KanaItem("ゆ", 63, R.drawable.katakana_67_yu));
		KATAKANA_MAP.put("ヨ", new KanaItem("よ", 64, R.drawable.katakana_68_yo));
		KATAKANA_MAP.put("ラ", new KanaItem("ら", 65, R.drawable.katakana_69_ra));
		KATAKANA_MAP.put("リ", new KanaItem("り", 66, R.drawable.katakana_70_ri));
		KATAKANA_MAP.put("ル", new KanaItem("る", 67, R.drawable.katakana_71_ru));
		KATAKANA_MAP.put("レ", new KanaItem("れ", 68, R.drawable.katakana_72_re));
		KATAKANA_MAP.put("ロ", new KanaItem("ろ", 69, R.drawable.katakana_73_ro));
		KATAKANA_MAP.put("ワ", new KanaItem("わ", 70, R.drawable.katakana_74_wa));
		KATAKANA_MAP.put("ヲ", new KanaItem("を", 71, R.drawable.katakana_77_wo));
		KATAKANA_MAP.put("ン", new KanaItem("ん", 72, R.drawable.katakana_78_n));
		KATAKANA_MAP.put("ァ", new KanaItem("ぁ", 73, R.drawable.katakana_79_a_small));
		KATAKANA_MAP.put("ィ", new KanaItem("ぃ", 74, R.drawable.katakana_80_i_small));
		KATAKANA_MAP.put("ゥ", new KanaItem("ぅ", 75, R.drawable.katakana_81_u_small));
		KATAKANA_MAP.put("ェ", new KanaItem("ぇ", 76, R.drawable.katakana_82_e_small));
		KATAKANA_MAP.put("ォ", new KanaItem("ぉ", 77, R.drawable.katakana_83_o_small));
		KATAKANA_MAP.put("ャ", new KanaItem("ゃ", 78, R.drawable.katakana_84_ya_small));
		KATAKANA_MAP.put("ュ", new KanaItem("ゅ", 79, R.drawable.katakana_85_yu_small));
		KATAKANA_MAP.put("ョ", new KanaItem("ょ", 80, R.drawable.katakana_86_yo_small));
		KATAKANA_MAP.put("ッ", new KanaItem("っ", 81, R.drawable.katakana_87_tsu_small));
		KATAKANA_MAP.put("ヮ", new KanaItem("ゎ", 82, R.drawable.katakana_88_wa_small));
		KATAKANA_MAP.put("ー", new KanaItem("ー", 83, R.drawable.hoka_06_yokobou));

		// The keys are copied only after both maps are complete; the lists are snapshots and do
		// not follow later changes to the maps.
		HIRAGANA_LIST = new ArrayList<String>();
		Set<Map.Entry<String, KanaItem>> set = HIRAGANA_MAP.entrySet();
		Iterator<Map.Entry<String, KanaItem>> itr = set.iterator();
		while (itr.hasNext()) {
			Map.Entry<String, KanaItem> ent = itr.next();
			HIRAGANA_LIST.add(ent.getKey());
		}

		KATAKANA_LIST = new ArrayList<String>();
		set = KATAKANA_MAP.entrySet();
		itr = set.iterator();
		while (itr.hasNext()) {
			Map.Entry<String, KanaItem> ent = itr.next();
			KATAKANA_LIST.add(ent.getKey());
		}

	}

	/**
	 * Turns each char of kana into one resource in the script the genre code asks for:
	 * HIRAGANA_GENRE_CODE forces hiragana, KATAKANA_GENRE_CODE forces katakana, and any other code
	 * swaps each char to the other script. For example, "あイ" with HIRAGANA_GENRE_CODE yields あ and
	 * い as hiragana, while with 0 it yields ア as katakana and い as hiragana. A char found in
	 * neither map adds nothing, so the result can be shorter than the input, and kana must not be
	 * null because its length is read first.
	 */
	@Override
	public ArrayList<ItemResource> getKanaItemResources(final String kana, int genreCode) {

		ArrayList<ItemResource> list = new ArrayList<ItemResource>();

		// One reusable char buffer; each pass builds a fresh one-char String from it for the map
		// lookup.
		char[] c = new char[1];
		int len = kana.length();

		for (int i = 0; i < len; i++) {
			c[0] = kana.charAt(i);
			// A space yields a null entry that holds its position in the result, so code reading
			// the list must allow for nulls.
			if (c[0] == ' ') {
				list.add(null);
				continue;
			}
			String s = new String(c);

			// Hiragana is tried first, so the chars that are keys in both maps, the vu and the
			// long-vowel bar, always take this branch.
			KanaItem k = HIRAGANA_MAP.get(s);
			if (k != null) {
				if (genreCode == HIRAGANA_GENRE_CODE) {
					list.add(k.getItemResource(HIRAGANA_GENRE_CODE, s));
				} else {
					// The char is converted through the counterpart stored in mKana. The result is
					// tagged katakana whenever the code is not the hiragana one, which covers both
					// the katakana code and the swap case.
					s = k.mKana;
					k = KATAKANA_MAP.get(s);
					if (k != null) list.add(k.getItemResource(KATAKANA_GENRE_CODE, s));
				}
				continue;
			}

			// Reached only for chars absent from the hiragana map, which here means plain
			// katakana.
			k = KATAKANA_MAP.get(s);
			if (k != null) {
				if (genreCode == KATAKANA_GENRE_CODE) {
					list.add(k.getItemResource(KATAKANA_GENRE_CODE, s));
				} else {
					// The same conversion in reverse: any code other than the katakana one yields
					// hiragana.
					s = k.mKana;
					k = HIRAGANA_MAP.get(s);
					if (k != null) list.add(k.getItemResource(HIRAGANA_GENRE_CODE, s));
				}
				continue;
			}

		}

		// Holds one entry per space and per char found in either map, in input order.
		return list;

	}

	/**
	 * Draws up to gatherCount random kana of the list's script whose keys match no name in list,
	 * as extra choices. The script comes from the genre id of the first element, so list must be
	 * non-empty and its first element non-null. Kana are drawn without replacement, so none
	 * repeats, and the result is shorter than gatherCount only when the pool runs out; a
	 * gatherCount of zero or less gives an empty list.
	 */
	@Override
	public ArrayList<ItemResource> getGatherItemResources(Random r, ArrayList<ItemResource> list, int gatherCount) {

		int genre;
		ArrayList<String> base;
		Map<String, KanaItem> map;

		// Only the first item is checked, so a list that mixes scripts is treated as whatever
		// script its first item has.
		if (list.get(0).getGenreId() == HIRAGANA_GENRE_CODE) {
			genre = HIRAGANA_GENRE_CODE;
			base = HIRAGANA_LIST;
			map = HIRAGANA_MAP;
		} else {
			genre = KATAKANA_GENRE_CODE;
			base = KATAKANA_LIST;
			map = KATAKANA_MAP;
		}

		// The distinct names in the list become the exclusion set; a name removes a pool entry
		// only when it equals a map key exactly.
		ArrayList<String> l = new ArrayList<String>();
		for (ItemResource item : list) {
			String s = item.getName();
			if (!l.contains(s)) l.add(s);
		}

		// "vu" is never offered as a hiragana choice
		if (genre == HIRAGANA_GENRE_CODE) {
			// Adding it to the exclusion set, rather than to the list, keeps it out of the pool
			// built next.
			l.add("ヴ");
		}

		// The pool holds every key of the chosen map that is not excluded. Example: a hiragana
		// list naming あ, い, あ excludes あ, い and ヴ, leaving 80 of the 83 keys; with gatherCount 3,
		// three of those 80 are drawn.
		ArrayList<String> pool = new ArrayList<String>();
		for (String s : base) {
			if (!l.contains(s)) pool.add(s);
		}

		ArrayList<ItemResource> rlist = new ArrayList<ItemResource>();

		int count = 0;
		// Each pick removes its kana from the pool, which keeps the picks distinct and ends the
		// loop once the pool is empty.
		while (pool.size() > 0 && count < gatherCount) {
			int rand = r.nextInt(pool.size());
			String s = pool.remove(rand);
			// Pool entries are map keys, so while the lists and maps agree these checks skip
			// nothing; a skipped entry does not count toward gatherCount.
			if (s == null) continue;
			KanaItem k = map.get(s);
			if (k == null) continue;
			rlist.add(k.getItemResource(genre, s));
			count++;
		}

		// The result follows the draw order. The pool's order comes from HashMap iteration, so the
		// same seed in r gives the same picks only while that order holds.
		return rlist;

	}

}
