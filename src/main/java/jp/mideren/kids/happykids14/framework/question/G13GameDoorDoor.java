/*
 * Door variant: a door panel slides toward its hinge while the picture slides out through the gap
 * beside it, mirrored left-to-right when reversed. lineUp sizes and places a grid of doors and
 * their item areas to fit the view, allowing rows of different lengths, and writes into rects
 * supplied by the caller. The constructor passes the frame 9-patch and the reverse flag on to the
 * base class, which draws frame, door and picture.
 */
package jp.mideren.kids.happykids14.framework.question;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.NinePatchDrawable;

import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

/**
 *
 * <pre>
 * 扉ありタイプのクイズ。
 * 図の移動処理や描画を行う。－－－－－－－－－－
 * ・canvasにドア枠、ドア、図の順に描画することで
 * 図がドア枠の間から移動し、ドアに隠れていく様子を再現する
 * ・二つ目以降の図変更処理はGameTimerHandler.onTimerDispatched()で行う
 * </pre>
 *
 */
public class G13GameDoorDoor extends G13GameDoor {

	//--------------------------------------------------------
	// static
	//--------------------------------------------------------
	/**
	 * 配置
	 *
	 * @param viewW
	 * @param viewH
	 * @param bmDoor
	 * @param patch9Drawable
	 * @param OVERLAP_RATIO
	 * @param MAX_ITEM_RATIO
	 * @param MIN_ITEM_RATIO
	 * @param MARGIN_RATIO_W
	 * @param MARGIN_RATIO_H
	 * @param revserseFlags 入力	左右反転フラグ
	 * @param doorRects		出力	扉
	 * @param itemRects		出力	アイテム描画位置
	 */
	public static void lineUp(
			int viewW,
			int viewH,
			Bitmap bmDoor,
			NinePatchDrawable patch9Drawable,
			float OVERLAP_RATIO,
			float MAX_ITEM_RATIO,
			float MIN_ITEM_RATIO,
			float MARGIN_RATIO_W,
			float MARGIN_RATIO_H,
			boolean[][] revserseFlags,
			RectF[][] doorRects,
			Rect[][] itemRects)
	{
		//
		float margin_w;
		float margin_h;
		float door_h;
		float door_w;
		float item_h;
		final float view_w = viewW;
		final float view_h = viewH;
		float expand_w;
		float expand_h;
		if (patch9Drawable == null) {
			expand_w = 0f;
			expand_h = 0f;
		} else {
			Rect padding = new Rect();
			patch9Drawable.getPadding(padding);
			expand_w = padding.left + padding.right;
			expand_h = padding.top + padding.bottom;
		}
		// Door proportions include the 9-patch padding, so the outer frame keeps the bitmap's
		// aspect ratio.
		final float door_w2 = bmDoor.getWidth() + expand_w;
		final float door_h2 = bmDoor.getHeight() + expand_h;

		int doorCountY = doorRects.length;
		// Column count is the longest row; doorRects, itemRects and revserseFlags must share one
		// shape and hold non-null rects, since set is called on each.
		int doorCountX = doorRects[0].length;
		for (int i = 1; i < doorRects.length; i++) {
			if (doorCountX <  doorRects[i].length) {
				doorCountX = doorRects[i].length;
			}
		}
		//
		// ドア間に出来る隙間MARGIN_RATIO を計算しつつ、扉位置・サイズを決める
		//
		// 余白
		margin_w = view_w * MARGIN_RATIO_W;
		// With view height 1000, MARGIN_RATIO_H 0.05 and 2 rows: margin 50 and door height (1000 -
		// 150) / 2 = 425.
		margin_h = view_h * MARGIN_RATIO_H;
		//
		// ドア一つの高さを決める
		door_h = (view_h - (margin_h * (doorCountY + 1))) / doorCountY;
		// ドア一つの幅を決める
		door_w = door_h / door_h2 * door_w2;
		// アイテム一つの大きさを決める（完全に開け終わった時に見える大きさ）
		item_h = door_h * MAX_ITEM_RATIO;
		//
		float one_pitch = item_h + door_w - (door_w * OVERLAP_RATIO);
		// One slot is the square item's width plus the part of the door not overlapping it; the
		// allowed slot divides the width left after margins by the widest row.
		float allow_one_pitch = (view_w - (margin_w * (doorCountX + 1))) / doorCountX;
		// 幅が足りないようなら縮める
		if (one_pitch > allow_one_pitch) {
			float old_one_pitch = one_pitch;
			float old_item_h = item_h;
			one_pitch = allow_one_pitch;
			item_h = one_pitch - (door_w - (door_w * OVERLAP_RATIO));
			// If shrinking only the item drops it below MIN_ITEM_RATIO of the door height, items
			// and doors shrink together, the item-to-door ratio becomes the mean of the two
			// ratios, and the vertical margin is recomputed to spread the shorter doors evenly.
			if (item_h < (door_h * MIN_ITEM_RATIO)) {
				// 図が小さくなりすぎる場合は、全体を縮小して
				// 図とドアの比率をMAX_ITEM_RATIOとMIN_ITEM_RATIOの平均にする
				float scale = one_pitch / old_one_pitch;
				item_h = old_item_h * scale;
				door_h = item_h / ((MAX_ITEM_RATIO + MIN_ITEM_RATIO) / 2f);
				door_w = door_h / door_h2 * door_w2;
				// ドア間の隙間を広げる
				margin_h = (view_h - (door_h * doorCountY)) / (doorCountY + 1);
			}
		}
		for (int row = 0; row < doorRects.length; row++) {
			float d_top = margin_h * 1 + (margin_h + door_h) * row;
			float d_bottom = d_top + door_h;
			int i_top = (int)(d_top + (door_h - item_h) / 2f);
			int i_bottom = i_top + (int)item_h;
			// Gaps are recomputed per row so shorter rows spread evenly; margin_w only limited the
			// slot size.
			float base_margin_w = (view_w - (one_pitch * doorRects[row].length)) / (1 + doorRects[row].length);
			for (int col = 0; col < doorRects[row].length; col++) {
				float d_left;
				float d_right;
				int i_left;
				int i_right;
				// Reversed slots put the door at the right and the item to its left; otherwise the
				// door sits left and only OVERLAP_RATIO of its width covers the item.
				if (revserseFlags[row][col]) {
					d_right = (base_margin_w + one_pitch) * (col + 1);
					d_left = d_right - door_w;
					i_right = (int)(d_right - (door_w - (door_w * OVERLAP_RATIO)));
					i_left = i_right - (int)item_h;
				} else {
					d_left = (base_margin_w + one_pitch) * col + base_margin_w;
					d_right = d_left + door_w;
					i_left = (int)(d_left + (door_w - (door_w * OVERLAP_RATIO)));
					i_right = i_left + (int)item_h;
				}
				doorRects[row][col].set(d_left, d_top, d_right, d_bottom);
				itemRects[row][col].set(i_left, i_top, i_right, i_bottom);
			}
		}
	}


	//--------------------------------------------------------
	// コンストラクタ
	//--------------------------------------------------------
	public G13GameDoorDoor(
			Bitmap bmDoor,
			NinePatchDrawable patch9Drawable,
			boolean reverse,
			RectF rectDoor, Rect rectItem,
			float moveDeltaMin, float moveDeltaMax,
			SharedImageManager sharedImageManager,
			ItemResource[] answerItems, ItemResource[] otherItems,
			float appearanceRate) {
		super(
				bmDoor,
				patch9Drawable,
				reverse,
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
		int maxOpenWidth;
		if (reverse) {
			maxOpenWidth = itemMaxRect.right - doorMaxRect.left;
		} else {
			maxOpenWidth = doorMaxRect.right - itemMaxRect.left;
		}
		int shiftX = (int)(maxOpenWidth * itemRatio);
		if (reverse) {
			doorRect.set(doorMaxRect.left + shiftX,	        doorMaxRect.top,
					     doorMaxRect.right,                 doorMaxRect.bottom);
		} else {
			doorRect.set(doorMaxRect.left,	                doorMaxRect.top,
					     doorMaxRect.right - shiftX,        doorMaxRect.bottom);
		}
		// For door 0..100, item 70..170 and ratio 0.5, unreversed: maxOpenWidth 30, door shrinks
		// to 0..85, shiftX becomes 15 + 50 - 30 = 35, item moves to 35..135, and clip 85..135
		// shows only what passed the door edge. At ratio 0 the clip is empty; at 1 the item is in
		// place.
		shiftX += (int)(itemMaxRect.width() * (1f - itemRatio)) - maxOpenWidth;
		if (reverse) {
			shiftX = -shiftX;
		}
		itemRect.set(itemMaxRect.left - shiftX,  itemMaxRect.top,
				     itemMaxRect.right - shiftX, itemMaxRect.bottom);
		if (reverse) {
			clipRect.set(itemRect.left, itemMaxRect.top, doorRect.left, itemMaxRect.bottom);
		} else {
			clipRect.set(doorRect.right, itemMaxRect.top, itemRect.right, itemMaxRect.bottom);
		}
	}

	/**
	 * The item rect keeps its full size and only moves, so the clip alone does the hiding.
	 */
	@Override
	protected void drawMovingItem(
			Bitmap itemBitmap,
			Rect srcRect,		// 入力
			Rect dstRect,		// 入力
			float itemRatio,	// 入力
			Canvas canvas,
			Paint paint) {
		// 普通に描画
		canvas.drawBitmap(itemBitmap, srcRect, dstRect, paint);
	}
}
