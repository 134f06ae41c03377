/*
 * Integer genre codes for the dictionary, one per constant. GENRE_DICTIONARY_A through
 * GENRE_DICTIONARY_WA run from 9901 to 9910 in declaration order, and ALPHA and KIGOU follow at
 * 9911 and 9912, so all twelve codes are distinct.
 */
package jp.mideren.kids.zukan.libs.dictionary.j;

import jp.mideren.kids.zukan.libs.ZukanConst;

public interface DictionaryGenreCode extends ZukanConst
{
	public static final int GENRE_DICTIONARY_ALPHA	= 9911;
	public static final int GENRE_DICTIONARY_KIGOU	= 9912;
	public static final int GENRE_DICTIONARY_A	= 9901;
	public static final int GENRE_DICTIONARY_KA	= 9902;
	public static final int GENRE_DICTIONARY_SA	= 9903;
	public static final int GENRE_DICTIONARY_TA	= 9904;
	public static final int GENRE_DICTIONARY_NA	= 9905;
	public static final int GENRE_DICTIONARY_HA	= 9906;
	public static final int GENRE_DICTIONARY_MA	= 9907;
	public static final int GENRE_DICTIONARY_YA	= 9908;
	public static final int GENRE_DICTIONARY_RA	= 9909;
	public static final int GENRE_DICTIONARY_WA	= 9910;

}
