/*
 * Error pop-up for a failed certification, built through createPopUpDialog. With a debug Runnable
 * it uses a content layout that has an ignore button, and onCreateDialog wires that button to
 * dismiss the dialog and run the Runnable on the UI thread.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g09;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.popup.PopUpDialog;

public class CertifyErrorDialog extends PopUpDialog {
	
	protected Runnable mDebugRunnable;
	
	public static CertifyErrorDialog createPopUpDialog(boolean layoutAdjusted, Runnable debugRunnable) {
		CertifyErrorDialog dialog = new CertifyErrorDialog();
		dialog.setRequiredAttr(R.drawable.popup_bg_communicationerror, layoutAdjusted, R.drawable.btntypo_tojiru);
		dialog.mDebugRunnable = debugRunnable;
		// The certify layout is set only with a debug runnable, matching onCreateDialog, which
		// looks up the ignore button only in that case.
		if (null != dialog.mDebugRunnable) {
			dialog.setContentLayoutId(R.layout.popup_content_certify);
		}
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		
		if (null != mDebugRunnable) {
			Button button = (Button) dialog.findViewById(R.id.id_popup_certify_ignore);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissed first; because a click arrives on the UI thread, runOnUiThread
					// then runs the debug action at once.
					dialog.dismiss();
					getActivity().runOnUiThread(mDebugRunnable);
				}
			});
		}
		
		return dialog;
	}

}
