/*
 * Draws a lens the player drags around the clip area, painting everything outside it white. The
 * constructor scales the lens to 60 percent of the clip height in world 1 and 40 percent
 * otherwise, scales the handle to 75 percent, and centres the lens. setFingerDown saves both the
 * finger and lens positions. redrawSurfaceView moves the lens by the finger's displacement since
 * the down, clamps it inside the clip and draws the frame. It then stores the lens position for
 * the next drag and for action 4 redraws.
 */
package jp.mideren.kids.happykids07.framework.question;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.util.ArrayList;

import jp.mideren.kids.happykids07.framework.R;
import jp.mideren.kids.zukan.libs.touchgame.GameListener;
import jp.mideren.kids.zukan.libs.touchgame.event.TouchPoint;

public class G06GameOperatorLens extends G06GameOperator {

	private final Bitmap mBmLens; // スライスされたレンズの画像
	private final int mLensW;
	private final int mLensH;

	private final Bitmap mBmHandle; // スライスされたハンドルの画像
	private final int mHandleH;

	/**
	 * Size of the question view; isValidDownPoint ignores downs outside 0..mViewW by 0..mViewH.
	 */
	private final int mViewW;
	private final int mViewH;
	
	private int mTouchStartX; // フィンガーダウンした位置のX座標
	private int mTouchStartY; // フィンガーダウンした位置のY座標
	private int mLensX; // 現在のレンズのX座標
	private int mLensY; // 現在のレンズのY座標
	/**
	 * Lens position at the down, so the lens moves relative to where it was instead of jumping to
	 * the finger.
	 */
	private int mTouchStartLensX; // フィンガーダウンした時のレンズのX座標
	private int mTouchStartLensY; // フィンガーダウンした時のレンズのY座標

	public G06GameOperatorLens(Resources resources, int world, int widthQuestion, int heightQuestion, 
		Handler superHandler, int clipX, int clipY, 
			int clipWidth, int clipHeight, GameListener listener) {
		super(superHandler, clipX, clipY, clipWidth, clipHeight, listener);

		mViewW = widthQuestion;
		mViewH = heightQuestion;
		
		float lensPercent = (world == 1 ? 0.6f : 0.4f);
		
		BitmapDrawable bdLens = (BitmapDrawable)resources.getDrawable(R.drawable.lenz1);
		Bitmap bmLensSrc = bdLens.getBitmap();
		int widthSrc = bmLensSrc.getWidth();
		int heightSrc = bmLensSrc.getHeight();

		float sizeDst = (float)mClipRect.height() * lensPercent;
		float ratio = sizeDst / (float)heightSrc;
		Matrix matrixLens = new Matrix();
		// One ratio for both axes keeps the lens bitmap's aspect ratio.
		matrixLens.postScale(ratio, ratio);
		mBmLens = Bitmap.createBitmap(
				bmLensSrc,
				0,
				0,
				widthSrc,
				heightSrc,
				matrixLens,
				false
			);
		mLensW = mBmLens.getWidth();
		mLensH = mBmLens.getHeight();
		mLensX = mClipRect.centerX() - mLensW / 2;
		mLensY = mClipRect.centerY() - mLensH / 2;
		
		BitmapDrawable bdHandle = (BitmapDrawable)resources.getDrawable(R.drawable.handle1);
		Bitmap bmHandleSrc = bdHandle.getBitmap();
		widthSrc = bmHandleSrc.getWidth();
		heightSrc = bmHandleSrc.getHeight();

		sizeDst = (float)mClipRect.height() * 0.75f;
		ratio = sizeDst / (float)heightSrc;
		Matrix matrixHandle = new Matrix();
		matrixHandle.postScale(ratio, ratio);
		mBmHandle = Bitmap.createBitmap(
				bmHandleSrc, 
				0, 
				0, 
				widthSrc, 
				heightSrc, 
				matrixHandle, 
				false
			);
		mHandleH = mBmHandle.getHeight();

		mTouchStartX = -1;
		mTouchStartY = -1;
		mTouchStartLensX = -1;
		mTouchStartLensY = -1; 
	}

	@Override
	public void setFingerUp() {
		super.setFingerUp();
		
		mTouchStartX = -1;
		mTouchStartY = -1;
		mTouchStartLensX = -1;
		mTouchStartLensY = -1;
	}

	@Override
	public void setFingerDown(int x, int y) {
		super.setFingerDown(x, y);
		
		/* LensX/Yは次のDOWNまで保持される */
		mTouchStartX = x;
		mTouchStartY = y;
		mTouchStartLensX = mLensX;
		mTouchStartLensY = mLensY;
	}
	
	@Override
	protected boolean isValidDownPoint(int x, int y) {
		/* ViewRectの外をタッチした場合も無視 */
		if (x < 0 || x >= mViewW || y < 0 || y >= mViewH) {
			return false;
		} else {
			return true;
		}
	}
	
	@Override
	protected void redrawSurfaceView(
		Canvas canvas,
		ArrayList<TouchPoint> touchPointList
	) {
		TouchPoint touchPoint = touchPointList.get(0);
		int lensX, lensY;
		if (touchPoint.getAction() == 4) {
			lensX = mLensX;
			lensY = mLensY;
		} else {
			lensX = touchPoint.getX();
			lensY = touchPoint.getY();
			
			// For example, a down at (100, 200) with the lens at (300, 150) and the finger now at
			// (140, 180) gives a lens at (340, 130) before clamping.
			lensX = lensX - mTouchStartX + mTouchStartLensX;
			lensY = lensY - mTouchStartY + mTouchStartLensY;
		}

		// The right and bottom checks run after the left and top ones. A lens larger than the clip
		// is therefore pinned to the right or bottom edge and overhangs the left or top.
		if (lensX < mClipRect.left) {
			lensX = mClipRect.left;
		}
		if (lensX + mLensW > mClipRect.right) {
			lensX = mClipRect.right - mLensW;
		}

		if (lensY < mClipRect.top) {
			lensY = mClipRect.top;
		}
		if (lensY + mLensH > mClipRect.bottom) {
			lensY = mClipRect.bottom - mLensH;
		}

		// The handle hangs off the lens's right edge, centred on it vertically. At 75 percent of
		// the clip height, it is taller than the 60 or 40 percent lens.
		int handleX = lensX + mLensW;
		int handleY = lensY + mLensH / 2 - mHandleH / 2;

		canvas.drawColor(0, PorterDuff.Mode.CLEAR);

		/* レンズ領域以外を白く塗る */
		Paint paint = new Paint();
		paint.setColor(0xFFFFFFFF);

		// Left and right strips span the full clip height and top and bottom strips the full
		// width, so corners are painted twice. A strip is skipped when the lens touches that edge.
		Rect rect;
		if (lensX > mClipRect.left) {
			rect = new Rect(mClipRect.left, mClipRect.top, lensX, mClipRect.bottom);
			canvas.drawRect(rect, paint);
		}
		if (lensX + mLensW < mClipRect.right) {
			rect = new Rect(
							lensX + mLensW, 
							mClipRect.top, 
							mClipRect.right, 
							mClipRect.bottom
				);
			canvas.drawRect(rect, paint);
		}
		if (lensY > mClipRect.top) {
			rect = new Rect(mClipRect.left, mClipRect.top, mClipRect.right, lensY);
			canvas.drawRect(rect, paint);
		}
		if (lensY + mLensH < mClipRect.bottom) {
			rect = new Rect(mClipRect.left, lensY + mLensH, mClipRect.right, mClipRect.bottom);
			canvas.drawRect(rect, paint);
		}

		/* レンズを描画 */
		canvas.drawBitmap(mBmLens, lensX, lensY, null);

		/* ハンドルを描画 */
		canvas.drawBitmap(mBmHandle, handleX, handleY, null);

		/* mLensX/Yは次のDOWNまで保持される */
		mLensX = lensX;
		mLensY = lensY;
		// Only action 3 keeps the drag origin; otherwise setFingerUp resets both the finger and
		// saved lens start positions to -1.
		if (touchPoint.getAction() != 3) {
			setFingerUp();
		}
	}
}
