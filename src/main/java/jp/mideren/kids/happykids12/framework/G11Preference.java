/*
 * Builds the shared preference menu, then removes the game shortcut entry from the settings
 * category.
 */
package jp.mideren.kids.happykids12.framework;

import android.preference.Preference;
import android.preference.PreferenceCategory;

import jp.mideren.kids.happykids02.framework.G01Preference;

public class G11Preference extends G01Preference {
	@Override
	protected void adjustMenu() {
		super.adjustMenu();
		PreferenceCategory category = (PreferenceCategory) findPreference("pref_category_settings");
		Preference pref = category.findPreference("pref_game_shortcut");
		// Removal is skipped when the category has no shortcut entry.
		if(pref != null) category.removePreference(pref);
	}
}
