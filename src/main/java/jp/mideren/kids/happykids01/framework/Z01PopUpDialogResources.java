/*
 * Supplies the popup background and button drawables for this app's popups.
 */
package jp.mideren.kids.happykids01.framework;

import jp.mideren.kids.libs.popup.PopUpDialogResources;

public class Z01PopUpDialogResources implements PopUpDialogResources {

	@Override
	public int getPopupBackgroundId(int commentLineCount) {
		// The short and long constants get their own backgrounds, and any other line count uses
		// the middle one.
		switch (commentLineCount) {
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
