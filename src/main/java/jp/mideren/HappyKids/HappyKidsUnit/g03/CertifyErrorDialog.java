/*
 * Communication-error popup shown when certification fails. It has a close button and, when a
 * debug runnable is given, an extra content layout whose ignore button closes the popup and runs
 * that runnable on the UI thread.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g03;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.popup.PopUpDialog;

public class CertifyErrorDialog extends PopUpDialog {
	
	protected Runnable mDebugRunnable;
	
	/**
	 * Sets the background, the layout flag and the close button image; popup_content_certify is
	 * swapped in only when debugRunnable is non-null.
	 */
	public static CertifyErrorDialog createPopUpDialog(boolean layoutAdjusted, final Runnable debugRunnable) {
		CertifyErrorDialog dialo = new CertifyErrorDialog();
		dialo.setRequiredAttr(R.drawable.popup_bg_communicationerror, layoutAdjusted, R.drawable.btntypo_tojiru);
		dialo.mDebugRunnable = debugRunnable;
		if(dialo.mDebugRunnable != null) {
			dialo.setContentLayoutId(R.layout.popup_content_certify);
		}
		return dialo;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Uses the same null check as createPopUpDialog, so the button is looked up only when that
		// layout was chosen.
		if(mDebugRunnable != null) {
			//「このままあそぶ」ボタン
			Button button = (Button)dialog.findViewById(R.id.id_popup_certify_ignore);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismisses the popup first, then posts the runnable to the activity's UI
					// thread.
					dialog.dismiss();
					getActivity().runOnUiThread(mDebugRunnable);
				}
			});
		}
		return dialog;
	}
	
}
