/*
 * A pop-up dialog whose static factory always sets its background and close-button drawables. Only
 * when a runnable is given does it also set a content layout that holds an extra button.
 * onCreateDialog wires that button to dismiss the dialog and then run the runnable on the
 * activity's UI thread.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g10;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.popup.PopUpDialog;

public class CertifyErrorDialog extends PopUpDialog {

	protected Runnable	mDebugRunnable;
	
	public static CertifyErrorDialog createPopUpDialog(boolean aCenterGravity, Runnable aRunnable) {

		CertifyErrorDialog lDialog = new CertifyErrorDialog();
		
		// These drawables are set for every dialog, while the certify content layout is added only
		// when a runnable is supplied.
		lDialog.setRequiredAttr(R.drawable.popup_bg_communicationerror, aCenterGravity, R.drawable.btntypo_tojiru);

		lDialog.mDebugRunnable	= aRunnable;
		if (lDialog.mDebugRunnable != null) {
			lDialog.setContentLayoutId(R.layout.popup_content_certify);
		}

		return lDialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle aSavedInstanceState) {

		Dialog lDialog = super.onCreateDialog(aSavedInstanceState);

		// This is the same null test as in the factory, so the button is looked up only when the
		// layout that holds it was set.
		if (mDebugRunnable != null) {

			Button lButton = (Button) lDialog.findViewById(R.id.id_popup_certify_ignore);
			lButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					// The dialog is dismissed first, and then the runnable is run on the hosting
					// activity's UI thread.
					lDialog.dismiss();
					getActivity().runOnUiThread(mDebugRunnable);
				}
			});
		}

		return lDialog;
	}
}
