/*
 * Builds the option menu as the base class does, then removes the game shortcut entry from the
 * settings category.
 */
package jp.mideren.kids.happykids11.framework;

import android.preference.Preference;
import android.preference.PreferenceCategory;

import jp.mideren.kids.happykids02.framework.G01Preference;

/**
 * オプションメニュー フレームワークに対する 10番 からの拡張
 */
public class G10Preference extends G01Preference {
	// ======== protected メソッド ========
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void adjustMenu() {
		super.adjustMenu();
		// ゲームショートカットメニュー削除
		PreferenceCategory cate = (PreferenceCategory)findPreference("pref_category_settings");
		Preference pref = cate.findPreference("pref_game_shortcut");
		// The null check keeps this step harmless when the settings category has no shortcut
		// entry.
		if(pref != null){
			cate.removePreference(pref);
		}
	}
}
