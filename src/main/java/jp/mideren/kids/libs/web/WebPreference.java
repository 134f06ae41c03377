/*
 * Settings screen for the web view that supplies its preference XML and the font size key and
 * default that WebBaseActivity reads, and opts out of audio settings sync.
 */
package jp.mideren.kids.libs.web;

import jp.mideren.kids.libs.HappyKidsPreference;

public class WebPreference extends HappyKidsPreference {

	// プリファレンスキー
	public static final String KEY_WEB_FONT_SIZE = "pref_web_font_size";

	// デフォルト値
	public static final String DEFAULT_WEB_FONT_SIZE = "normal";

	@Override
	protected int getMenuXmlId() {
		return R.xml.pref_web;
	}
	
	@Override
	public boolean syncAudioSettingsRequired() {
		return false;
	}

	@Override
	public String getPreferenceKeyVoiceSe() {
		return null;
	}

	@Override
	public String getPreferenceKeyBgm() {
		return null;
	}
}
