/*
 * Defines the dictionary genre codes 9901 to 9910 and maps each letter constant from _GENRE_A to
 * _GENRE_Z onto one of the first nine codes. Letters are grouped in threes in alphabetical order:
 * A to C map onto 9901, D to F onto 9902, and so on up to V to X onto 9908. Only Y and Z are left
 * for 9909. No letter maps onto GENRE_DICTIONARY_KIGOU.
 */
package jp.mideren.kids.zukan.libs.dictionary.e;

import jp.mideren.kids.zukan.libs.ZukanConst;

/**
 * ジャンルコード定数定義
 * 
 */
public interface DictionaryGenreCode extends ZukanConst {
	public static final int GENRE_DICTIONARY_01 = 9901;
	public static final int GENRE_DICTIONARY_02 = 9902;
	public static final int GENRE_DICTIONARY_03 = 9903;
	public static final int GENRE_DICTIONARY_04 = 9904;
	public static final int GENRE_DICTIONARY_05 = 9905;
	public static final int GENRE_DICTIONARY_06 = 9906;
	public static final int GENRE_DICTIONARY_07 = 9907;
	public static final int GENRE_DICTIONARY_08 = 9908;
	public static final int GENRE_DICTIONARY_09 = 9909;
	public static final int GENRE_DICTIONARY_KIGOU = 9910;
	/**
	 * Because several letters share one value, a code cannot be turned back into a single letter;
	 * for example _GENRE_B and _GENRE_C also equal 9901.
	 */
	public static final int _GENRE_A = GENRE_DICTIONARY_01;
	public static final int _GENRE_B = GENRE_DICTIONARY_01;
	public static final int _GENRE_C = GENRE_DICTIONARY_01;
	public static final int _GENRE_D = GENRE_DICTIONARY_02;
	public static final int _GENRE_E = GENRE_DICTIONARY_02;
	public static final int _GENRE_F = GENRE_DICTIONARY_02;
	public static final int _GENRE_G = GENRE_DICTIONARY_03;
	public static final int _GENRE_H = GENRE_DICTIONARY_03;
	public static final int _GENRE_I = GENRE_DICTIONARY_03;
	public static final int _GENRE_J = GENRE_DICTIONARY_04;
	public static final int _GENRE_K = GENRE_DICTIONARY_04;
	public static final int _GENRE_L = GENRE_DICTIONARY_04;
	public static final int _GENRE_M = GENRE_DICTIONARY_05;
	public static final int _GENRE_N = GENRE_DICTIONARY_05;
	public static final int _GENRE_O = GENRE_DICTIONARY_05;
	public static final int _GENRE_P = GENRE_DICTIONARY_06;
	public static final int _GENRE_Q = GENRE_DICTIONARY_06;
	public static final int _GENRE_R = GENRE_DICTIONARY_06;
	public static final int _GENRE_S = GENRE_DICTIONARY_07;
	public static final int _GENRE_T = GENRE_DICTIONARY_07;
	public static final int _GENRE_U = GENRE_DICTIONARY_07;
	public static final int _GENRE_V = GENRE_DICTIONARY_08;
	public static final int _GENRE_W = GENRE_DICTIONARY_08;
	public static final int _GENRE_X = GENRE_DICTIONARY_08;
	public static final int _GENRE_Y = GENRE_DICTIONARY_09;
	public static final int _GENRE_Z = GENRE_DICTIONARY_09;
}
