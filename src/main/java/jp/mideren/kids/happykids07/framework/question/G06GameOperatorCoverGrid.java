/*
 * Shows a square grid of covers over the clip area, with 4, 5 or 6 cells per side for world 1, 2
 * or any other. The player opens the covers one tap at a time. prepareTouchEvents reads every raw
 * point: a down records the cell it hit, and the next action 2 opens that cell only if it lands in
 * the same cell. Before opening, it closes random open cells to stay within mCoverMaxOpenCount.
 * redrawSurfaceView paints each cell from mCoverState alone and ignores the touch list.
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

public class G06GameOperatorCoverGrid extends G06GameOperator {

	/**
	 * Drawn for open cells (mCoverState true). It is scaled from grid1 so that one tile is at
	 * least one cell wide and high.
	 */
	private final Bitmap mBmLattice; // スライスされた格子1個分の画像
	private final Bitmap mBmLatticeClose; // スライスされた格子1個分の画像
	private final boolean[][] mCoverState; // 現在の格子の開閉状態
	private final int mLatticeCount; // 格子の数
	private final int mCoverMaxOpenCount; // 同時に表示される格子の数

	/**
	 * Holds the row index of the cell hit on down, not a pixel coordinate, or -1 while no tap is
	 * pending.
	 */
	private int mTouchStartRow; // フィンガーダウンした位置のY座標
	private int mTouchStartCol; // フィンガーダウンした位置のX座標

	public G06GameOperatorCoverGrid(Resources resources, int world, int widthQuestion, int heightQuestion, 
		Handler superHandler, int clipX, int clipY, 
			int clipWidth, int clipHeight, GameListener listener) {
		super(superHandler, clipX, clipY, clipWidth, clipHeight, listener);

		int latticeCount;
		if (world == 1) {
			latticeCount = 4;
		} else if (world == 2) {
			latticeCount = 5;
		} else {
			latticeCount = 6;
		}
		
		/* clipRectより大きなLatticeを作成する */
		BitmapDrawable bd = (BitmapDrawable)resources.getDrawable(R.drawable.grid1);
		Bitmap bmLatticeSrc = bd.getBitmap();
		int widthSrc = bmLatticeSrc.getWidth();
		int heightSrc = bmLatticeSrc.getHeight();
		
		float widthDst;
		// Grows the tile width by whole pixels until latticeCount truncated tiles cover clipWidth.
		// For example, clipWidth 1000 with 6 cells starts at 166.67, and 166*6=996 is too short;
		// 167.67 gives 167*6=1002 and stops. Tiles therefore overlap slightly, and clipRect trims
		// the excess.
		for (widthDst = (float)clipWidth / latticeCount; (int)(widthDst / widthSrc * widthSrc) * latticeCount < clipWidth; widthDst += 1.0f) {}
		float heightDst;
		for (heightDst = (float)clipHeight / latticeCount; (int)(heightDst / heightSrc * heightSrc) * latticeCount < clipHeight; heightDst += 1.0f) {}
		float scaleX = widthDst / (float)widthSrc;
		float scaleY = heightDst / (float)heightSrc;
		Matrix matrix = new Matrix();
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

		
		bd = (BitmapDrawable)resources.getDrawable(R.drawable.grid2);
		bmLatticeSrc = bd.getBitmap();
		// Reuses grid1's widthSrc, heightSrc and matrix. grid2 must be at least that large or
		// createBitmap throws, and any larger part of it is cropped.
		mBmLatticeClose = Bitmap.createBitmap(
					bmLatticeSrc,
					0,
					0,
					widthSrc,
					heightSrc,
					matrix,
					false
				);
		
		if (world == 1) {
			mCoverMaxOpenCount = 7;
		} else if (world == 2) {
			mCoverMaxOpenCount = 5;
		} else {
			mCoverMaxOpenCount = 3;
		}

		mCoverState = new boolean[latticeCount][latticeCount];
		for (int i = 0; i < latticeCount; i++) {
			for (int j = 0; j < latticeCount; j++) {
				mCoverState[i][j] = false;
			}
		}

		mLatticeCount = latticeCount;
		mTouchStartRow = -1;
		mTouchStartCol = -1;
	}

	/**
	 * Maps a point to row * mLatticeCount + col by walking equal-sized bands, or returns -1
	 * outside the clip. For example, 4 cells in a 400x400 clip at the origin put (250, 120) in row
	 * 1, col 2, giving 6.
	 */
	private int getGridPosition(TouchPoint point) {
		float gridWidth = (float)mClipRect.width() / (float)mLatticeCount;
		float gridHeight = (float)mClipRect.height() / (float)mLatticeCount;

		float x = point.getX();
		float y = point.getY();
		float top = (float)mClipRect.top;
		for (int i = 0; i < mLatticeCount; i++) {
			if (y >= top && y < top + gridHeight) {
				float left = (float)mClipRect.left;
				for (int j = 0; j < mLatticeCount; j++) {
					if (x >= left && x < left + gridWidth) {
						return i * mLatticeCount + j;
					}
					left += gridWidth;
				}
				return -1;
			}
			top += gridHeight;
		}
		
		return -1;
	}

	@Override
	public void setFingerUp() {
		super.setFingerUp();
		
		mTouchStartRow = -1;
		mTouchStartCol = -1;
	}

	@Override
	public void setFingerDown(int x, int y) {
		super.setFingerDown(x, y);
		
		mTouchStartRow = y;
		mTouchStartCol = x;
	}

	@Override
	protected void redrawSurfaceView(
		Canvas canvas,
		ArrayList<TouchPoint> touchPointList
	) {
		canvas.clipRect(mClipRect);
		
		float ltWidth = (float)mClipRect.width() / (float)mLatticeCount;
		float ltHeight = (float)mClipRect.height() / (float)mLatticeCount;
		float left = (float)mClipRect.left;
		
		canvas.drawColor(0, PorterDuff.Mode.CLEAR);
		
		float top = (float)mClipRect.top;
		for (int i = 0; i < mLatticeCount; i++) {
			float x = left;
			for (int j = 0; j < mLatticeCount; j++) {
				Bitmap bmCell = mCoverState[i][j] ? mBmLattice : mBmLatticeClose;
				canvas.drawBitmap(bmCell, x, top, null);
				x += ltWidth;
			}
			top += ltHeight;
		}
	}

	@Override
	protected boolean prepareTouchEvents(
		ArrayList<TouchPoint> touchPointList
	) {
		boolean invalidate = false;
		for (TouchPoint touchPoint : touchPointList) {
			int action = touchPoint.getAction();
			if (action == 4) {
				invalidate = true; // 無条件で再描画する

			} else if (action == 1) {
				int pos = getGridPosition(touchPoint);
				if (pos == -1) { // 領域外
					setFingerUp();
				} else {
					int row = pos / mLatticeCount;
					int col = pos % mLatticeCount;
					// Passes the column as x and the row as y. The override therefore stores cell
					// indices in mTouchStartCol and mTouchStartRow for the same-cell check below.
					setFingerDown(col, row); // X,Y座標で指定する
				}
			} else if (action == 2 && !isFingerUp()) {
				int pos = getGridPosition(touchPoint);
				if (pos != -1) {
					int row = pos / mLatticeCount;
					int col = pos % mLatticeCount;
					// Only an action 2 in the cell where the finger went down counts. setFingerUp
					// runs afterwards either way, so each down opens at most one cell.
					if (row == mTouchStartRow && col == mTouchStartCol) {
						if (!mCoverState[row][col]) {
							int openCount = 0;
							ArrayList<Integer> openPos = new ArrayList<Integer>();
							for (int i = 0; i < mLatticeCount; i++) {
								for (int j = 0; j < mLatticeCount; j++) {
									if (mCoverState[i][j]) {
										openPos.add(i * mLatticeCount + j);
										openCount++;
									}
								}
							}
							// Closes enough random open cells that exactly mCoverMaxOpenCount are
							// open once this cell opens. With a limit of 3 and 3 open, 3 - 3 + 1 =
							// 1 cell is closed.
							if (openCount >= mCoverMaxOpenCount) {
								openCount = openCount - mCoverMaxOpenCount + 1; // これから閉じる数
								Random rand = new Random();
								while (openCount > 0 && openPos.size() > 0) {
									int index = rand.nextInt(openPos.size());
									int closePos = openPos.remove(index);
									int closeRow = closePos / mLatticeCount;
									int closeCol = closePos % mLatticeCount;
									mCoverState[closeRow][closeCol] = false;
									openCount--;
								}
							}
							mCoverState[row][col] = true;
							invalidate = true; // 再描画
						}
					}
				}
				setFingerUp();
			}
		}

		return invalidate;
	}

	@Override
	protected ArrayList<TouchPoint> shrinkTouchEvents(
		ArrayList<TouchPoint> touchPointList
	) {
		return touchPointList;
	}
}
