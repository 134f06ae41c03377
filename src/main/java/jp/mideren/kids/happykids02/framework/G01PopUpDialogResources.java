/*
 * Maps popup background types to drawables: the short and long types have their own, and any other
 * type falls back to the middle one. It also supplies the default images for the cancel, next and
 * finish buttons.
 */
package jp.mideren.kids.happykids02.framework;

import jp.mideren.kids.libs.popup.PopUpDialogResources;

public class G01PopUpDialogResources implements PopUpDialogResources {
	@Override
	public int getPopupBackgroundId(final int type) {
		switch (type) {
			case POPUP_BACKGROUND_SHORT:
				return R.drawable.popup_bg_short;
			
			case POPUP_BACKGROUND_LONG:
				return R.drawable.popup_bg_long;
			
			default:
				return R.drawable.popup_bg_middle;
		}
	}
	
	@Override
	public int getDefaultPopupCancelButtonImageId() {
		return R.drawable.btntypo_tojiru;
	}
	
	@Override
	public int getDefaultPopupNextButtonImageId() {
		return R.drawable.btntypo_tsugihe;
	}
	
	@Override
	public int getDefaultPopupFinishButtonImageId() {
		return R.drawable.btntypo_syuryo;
	}
}
