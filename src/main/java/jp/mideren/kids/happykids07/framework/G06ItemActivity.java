/*
 * Shows app 6's how-to popup on a middle-size background with the g06 howto1 layout, added through
 * the support fragment manager with no tag.
 */
package jp.mideren.kids.happykids07.framework;

import jp.mideren.kids.happykids02.framework.G01ItemActivity;
import jp.mideren.kids.libs.popup.PopUpDialog;

/**
 * ゲームメニュー.
 */
public abstract class G06ItemActivity extends G01ItemActivity {

	@Override
	protected void onShowHowto() {

		final PopUpDialog dialog = createPopUpDialog(R.drawable.popup_bg_middle);
		dialog.setContentLayoutId(R.layout.g06_popup_content_howto1);
		dialog.show(getSupportFragmentManager(), null);
	}
}
