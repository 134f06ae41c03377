/*
 * Shows the how-to popup for the current game. It picks a text resource, then builds a PopUpDialog
 * whose overridden hooks set the frame, the close button and the content layout, and fill the text
 * view once the dialog is created.
 */
package jp.mideren.kids.happykids14.framework;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import jp.mideren.kids.happykids02.framework.G01ItemActivity;
import jp.mideren.kids.libs.popup.PopUpDialog;

/**
 * クイズの基本画面クラス
 */
public abstract class G13ItemActivity extends G01ItemActivity {

	@Override
	protected void onShowHowto() {

		final int appKind = mAdapter.getCurrentGameNumber();
		int resId;
		switch (appKind) {
			case 1:
				resId = R.string.g13_howto_text1;
				break;
			case 2:
				resId = R.string.g13_howto_text1;
				break;
			case 3:
			case 4:
				resId = R.string.g13_howto_text1;
				break;
			default:
				resId = R.string.g13_howto_text1;
				break;
		}
		// The value is copied into a final local so that the anonymous dialog class can capture
		// it.
		final int howToTextId = resId;

		PopUpDialog dialog = new PopUpDialog() {
			@Override
			public void setContentLayoutId(int contentLayoutId) {
				// The background, layout adjustment and close-button image are set at the same
				// time the content layout id is stored.
				setRequiredAttr(R.drawable.popup_bg_middle, G13ItemActivity.this.mLayoutAdjusted, R.drawable.btntypo_tojiru);
				mContentLayoutId = contentLayoutId;
			}

			@Override
			public Dialog onCreateDialog(Bundle savedInstanceState) {
				Dialog ret = super.onCreateDialog(savedInstanceState);
				// The content layout must contain id_popup_howto_text. If it does not,
				// findViewById returns null and setText throws.
				TextView textView = ((TextView) ret.findViewById(R.id.id_popup_howto_text));
				textView.setText(howToTextId);
				return ret;
			}
		};
		// The layout is set before show, so it is ready when onCreateDialog runs.
		dialog.setContentLayoutId(R.layout.g13_popup_content_howto);
		dialog.show(getSupportFragmentManager(), null);
	}
}
