/*
 * Builds the certification error popup, with an optional ignore button that runs a task the caller
 * supplies, and shows the app version. createPopUpDialog sets the background, the layout flag and
 * the close button image, and swaps in the certify content layout only when a task is given.
 * onCreateDialog then wires that button and fills in the version text.
 */
package jp.mideren.HappyKids.HappyKidsUnit;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jp.mideren.kids.libs.popup.PopUpDialog;
import jp.mideren.kids.libs.tools.AppTools;

/**
 * 認証エラー用のポップアップ
 */
public class CertifyErrorDialog extends PopUpDialog {

    /** 認証エラー無視ボタン押下時の実行処理 */
    protected Runnable mDebugRunnable;

    /**
     * ポップアップを生成します。※必ず本メソッドで生成してください。
     *
     * @param adjustLayout レイアウト調整フラグ
     * @param debugRunnable 認証エラー無視ボタン押下時の処理
     */
    public static CertifyErrorDialog createPopUpDialog(boolean adjustLayout, final Runnable debugRunnable) {
        CertifyErrorDialog dialog = new CertifyErrorDialog();
        dialog.setRequiredAttr(R.drawable.popup_bg_communicationerror, adjustLayout, R.drawable.btntypo_tojiru);
        dialog.mDebugRunnable = debugRunnable;

        // With a null runnable no content layout is set here, and onCreateDialog skips the ignore
        // button.
        if (dialog.mDebugRunnable != null) {
            dialog.setContentLayoutId(R.layout.popup_content_certify);
        }

        return dialog;
    }


        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog  = super.onCreateDialog(savedInstanceState);

        // The button is looked up only in the case where createPopUpDialog chose the certify
        // layout that contains it.
        if (mDebugRunnable != null) {
            Button button = (Button)dialog.findViewById(R.id.id_popup_certify_ignore);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // The dialog is dismissed first, then the stored task is run through the
                    // hosting activity's runOnUiThread.
                    getActivity().runOnUiThread(mDebugRunnable);
                }
            });
        }

        // アプリバージョンの取得
        TextView version = (TextView)dialog.findViewById(R.id.id_popup_app_version);
        // The label is looked up without a null check, so every content layout this dialog shows
        // must contain id_popup_app_version.
        version.setText(getString(R.string.app_version) + AppTools.getVersionName(getActivity().getApplicationContext()));

            return dialog;
    }
}
