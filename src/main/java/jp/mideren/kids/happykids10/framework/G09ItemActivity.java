/*
 * Shows this world's how-to popup from the item screen. An anonymous PopUpDialog sets its frame
 * when given the content layout, then swaps in the how-to text once the dialog is built.
 */
package jp.mideren.kids.happykids10.framework;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import jp.mideren.kids.happykids02.framework.G01ItemActivity;
import jp.mideren.kids.libs.popup.PopUpDialog;

/** アイテム選択画面.
 * チャンピオンワールド用の遊び方ポップアップを表示する．
 *
 */
public abstract class G09ItemActivity extends G01ItemActivity {
	// ポップアップ表示
	@Override
	protected void onShowHowto() {
		
		// Declared final so the anonymous dialog below can capture it.
		final int howToTextResId = R.string.g09_howto_text1;
		
		// ポップアップダイアログ
		PopUpDialog dialog = new PopUpDialog() {
			@Override
			public void setContentLayoutId(int contentLayoutId) {
				// 背景など基本の形を設定
				setRequiredAttr(R.drawable.popup_bg_middle, G09ItemActivity.this.mLayoutAdjusted, R.drawable.btntypo_tojiru);
				mContentLayoutId = contentLayoutId;
			}
			
			// レイアウトが生成されたときにテキスト変更を実施する
			@Override
			public Dialog onCreateDialog(Bundle savedInstanceState) {
				Dialog dialog = super.onCreateDialog(savedInstanceState);
				// The lookup works only after super.onCreateDialog has built the dialog. If the
				// g09 content layout lacks this id, findViewById returns null.
				TextView contentText = (TextView)dialog.findViewById(R.id.id_popup_howto_text);
				contentText.setText(howToTextResId);
				return dialog;
			}
		};

		// コンテントレイアウトの設定
		dialog.setContentLayoutId(R.layout.g09_popup_content_howto);
		
		// 表示
		dialog.show(getSupportFragmentManager(), null);
	}
}
