/*
 * Asks the user a yes/no question about the provider app in a popup that a touch outside cannot
 * close, and reports the answer to a listener. The factory turns off the standard OK and cancel
 * buttons and builds the message by passing the app name as both format arguments. onCreateDialog
 * wires the layout's own yes and no buttons to a single handler.
 */
package jp.mideren.kids.zukan.libs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.util.Locale;

import jp.mideren.kids.libs.popup.ErrorPopUpDialog;
import jp.mideren.kids.libs.popup.PopUpDialogResources;
import jp.mideren.kids.zukan.libs.R;

public class ProviderNotFoundDialog extends ErrorPopUpDialog {

    private ProviderNotFoundListener mListener;

    public interface ProviderNotFoundListener {
        void onClick(boolean isPerformed);
    };

    public static ProviderNotFoundDialog createPopUpDialog(Context context, boolean allowedTouchOutside,
            PopUpDialogResources res, String providerAppName, final ProviderNotFoundListener listener) {
        ProviderNotFoundDialog popup = new ProviderNotFoundDialog();

        popup.mListener = listener;

        int popupBackgroundId = res.getPopupBackgroundId(2);
        popup.setRequiredAttr(popupBackgroundId, allowedTouchOutside, 0, context);

        // OK, Cancel のボタンは独自処理
        popup.setOkButton(0, null);
        popup.setCancelButton(0, null);

        // ダイアログ外をタッチされても消えないように
        popup.setCancelable(false);

        popup.setContentLayoutId(R.layout.popup_content_provider_not_found);

        String msg = String.format(Locale.getDefault(),  context.getString(R.string.provider_not_found_text), providerAppName, providerAppName);
        popup.setErrorText(msg);
        return popup;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Both buttons share this handler, which dismisses the popup first and then reports true
        // for the yes button and false for the no button.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mListener.onClick(v.getId()==R.id.id_provider_not_found_yes);
            }
        };
        ((Button)dialog.findViewById(R.id.id_provider_not_found_yes)).setOnClickListener(listener);
        ((Button)dialog.findViewById(R.id.id_provider_not_found_no)).setOnClickListener(listener);
        return dialog;
    }
}
