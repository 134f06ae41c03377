/*
 * Popup shown when certification fails, created only through createPopUpDialog, which sets the
 * background and the close button. When a debug runnable is given, the factory switches to a
 * content layout with an ignore button, and onCreateDialog wires that button to dismiss the dialog
 * and run the runnable on the UI thread. The factory must store mDebugRunnable before
 * onCreateDialog runs, because both the layout choice and the button wiring depend on it.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g07;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.popup.PopUpDialog;

public class CertifyErrorDialog extends PopUpDialog {

    /**
     * Set only by createPopUpDialog; null means the default content with no ignore button.
     */
    protected Runnable mDebugRunnable;

    public static CertifyErrorDialog createPopUpDialog(boolean adjustLayout,
                                                       Runnable debugRunnable) {
        CertifyErrorDialog dialog = new CertifyErrorDialog();
        dialog.setRequiredAttr(
            R.drawable.popup_bg_communicationerror,
            adjustLayout,
            R.drawable.btntypo_tojiru);
        dialog.mDebugRunnable = debugRunnable;
        // The certify content layout is used only with a runnable, since its ignore button would
        // otherwise have no action.
        if (dialog.mDebugRunnable != null) {
            dialog.setContentLayoutId(R.layout.popup_content_certify);
        }
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (mDebugRunnable != null) {
            // Looked up only inside the same null check as the layout switch, because
            // id_popup_certify_ignore exists only in popup_content_certify.
            Button button = (Button)dialog.findViewById(R.id.id_popup_certify_ignore);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before posting the runnable, so the popup is gone before the debug
                    // path starts the next screen.
                    dialog.dismiss();
                    CertifyErrorDialog.this.getActivity().runOnUiThread(mDebugRunnable);
                }
            });
        }

        return dialog;
    }
}
