/*
 * Draws a drag-scrolled pattern of bars or tiles over the clip area. The constructor picks a mode
 * at random by world: world 1 gets horizontal or vertical bars, world 2 any of the three, and
 * later worlds always the grid. It then scales one bitmap for that mode: four bars, or grid tiles
 * 5 per side in world 2 and 6 later. redrawSurfaceView shifts the pattern by the finger's offset
 * from the down point, wrapping by one spacing so the pattern keeps filling the clip. It then
 * stores the offset so action 4 redraws can repeat the frame.
 */
package jp.mideren.kids.happykids07.framework.question;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.happykids07.framework.R;
import jp.mideren.kids.zukan.libs.touchgame.GameListener;
import jp.mideren.kids.zukan.libs.touchgame.event.TouchPoint;

public class G06GameOperatorLattice extends G06GameOperator {

	private final Bitmap mBmLattice;
	/**
	 * Size of the scaled bar or tile, used to space the bars evenly.
	 */
	private final int mLatticeW;
	private final int mLatticeH;

	private final int mMode;
	private final int mLatticeCount; // 格子の数

	private int mTouchStartX; // フィンガーダウンした位置のX座標
	private int mTouchStartY; // フィンガーダウンした位置のY座標
	private int mLatticeX;  // 現在のラティスのX座標
	private int mLatticeY;  // 現在のラティスのY座標

	public static final int MODE_LATTICE_HORIZONTAL	= 0x01;
	public static final int MODE_LATTICE_VERTICAL	= 0x02;
	public static final int MODE_LATTICE_GRID		= 0x03;

	public G06GameOperatorLattice(Resources resources, int world, int widthQuestion, int heightQuestion, 
		Handler superHandler, int clipX, int clipY, 
			int clipWidth, int clipHeight, GameListener listener) {
		super(superHandler, clipX, clipY, clipWidth, clipHeight, listener);

		Random rand = new Random();
		if (world == 1) {
			int num = rand.nextInt(2);
			mMode = (num == 0 ? MODE_LATTICE_HORIZONTAL : MODE_LATTICE_VERTICAL);
		} else if (world == 2) {
			int num = rand.nextInt(3);
			mMode = (num == 0 ? MODE_LATTICE_HORIZONTAL
				: num == 1 ? MODE_LATTICE_VERTICAL
				: MODE_LATTICE_GRID);
		} else {
			mMode = MODE_LATTICE_GRID;
		}

		Bitmap bmLatticeSrc;
		int widthSrc, heightSrc;
		float widthDst, heightDst;
		float scaleX, scaleY;
		Matrix matrix;
		BitmapDrawable bd;
		int latticeCount = 0;

		if (mMode == MODE_LATTICE_HORIZONTAL || mMode == MODE_LATTICE_VERTICAL) {
			float latticePercent;
			if (world == 1) {
				latticePercent = 0.7f;
			} else if (world == 2) {
				latticePercent = 0.8f;
			} else {
				latticePercent = 0.9f;
			}
			latticeCount = 4;

			if (mMode == MODE_LATTICE_HORIZONTAL) {
				bd = (BitmapDrawable)resources.getDrawable(R.drawable.bar2);
				bmLatticeSrc = bd.getBitmap();
				widthSrc = bmLatticeSrc.getWidth();
				heightSrc = bmLatticeSrc.getHeight();

				// Each of the four bars is a quarter of latticePercent of the clip height and
				// spans its full width. A 500 px clip in world 1 gives bars 87.5 px high.
				heightDst = clipHeight * latticePercent / (float)latticeCount;
				widthDst = (float)clipWidth;
				scaleX = widthDst / (float)widthSrc;
				scaleY = heightDst / (float)heightSrc;

			} else {
				bd = (BitmapDrawable)resources.getDrawable(R.drawable.bar1);
				bmLatticeSrc = bd.getBitmap();
				widthSrc = bmLatticeSrc.getWidth();
				heightSrc = bmLatticeSrc.getHeight();

				widthDst = clipWidth * latticePercent / (float)latticeCount;
				heightDst = (float)clipHeight;
				scaleX = widthDst / (float)widthSrc;
				scaleY = heightDst / (float)heightSrc;
			}

		} else {
			if (world == 1) {
				latticeCount = 4;
			} else if (world == 2) {
				latticeCount = 5;
			} else {
				latticeCount = 6;
			}
			bd = (BitmapDrawable)resources.getDrawable(R.drawable.grid3);
			bmLatticeSrc = bd.getBitmap();
			widthSrc = bmLatticeSrc.getWidth();
			heightSrc = bmLatticeSrc.getHeight();

			// Uses the same whole-pixel growth as the cover grid, so latticeCount tiles cover the
			// clip.
			for (widthDst = (float)clipWidth / latticeCount; (int)(widthDst / widthSrc * widthSrc) * latticeCount < clipWidth; widthDst += 1.0f) {}
			for (heightDst = (float)clipHeight / latticeCount; (int)(heightDst / heightSrc * heightSrc) * latticeCount < clipHeight; heightDst += 1.0f) {}
			scaleX = widthDst / (float)widthSrc;
			scaleY = heightDst / (float)heightSrc;
		}

		matrix = new Matrix();
		matrix.postScale(scaleX, scaleY);
		mBmLattice = Bitmap.createBitmap(
			bmLatticeSrc,
			0,
			0,
			widthSrc,
			heightSrc,
			matrix,
			false
		);

		mLatticeW = mBmLattice.getWidth();
		mLatticeH = mBmLattice.getHeight();
		mLatticeCount = latticeCount;
		mLatticeX = 0;
		mLatticeY = 0;
		mTouchStartX = -1;
		mTouchStartY = -1;
	}

	@Override
	public void setFingerUp() {
		super.setFingerUp();
		
		mTouchStartX = -1;
		mTouchStartY = -1;
	}
	
	@Override
	public void setFingerDown(int x, int y) {
		super.setFingerDown(x, y);
		
		/* LatticeX/Yは次のDOWNまで保持される */
		mTouchStartX = x;
		mTouchStartY = y;
	}

	@Override
	protected void redrawSurfaceView(
		Canvas canvas,
		ArrayList<TouchPoint> touchPointList
	) {
		// Reads only the first point of the batch.
		TouchPoint touchPoint = touchPointList.get(0);
		int latticeX, latticeY;
		if (touchPoint.getAction() == 4) {
			latticeX = mLatticeX;
			latticeY = mLatticeY;
		} else {
			// The offset is measured from this drag's down point only; it is not added to the
			// stored previous offset.
			latticeX = touchPoint.getX();
			latticeY = touchPoint.getY();
			latticeX -= mTouchStartX;
			latticeY -= mTouchStartY;
		}
		
		canvas.clipRect(mClipRect);

		if (mMode == MODE_LATTICE_HORIZONTAL) {
			// Splits the space left by the four bars into five equal gaps: above, between and
			// below. The stride is one gap plus one bar.
			float latticeInterval = (float)(mClipRect.height() - (mLatticeH * mLatticeCount)) / (float)(mLatticeCount + 1);
			float latticeIntervalCompensate = latticeInterval + (float)mLatticeH;
			// The cast truncates toward zero, so the offset wraps into (-stride, stride) and keeps
			// its sign. For example, 87 px bars in a 500 px clip give a gap of 30.4 and a stride
			// of 117.4, and a drag of 150 leaves 32.6.
			float y = latticeY - (int)(latticeY / latticeIntervalCompensate) * latticeIntervalCompensate;
			float top = (float)mClipRect.top + latticeInterval;
			// A positive remainder starts one stride higher so the bar sliding in from the top is
			// drawn. Continuing the example, the first bar sits at 30.4 + 32.6 - 117.4 = -54.4
			// from the top and the next at 63.
			if (y > 0) {
				top += (y - latticeIntervalCompensate);
			} else if (y < 0) {
				top += y;
			}
			
			canvas.drawColor(0, PorterDuff.Mode.CLEAR);

			// Keeps drawing until past the bottom edge, so a partly visible last bar is included.
			while (top < (float)mClipRect.bottom) {
				canvas.drawBitmap(mBmLattice, (float)mClipRect.left, top, null);
				top += latticeIntervalCompensate;
			}
		} else if (mMode == MODE_LATTICE_VERTICAL) {
			float latticeInterval = (float)(mClipRect.width() - (mLatticeW * mLatticeCount)) / (float)(mLatticeCount + 1);
			float latticeIntervalCompensate = latticeInterval + (float)mLatticeW;
			float x = latticeX - (int)(latticeX / latticeIntervalCompensate) * latticeIntervalCompensate;
			float left = (float)mClipRect.left + latticeInterval;
			if (x > 0) {
				left += (x - latticeIntervalCompensate);
			} else if (x < 0) {
				left += x;
			}

			canvas.drawColor(0, PorterDuff.Mode.CLEAR);

			while (left < (float)mClipRect.right) {
				canvas.drawBitmap(mBmLattice, left, (float)mClipRect.top, null);
				left += latticeIntervalCompensate;
			}
		} else if (mMode == MODE_LATTICE_GRID) {
			float ltWidth = (float)mClipRect.width() / (float)mLatticeCount;
			float ltHeight = (float)mClipRect.height() / (float)mLatticeCount;
			// Grid mode wraps by one cell width and one cell height, the same way the bars wrap by
			// their stride.
			float x = latticeX - (int)(latticeX / ltWidth) * ltWidth;
			float y = latticeY - (int)(latticeY / ltHeight) * ltHeight;
			float left = (float)mClipRect.left;
			if (x > 0) {
				left += (x - ltWidth);
			} else if (x < 0) {
				left += x;
			}
			
			float top = (float)mClipRect.top;
			if (y > 0) {
				top += (y - ltHeight);
			} else if (y < 0) {
				top += y;
			}

			canvas.drawColor(0, PorterDuff.Mode.CLEAR);

			while (top < (float)mClipRect.bottom) {
				x = left;
				while (x < (float)mClipRect.right) {
					canvas.drawBitmap(mBmLattice, x, top, null);
					x += ltWidth;
				}
				top += ltHeight;
			}
		}

		/* mLatticeX/Yは次のDOWNまで保持される */
		mLatticeX = latticeX;
		mLatticeY = latticeY;
		// Only action 3 keeps the drag origin; after any other action, setFingerUp resets it to
		// -1.
		if (touchPoint.getAction() != 3) {
			setFingerUp();
		}
	}
}
