/*
 * A picture item placed in the game space. It holds an item resource, whether that item counts as
 * an answer, a target rectangle, a rotation and mirror flags. draw scales the resource bitmap into
 * the rectangle, then rotates and mirrors it about the rectangle's centre. contains, intersects
 * and setXY hit-test and move the same rectangle.
 */
package jp.mideren.kids.happykids10.framework.question;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

public class G09GameItem {

	/**
	 * Bit flags OR-ed into mTurn; passing 3 mirrors on both axes.
	 */
	public static final int TURN_M_HORIZONTAL  = 1 << 0;
	public static final int TURN_M_VERTICAL    = 1 << 1;

	private ItemResource mItemResource;
	private boolean mAnswer;
	/**
	 * This is the caller's Rect object, not a copy. setXY changes it in place and getRect hands
	 * out the same object, so any holder sees each move.
	 */
	private final Rect mRect;
	private final int mDegrees;
	private final int mTurn;

	public G09GameItem(
			final ItemResource itemResource,
			final boolean answer,
			final Rect rect,
			final int degrees,
			final int turn) {

		mItemResource = itemResource;
		mAnswer = answer;
		mRect = rect;
		mDegrees = degrees;
		mTurn = turn;
	}

	public void draw(final Canvas canvas, final Paint paint, final SharedImageManager imageManager) {

		final Bitmap bmItem = ((BitmapDrawable)mItemResource.getPictureDrawable(imageManager)).getBitmap();
		final float bmWidth = bmItem.getWidth(), bmHeight = bmItem.getHeight();

		final Matrix matrix = new Matrix();

		final float width = mRect.width(), height = mRect.height();

		// Non-uniform scale from bitmap pixels to the rect, e.g. a 200x200 bitmap in a 100x50 rect
		// gives 0.5 by 0.25, so the aspect ratio is not kept.
		final float scaleX = width / bmWidth, scaleY = height / bmHeight;
		matrix.preScale(scaleX, scaleY);
		matrix.postTranslate(mRect.left, mRect.top);

		// Centre of the placed rect in canvas coordinates; rotation and flips are post-applied
		// around it after the translate, so they turn the item in place rather than around the
		// canvas origin.
		final float cx = (width / 2) + mRect.left, cy = (height / 2) + mRect.top;
		if (mDegrees != 0) {
			matrix.postRotate((float)mDegrees, cx, cy);
		}

		if (mTurn != 0) {

			final int sx = ((mTurn & TURN_M_HORIZONTAL) == TURN_M_HORIZONTAL)? -1 : 1;
			final int sy = ((mTurn & TURN_M_VERTICAL) == TURN_M_VERTICAL)? -1 : 1;

			// Scaling by -1 around the centre mirrors the image without shifting it out of the
			// rect.
			matrix.postScale((float)sx, (float)sy, cx, cy);
		}

		canvas.drawBitmap(bmItem, matrix, paint);
	}

	public ItemResource getItemResource() {
		return mItemResource;
	}

	public boolean isAnswer() {
		return mAnswer;
	}

	public Rect getRect() {
		return mRect;
	}

	public int getDegrees() {
		return mDegrees;
	}

	public boolean contains(final int x, final int y) {
		return mRect.contains(x, y);
	}

	public boolean intersects(final Rect rect) {
		return Rect.intersects(mRect, rect);
	}

	/**
	 * Moves the top-left corner to (x, y) and keeps the current width and height.
	 */
	public void setXY(final int x, final int y) {
		final int w = mRect.width(), h = mRect.height();
		mRect.set(x, y, x + w, y + h);

		return;
	}

	protected void setItemResource(final ItemResource itemResource, final boolean answer) {

		mItemResource = itemResource;
		mAnswer = answer;
		return;
	}
}
