/*
 * Shows a how-to popup for the game currently selected in the adapter. The help text is picked
 * before the dialog is built and is captured by an anonymous PopUpDialog. That dialog sets its own
 * background, layout flag and close button, then fills the text view once the dialog has been
 * created.
 */
package jp.mideren.kids.happykids12.framework;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import jp.mideren.kids.happykids02.framework.G01ItemActivity;
import jp.mideren.kids.libs.popup.PopUpDialog;

public abstract class G11ItemActivity extends G01ItemActivity {
	@Override
	protected void onShowHowto() {
		final int GAME = mAdapter.getCurrentGameNumber();
		// Any game number other than 1, 2 or 3 gets the fourth text.
		final int HOWTO = (GAME == 1)? R.string.g11_howto_text1 :
						  (GAME == 2)? R.string.g11_howto_text2 :
						  (GAME == 3)? R.string.g11_howto_text3 : R.string.g11_howto_text4;
		PopUpDialog newDialog = new PopUpDialog() {
			@Override
			public void setContentLayoutId(int contentResourceId) {
				// The required attributes are set before the layout id is stored, each time the
				// content layout is assigned.
				setRequiredAttr(R.drawable.popup_bg_middle, G11ItemActivity.this.mLayoutAdjusted, R.drawable.btntypo_tojiru);
				mContentLayoutId = contentResourceId;
			}
			@Override
			public Dialog onCreateDialog(Bundle savedInstanceState) {
				Dialog dialog = super.onCreateDialog(savedInstanceState);
				// This runs after super has built the dialog, so the layout given at 157 must
				// contain this id.
				TextView howto = (TextView) dialog.findViewById(R.id.id_popup_howto_text);
				howto.setText(HOWTO);
				return dialog;
			}
		};
		newDialog.setContentLayoutId(R.layout.g11_popup_content_howto);
		newDialog.show(getSupportFragmentManager(), null);
	}
}
