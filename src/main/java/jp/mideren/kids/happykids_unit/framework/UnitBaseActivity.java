/*
 * Base for the unit screens. It keeps the constants object, typed as UnitConstants, after the
 * parent activity's setup, and it opens pop-up dialogs that show pages from assets.
 */
package jp.mideren.kids.happykids_unit.framework;

import android.os.Bundle;

import jp.mideren.kids.happykids01.framework.Z01BaseActivity;
import jp.mideren.kids.happykids_unit.framework.dialog.PopUpWebViewDialog;
import jp.mideren.kids.libs.popup.PopUpDialog;
import jp.mideren.kids.zukan.libs.ZukanApplication;

public abstract class UnitBaseActivity extends Z01BaseActivity {
	public UnitConstants getUnitConstants() {
		return mUnitConstants;
	}
	
	protected UnitConstants mUnitConstants;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The cast throws ClassCastException unless getConstants returns a UnitConstants. Until
		// onCreate has run, getUnitConstants returns null.
		this.mUnitConstants = (UnitConstants) this.getConstants();
	}
	
	/**
	 * assets内のページを表示するダイアログを表示する
	 * @param assetsUrl
	 */
	protected void showWebViewDialog(final String assetsUrl) {
		// The dialog is built from the superclass's mConstants and mLayoutAdjusted, and the asset
		// page is passed through unchanged.
		PopUpDialog dialog = PopUpWebViewDialog.createPopUpDialog(this, mConstants, super.mLayoutAdjusted, assetsUrl);
		dialog.show(getSupportFragmentManager(), null);
	}
	
	
	/**
	 * 「あそびかた」の画面表示を送信し、あそびかたダイアログを表示する
	 * @param assetsUrl
	 */
	protected void showAsobikataDialog(final String assetsUrl) {
		((ZukanApplication)this.getApplication()).sendScreenView("あそびかた");
		this.showWebViewDialog(assetsUrl);
	}
}
