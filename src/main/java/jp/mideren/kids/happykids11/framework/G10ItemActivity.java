/*
 * Shows the picture-book screen for a single item in this app. The how-to popup chooses its text
 * from the adapter's current game number. The custom adapter maps item positions 0 to 4 to fixed
 * navigation pictures.
 */
package jp.mideren.kids.happykids11.framework;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import jp.mideren.kids.happykids02.framework.G01ItemActivity;
import jp.mideren.kids.libs.popup.PopUpDialog;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

/**
 * <pre>
 * フレームワーク - アイテム図鑑(1アイテム)
 * 
 * @see G01ItemActivity
 * </pre>
 */
public abstract class G10ItemActivity extends G01ItemActivity {

	// ======== protected メソッド ========

	/**
	 * {@inheritDoc}
	 * <br>このアプリでは、ゲーム毎に遊び方のテキストを変える。
	 */
	@Override
	protected void onShowHowto() {
		// 現在のゲーム番号を取得
		final int game = mAdapter.getCurrentGameNumber();
		
		// 遊び方用のメッセージを決定
		final int textResId;
		// Games 1, 3 and 5 share the first how-to text. Every other number, including ones outside
		// 1 to 5, falls to the second.
		switch(game){
		case 1:
		case 3:
		case 5: textResId = R.string.g10_howto_text1; break;
		default: textResId = R.string.g10_howto_text2; break;
		}
		
		// 遊び方ポップアップダイアログ
		PopUpDialog dialog = new PopUpDialog(){
			@Override
			public void setContentLayoutId(int layoutId) {
				// The popup background, this activity's layout-adjusted flag and the close-button
				// image are set each time a content layout is assigned.
				setRequiredAttr(R.drawable.popup_bg_middle, G10ItemActivity.this.mLayoutAdjusted, R.drawable.btntypo_tojiru);
				mContentLayoutId = layoutId;
			}
			
			// The text is replaced only after super builds the dialog, because findViewById needs
			// the dialog that super returns; textResId is captured from the enclosing method.
			@Override
			public Dialog onCreateDialog(Bundle savedInstanceState) {
				// 遊び方テキストの切り替え
				Dialog result = super.onCreateDialog(savedInstanceState);
				((TextView)result.findViewById(R.id.id_popup_howto_text)).setText(textResId);
				return result;
			}
		};
		dialog.setContentLayoutId(R.layout.g10_popup_content_howto);
		// The null tag shows the fragment without a name to look it up by.
		dialog.show(getSupportFragmentManager(), null);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected CustomAdapter createAdapter() {
		return new G10CustomAdapter();
	}

	/**
	 * 10番独自のアイテムのカスタムアダプタ
	 */
	public class G10CustomAdapter extends G01ItemActivity.CustomAdapter {
		/**
		 * Constructor
		 */
		protected G10CustomAdapter() {
		}

		/**
		 * 10番アイテムの図鑑アイテム画像を取得
		 * 
		 * @param position 選択アイテム配列位置
		 * @param item アイテム画像ビュー
		 * @param name アイテム名称ビュー
		 * @param irs アイテムリソース
		 * @param res リソースアクセサ
		 * @return アイテム画像
		 */
		@Override
		protected Drawable getItemPictureImage(int position, ImageView item, ImageView name, ItemResource irs, Resources res) {
			final int resId;
			// The zero-based position picks the picture, so position 0 gives item_navi_01 and
			// position 4 gives item_navi_05; the views and irs are not consulted.
			if (position == 0) {
				resId = R.drawable.item_navi_01;
			} else if (position == 1) {
				resId = R.drawable.item_navi_02;
			} else if (position == 2) {
				resId = R.drawable.item_navi_03;
			} else if (position == 3) {
				resId = R.drawable.item_navi_04;
			} else if (position == 4) {
				resId = R.drawable.item_navi_05;
			} else {
				// Positions outside 0 to 4 throw instead of returning a picture.
				throw new RuntimeException("bad item position - " + position);
			}
			Drawable resultImage = res.getDrawable(resId);
			return resultImage;
		}
	}
}
