/*
 * Constants base for the unit apps. It fixes the option menu to the unit menu and requires each
 * concrete subclass to supply its own logo image.
 */
package jp.mideren.kids.happykids_unit.framework;

import android.content.Context;

import jp.mideren.kids.happykids01.framework.Z01Constants;
import jp.mideren.kids.happykids01.framework.dictionary.DictionaryConstants;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;

public abstract class UnitConstants extends Z01Constants{
	
	protected UnitConstants(Context context, ZukanCollectionResources collectionResource, ZukanAudioResources audiorResource, ZukanItemInfo itemInfo, DictionaryConstants dictionaryData) {
		super(context, collectionResource, audiorResource, itemInfo, dictionaryData);
	}
	
	@Override
	public int getOptionMenuId() {
		// Every unit subclass shares this menu unless it overrides the method again.
		return R.menu.option_menu_unit;
	}
	
	/**
	 * Declared abstract again so that each concrete unit must return a logo resource, whatever the
	 * parent class provides.
	 */
	@Override
	protected abstract int getLogoImage();
}
