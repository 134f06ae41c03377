/*
 * Shows app 5's how-to popup on a middle-size background with the g05 layout, added through the
 * support fragment manager with no tag.
 */
package jp.mideren.kids.happykids06.framework;

import jp.mideren.kids.happykids02.framework.G01ItemActivity;
import jp.mideren.kids.libs.popup.PopUpDialog;

/**
 * ゲームメニュー.
 */
public abstract class G05ItemActivity extends G01ItemActivity {

	@Override
	protected void onShowHowto() {

		final PopUpDialog dialog = createPopUpDialog(R.drawable.popup_bg_middle);
		dialog.setContentLayoutId(R.layout.g05_popup_content_howto);
		dialog.show(getSupportFragmentManager(), null);
	}
}
