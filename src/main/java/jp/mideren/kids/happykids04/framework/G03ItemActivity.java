/*
 * Shows the how-to as a popup on the middle background, filled with the G03 how-to layout.
 */
package jp.mideren.kids.happykids04.framework;

import jp.mideren.kids.happykids02.framework.G01ItemActivity;
import jp.mideren.kids.libs.popup.PopUpDialog;

public abstract class G03ItemActivity extends G01ItemActivity {

	@Override
	protected void onShowHowto() {
		PopUpDialog dialog = createPopUpDialog(R.drawable.popup_bg_middle);
		dialog.setContentLayoutId(R.layout.g03_popup_content_howto);
		dialog.show(getSupportFragmentManager(), null);
	}

}
