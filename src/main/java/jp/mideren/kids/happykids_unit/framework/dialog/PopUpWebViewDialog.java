/*
 * Shows a web page inside the popup. The factory stores the URL and swaps in the web view layout.
 * onCreateDialog loads mUrl into the WebView and sets the close image, and onClick dismisses when
 * that button is tapped.
 */
package jp.mideren.kids.happykids_unit.framework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import jp.mideren.kids.happykids_unit.framework.R;
import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.libs.popup.ErrorPopUpDialog;
import jp.mideren.kids.libs.popup.PopUpDialogResources;

/**
 * Web　View を表示するダイアログ
 *
 */
public class PopUpWebViewDialog extends ErrorPopUpDialog implements View.OnClickListener
{
    // 内部変数
	private String mUrl; // 表示するURL

	public static PopUpWebViewDialog createPopUpDialog(final Context context, final HappyKidsConstants constants, boolean displayTextLargeFlag, final String url)
	{
		PopUpWebViewDialog dlg = new PopUpWebViewDialog();
		PopUpDialogResources resources = constants.getPopUpDialogResources();
		// The URL is only read in onCreateDialog, so it must be set before the dialog is created.
		dlg.mUrl = url ;
		// 親ダイアログ用の背景
		dlg.setRequiredAttr(
				resources.getPopupBackgroundId(3),
				displayTextLargeFlag, 0, context);
		dlg.setContentLayoutId(R.layout.popup_content_webview); // レイアウトを上書き

		return (dlg);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
			Dialog dlg = super.onCreateDialog(savedInstanceState);

			WebView webview = (WebView) dlg.findViewById(R.id.id_unit_popup_webview);
			webview.loadUrl(mUrl);
			((ImageButton)dlg.findViewById(R.id.id_unit_web_button_dismiss)).setOnClickListener(this);
			((ImageButton)dlg.findViewById(R.id.id_unit_web_button_dismiss)).setImageResource(R.drawable.btntypo_tojiru);
			return (dlg);
	}

	@Override
	public void onClick(View view)
	{
		// 自ダイアログのクリックリスナー
		int id = view.getId();
		// Only the close button is handled; any other click leaves the dialog open.
		if(id==R.id.id_unit_web_button_dismiss){
			dismiss();
		}
	}
}
