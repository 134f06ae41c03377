/*
 * Builds the certification error popup, optionally with an ignore button that dismisses the popup
 * and runs a runnable supplied by the caller. The factory method stores the runnable and picks the
 * content layout from it, and onCreateDialog wires the button only when the runnable is set.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g01;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.popup.PopUpDialog;

public class CertifyErrorDialog extends PopUpDialog {

    protected Runnable mDebugRunnable;

    public static CertifyErrorDialog createPopUpDialog(
            final boolean bLayoutAdjusted,
            final Runnable debugRunnable) {
        CertifyErrorDialog dialog = new CertifyErrorDialog();
        dialog.setRequiredAttr(R.drawable.popup_bg_communicationerror, bLayoutAdjusted, R.drawable.btntypo_tojiru);
        dialog.mDebugRunnable = debugRunnable;

        // Only a non-null runnable switches to the layout that holds the ignore button.
        if (dialog.mDebugRunnable != null) {
            dialog.setContentLayoutId(R.layout.popup_content_certify);
        }

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (mDebugRunnable != null) {
            final Button btnIgnore = (Button) dialog.findViewById(R.id.id_popup_certify_ignore);
            btnIgnore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View e) {
                    // The dialog is dismissed first, then the runnable is posted to the host
                    // activity's UI thread.
                    dialog.dismiss();
                    getActivity().runOnUiThread(mDebugRunnable);
                }
            });
        }

        return dialog;
    }
}
