/*
 * Keeps the parent settings screen but removes the per-game shortcut entry from its settings
 * category.
 */
package jp.mideren.kids.happykids10.framework;

import android.preference.Preference;
import android.preference.PreferenceCategory;

import jp.mideren.kids.happykids02.framework.G01Preference;

/** チャンピオンワールド用の設定ActivityにするためにsubClassingする．
 *
 */
public class G09Preference extends G01Preference {
	@Override
	protected void adjustMenu() {
		super.adjustMenu();
		// ゲーム毎のショートカット
		PreferenceCategory prefShortcut = (PreferenceCategory)findPreference( "pref_category_settings" );
		Preference pref = prefShortcut.findPreference( "pref_game_shortcut" );
		// When the shortcut entry is absent, the menu is left unchanged.
		if( null != pref ) {
			prefShortcut.removePreference( pref );
		}
	}
}
