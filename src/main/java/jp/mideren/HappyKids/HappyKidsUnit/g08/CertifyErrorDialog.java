/*
 * A PopUpDialog that can carry an extra ignore button. createPopUpDialog stores the Runnable and
 * switches to the certify content layout only when that Runnable is non-null. onCreateDialog then
 * wires the button in the same case. Clicking the button closes the dialog and posts the Runnable
 * to the activity's UI thread.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g08;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.popup.PopUpDialog;

/**
 * 認証エラーIgnoreボタン付きダイアログ
 *
 */
public class CertifyErrorDialog extends PopUpDialog {

    /** Ignoreボタン押下時に実行されるRunnable */
    protected Runnable mDebugRunnable;

    /**
     * インスタンスを作成します。
     * @param canCancel ポップアップ枠表示時にキャンセルモードにするかどうか
     * @param debugRunnable デバッグ実行ラインナブル
     * @return ダイアログのインスタンス
     */
    public static CertifyErrorDialog createPopUpDialog(boolean canCancel,
            Runnable debugRunnable) {
        // 認証エラーダイアログの作成を行う
        CertifyErrorDialog certifyRetryDlg = new CertifyErrorDialog();
        // Background, cancel mode and close-button image are set here for every instance, with or
        // without the Runnable.
        certifyRetryDlg.setRequiredAttr(R.drawable.popup_bg_communicationerror, canCancel, R.drawable.btntypo_tojiru);
        certifyRetryDlg.mDebugRunnable = debugRunnable;

        // With a null Runnable the default content layout is kept, so the ignore button is never
        // looked up later.
        if (certifyRetryDlg.mDebugRunnable != null) {
            certifyRetryDlg.setContentLayoutId(R.layout.popup_content_certify);
        }

        return certifyRetryDlg;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // This must match the layout choice in createPopUpDialog, because the button id exists
        // only in popup_content_certify.
        if (mDebugRunnable != null) {
				Button btn = (Button) dialog
						.findViewById(R.id.id_popup_certify_ignore);
				btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The dialog is dismissed first, then the Runnable runs on the UI thread
						// through the hosting activity.
						dialog.dismiss();

						// 指定されたRunnableを実行
						CertifyErrorDialog.this.getActivity().runOnUiThread(mDebugRunnable);
					}
				});
		}

        return dialog;
    }
}
