/*
 * Base for debug screens. onCreate asks the subclass once for a constants object through
 * getConstantsInstance and keeps it for getConstants, and debugAlert shows a message with a single
 * OK button.
 */
package jp.mideren.kids.libs.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import jp.mideren.kids.libs.HappyKidsConstants;

/**
 * デバッグ画面の基底クラス
 */
public abstract class DebugBaseActivity extends Activity {
	/** 定数値オブジェクト */
	private HappyKidsConstants mConstants;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// mConstants stays null until this onCreate has run, so getConstants returns null before
		// then.
		super.onCreate(savedInstanceState);
		// サブクラスは super.onCreate の直後に getConstants() を使う
		mConstants = getConstantsInstance();
	}

	public HappyKidsConstants getConstants() {
		return mConstants;
	}

	/**
	 * メッセージをOKだけのアラートで表示する
	 */
	protected void debugAlert(String message) {
		new AlertDialog.Builder(this)
		.setMessage(message)
		.setPositiveButton("OK", null)
		.show();
	}

	/**
	 * Called once in each onCreate, and its result is what getConstants returns.
	 */
	protected abstract HappyKidsConstants getConstantsInstance();
}
