/*
 * Communication-error popup with an optional ignore button. createPopUpDialog sets the background
 * and the close button image. Only when a runnable is given does it switch to the layout that
 * holds the ignore button. onCreateDialog then wires that button to dismiss the popup and run the
 * runnable on the activity's UI thread.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g11;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.popup.PopUpDialog;

public class CertifyErrorDialog extends PopUpDialog
{
	protected Runnable mDebugRunnable;

	public static CertifyErrorDialog createPopUpDialog(
			boolean adjustLayout,
			Runnable runnable)
	{
		CertifyErrorDialog dialog = new CertifyErrorDialog();
		dialog.setRequiredAttr(R.drawable.popup_bg_communicationerror, adjustLayout, R.drawable.btntypo_tojiru);
		dialog.mDebugRunnable = runnable;
		if (dialog.mDebugRunnable != null)
		{
			dialog.setContentLayoutId(R.layout.popup_content_certify);
		}
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		final Dialog dialog = super.onCreateDialog(savedInstanceState);

		if (mDebugRunnable != null)
		{

			// Looked up only when a runnable exists, because only then was the layout containing
			// this id set.
			Button ignoreBtn = (Button)dialog.findViewById(R.id.id_popup_certify_ignore);
			ignoreBtn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					dialog.dismiss();
					// Dismisses the popup first, then runs the stored action on the UI thread.
					getActivity().runOnUiThread(mDebugRunnable);
				}
			});
		}

		return dialog;
	}


}
