/*
 * Builds the base settings menu, then removes the game shortcut entry from the settings category
 * when that entry exists.
 */
package jp.mideren.kids.happykids06.framework;

import android.preference.Preference;
import android.preference.PreferenceCategory;

import jp.mideren.kids.happykids02.framework.G01Preference;

/**
 * 設定ページ.
 */
public class G05Preference extends G01Preference {

	@Override
	protected void adjustMenu()
	{
		// The removal runs after the base adjustMenu, so nothing done there can leave the shortcut
		// in place.
		super.adjustMenu();

		PreferenceCategory categorySettings = (PreferenceCategory) findPreference("pref_category_settings");
		Preference pref = categorySettings.findPreference("pref_game_shortcut");
		if (pref != null) {
			categorySettings.removePreference(pref);
		}
	}
}
