/*
 * Error popup built on PopUpDialog that adds an error message and, when given an application
 * context, the app's icon and name. Every factory calls setRequiredAttr, which picks the content
 * layout by whether a context is present. onCreateDialog fills those views after the base class
 * has built the dialog. setErrorText either stores the text for that step or writes it straight
 * into a dialog that has already been created.
 */
package jp.mideren.kids.libs.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import jp.mideren.kids.libs.R;
import jp.mideren.kids.libs.tools.AppTools;

public class ErrorPopUpDialog extends PopUpDialog {
	/**
	 * Kept so the text can be applied whenever the dialog is built or rebuilt.
	 */
	protected String mErrorText  = null;
	protected Context mApplicationContext  = null;

	/**
	 * Hides PopUpDialog's factory with the same signature, so calls made through this class get an
	 * error popup without a context, though the declared return type stays PopUpDialog.
	 */
	public static PopUpDialog createPopUpDialog(int backgroundImageId, boolean bAdjustLayout, int cancelButtonImageId) {
		return createPopUpDialog_2(backgroundImageId, bAdjustLayout, cancelButtonImageId);
	}

	/**
	 * A non-null context selects the layout that has icon and name views; null selects the plain
	 * error layout.
	 */
	protected void setRequiredAttr(int backgroundImageId, boolean bAdjustLayout, int cancelButtonImageId, Context app_context) {
		super.setRequiredAttr(backgroundImageId, bAdjustLayout, cancelButtonImageId);

		mApplicationContext = app_context;
		setContentLayoutId(mApplicationContext != null ? R.layout.popup_content_error_app : R.layout.popup_content_error);
	}

	public static ErrorPopUpDialog createPopUpDialog(int backgroundImageId, boolean bAdjustLayout, int cancelButtonImageId, Context app_context) {
		ErrorPopUpDialog pop_up = new ErrorPopUpDialog();
		pop_up.setRequiredAttr(backgroundImageId, bAdjustLayout, cancelButtonImageId, app_context);
		return pop_up;
	}

	public static ErrorPopUpDialog createPopUpDialog_2(int backgroundImageId, boolean bAdjustLayout, int cancelButtonImageId) {
		ErrorPopUpDialog pop_up = new ErrorPopUpDialog();
		pop_up.setRequiredAttr(backgroundImageId, bAdjustLayout, cancelButtonImageId, null);
		return pop_up;
	}

	/**
	 * Null keeps whatever text is already shown; before the dialog is created the text only waits
	 * in the field until onCreateDialog.
	 */
	public void setErrorText(String error_text) {
		mErrorText = error_text;

		if (mErrorText != null) {
			if (mDialogCreated) {
				Dialog dialog = getDialog();
				if (dialog != null) {
					((TextView)dialog.findViewById(R.id.id_popup_error_text)).setText(mErrorText);
				}
			}
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		// Both views are null-checked, so a layout lacking either is tolerated.
		if (null != mApplicationContext) {
			ImageView icon_view = (ImageView)dialog.findViewById(R.id.id_popup_error_appicon);
			if (icon_view != null) {
				icon_view.setImageResource(AppTools.getApplicationIconId(mApplicationContext));
			}
			TextView name_view = (TextView)dialog.findViewById(R.id.id_popup_error_appname);
			if (name_view != null) {
				name_view.setText(AppTools.getApplicationName(mApplicationContext));
			}
		}

		// Applied here as well, so text set before creation still appears.
		if (mErrorText != null) {
			((TextView)dialog.findViewById(R.id.id_popup_error_text)).setText(mErrorText);
		}
		return dialog;
	}
}
