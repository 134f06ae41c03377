/*
 * Builds an error pop-up with a fixed background and button image. When a runnable is supplied, it
 * also loads a certify content layout and wires that layout's ignore button to dismiss the dialog
 * and then run the runnable on the UI thread.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g04;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.popup.PopUpDialog;

public class CertifyErrorDialog extends PopUpDialog {
	protected Runnable mDebugRunnable;
	
	public static CertifyErrorDialog createPopUpDialog(final boolean adjustLayout, final Runnable runnable) {
		final CertifyErrorDialog dialog = new CertifyErrorDialog();
		dialog.setRequiredAttr(R.drawable.popup_bg_communicationerror, adjustLayout, R.drawable.btntypo_tojiru);
		dialog.mDebugRunnable = runnable;
		if (dialog.mDebugRunnable != null) {
			dialog.setContentLayoutId(R.layout.popup_content_certify);
		}
		return dialog;
	}
	
	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final Dialog dialog = super.onCreateDialog(savedInstanceState);
		
		if (mDebugRunnable != null) {
			// This lookup relies on popup_content_certify, which createPopUpDialog sets only for a
			// non-null runnable, so the same null check must guard both places.
			final Button buttonIgnore = (Button) dialog.findViewById(R.id.id_popup_certify_ignore);
			buttonIgnore.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					dialog.dismiss();
					getActivity().runOnUiThread(mDebugRunnable);
				}
			});
	    }
		
		return dialog;
	}
}
