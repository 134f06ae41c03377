/*
 * Shows a popup that cannot be cancelled and asks the user to log in or register.
 * createPopUpDialog sets the fields, background, layout and message before the dialog is shown.
 * onCreateDialog hides the register button when it is not used, shows the debug skip button only
 * if the listener allows it, fills in the version text and wires the buttons to onClick. Register
 * and login open a browser with URLs taken from the constants. Every button dismisses the dialog;
 * the debug button then calls onDebugContinue, and the others call onFinish.
 */
package jp.mideren.kids.libs.account.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.libs.account.R;
import jp.mideren.kids.libs.account.weburl.WebUrlLogin;
import jp.mideren.kids.libs.popup.ErrorPopUpDialog;
import jp.mideren.kids.libs.popup.PopUpDialogResources;
import jp.mideren.kids.libs.tools.AppTools;

public class LoginDialog extends ErrorPopUpDialog implements View.OnClickListener {

	public interface LoginDialogListener {
		public void onStart(LoginDialog aDialog);

		public boolean isDebugFunctionAvailable();

		public void onDebugContinue();

		public void onFinish();
	}

	/**
	 * The fields are set here through a static factory because onCreateDialog, onClick and onStart
	 * read them later. A null listener would fail at those points.
	 */
	public static LoginDialog createPopUpDialog(Context aContext, boolean aAdjustWidth, HappyKidsConstants aConstants, String aHostName, boolean useRegistButton, LoginDialogListener aListener) {
		LoginDialog dialog = new LoginDialog();
		dialog.mConstants = aConstants;
		dialog.mHostName = aHostName;
		dialog.mUseRegistButton = useRegistButton;
		dialog.mListener = aListener;

		PopUpDialogResources resources = aConstants.getPopUpDialogResources();
		// popup background type: 3 with the regist button, 2 without
		int type = dialog.mUseRegistButton ? 3 : 2;
		int background = resources.getPopupBackgroundId(type);
		dialog.setRequiredAttr(background, aAdjustWidth, 0, aContext);

		dialog.setOkButton(0, null);
		dialog.setCancelButton(0, null);

		dialog.setCancelable(false);

		dialog.setContentLayoutId(R.layout.popup_content_login);

		int login = R.string.account_message_need_login;
		int regist = R.string.account_message_need_regist;
		// The message matches the layout: the register prompt when the register button is shown,
		// the login prompt otherwise.
		dialog.setErrorText(aContext.getString(useRegistButton ? regist : login));

		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle aSavedInstanceState) {
		Dialog dialog = super.onCreateDialog(aSavedInstanceState);

		if (!this.mUseRegistButton) {
			View view = dialog.findViewById(R.id.id_account_button_regist);
			// INVISIBLE keeps the button's space in the layout, so the other buttons do not shift.
			view.setVisibility(View.INVISIBLE);
		}

		if (this.mListener.isDebugFunctionAvailable()) {
			Button button = (Button) dialog.findViewById(R.id.id_account_button_ignore);
			button.setOnClickListener(this);

		} else {
			Button button = (Button) dialog.findViewById(R.id.id_account_button_ignore);
			button.setVisibility(View.INVISIBLE);
		}

		TextView text = (TextView)dialog.findViewById(R.id.id_popup_app_version);
		text.setText(this.getString(R.string.app_version) + AppTools.getVersionName(this.mApplicationContext));

		Button button;

		button = (Button) dialog.findViewById(R.id.id_account_button_regist);
		button.setOnClickListener(this);
		button = (Button) dialog.findViewById(R.id.id_account_button_login);
		button.setOnClickListener(this);
		button = (Button) dialog.findViewById(R.id.id_account_button_finish);
		button.setOnClickListener(this);

		return dialog;
	}

	@Override
	public void onClick(View aView) {
		int id = aView.getId();
		if (id == R.id.id_account_button_regist) {
			// A failure to launch the browser is ignored, and the dialog still closes and reports
			// onFinish.
			String url = this.mConstants.getWebUrlRegist(this.mApplicationContext).getStartUrl();
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.startActivity(intent);
			} catch (Exception e) {
				// do nothing
			}
			this.dismiss();
			this.mListener.onFinish();

		} else if (id == R.id.id_account_button_login) {
			String userAgentName = this.mConstants.getUserAgentName(this.mApplicationContext);
			WebUrlLogin login = new WebUrlLogin(this.mApplicationContext, this.mHostName, userAgentName);
			// Adds the current time in milliseconds as a parameter, so each login URL differs from
			// the one before.
			login.setParam("dummy", Long.toString(System.currentTimeMillis()));

			String url = login.getStartUrl();
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.startActivity(intent);
			} catch (Exception e) {
				// do nothing
			}
			this.dismiss();
			this.mListener.onFinish();

		} else if (id == R.id.id_account_button_finish) {
			this.dismiss();
			this.mListener.onFinish();

		} else if (id == R.id.id_account_button_ignore) {
			this.dismiss();
			this.mListener.onDebugContinue();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Tells the listener the dialog is showing, after the base class has finished starting it.
		this.mListener.onStart(this);
	}

	protected HappyKidsConstants mConstants;
	protected String mHostName;
	protected boolean mUseRegistButton;
	protected LoginDialogListener mListener;
}
