/*
 * Adapts the picture-book list screen for this app. On creation it starts an asynchronous load
 * only when the item info is shared. Its adapter chooses each item button picture from the game
 * number alone.
 */
package jp.mideren.kids.happykids11.framework;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageButton;

import jp.mideren.kids.happykids02.framework.G01ItemsActivity;
import jp.mideren.kids.happykids02.framework.record.CollectionItems;

/**
 * <pre>
 * 図鑑機能 - フレームワーク
 * 
 * </pre>
 */
public abstract class G10ItemsActivity extends G01ItemsActivity {
	// ======== protected メソッド ========

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void tryAsyncLoadOnCreate(){
		// 共有アイテム情報の場合のみ非同期読込を試行
		if(mG01Constants.getZukanItemInfo().isShared()){
			// When the item info is not shared, nothing is loaded at creation.
			mG01Constants.getZukanItemInfo().tryAsyncLoad(-1);
		}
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
	public class G10CustomAdapter extends G01ItemsActivity.CustomAdapter {
		/**
		 * Constructor
		 */
		protected G10CustomAdapter() {
		}

		/**
		 * 10番アイテムの図鑑アイテムボタン画像を取得
		 * 
		 * @param collection コレクション
		 * @param items コレクションのアイテム
		 * @param button アイテムボタン
		 * @param game ゲーム番号
		 * @param res リソースアクセサ
		 * @return アイテム画像
		 */
		@Override
		protected Drawable getItemButtonImage(int collection, CollectionItems items, ImageButton button, int game, Resources res) {
			final int resId;
			// The key is the one-based game number, so game 1 maps to item_navi_01, the picture
			// that position 0 gets on the single-item screen; collection, items and button are
			// ignored.
			if (game == 1) {
				resId = R.drawable.item_navi_01;
			} else if (game == 2) {
				resId = R.drawable.item_navi_02;
			} else if (game == 3) {
				resId = R.drawable.item_navi_03;
			} else if (game == 4) {
				resId = R.drawable.item_navi_04;
			} else if (game == 5) {
				resId = R.drawable.item_navi_05;
			} else {
				// Game numbers other than 1 to 5 throw.
				throw new RuntimeException("bad game number - " + game);
			}
			Drawable resultImage = res.getDrawable(resId);
			return resultImage;
		}
	}	
}
