/*
 * Gives the shared preference base the keys for voice effects and background music, plus the XML
 * that builds the settings menu; the music key reuses KEY_GAME_BGM, while the voice key is a
 * literal.
 */
package jp.mideren.kids.happykids02.framework;

import jp.mideren.kids.libs.HappyKidsPreference;

public class G01Preference extends HappyKidsPreference {
	public static final String KEY_GAME_INTRO = "pref_game_intro";
	public static final String KEY_GAME_MUTE = "pref_game_mute";
	public static final String KEY_GAME_BGM = "pref_bgm";
	public static final String KEY_RESULT_POPUP = "pref_result_popup";
	public static final String KEY_GAME_SHORTCUT = "pref_game_shortcut";
	
	@Override
	public String getPreferenceKeyVoiceSe() {
		return "pref_effect_voice_se";
	}
	
	@Override
	public String getPreferenceKeyBgm() {
		return KEY_GAME_BGM;
	}
	
	@Override
	protected int getMenuXmlId() {
		return R.xml.pref;
	}
}
