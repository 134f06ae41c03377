/*
 * Builds the communication-error popup shown during certification, with a close button. When a
 * debug Runnable is supplied, the factory switches to a content layout that has an extra ignore
 * button. onCreateDialog then wires that button to close the dialog and run the Runnable.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g02;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.popup.PopUpDialog;

/**
 * 認証時の通信エラーダイアログ
 */
public class CertifyErrorDialog extends PopUpDialog {

	/**
	 * Null means the ignore button is neither added to the layout nor wired.
	 */
	protected Runnable mDebugRunnable;

	public static CertifyErrorDialog createPopUpDialog(boolean isFirst, Runnable debugRunnable) {
		CertifyErrorDialog dialog = new CertifyErrorDialog();
		dialog.setRequiredAttr(R.drawable.popup_bg_communicationerror, isFirst, R.drawable.btntypo_tojiru);
		dialog.mDebugRunnable = debugRunnable;

		// The custom layout is set only when a Runnable exists, because onCreateDialog looks up
		// the ignore button only in that case.
		if (dialog.mDebugRunnable != null) {
			dialog.setContentLayoutId(R.layout.popup_content_certify);
		}
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = super.onCreateDialog(savedInstanceState);
		if (mDebugRunnable != null) {
			Button buttonIgnore = (Button) dialog.findViewById(R.id.id_popup_certify_ignore);
			buttonIgnore.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// The dialog is dismissed first, and the Runnable is then posted to the UI
					// thread of the hosting activity.
					getActivity().runOnUiThread(mDebugRunnable);
				}
			});
		}
		return dialog;
	}
}
