/*
 * Builds the popup shown on a certification error, with the communication-error background and a
 * close button. When a Runnable is supplied, it switches to a content layout with an extra button
 * that dismisses the dialog and then runs that Runnable on the UI thread. Use createPopUpDialog so
 * that mDebugRunnable is set before onCreateDialog reads it.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g06;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.popup.PopUpDialog;

/**
 * 認証時のエラー表示用ダイアログのカスタム版
 */
public class CertifyErrorDialog extends PopUpDialog {
	
	protected Runnable mDebugRunnable;

	/**
	 * ダイアログを生成する
	 * @param association レイアウト調整を行うかどうか
	 * @param debug デバッグ時対応の為の処理(null以外の時に「Debug抜け」ボタン付きのレイアウトになり、押下時に実行される)
	 * @return 生成したダイアログ
	 */
	public static CertifyErrorDialog createPopUpDialog(boolean association, Runnable debug) {
		CertifyErrorDialog builder = new CertifyErrorDialog();
		builder.setRequiredAttr(R.drawable.popup_bg_communicationerror, association, R.drawable.btntypo_tojiru);
		builder.mDebugRunnable = debug;
		// With a null runnable the default content layout stays, and onCreateDialog skips the
		// button lookup.
		if (builder.mDebugRunnable != null) {
			builder.setContentLayoutId(R.layout.popup_content_certify);
		}
		return builder;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = super.onCreateDialog(savedInstanceState);
		if (mDebugRunnable != null) {
			Button ignoreBtn = (Button)dialog.findViewById(R.id.id_popup_certify_ignore);
			ignoreBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismisses first, so the dialog is closed before the runnable starts.
					dialog.dismiss();
					getActivity().runOnUiThread(mDebugRunnable);
				}
			});
		}
		return dialog;
	}	
}
