/*
 * Builds a news popup that cannot be cancelled and shows a message with two buttons, one that
 * opens a URL and one that closes the popup. The factory fills the fields, clears the base buttons
 * and switches to the news layout. onCreateDialog wires both buttons to onClick and shows
 * mMessage. The listener must be set before the dialog starts, since onStart and the jump path
 * both call it.
 */
package jp.mideren.kids.happykids_unit.framework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jp.mideren.kids.happykids_unit.framework.R;
import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.libs.popup.ErrorPopUpDialog;

public class NewsDialog extends ErrorPopUpDialog implements View.OnClickListener
{
	public interface NewsDialogListener
	{
		public void onFinish();

		public void onStart(NewsDialog dlg);

		public boolean isDebugFunctionAvailable();

		public void onDebugContinue();
	}

	protected String mTitle;
	protected String mMessage;
	protected String mJumpUrl;
	protected HappyKidsConstants mConstants;
	protected NewsDialogListener mListener;

	public static NewsDialog createPopUpDialog(final Context context, boolean displayTextLargeFlag, final HappyKidsConstants constants, final String title, final String message, final String jumpUrl, NewsDialogListener listener)
	{
		NewsDialog dlg = new NewsDialog();
		dlg.mConstants = constants;
		dlg.mListener = listener;
		dlg.mTitle = title;
		dlg.mMessage = message;
		dlg.mJumpUrl = jumpUrl;
		dlg.setRequiredAttr(constants.getPopUpDialogResources().getPopupBackgroundId(3), displayTextLargeFlag, 0, context);
		dlg.setOkButton(0, null); // １個目のボタンは displayしない
		dlg.setCancelButton(0, null); // ２個目のボタンも displayしない
		// The back key cannot close it, so the layout's own jump and dismiss buttons are the only
		// way out.
		dlg.setCancelable(false);
		dlg.setContentLayoutId(R.layout.popup_content_news); // 専用レイアウトに上書き
		return (dlg);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dlg = super.onCreateDialog(savedInstanceState);
		((Button) dlg.findViewById(R.id.id_unit_news_button_jump)).setOnClickListener(this);
		((Button) dlg.findViewById(R.id.id_unit_news_button_dismiss)).setOnClickListener(this);
		((TextView) dlg.findViewById(R.id.id_unit_parent_news_text)).setText(mMessage);
		return (dlg);
	}

	public void onClick(View view)
	{
		// ダイアログのクリックリスナー
		int id = view.getId();

		if (id == R.id.id_unit_news_button_jump)
		{
			// With a null URL the jump button does nothing and the dialog stays open.
			if (mJumpUrl != null)
			{
				Uri uri = Uri.parse(mJumpUrl);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				// A failure to start a viewer is swallowed, so the dialog still closes and
				// onFinish still runs.
				try
				{
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
				catch (Exception ex)
				{
					// なにもしない。 当モジュールでは落ちん
				}
				dismiss();
				mListener.onFinish();
			}
		}
		else if (id == R.id.id_unit_news_button_dismiss)
		{
			// Closing this way does not call the listener; only the jump path reports onFinish.
			dismiss();
		}
		// else: 処理は何もない
	}

	public void onStart()
	{
		super.onStart();
		mListener.onStart(this);
	}
}
