/*
 * Supplies resource ids for the default finish, next and cancel popup button images and for a
 * popup background chosen by an int type; three type constants, 1 to 3, are declared alongside.
 */
package jp.mideren.kids.libs.popup;

public interface PopUpDialogResources {

	public static final int POPUP_BACKGROUND_SHORT = 1;
	public static final int POPUP_BACKGROUND_MIDDLE = 2;
	public static final int POPUP_BACKGROUND_LONG = 3;

	public int getDefaultPopupFinishButtonImageId();
	public int getDefaultPopupNextButtonImageId();
	public int getDefaultPopupCancelButtonImageId();
	public int getPopupBackgroundId(int back_type);
}
