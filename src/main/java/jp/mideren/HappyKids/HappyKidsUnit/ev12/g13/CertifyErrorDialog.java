/*
 * Builds the communication-error popup with a close button. When a Runnable is supplied, it swaps
 * in a content layout with an extra button, and onCreateDialog wires that button to close the
 * dialog and then run the Runnable on the UI thread.
 */
package jp.mideren.HappyKids.HappyKidsUnit.ev12.g13;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.popup.PopUpDialog;

public class CertifyErrorDialog extends PopUpDialog {
	/** デバッグ用Runnable */
	protected Runnable mDebugRunnable;

	public static CertifyErrorDialog createPopUpDialog(boolean isTabletSize, Runnable r) {
		CertifyErrorDialog wDialog = new CertifyErrorDialog();
		wDialog.setRequiredAttr(R.drawable.popup_bg_communicationerror, isTabletSize, R.drawable.btntypo_tojiru);
		wDialog.mDebugRunnable = r;
		// The extra layout is set only when a Runnable exists, so onCreateDialog looks up the
		// button under the same null test.
		if (wDialog.mDebugRunnable != null) {
			wDialog.setContentLayoutId(R.layout.popup_content_certify);
		}
		return wDialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog wDialog = super.onCreateDialog(savedInstanceState);
		if (mDebugRunnable != null) {
			Button wButton = (Button) wDialog.findViewById(R.id.id_popup_certify_ignore);
			wButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is dismissed before the Runnable is handed to the UI thread.
					wDialog.dismiss();
					getActivity().runOnUiThread(mDebugRunnable);
				}
			});
		}
		return wDialog;
	}
}
