/*
 * Builds a communication-error popup whose close button comes from the base dialog. When a
 * Runnable is supplied, it also uses a layout that has an ignore button; tapping that button
 * dismisses the dialog and runs the Runnable on the UI thread.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g13;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.popup.PopUpDialog;

public class CertifyErrorDialog extends PopUpDialog {

	protected Runnable mDebugRunnable;

	/**
	 * Use this factory rather than the constructor. It sets the background, size flag and
	 * close-button artwork, and stores the runnable before onCreateDialog reads it.
	 */
	public static CertifyErrorDialog createPopUpDialog(boolean smaller, Runnable runnable) {

		CertifyErrorDialog popup = new CertifyErrorDialog();

		popup.setRequiredAttr(R.drawable.popup_bg_communicationerror, smaller, R.drawable.btntypo_tojiru);

		popup.mDebugRunnable = runnable;
		if (popup.mDebugRunnable != null) {
			// デバッグの時だけ無視する
			popup.setContentLayoutId(R.layout.popup_content_certify);
		}

		return popup;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		final Dialog dialog = super.onCreateDialog(savedInstanceState);

		// The button lookup only works because the factory set popup_content_certify under the
		// same null check, so the two checks must stay in step.
		if (mDebugRunnable != null) {
			// デバッグの時だけ無視する
			Button buttonIgnore = (Button) dialog.findViewById(R.id.id_popup_certify_ignore);
			buttonIgnore.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					dialog.dismiss();
					// getActivity() is read at click time, so the dialog must still be attached to
					// an activity when the button is tapped.
					getActivity().runOnUiThread(mDebugRunnable);
				}
			});
		}

		return dialog;
	}
}
