/*
 * Animates one quiz picture that slides out from behind a door and back, one step per timer tick,
 * and draws the frame, the door and the picture onto a canvas in that order. The timer callback
 * calls moveItem, which raises and then lowers the visible ratio and calls changeItem once a
 * picture has fully gone back. changeItem refills a shuffled queue of the non-answer pictures with
 * answers mixed in. After each step the subclass's calcItemVisibleRect rewrites the shared door,
 * picture and clip rectangles, which drawDoor, drawItem and isOnItem then read; subclasses also
 * decide how the picture itself is drawn.
 */
package jp.mideren.kids.happykids14.framework.question;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.zukan.libs.resources.ItemResource;
import jp.mideren.kids.zukan.libs.touchgame.shed.GameTimerHandler;

/**
 * 
 * <pre>
 * 扉ありタイプのクイズ。
 * 図の移動処理や描画を行う。－－－－－－－－－－
 * ・canvasにドア枠、ドア、図の順に描画することで
 * 図がドアの間から移動し、ドアに隠れていく様子を再現する
 * ・二つ目以降の図変更処理はGameTimerHandler.onTimerDispatched()で行う
 * </pre>
 */
public abstract class G13GameDoor implements GameTimerHandler {

	//--------------------
	// フィールド
	//--------------------
	/** 画像マネージャ */
	protected final SharedImageManager mSharedImageManager;

	/** 左右反転？ */
	protected final boolean mReverse;

	/** gameView座標　ドア枠 */
	protected final Rect mRectFrameDst;

	/** 9Patch */
	protected final NinePatchDrawable m9patchDrawable;

	/** gameView座標　ドア */
	protected final Rect mRectDoorDst;

	/** ドア画像 */
	protected final Bitmap mBitmapDoor;

	/** ドア画像範囲 矩形*/
	protected final Rect mRectSrc;

	/** 図の最大範囲 領域 gameView座標 */
	protected final Region mItemMaxRegion;

	/** 図の最大範囲 矩形 gameView座標 */
	protected final Rect mItemMaxRect;

	/** 図を動かす時の移動量 */
	private final float mMoveMinDelta;
	/**
	 * Together with mMoveMinDelta, bounds the per-tick change of the visible ratio; changeItem
	 * picks a value in [min, max) for each picture.
	 */
	private final float mMoveMaxDelta;

	/** 答え 図リスト */
	private final ArrayList<ItemResource> mAnswerItems;

	/** 答えではない 図リスト */
	private final ArrayList<ItemResource> mOtherItems;

	/** 登場頻度 */
	private final float mAppearanceRate;

	//
	// ↓↓ 図の変更・移動処理関連
	//
	/** これから登場する 図リスト */
	private final ArrayList<ItemResource> mBookingItems;
	//
	// ↓↓↓ 今から描画する 図の情報
	/** これから登場する 図リスト mBookingItemsのインデックス */
	private int mDrawItemIndex;
	/** これから登場する 図はドアの中から外へ移動するか */
	private boolean mDrawItemIncoming;
	/** これから登場する 図 答えリストのインデックス（答えでなければ-1） */
	private int mDrawItemAnswerIndex;
	/** これから登場する 図 画像 */
	private Bitmap mDrawItemBitmap;
	/** これから登場する 図 描画元 矩形 */
	private Rect mDrawItemSrcRest;
	/** これから登場する 図 の表示比率 0.0f～1.0f  */
	private float mDrawItemVisibleRatio;
	/** これから登場する 図 表示範囲 矩形 */
	private Rect mDrawItemVisibleRect;
	/** これから登場する 図 ドアに隠れていないようにみえる範囲(クリッピング範囲) */
	private Rect mDrawItemClipRect;
	/** これから登場する 図 ドア部分 矩形 */
	private Rect mDrawItemDoorRect;
	/** これから登場する 図 移動量 */
	private float mDrawItemMoveDelta;
	/** 基本のタイマー間隔(ms) */
	private final static long CANVAS_UPDATE_TIME_TICK = 100;
	/**
	 * Delay before the next tick for the current picture, set by changeItem to a random value from
	 * 80 up to 120 ms and returned by getDelay.
	 */
	private long mDrawItemTimerTick;
	//
	// ↑↑↑ 今から描画する 図の情報終わり
	//
	/** 乱数 */
	private Random mRand;
	//
	// ↑↑ 図の変更・移動処理終わり
	//

	//--------------------
	// 内部コンストラクタ
	//--------------------
	protected G13GameDoor(Bitmap bitmapDoor, NinePatchDrawable patch9Drawable, boolean reverse,
			RectF rectFrame, Region itemMaxRegion, Rect itemMaxRect,
			float moveMinDelta, float moveMaxDelta,
			SharedImageManager sharedImageManager, ItemResource[] answerItems, ItemResource[] otherItems,
			float appearanceRate) {
		mSharedImageManager = sharedImageManager;
		mReverse = reverse;
		mRectFrameDst = new Rect((int)rectFrame.left, (int)rectFrame.top,
				(int)(rectFrame.left + rectFrame.width()), (int)(rectFrame.top + rectFrame.height()));
		m9patchDrawable = patch9Drawable ;
		if (m9patchDrawable == null) {
			mRectDoorDst = mRectFrameDst;
		} else {
			Rect padding = new Rect();
			m9patchDrawable.getPadding(padding );
			// When reversed the frame is drawn mirrored, so the 9-patch's left and right padding
			// trade sides: for a frame 0..100 with padding left 10 and right 4, the door spans
			// 10..96 normally and 4..90 reversed.
			if (reverse) {
				mRectDoorDst = new Rect(
						mRectFrameDst.left + padding.right,
						mRectFrameDst.top + padding.top,
						mRectFrameDst.right - padding.left,
						mRectFrameDst.bottom - padding.bottom);
			} else {
				mRectDoorDst = new Rect(
						mRectFrameDst.left + padding.left,
						mRectFrameDst.top + padding.top,
						mRectFrameDst.right - padding.right,
						mRectFrameDst.bottom - padding.bottom);
			}
		}
		mBitmapDoor = bitmapDoor;
		// Covers the whole door bitmap; both drawing paths in drawDoor stretch it onto the current
		// door rect.
		mRectSrc = new Rect(0 ,0, mBitmapDoor.getWidth(), mBitmapDoor.getHeight());
		mItemMaxRegion = itemMaxRegion;
		mItemMaxRect = itemMaxRect;
		mMoveMinDelta = moveMinDelta;
		mMoveMaxDelta = moveMaxDelta;
		// Copies the arrays into lists, so later writes to the caller's arrays do not change the
		// queue.
		mAnswerItems = new ArrayList<ItemResource>();
		for (ItemResource item : answerItems) {
			mAnswerItems.add(item);
		}
		mOtherItems = new ArrayList<ItemResource>();
		for (ItemResource item : otherItems) {
			mOtherItems.add(item);
		}
		mAppearanceRate = appearanceRate;

		//
		// ↓↓ 図の変更・移動処理関連
		//
		mBookingItems = new ArrayList<ItemResource>();
		//
		mDrawItemIndex = 0;
		mDrawItemIncoming = false;
		mDrawItemAnswerIndex = -1;
		// No picture until the first changeItem, so isOnItem returns false and drawItem draws
		// nothing before the first tick.
		mDrawItemBitmap = null;
		mDrawItemSrcRest = new Rect();
		mDrawItemVisibleRatio = 0f;
		mDrawItemVisibleRect = new Rect();
		// Start with the full door rect, so drawDoor shows a closed door before any tick.
		mDrawItemClipRect = new Rect(mItemMaxRect);
		mDrawItemDoorRect = new Rect(mRectDoorDst);
		mDrawItemMoveDelta = 0f;
		mDrawItemTimerTick = CANVAS_UPDATE_TIME_TICK;
		mRand = new Random();
		//
		// ↑↑ 図の変更・移動処理終わり
		//
	}

	/**
	 * Returns the position of the first answer equal to item, or -1 when it is not an answer; with
	 * duplicate answers the first match wins.
	 */
	protected int getAnswerIndex(ItemResource item) {
		int size = mAnswerItems.size();
		for (int i = 0; i < size; i++) {
			if (item.equals(mAnswerItems.get(i))) {
				return i;
			}
		}
		return -1;
	}
	/**
	 * 表示するアイテムを変更する
	 */
	protected void changeItem() {
		mDrawItemIndex++;
		if (mDrawItemIndex >= mBookingItems.size()) {
			// 全アイテムを表示し終えたら、シャッフル＆表示しなおす
			mBookingItems.clear();
			ArrayList<ItemResource> work = new ArrayList<ItemResource>(mOtherItems);
			// Removes a random remaining element each pass, so every order of the non-answer
			// pictures is equally likely.
			for (int i = work.size(); i > 0; i--) {
				mBookingItems.add(work.remove(mRand.nextInt(i)));
			}
			if (mAppearanceRate > 0f) {	// 答えを表示する頻度が0の場合は、答えが図に混ざらないようにする
				// 答えをまぎれこませる
				//
				int count = (int)Math.ceil(mBookingItems.size() * mAppearanceRate);
				int sizeAnswer = mAnswerItems.size();
				while (count-- > 0) {
					int index = mRand.nextInt(mBookingItems.size() + 1);	// 終端にも追加されるようにするため+1
					int indexAnswer = sizeAnswer == 1 ? 0 : mRand.nextInt(sizeAnswer);	// 答えが複数あるときはランダム
					mBookingItems.add(
							index,
							mAnswerItems.get(indexAnswer));
				}
			}
			//
			mDrawItemIndex = 0;
		}
		ItemResource item = mBookingItems.get(mDrawItemIndex);
		// The drawable is cast to BitmapDrawable, so any other drawable type throws
		// ClassCastException.
		Bitmap bitmap = ((BitmapDrawable)item.getPictureDrawable(mSharedImageManager)).getBitmap();
		mDrawItemBitmap = bitmap;
		mDrawItemSrcRest.set(0, 0, mDrawItemBitmap.getWidth(), mDrawItemBitmap.getHeight());
		// Each new picture restarts fully hidden and moving out, with its own speed and tick
		// length.
		mDrawItemVisibleRatio = 0f;
		mDrawItemIncoming = true;
		mDrawItemAnswerIndex = getAnswerIndex(item);
		mDrawItemMoveDelta = (mMoveMaxDelta - mMoveMinDelta) * mRand.nextFloat() + mMoveMinDelta;
		// A random factor in [-0.2, 0.2) applied to 100 ms gives a delay from 80 up to 120 ms.
		mDrawItemTimerTick = (long)((mRand.nextDouble() * 0.4 - 0.2) * CANVAS_UPDATE_TIME_TICK + CANVAS_UPDATE_TIME_TICK);
		// Recomputes the rectangles at ratio 0 so the next draw shows the new picture fully
		// hidden.
		calcItemVisibleRect(
				mReverse,
				mRectDoorDst,
				mItemMaxRect,
				mDrawItemVisibleRatio,
				mDrawItemDoorRect,
				mDrawItemVisibleRect,
				mDrawItemClipRect);
	}

	/**
	 * 表示するアイテムを進行させる
	 */
	protected void moveItem() {
		//
		if (mDrawItemIndex >= mBookingItems.size()) {
			// Covers the start, when the queue is still empty and index 0 is not below its size.
			changeItem();
		} else if (mDrawItemIncoming) {
			// A picture holds at ratio 1 for one tick before turning back: with delta 0.3 the
			// ratio goes 0, 0.3, 0.6, 0.9, 1, then 0.7, 0.4, 0.1, 0, and the tick after it reaches
			// 0 loads the next picture.
			if (mDrawItemVisibleRatio >= 1f) {
				mDrawItemVisibleRatio -= mDrawItemMoveDelta;
				mDrawItemIncoming = false;
				if (mDrawItemVisibleRatio <= 0f) {
					mDrawItemVisibleRatio = 0f;
				}
			} else {
				mDrawItemVisibleRatio += mDrawItemMoveDelta;
				if (mDrawItemVisibleRatio >= 1f) {
					mDrawItemVisibleRatio = 1f;
				}
			}
			calcItemVisibleRect(
					mReverse,
					mRectDoorDst,
					mItemMaxRect,
					mDrawItemVisibleRatio,
					mDrawItemDoorRect,
					mDrawItemVisibleRect,
					mDrawItemClipRect);
		} else {
			if (mDrawItemVisibleRatio <= 0f) {
				changeItem();
			} else {
				mDrawItemVisibleRatio -= mDrawItemMoveDelta;
				if (mDrawItemVisibleRatio <= 0f) {
					mDrawItemVisibleRatio = 0f;
				}
				calcItemVisibleRect(
						mReverse,
						mRectDoorDst,
						mItemMaxRect,
						mDrawItemVisibleRatio,
						mDrawItemDoorRect,
						mDrawItemVisibleRect,
						mDrawItemClipRect);
			}
		}
	}

	/**
	 * Implementations fill doorRect, itemRect and clipRect in place from the door and item maxima
	 * and the ratio; these are the shared fields that the draw methods and isOnItem read.
	 */
	protected abstract void calcItemVisibleRect(
			boolean reverse,
			Rect doorMaxRect,	// 入力
			Rect itemMaxRect,	// 入力
			float itemRatio,	// 入力
			Rect doorRect,		// 出力
			Rect itemRect,		// 出力
			Rect clipRect		// 出力
		);

	public float getItemVisibleRatio() {
		return mDrawItemVisibleRatio;
	}

	public int getAnswerIndex() {
		return mDrawItemAnswerIndex;
	}

	public boolean isOnItem(int x, int y)
	{
		// Hits only while a picture is at least partly out: the point must lie in the current
		// picture rect and also in the region, or in the max rect when there is no region.
		if (mDrawItemBitmap != null
				&& mDrawItemVisibleRatio > 0f && mDrawItemVisibleRect.contains(x, y)) {
			if (mItemMaxRegion == null) {
				return mItemMaxRect.contains(x, y) ;
			} else {
				return mItemMaxRegion.contains(x, y) ;
			}
		} else {
			return false;
		}
	}

	/**
	 * Called by drawItem with the canvas already clipped to what should be visible.
	 */
	protected abstract void drawMovingItem(Bitmap itemBitmap, Rect srcRect, Rect dstRect, float itemRatio, Canvas canvas, Paint paint);

	public void drawItem(Canvas canvas, Paint paint) {
		if (mDrawItemBitmap != null) {
			if (mItemMaxRegion == null) {
				if (mItemMaxRect.isEmpty()) {
					return;
				}
				// REPLACE drops any clip left by earlier draw calls; the following INTERSECT with
				// the clip rect hides the part of the picture still behind the door.
				canvas.clipRect(mItemMaxRect, Region.Op.REPLACE) ;
			} else {
				if (mItemMaxRegion.isEmpty()) {
					return;
				}
				canvas.clipRegion(mItemMaxRegion, Region.Op.REPLACE) ;
			}
			canvas.clipRect(mDrawItemClipRect, Region.Op.INTERSECT);
			drawMovingItem(
					mDrawItemBitmap,
					mDrawItemSrcRest,
					mDrawItemVisibleRect,
					mDrawItemVisibleRatio,
					canvas,
					paint);
		}
	}

	public void drawDoorFrame(Canvas canvas, Paint paint) {
		if (m9patchDrawable != null) {
			canvas.clipRect(mRectFrameDst, Region.Op.REPLACE);
			m9patchDrawable.setBounds(mRectFrameDst);
			if (mReverse) {
				Matrix m = new Matrix();
				// Mirrors around the frame's centre: for a frame 10..110 the pivot x is 60.
				// setMatrix replaces the canvas's whole matrix, and passing null afterwards
				// restores the identity.
				m.postScale(-1f, 1f, (mRectFrameDst.right - mRectFrameDst.left) / 2f + mRectFrameDst.left, (mRectFrameDst.bottom - mRectFrameDst.top) / 2f + mRectFrameDst.top);
				canvas.setMatrix(m);
			}
			m9patchDrawable.draw(canvas);
			if (mReverse) {
				canvas.setMatrix(null);
			}
		}
	}

	public void drawDoor(Canvas canvas, Paint paint) {
		final int maxWidth = mRectDoorDst.width();
		final int nowWidth = mDrawItemDoorRect.width();
		// Only an unreversed, fully closed door is drawn as a plain stretched bitmap; reversed
		// doors always take the mesh path, where shiftY is 0 while closed.
		if (!mReverse && nowWidth == maxWidth) {
			canvas.clipRect(mDrawItemDoorRect, Region.Op.REPLACE);
			canvas.drawBitmap(mBitmapDoor, mRectSrc, mDrawItemDoorRect, paint);
		} else {
			float [] dstPoints = new float [8];
			// The free edge grows taller as the door narrows to suggest perspective: height 200 at
			// half width gives 200 * 0.3 * 0.5 = 30 px above and below. Mesh points run top-left,
			// top-right, bottom-left, bottom-right.
			float shiftY = mDrawItemDoorRect.height() * 0.3f * (1f - (float)nowWidth / (float)maxWidth);
			if (mReverse) {
				dstPoints[0] = mDrawItemDoorRect.left;  dstPoints[1] = mDrawItemDoorRect.top    - shiftY;
				dstPoints[2] = mDrawItemDoorRect.right; dstPoints[3] = mDrawItemDoorRect.top   ;
				dstPoints[4] = mDrawItemDoorRect.left;  dstPoints[5] = mDrawItemDoorRect.bottom + shiftY;
				dstPoints[6] = mDrawItemDoorRect.right; dstPoints[7] = mDrawItemDoorRect.bottom;
			} else {
				dstPoints[0] = mDrawItemDoorRect.left; dstPoints[1] = mDrawItemDoorRect.top   ;
				dstPoints[2] = mDrawItemDoorRect.right;dstPoints[3] = mDrawItemDoorRect.top    - shiftY;
				dstPoints[4] = mDrawItemDoorRect.left; dstPoints[5] = mDrawItemDoorRect.bottom;
				dstPoints[6] = mDrawItemDoorRect.right;dstPoints[7] = mDrawItemDoorRect.bottom + shiftY;
			}
			// The clip is widened by shiftY so the stretched edge is not cut off.
			canvas.clipRect(mDrawItemDoorRect.left, mDrawItemDoorRect.top - shiftY, mDrawItemDoorRect.right, mDrawItemDoorRect.bottom + shiftY, Region.Op.REPLACE);
			canvas.drawBitmapMesh(mBitmapDoor, 1, 1, dstPoints, 0, null, 0, paint);
		}
	}

	/**
	 * Order matters: the door covers the frame, and the picture is drawn last but clipped so it
	 * seems to come from behind the door.
	 */
	public void draw(Canvas canvas, Paint paint) {
		drawDoorFrame(canvas, paint);
		drawDoor(canvas, paint);
		drawItem(canvas, paint);
	}

	// GameTimerHandler

	@Override
	public boolean isRepeatTimer() {
		return true;
	}

	@Override
	public long getDelay() {
		return mDrawItemTimerTick;
	}

	/**
	 * The canvas is not used here; only state advances, and drawing happens in draw.
	 */
	@Override
	public void onTimerDispatched(Canvas canvas) {
		moveItem();
	}

	@Override
	public void onTimerCanceled() {
	}

}
