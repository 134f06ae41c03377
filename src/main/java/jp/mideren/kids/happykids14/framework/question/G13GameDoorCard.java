/*
 * Card-flip variant: the picture rises from the bottom edge of its area as its ratio grows, with
 * no 9-patch frame, no mirroring and no hit region. Layout is passed on unchanged to
 * G13GameDoorHole.lineUp.
 */
package jp.mideren.kids.happykids14.framework.question;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

/**
 *
 * <pre>
 * カードめくりクイズ。
 * 図の移動処理や描画を行う
 * </pre>
 */
public class G13GameDoorCard extends G13GameDoor {

	//--------------------------------------------------------
	// static
	//--------------------------------------------------------

	/**
	 * 配置
	 *
	 * @param viewW
	 * @param viewH
	 * @param bmBase
	 * @param OVERLAP_RATIO
	 * @param MAX_ITEM_RATIO
	 * @param MIN_ITEM_RATIO
	 * @param MARGIN_RATIO_W
	 * @param MARGIN_RATIO_H
	 * @param baseRects		入出力	枠
	 * @param itemRects		入出力	アイテム描画位置
	 */
	public static void lineUp(
			int viewW, int viewH,
			Bitmap bmBase,
			float OVERLAP_RATIO, float MAX_ITEM_RATIO, float MIN_ITEM_RATIO,
			float MARGIN_RATIO_W, float MARGIN_RATIO_H,
			RectF[][] baseRects, Rect[][] itemRects)
	{
		G13GameDoorHole.lineUp(viewW, viewH, bmBase, OVERLAP_RATIO, MAX_ITEM_RATIO, MIN_ITEM_RATIO, MARGIN_RATIO_W, MARGIN_RATIO_H, baseRects, itemRects);
	}

	//--------------------------------------------------------
	// コンストラクタ
	//--------------------------------------------------------
	public G13GameDoorCard(
			Bitmap bmDoor,
			RectF rectDoor, Rect rectItem,
			float moveDeltaMin, float moveDeltaMax,
			SharedImageManager sharedImageManager,
			ItemResource[] answerItems, ItemResource[] otherItems,
			float appearanceRate) {
		super(
				bmDoor,
				null,	// 9Patch
				false,	// 反転無し
				new RectF(rectDoor),
				null,	// 図を表示する場所を決める領域は無し
				new Rect(rectItem),
				moveDeltaMin, moveDeltaMax, sharedImageManager, answerItems, otherItems, appearanceRate
			);
	}

	//--------------------------------------------------------
	// オーバーライド
	//--------------------------------------------------------
	@Override
	protected void calcItemVisibleRect(
			boolean reverse,
			Rect doorMaxRect,	// 入力
			Rect itemMaxRect,	// 入力
			float itemRatio,	// 入力
			Rect doorRect,		// 出力
			Rect itemRect,		// 出力
			Rect clipRect		// 出力
		) {
		// The shown height is the ratio of the full height, anchored at the bottom: for height 100
		// and ratio 0.25, rectHeight is 75 and the rect covers the bottom 25 px. doorRect is left
		// untouched, so it stays the full door rect and drawDoor takes its plain bitmap path.
		int rectHeight = (int)(itemMaxRect.height() * (1f - itemRatio));
		itemRect.set(itemMaxRect.left,  itemMaxRect.top + rectHeight,
				     itemMaxRect.right, itemMaxRect.bottom);
		clipRect.set(itemRect);
	}

	@Override
	protected void drawMovingItem(
			Bitmap itemBitmap,
			Rect srcRect,		// 入力
			Rect dstRect,		// 入力
			float itemRatio,	// 入力
			Canvas canvas,
			Paint paint) {
		// The full bitmap is scaled into the shortened rect, so the picture looks squashed rather
		// than cropped.
		canvas.drawBitmap(itemBitmap ,srcRect, dstRect, paint);
	}
}
