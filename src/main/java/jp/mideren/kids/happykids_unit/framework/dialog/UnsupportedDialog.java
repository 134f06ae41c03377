/*
 * Shows an unsupported-device message that the user can only leave through its buttons. The
 * factory sets the message text and the login layout, clears the base buttons and disables cancel.
 * onCreateDialog hides the register and login buttons, shows the app version and offers the ignore
 * button only when the listener allows debug functions. onClick dismisses and reports to the
 * listener, which must be set before creation because onCreateDialog, onStart and onClick all call
 * it.
 */
package jp.mideren.kids.happykids_unit.framework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jp.mideren.kids.happykids_unit.framework.R;
import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.libs.popup.ErrorPopUpDialog;
import jp.mideren.kids.libs.tools.AppTools;

/**
 * サポートされていない端末の場合のダイアログ
 */
public class UnsupportedDialog extends ErrorPopUpDialog implements View.OnClickListener
{
    public interface UnsupportedDialogListener
    {
        public void onFinish();

        public void onStart(UnsupportedDialog dlg);

        public boolean isDebugFunctionAvailable();

        public void onDebugContinue();
    };

    // 内部変数
    protected HappyKidsConstants mConstants;
    protected UnsupportedDialogListener mListener;

    public static UnsupportedDialog createPopUpDialog(final Context context, boolean displayTextLargeFlag, final HappyKidsConstants constants, UnsupportedDialogListener listener)
    {
        UnsupportedDialog dlg = new UnsupportedDialog();
        dlg.mConstants = constants;
        dlg.mListener = listener;
        // Uses background 2, where the news and web dialogs use 3.
        dlg.setRequiredAttr(constants.getPopUpDialogResources().getPopupBackgroundId(2), displayTextLargeFlag, 0, context);
        dlg.setOkButton(0, null); // １個目のボタンは displayしない
        dlg.setCancelButton(0, null); // ２個目のボタンも display しない
        dlg.setCancelable(false); // バックキーを禁止する
        dlg.setContentLayoutId(R.layout.popup_content_login); // 専用レイアウトに上書き
        dlg.setErrorText(context.getString(R.string.account_message_unsupported_device));
        return (dlg);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dlg = super.onCreateDialog(savedInstanceState);
        // Register and login are made INVISIBLE rather than GONE, so they keep their space; their
        // listeners are still set below, but invisible views take no taps.
        dlg.findViewById(R.id.id_account_button_regist).setVisibility(View.INVISIBLE);
        ((Button) dlg.findViewById(R.id.id_account_button_login)).setText(R.string.btn_account_dialog_bu_regist);
        ((Button) dlg.findViewById(R.id.id_account_button_login)).setVisibility(View.INVISIBLE);
        // The ignore button gets a listener only in debug, so onDebugContinue can be reached only
        // then.
        if (mListener.isDebugFunctionAvailable())
        {
            ((Button) dlg.findViewById(R.id.id_account_button_ignore)).setOnClickListener(this);
        }
        else
        {
            ((Button) dlg.findViewById(R.id.id_account_button_ignore)).setVisibility(View.INVISIBLE);
        }
        //アプリのバージョン
        ((TextView) dlg.findViewById(R.id.id_popup_app_version)).setText(getString(R.string.app_version) + AppTools.getVersionName(mApplicationContext));
        ((Button) dlg.findViewById(R.id.id_account_button_regist)).setOnClickListener(this);
        ((Button) dlg.findViewById(R.id.id_account_button_login)).setOnClickListener(this);
        ((Button) dlg.findViewById(R.id.id_account_button_finish)).setOnClickListener(this);

        return (dlg);
    }

    public void onClick(View view)
    {
        // 自ダイアログのクリックリスナー
        int id = view.getId();
        // Register, login and finish all end the same way, with dismiss and then onFinish; ignore
        // dismisses and calls onDebugContinue instead.
        if (id == R.id.id_account_button_regist)
        {
            dismiss();
            mListener.onFinish();
        }
        else if (id == R.id.id_account_button_login)
        {
            dismiss();
            mListener.onFinish();
        }
        else if (id == R.id.id_account_button_finish)
        {
            dismiss();
            mListener.onFinish();
        }
        else if (id == R.id.id_account_button_ignore)
        {
            dismiss();
            mListener.onDebugContinue();
        }
        // else: 処理は何もない
    }

    /**
     * Hands the dialog to the listener each time onStart runs.
     */
    public void onStart()
    {
        super.onStart();
        mListener.onStart(this);
    }
}
