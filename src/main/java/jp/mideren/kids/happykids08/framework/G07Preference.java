/*
 * Runs the base menu adjustment first and then takes the game shortcut entry out of the settings
 * category.
 */
package jp.mideren.kids.happykids08.framework;

import android.preference.Preference;
import android.preference.PreferenceCategory;

import jp.mideren.kids.happykids02.framework.G01Preference;

public class G07Preference extends G01Preference {
    @Override
    protected void adjustMenu() {
        super.adjustMenu();
        // The settings category must exist in the loaded menu, because it is used without a null
        // check; only the shortcut entry is optional.
        PreferenceCategory settings = (PreferenceCategory)findPreference("pref_category_settings");
        Preference pref = settings.findPreference("pref_game_shortcut");
        if( pref != null ){
            settings.removePreference(pref);
        }
    }
}
