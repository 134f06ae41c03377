/*
 * Removes the game shortcut and mute entries from the settings screen that G01Preference builds.
 */
package jp.mideren.kids.happykids04.framework;

import android.preference.Preference;
import android.preference.PreferenceCategory;

import jp.mideren.kids.happykids02.framework.G01Preference;

public class G03Preference extends G01Preference {
	@SuppressWarnings("deprecation")
	@Override
	protected void adjustMenu() {
		// Calls super first so that the entries exist before they are removed.
		super.adjustMenu();

		PreferenceCategory settingsPref = (PreferenceCategory)findPreference("pref_category_settings");

		// G03 ではゲームのショートカットのメニューは表示しない
		Preference pref = settingsPref.findPreference("pref_game_shortcut");
		// If the entry is absent, the removal is skipped.
		if (pref != null) {
			settingsPref.removePreference(pref);
		}

		// G03 では消音のメニューは表示しない
		PreferenceCategory audioPref = (PreferenceCategory)findPreference("pref_audio_settings");
		pref = audioPref.findPreference("pref_game_mute");
		if (pref != null) {
			audioPref.removePreference(pref);
		}

	}

}
