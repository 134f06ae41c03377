/*
 * Adds draggable obstacle pictures over the drag-and-drop game. The constructor scales one
 * resource bitmap into obstacleNumber rectangles spread across the width at random heights. A
 * touch-down tests obstacles before items, topmost first. A hit obstacle is taken out of
 * mObstacleList into mTouchObstacle while dragged and appended back on release, so it then draws
 * above the others. Each override falls back to the parent behaviour when no obstacle is held.
 */
package jp.mideren.kids.happykids10.framework.question;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.touchgame.event.TouchPoint;

public class G09GameOperatorObstacle extends G09GameOperator {

	/**
	 * One obstacle: a pre-scaled copy of the bitmap, its destination rect and the view size that
	 * bounds its moves.
	 */
	private static class Obstacle {

		protected final int mViewW;
		protected final int mViewH;
		protected final Rect mRectDst;
		protected final Bitmap mBitmap;
		protected final Rect mRectSrc;

		protected Obstacle(final int viewW, final int viewH, final Bitmap bmSrc, final Rect rect) {

			mViewW = viewW; mViewH = viewH;


			mRectDst = rect;

			final int width = bmSrc.getWidth(), height = bmSrc.getHeight();

			final Matrix matrix = new Matrix();

			final float scaleX = (float)mRectDst.width() / (float)width;
			final float scaleY = (float)mRectDst.height() / (float)height;
			matrix.postScale(scaleX, scaleY);

			mBitmap = Bitmap.createBitmap(bmSrc, 0, 0, width, height, matrix, false);
			mRectSrc = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());

			return;
		}

		protected boolean contains(final int x, final int y) {

			// Pixel-level hit test: a point inside the rect only counts where the scaled bitmap's
			// pixel is non-zero, so fully transparent areas let the touch pass through.
			return (mRectDst.contains(x, y) && (mBitmap.getPixel(x - mRectDst.left, y - mRectDst.top) != 0));
		}

		protected void moveTo(final int x, final int y) {

			final int w = mRectDst.width(), h = mRectDst.height();

			int fixX = x, fixY = y;

			if (fixX < 0) { fixX = 0; }
			// Clamps the obstacle inside the view; with viewW 800 and w 200, an x of 700 becomes
			// 600.
			if (fixX + w >= mViewW) { fixX = mViewW - w; }

			if (fixY < 0) { fixY = 0; }
			if (fixY + h >= mViewH) { fixY = mViewH - h; }

			mRectDst.set(fixX, fixY, fixX + w, fixY + h);

			return;
		}

		protected void draw(final Canvas canvas) {

			canvas.drawBitmap(mBitmap, mRectSrc, mRectDst, null);

			return;
		}
	}

	/**
	 * Bounds of the random obstacle height as a fraction of the display height, before shrinking
	 * for larger counts.
	 */
	private static final float MAX_OBSTACLE_RATIO = 0.5f;
	private static final float MIN_OBSTACLE_RATIO = 0.3f;
	private static final float MINIMUM_RATIO      = 0.15f;

	private final ArrayList<Obstacle> mObstacleList;
	private Obstacle mTouchObstacle;

	public G09GameOperatorObstacle(
			final Resources resources,
			final int obstacleResId,
			final int obstacleNumber,
			final int numberItem,
			final Question question,
			final SharedImageManager imageManager,
			final int layout,
			final Handler handler,
			final int dispWidth,
			final int dispHeight,
			final G09GameListener listener) {

		super(numberItem, question, imageManager, layout, handler, dispWidth, dispHeight, listener);

		final Random rand = new Random();

		final Bitmap obstacleBitmap = ((BitmapDrawable)resources.getDrawable(obstacleResId)).getBitmap();

		mObstacleList = new ArrayList<Obstacle>();

		for (int index = 0; index < obstacleNumber; index++) {

			// Random ratio in 0.3 to 0.5, multiplied by 0.9 once per extra obstacle and floored at
			// 0.15. For example, 0.4 with 3 obstacles gives 0.4 × 0.81 = 0.324.
			float ratio = MIN_OBSTACLE_RATIO + ((MAX_OBSTACLE_RATIO - MIN_OBSTACLE_RATIO) * rand.nextFloat());

			if (obstacleNumber > 1) {

				for (int n = 1; n < obstacleNumber; n++) {

					ratio *= 0.9f;
				}

				if (ratio < MINIMUM_RATIO) {

					ratio = MINIMUM_RATIO;
				}
			}

			final float height = dispHeight * ratio;
			// Width follows the bitmap's aspect ratio at the chosen height.
			final float width = height / obstacleBitmap.getHeight() * obstacleBitmap.getWidth();

			// スライス画面の領域を obstacleNumber + 1 で分割して基準位置にする
			float px = ((float)dispWidth / (float)(obstacleNumber + 1)) * (index + 1);

			// Centres the obstacle on its slot. With dispWidth 900 and 2 obstacles, the slots are
			// at 300 and 600, so a 200-wide obstacle starts at 200 or 500.
			px -= (width / 2);

			if (px < 0) { px = 0; }
			if (px + width >= dispWidth) { px = dispWidth - width; }

			// Random top such that the obstacle fits vertically.
			float py = rand.nextInt(dispHeight - (int)height);

			final Rect rect = new Rect((int)px, (int)py, (int)(px + width), (int)(py + height));

			mObstacleList.add(new Obstacle(dispWidth, dispHeight, obstacleBitmap, rect));
		}

		mTouchObstacle = null;

		return;
	}

	@Override
	protected void fingerUpPreAction() {

		// While an obstacle is held, releasing it only returns it to the end of the list and skips
		// the answer check.
		if (isFingerUp() || (mTouchObstacle == null)) {

			super.fingerUpPreAction();
			return;
		}

		mObstacleList.add(mTouchObstacle);
		mTouchObstacle = null;

		return;
	}

	@Override
	protected boolean fingerDownPreAction(final int x, final int y) {

		// An obstacle still held from a previous drag is put back first, so it is never lost.
		if (mTouchObstacle != null) {

			mObstacleList.add(mTouchObstacle);
			mTouchObstacle = null;
		}

		// Scans from the end of the list because later obstacles are drawn last and so lie on top.
		for (int index = mObstacleList.size() - 1; index >= 0; index--) {

			final Obstacle o = mObstacleList.get(index);
			if (!o.contains(x, y)) {

				continue;
			}

			mTouchObstacle = mObstacleList.remove(index);
			mTouchStartX = x; mTouchStartY = y; mTouchStartItemX = mTouchObstacle.mRectDst.left; mTouchStartItemY = mTouchObstacle.mRectDst.top;

			return true;
		}

		return super.fingerDownPreAction(x, y);
	}

	@Override
	public void setFingerUp() {

		// super.setFingerUp runs the overridden fingerUpPreAction, which normally re-adds the
		// obstacle. This check catches the case where the finger was already up and the override
		// deferred to the parent.
		super.setFingerUp();

		if (mTouchObstacle != null) {

			mObstacleList.add(mTouchObstacle);
			mTouchObstacle = null;
		}

		return;
	}

	@Override
	protected void redrawSurfaceViewActionUp(final Canvas canvas, final TouchPoint point) {

		if (isFingerUp() || (mTouchObstacle == null)) {

			super.redrawSurfaceViewActionUp(canvas, point);
			return;
		}

		// Same finger-travel offset as for items, applied to the obstacle's start corner.
		final int x = point.getX() - mTouchStartX + mTouchStartItemX;
		final int y = point.getY() - mTouchStartY + mTouchStartItemY;

		mTouchObstacle.moveTo(x, y);
		setFingerUp();

		return;
	}

	@Override
	protected void redrawSurfaceViewItems(final Canvas canvas) {

		super.redrawSurfaceViewItems(canvas);

		// Obstacles are no longer drawn once the game is completed.
		if (!isCompleted()) {

			for (final Obstacle o : mObstacleList) {

				o.draw(canvas);
			}
		}

		return;
	}

	@Override
	protected void redrawSurfaceViewActionMove(final Canvas canvas, final TouchPoint point) {

		if (isFingerUp() || (mTouchObstacle == null)) {

			super.redrawSurfaceViewActionMove(canvas, point);
			return;
		}

		final int x = point.getX() - mTouchStartX + mTouchStartItemX;
		final int y = point.getY() - mTouchStartY + mTouchStartItemY;

		// The held obstacle is outside the list, so it is drawn here once, above the other
		// obstacles.
		mTouchObstacle.moveTo(x, y);
		mTouchObstacle.draw(canvas);

		return;
	}
}
