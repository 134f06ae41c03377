/*
 * Preference screen settings: it gives the keys for the voice/effect and BGM switches and the menu
 * XML, and drops the service settings category when no main provider service is present.
 */
package jp.mideren.kids.happykids01.framework;

import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import jp.mideren.kids.libs.HappyKidsPreference;
import jp.mideren.kids.libs.provider.ProviderTools;

public class Z01Preference extends HappyKidsPreference {

	/**
	 * Also returned as the BGM key.
	 */
	public static final String KEY_ZUKAN_SPLASH_BGM = "pref_bgm";

	public static final String KEY_SERVICE_SETTINGS = "pref_service_settings";

	@Override
	public String getPreferenceKeyVoiceSe() {
		return "pref_effect_voice_se";
	}

	@Override
	public String getPreferenceKeyBgm() {
		return KEY_ZUKAN_SPLASH_BGM;
	}

	@Override
	protected int getMenuXmlId() {
		return R.xml.pref;
	}

	@Override
	protected void adjustMenu() {
		PreferenceCategory serviceCat =
				(PreferenceCategory)findPreference(KEY_SERVICE_SETTINGS);
		// Removes the category from "pref_root" only when it exists and ProviderTools reports no
		// main provider service.
		if (serviceCat != null) {
			boolean hasMainService = ProviderTools.hasMainProviderService(this);
			if (hasMainService == false) {
				PreferenceScreen prefRoot =
						(PreferenceScreen) findPreference("pref_root");
				prefRoot.removePreference(serviceCat);
			}
		}
	}

}
