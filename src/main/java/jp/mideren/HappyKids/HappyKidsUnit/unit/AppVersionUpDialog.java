/*
 * Builds an update-required popup on top of ErrorPopUpDialog. createPopUpDialog is the only shown
 * path that fills the fields, and onCreateDialog, onClick and onStart all dereference mListener,
 * so the dialog must come from that factory. The update button opens mJumpUrl in a viewer app and
 * then ends like the finish button, with dismiss and onFinish. The ignore button, which is wired
 * only when debug functions are available, dismisses the dialog and calls onDebugContinue instead.
 */
package jp.mideren.HappyKids.HappyKidsUnit.unit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.libs.popup.ErrorPopUpDialog;
import jp.mideren.kids.libs.tools.AppTools;

public class AppVersionUpDialog  extends ErrorPopUpDialog implements View.OnClickListener{
	private static final String LOG_TAG = "AppVersionUpDialog";
	protected HappyKidsConstants mConstants;
	protected String mHostName;
	protected AppVersionUpDialogListener mListener;
	/**
	 * May be null; onClick then replaces it with the unit_update_url string and stores that value,
	 * so later clicks reuse it.
	 */
	protected String mJumpUrl;
	protected boolean mUseRegistButton;
	public interface AppVersionUpDialogListener{
		
		public boolean isDebugFunctionAvailable();
		
		/**
		 * ダイアログ表示時呼び出し
		 * @param dialog 表示するダイアログ
		 */
		public void onStart(AppVersionUpDialog dialog);
		/**
		 * 終了ボタン押下時呼び出し
		 */
		public void onFinish();
		/**
		 * デバッグ時のこのまま進むボタン押下時起動
		 */
		public void onDebugContinue();
	}

	/**
	 * インスタンスのアップデート画面用に変更する
	 */
	public static AppVersionUpDialog createPopUpDialog(Context applicationContext,
			boolean adjustLayout, HappyKidsConstants constants, String hostName,
			boolean useRegistButton, AppVersionUpDialogListener listener, String jumpUrl) {
		// The fields are set directly on a new instance rather than through fragment arguments.
		AppVersionUpDialog ret = new AppVersionUpDialog();
		ret.mConstants = constants;
		ret.mHostName = hostName;
		ret.mListener = listener;
		ret.mJumpUrl = jumpUrl;
		ret.mUseRegistButton = useRegistButton;
		// Dialogの必要な値の設定
		ret.setRequiredAttr(
				constants.getPopUpDialogResources().getPopupBackgroundId(2),
				adjustLayout,
				0,
				applicationContext
		);
		ret.setOkButton(0, null);
		ret.setCancelButton(0, null);
		// Dialog外でのタッチではキャンセルしないようにする
		ret.setCancelable(false);

		// popup_content_update must contain the update, finish, ignore and version views that
		// onCreateDialog looks up.
		ret.setContentLayoutId(R.layout.popup_content_update);
		ret.setErrorText(applicationContext.getString(R.string.account_message_need_update));
		return ret;
	}


	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		((Button)dialog.findViewById(R.id.id_account_button_update)).setText(R.string.btn_account_dialog_update);
		// When debug functions are unavailable, the ignore button is made INVISIBLE and gets no
		// listener; it still takes up space but cannot be clicked through to onDebugContinue.
		if(mListener.isDebugFunctionAvailable()){
			// デバッグ時のこのまま進むボタンの設定
			((Button)dialog.findViewById(R.id.id_account_button_ignore)).setOnClickListener(this);
		}
		else{
			((Button)dialog.findViewById(R.id.id_account_button_ignore)).setVisibility(View.INVISIBLE);
		}
		// バージョン番号設定
		((TextView)dialog.findViewById(R.id.id_popup_app_version)).setText(getString(R.string.app_version) + AppTools.getVersionName(mApplicationContext));
		((Button)dialog.findViewById(R.id.id_account_button_update)).setOnClickListener(this);
		((Button)dialog.findViewById(R.id.id_account_button_finish)).setOnClickListener(this);
		return dialog;
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.id_account_button_update){
			if (mJumpUrl == null) {
				// default URL を使います
				mJumpUrl = getString(R.string.unit_update_url);
				Log.d(LOG_TAG, "update URL is null. Use defaultURL");
			}
			// Uri.parse does not validate the URL, so a bad value only shows up when startActivity
			// fails.
			Uri jumpUri = Uri.parse(mJumpUrl);
			Log.d(LOG_TAG, "update URL : " + mJumpUrl);
			Intent jumpIntent = new Intent(Intent.ACTION_VIEW, jumpUri);
			try{
				// The flag lets the viewer start in its own task.
				jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// If no app can handle the URI, startActivity throws and the catch swallows the
				// exception, so the dialog still dismisses and onFinish still runs.
				startActivity(jumpIntent);
			}
			catch(Exception ex){
				// ブラウザが起動できないよ
			}
			// The dialog is dismissed before the listener runs, so a listener that finishes the
			// activity does not leave this dialog showing.
			dismiss();
			mListener.onFinish();
		}
		else if (id == R.id.id_account_button_finish) {
			dismiss();
			mListener.onFinish();
		}
		else if(id == R.id.id_account_button_ignore){
			dismiss();
			mListener.onDebugContinue();
		}
	}

	@Override
	public void onStart() {
		// DialogFragment.onStart runs every time the dialog becomes visible again, so the
		// listener's onStart can be called more than once.
		super.onStart();
		// dialog開始時に呼び出したい処理があれば
		mListener.onStart(this);
	}

}
