/*
 * Places a hole-style door and decides where its item stands as it rises out of the hole. Each
 * constructor hands the hole bitmap, a copy of the placement rectangle and the contact area to
 * G13GameDoor. The contact area is either a plain rectangle, or a region plus its bounds.
 * G13GameDoor then drives the door and calls back into calcItemVisibleRect and drawMovingItem
 * here. The static lineUp works out every hole and item rectangle for a grid before any door is
 * built, and its outputs feed the constructors one cell at a time.
 */
package jp.mideren.kids.happykids14.framework.question;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

//
//  穴ゲーム用の扉
//

public class G13GameDoorHole extends G13GameDoor {
	/**
	 * コンストラクタ
	 * @param bmHole	穴の画像を指定する
	 * @param rectDst	穴の配置を指定する
	 * @param itemMaxRect	穴とアイテムの接触範囲を指定する。bmHole座標系
	 * @param moveMinDelta	アイテムの上下移動量の最小値を指定する
	 * @param moveMaxDelta	アイテムの上下移動量の最大値を指定する
	 * @param baseFlexibleImages	共通画像マネージャを指定する
	 * @param answers	正解を指定する<br>このアイテムは必ず一度は登場する。また、登場するアイテム数は正解数と同じ。
	 * @param choices	他のアイテムを指定する<br>このアイテムからランダムに登場する
	 * @param appearanceRate	他のアイテムの登場率を指定する
	 */
	public G13GameDoorHole(
			Bitmap bmHole, RectF rectDst, Rect itemMaxRect,
			float moveMinDelta, float moveMaxDelta,
			SharedImageManager baseFlexibleImages,
			ItemResource[] answers, ItemResource[] choices, float appearanceRate){
		// The placement and contact rectangles are copied, so a caller that reuses or changes its
		// own rectangles afterwards does not move this door.
		super(
				bmHole, null, false, new RectF(rectDst),
				null, new Rect(itemMaxRect),
				moveMinDelta, moveMaxDelta,
				baseFlexibleImages,
				answers, choices, appearanceRate);
	}

	/**
	 * コンストラクタ
	 * @param bmHole	穴の画像を指定する
	 * @param rectDst	穴の配置を指定する
	 * @param itemMaxRegion	穴とアイテムの接触範囲を指定する。bmHole座標系
	 * @param moveMinDelta	アイテムの上下移動量の最小値を指定する
	 * @param moveMaxDelta	アイテムの上下移動量の最大値を指定する
	 * @param baseFlexibleImages	共通画像マネージャを指定する
	 * @param answers	正解を指定する<br>このアイテムは必ず一度は登場する。また、登場するアイテム数は正解数と同じ。
	 * @param choices	他のアイテムを指定する<br>このアイテムからランダムに登場する
	 * @param appearanceRate	他のアイテムの登場率を指定する
	 */
	public G13GameDoorHole(
			Bitmap bmHole, RectF rectDst, Region itemMaxRegion,
			float moveMinDelta, float moveMaxDelta,
			SharedImageManager baseFlexibleImages,
			ItemResource[] answers, ItemResource[] choices, float appearanceRate){
		// The region is copied, and its bounds become the rectangle form of the same contact area,
		// in bmHole coordinates.
		super(
				bmHole, null, false, new RectF(rectDst),
				new Region(itemMaxRegion), itemMaxRegion.getBounds(),
				moveMinDelta, moveMaxDelta,
				baseFlexibleImages,
				answers, choices, appearanceRate);
	}

	@Override
	protected void calcItemVisibleRect(
			boolean clipOverRange,
			Rect doorMaxRect, Rect itemMaxRect, float showRatio,
			Rect doorRect, Rect itemRect, Rect itemClipRect){
		// Only itemMaxRect and showRatio are used: the item keeps its size and is pushed down by
		// the hidden share of its height. With height 100 and showRatio 0.25, top is 75, so only
		// the upper quarter of the item stays above its full-show bottom; showRatio 1 gives
		// itemMaxRect itself.
		int top = (int)(itemMaxRect.height() * (1.0f - showRatio));
		itemRect.set(
				itemMaxRect.left, itemMaxRect.top + top,
				itemMaxRect.right, itemMaxRect.bottom + top);
	}

	@Override
	protected void drawMovingItem(
			Bitmap bmFlexibleItem,
			Rect srcRect, Rect dstRect, float showRatio,
			Canvas canvas, Paint paint){
		// The item is drawn whole, scaled from srcRect into dstRect; showRatio plays no part here.
		canvas.drawBitmap(bmFlexibleItem, srcRect, dstRect, paint);
	}
	

	/**
	 * 穴を整列する
	 * @param w	横幅を指定する
	 * @param h	縦幅を指定する
	 * @param bmHole	穴の画像を指定する
	 * @param overlapRatio	穴とアイテムの接触範囲を指定する<br>この割合ぶんをオーバーラップさせる
	 * @param maxItemRatio	穴の横幅に対するアイテムの最大占有率を指定する<br>全ての穴には同じサイズのアイテムが配置される
	 * @param minItemRatio	穴の横幅に対するアイテムの最小占有率を指定する
	 * @param minMarginRatioW	横幅に対する穴の最小マージン占有率を指定する
	 * @param minMarginRatioH	縦幅に対する穴の最小マージン占有率を指定する
	 * @param outDoorRects	配置された穴の座標を返す
	 * @param outItemRects	配置されたアイテムの座標を返す
	 */
	public static void lineUp(
			int w, int h, Bitmap bmHole,
			float overlapRatio, float maxItemRatio, float minItemRatio, float minMarginRatioW, float minMarginRatioH,
			RectF[][] outDoorRects, Rect[][] outItemRects){
		float dw = w;
		float dh = h;
		float doorWidth = bmHole.getWidth();
		float doorHeight = bmHole.getHeight();
		
		// outDoorRects needs at least one row, since the first row's length seeds the widest-row
		// count.
		int y_num = outDoorRects.length;
		int x_num = outDoorRects[0].length;
		// The widest row decides the door width, so every hole has the same size; shorter rows are
		// only spread wider further down.
		for(int i = 1; i < outDoorRects.length; i++){
			if(x_num < outDoorRects[i].length){
				x_num = outDoorRects[i].length;
			}
		}
		float w_margin = dw * minMarginRatioW;
		float h_margin = dh * minMarginRatioH;
		float item_margin = 0.0f;
		// The width is fitted first. With w 1000, margin ratio 0.05 and three holes in the widest
		// row, w_margin is 50 and door_width is (1000 - 4*50)/3 ≈ 266.7. A 200x100 bitmap then
		// gives door_height ≈ 133.3, and maxItemRatio 0.75 gives item_size 200.
		float door_width = (dw - (x_num + 1) * w_margin) / x_num;	// 横幅制限の範囲で計算
		float door_height = door_width / doorWidth * doorHeight;
		float item_size = door_width * maxItemRatio;
		// A row's height is the item plus the door, minus the part where they overlap: 200 + 133.3
		// - 133.3*0.17 ≈ 310.7. That is under the cap of (800 - 3*40)/2 = 340 for h 800 and two
		// rows, so no shrinking happens there.
		float height_size = item_size + door_height - (door_height * overlapRatio);
		float max_height_size = (dh - (y_num + 1) * h_margin) / y_num;	// 縦幅制限による上限
		// When a row is too tall, it takes the cap height, and at first only the item shrinks
		// while the door keeps its size.
		if(height_size > max_height_size){
			// オーバーしたら縮小計算
			float old_height_size = height_size;
			float old_item_size = item_size;
			height_size = max_height_size;
			item_size = height_size - (door_height - (door_height * overlapRatio));
			// If that leaves the item below minItemRatio of the door width, the item is instead
			// scaled by the same ratio as the row height. The door width is then chosen so the
			// item equals the mean of the max and min ratios of it, and the door height follows
			// the bitmap's aspect ratio.
			if(item_size < door_width * minItemRatio){
				float height_ratio = height_size / old_height_size;
				item_size = old_item_size * height_ratio;
				door_width = item_size / ((maxItemRatio + minItemRatio) / 2.0f);
				door_height = door_width / doorWidth * doorHeight;
				item_margin = (dw - x_num * door_width) / (x_num + 1);	// 左右の余白を分ける
			}
		}
		for(int y = 0; y < outDoorRects.length; y++){
			// The item sits at the top of its row, and the door starts overlapRatio of its own
			// height above the item's bottom, so the two overlap. In the example, row 0 gives the
			// item 40..240 and a door top of 40 + 200 - 22.7 ≈ 217.3.
			float top = (h_margin + height_size) * y + h_margin + item_size - (door_height * overlapRatio);
			float bottom = top + door_height;
			float ty = (h_margin + height_size) * y + h_margin;
			int top2 = (int)ty;
			int bottom2 = top2 + (int)item_size;
			// Each row splits its leftover width evenly into length + 1 gaps; a row of two in the
			// example gets (1000 - 2*266.7)/3 ≈ 155.6.
			float w_margin2 = (dw - outDoorRects[y].length * door_width) / (outDoorRects[y].length + 1);
			for(int x = 0; x < outDoorRects[y].length; x++){
				float left = (w_margin2 + door_width) * x + w_margin2;
				float right = left + door_width;
				// The item is centred horizontally on its door, with integer casts truncating the
				// edges.
				float tx = (door_width - item_size) / 2.0f + left;
				int left2 = (int)tx;
				int right2 = left2 + (int)item_size;
				// Both arrays are written in place, so they must already hold rectangle objects,
				// and outItemRects must have the same shape as outDoorRects.
				outDoorRects[y][x].set(left, top, right, bottom);
				outItemRects[y][x].set(left2, top2, right2, bottom2);
			}
		}
	}
}
