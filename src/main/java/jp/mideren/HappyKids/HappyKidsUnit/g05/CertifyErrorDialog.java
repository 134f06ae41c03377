/*
 * Error pop-up for failed certification. It uses a communication-error background and a close
 * button. When a debug runnable is given, it switches to a layout with an ignore button that
 * dismisses the dialog and then runs the runnable on the UI thread.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g05;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.popup.PopUpDialog;

public class CertifyErrorDialog extends PopUpDialog {

	/**
	 * When null, the dialog keeps its default content and onCreateDialog adds no listener.
	 */
	protected Runnable mDebugRunnable;

	public static CertifyErrorDialog createPopUpDialog( boolean adjustLayout, Runnable runnable ) {

		CertifyErrorDialog dialog = new CertifyErrorDialog();
		dialog.setRequiredAttr( R.drawable.popup_bg_communicationerror, adjustLayout, R.drawable.btntypo_tojiru );
		dialog.mDebugRunnable = runnable;
		if ( dialog.mDebugRunnable != null ) {
			// The content layout changes only when there is a runnable; onCreateDialog relies on
			// this, because id_popup_certify_ignore is looked up only in that case.
			dialog.setContentLayoutId( R.layout.popup_content_certify );
		}
		return dialog;
	}

	@Override
	public Dialog onCreateDialog( Bundle savedInstanceState ) {
		Dialog dialog = super.onCreateDialog( savedInstanceState );

		if ( mDebugRunnable != null ) {
			Button buttonNext = (Button)dialog.findViewById( R.id.id_popup_certify_ignore );
			buttonNext.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick( View v ) {
					// Dismisses first, then posts the runnable to the activity's UI thread.
					dialog.dismiss();
					getActivity().runOnUiThread( mDebugRunnable );
				}
			} );
		}

		return dialog;
	}
}
