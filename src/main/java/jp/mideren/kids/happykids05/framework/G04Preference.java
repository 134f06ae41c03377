/*
 * After the inherited menu setup, removes the game shortcut entry from the settings category.
 */
package jp.mideren.kids.happykids05.framework;

import android.preference.Preference;
import android.preference.PreferenceCategory;

import jp.mideren.kids.happykids02.framework.G01Preference;

public class G04Preference extends G01Preference {

    @Override
    protected void adjustMenu() {
        // The base menu is built first, so the removal acts on the finished settings category.
        super.adjustMenu();
        {
            PreferenceCategory category = (PreferenceCategory)findPreference("pref_category_settings");
            Preference prefCategory = category.findPreference("pref_game_shortcut");
            // The null check lets this run even when the shortcut entry is absent.
            if (prefCategory != null) {
                category.removePreference(prefCategory);
            }
        }
    }



}
