/*
 * Runs a puzzle whose cells all stay in place while the coloured ones start turned, and the player
 * twists each back upright by circling a finger around it. The constructor picks the starting
 * directions, and setFingerDown records the touched cell and the finger's angle around its centre.
 * Each MOVE frame in redrawSurfaceView turns that cell by the angle swept since touch-down and
 * redraws the grid. On release it draws a half-alpha copy rotated by the live angle. setFingerUp
 * clears the held cell, and isFinished looks only at coloured cells.
 */
package jp.mideren.kids.happykids09.framework.question;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.zukan.libs.resources.ItemResource;
import jp.mideren.kids.zukan.libs.touchgame.GameListener;
import jp.mideren.kids.zukan.libs.touchgame.event.TouchPoint;

public class G08GameOperatorRotate extends G08GameOperator {
	
	/**
	 * Cell with an orientation; DIRECTION_UP draws unrotated and is the state isFinished checks
	 * for.
	 */
	protected static class CellRotate extends Cell {
		protected int mDirection = DIRECTION_UP;
		private CellRotate(final int iBmIndexRow, final int iBmIndexCol, final boolean iMonochrome) {
			super(iBmIndexRow, iBmIndexCol, iMonochrome);
		}
	}

	/**
	 * Slot touched in setFingerDown, or -1 when none is held; each MOVE frame rotates the cell in
	 * this slot.
	 */
	private int mTouchStartRow;
	private int mTouchStartCol;
	/**
	 * Finger angle around the held cell's centre at touch-down, in whole degrees within -180..180.
	 */
	private int mTouchStartDegrees;

	@Override
	protected Cell newCell(final int iBmIndexRow, final int iBmIndexCol, final boolean iMonochrome) {
		return new CellRotate(iBmIndexRow, iBmIndexCol, iMonochrome);
	}

	public G08GameOperatorRotate(final int iRotateCount,
			final ItemResource iItem, final SharedImageManager iSharedImageManager, final Resources iResources,
			final int iCellCountRow, final int iCellCountCol, final int iTileMode,
			final int iPuzzleX, final int iPuzzleY, final int iPuzzleWidth, final int iPuzzleHeight,
			final Handler iHandler, final int iClipX, final int iClipY, final int iClipWidth, final int iClipHeight,
			final GameListener iGameListener) {
		super(INIT_MODE_ROTATE, iItem, iSharedImageManager, iResources, iCellCountRow, iCellCountCol, iTileMode,
				iPuzzleX, iPuzzleY, iPuzzleWidth, iPuzzleHeight, iHandler, iClipX, iClipY, iClipWidth, iClipHeight,
				iGameListener);

		final Random rand = new Random();
		// With a count of 1, exactly one cell, picked among the non-monochrome cells, starts at
		// direction 2. Every other cell stays upright.
		if (iRotateCount == 1) {
			// Collecting the coloured cells first means the random pick never lands on a
			// monochrome one.
			final ArrayList<CellRotate> colorCells = new ArrayList<CellRotate>();
			for (int r=0; r<iCellCountRow; r++) {
				for (int c=0; c<iCellCountCol; c++) {
					if (!mCells[r][c].mMonochrome) {
						colorCells.add((CellRotate)mCells[r][c]);
					}
				}
			}
			// Guards nextInt, which throws on a bound of 0 when no cell is coloured.
			if (!colorCells.isEmpty()) {
				int direction;
				direction = DIRECTION_LEFT;
				final CellRotate cellRotate = colorCells.get(rand.nextInt(colorCells.size()));
				cellRotate.mDirection = direction;
			}
		} else {
			int row, col;
			for (row=0; row<iCellCountRow; row++) {
				for (col=0; col<iCellCountCol; col++) {
					if (!mCells[row][col].mMonochrome) {
						// Needs iRotateCount of at least 1, or nextInt throws. Results 0 and 1
						// give LEFT and DOWN and any higher one RIGHT: a count of 2 never yields
						// RIGHT, 3 gives equal odds, and 5 gives RIGHT three times in five.
						final int rand3 = rand.nextInt(iRotateCount);
						final int newDirection = (rand3 == 0 ? DIRECTION_LEFT : rand3 == 1 ? DIRECTION_DOWN : DIRECTION_RIGHT);
						final CellRotate cellRotate = (CellRotate)mCells[row][col];
						cellRotate.mDirection = newDirection;
					}
				}
			}
		}
		mTouchStartRow = -1;
		mTouchStartCol = -1;
		mTouchStartDegrees = 0;
	}

	//-----------------------------------------------------------------------------------
	// タッチ処理
	//-----------------------------------------------------------------------------------
	@Override
	public void setFingerUp() {
		super.setFingerUp();
		mTouchStartRow = -1;
		mTouchStartCol = -1;
		mTouchStartDegrees = 0;
	}

	@Override
	public void setFingerDown(final int iTouchX, final int iTouchY) {
		// Monochrome cells are not filtered out here, so they can be grabbed and turned;
		// isFinished ignores them.
		final int cellPosition = this.getCellPosition(iTouchX, iTouchY);
		if (cellPosition == -1) {
			this.setFingerUp();
		} else {
			super.setFingerDown(iTouchX, iTouchY);
			// Flat position decoded as row = pos / columns, col = pos % columns.
			mTouchStartRow = cellPosition / mCellCountCol;
			mTouchStartCol = cellPosition % mCellCountCol;
			// The cell's top-left is the sum of the preceding column widths and row heights.
			int cellX = mPuzzleX;
			for (int c=0; c<mTouchStartCol; c++) {
				cellX += mCellWidthArray[c];
			}
			int cellY = mPuzzleY;
			for (int r=0; r<mTouchStartRow; r++) {
				cellY += mCellHeightArray[r];
			}
			final float cellCenterX = cellX + mCellWidthArray[mTouchStartCol]/2.0f;
			final float cellCenterY = cellY + mCellHeightArray[mTouchStartRow]/2.0f;
			// atan2 in screen coordinates, with y growing downward, gives 0 to the right of
			// centre, 90 below and ±180 to the left.
			mTouchStartDegrees = (int)(Math.atan2(iTouchY-cellCenterY, iTouchX-cellCenterX) * (180.0/Math.PI));
		}
	}

	//------------------------------------------------------------------------
	// ビュー描画処理
	//------------------------------------------------------------------------
	@Override
	protected void redrawSurfaceView(Canvas iCanvas, final ArrayList<TouchPoint> iTouchPointList) {
		// タッチを処理
		final TouchPoint touchPoint = iTouchPointList.get(0);
		if (touchPoint.getAction() == MotionEvent.ACTION_MOVE) {
			// The held slot is used without a bounds check, so this depends on setFingerDown
			// having set it whenever isFingerUp is false.
			if (!this.isFingerUp()) {
				// 現在セルの角度を変更する
				final CellRotate targetCell = (CellRotate)mCells[mTouchStartRow][mTouchStartCol];
				int cellX = mPuzzleX;
				for (int c=0; c<mTouchStartCol; c++) {
					cellX += mCellWidthArray[c];
				}
				int cellY = mPuzzleY;
				for (int r=0; r<mTouchStartRow; r++) {
					cellY += mCellHeightArray[r];
				}
				float cellCenterX = cellX + mCellWidthArray[mTouchStartCol]/2.0f;
				float cellCenterY = cellY + mCellHeightArray[mTouchStartRow]/2.0f;
				final int touchNowX = touchPoint.getX();
				final int touchNowY = touchPoint.getY();
				final int touchDegrees = (int)(Math.atan2(touchNowY-cellCenterY, touchNowX-cellCenterX) * (180.0/Math.PI));
				// 360 + (now - start) stays within 0..720, so % 360 yields 0..359; e.g. start -90,
				// now 0 gives 90.
				final int rotateDegrees = (360 + touchDegrees - mTouchStartDegrees) % 360;
				targetCell.mDirection = getNewDirection(targetCell.mDirection, rotateDegrees);
			}
		}

		// キャンバスにクリップ範囲を設定
		iCanvas.clipRect(mClipRect);

		// キャンバスをクリア
		iCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		// パズルピースを描画
		Paint cellPaint = null;
		// A null paint means full opacity.
		if (mAlpha != 255) {
			cellPaint = new Paint();
			cellPaint.setAlpha(mAlpha);
		}
		int cellY = mPuzzleY;
		for (int row=0; row<mCellCountRow; row++) {
			int cellX = mPuzzleX;
			for (int col=0; col<mCellCountCol; col++) {
				final CellRotate target = (CellRotate)mCells[row][col];
				// RIGHT, DOWN and LEFT draw at 90, 180 and 270 degrees clockwise; any other
				// direction draws unrotated.
				final int degrees = (target.mDirection == DIRECTION_RIGHT ? 90 : target.mDirection == DIRECTION_DOWN ? 180 : target.mDirection == DIRECTION_LEFT ? 270 : 0);
				if (degrees != 0) {
					final Matrix matrix = new Matrix();
					// Rotate about the cell's local centre, then move it to its slot, so the
					// bitmap turns in place.
					matrix.preRotate(degrees, mCellWidthArray[col]/2.0f, mCellHeightArray[row]/2.0f);
					matrix.postTranslate(cellX, cellY);
					iCanvas.drawBitmap(mBitmapMatrix[target.mBmIndexRow][target.mBmIndexCol], matrix, cellPaint);
				} else {
					iCanvas.drawBitmap(mBitmapMatrix[target.mBmIndexRow][target.mBmIndexCol], cellX, cellY, cellPaint);
				}
				cellX += mCellWidthArray[col];
			}
			cellY += mCellHeightArray[row];
		}

		// 指を離したときは、対象セルを回転途中の角度で半透明に描画する
		if ((touchPoint.getAction() == MotionEvent.ACTION_CANCEL || touchPoint.getAction() == MotionEvent.ACTION_UP) && !this.isFingerUp()) {
			// 現在のX,Y座標を決定
			int cellX = mPuzzleX;
			// Slot position of the held cell; cellY is reused from the grid loop and reset here.
			for (int c=0; c<mTouchStartCol; c++) {
				cellX += mCellWidthArray[c];
			}
			cellY = mPuzzleY;
			for (int r=0; r<mTouchStartRow; r++) {
				cellY += mCellHeightArray[r];
			}

			// 現在セルの角度を決定
			float cellCenterX = cellX + mCellWidthArray[mTouchStartCol]/2.0f;
			float cellCenterY = cellY + mCellHeightArray[mTouchStartRow]/2.0f;
			final int touchNowX = touchPoint.getX();
			final int touchNowY = touchPoint.getY();
			final int touchDegrees = (int)(Math.atan2(touchNowY-cellCenterY, touchNowX-cellCenterX) * (180.0/Math.PI));
			// Raw difference, not normalised, so it may be negative or beyond 180.
			final int moveDegrees = (touchDegrees - mTouchStartDegrees);

			// 移動先角度を決定
			final CellRotate target = (CellRotate)mCells[mTouchStartRow][mTouchStartCol];
			final int cellDegrees = (target.mDirection == DIRECTION_RIGHT ? 90 : target.mDirection == DIRECTION_DOWN ? 180 : target.mDirection == DIRECTION_LEFT ? 270 : 0);

			final Paint paint = new Paint();
			paint.setAlpha(mAlpha/2);
			// E.g. DOWN (180) plus a sweep of 200 gives 380 % 360 = 20; Java's % keeps the sign,
			// so a negative sum stays negative, which Matrix still accepts.
			final int rotateDegrees = (cellDegrees + moveDegrees) % 360;
			// Verbose log of the held slot, its position and the raw swept angle.
			Log.v("OperatorRotate", "[3] row="+mTouchStartRow+" col="+mTouchStartCol+" X:"+cellX+" Y:"+cellY+" Degrees:"+moveDegrees);
			final Matrix matrix = new Matrix();
			matrix.preRotate(rotateDegrees, mCellWidthArray[mTouchStartCol]/2.0f, mCellHeightArray[mTouchStartRow]/2.0f);
			matrix.postTranslate(cellX, cellY);
			iCanvas.drawBitmap(mBitmapMatrix[target.mBmIndexRow][target.mBmIndexCol], matrix, paint);
		}

		// 指を離したとき以外はフラグをクリアし、選択したセルをリセットする
		if (touchPoint.getAction() != MotionEvent.ACTION_CANCEL && touchPoint.getAction() != MotionEvent.ACTION_UP) {
			// Any action other than UP or CANCEL, MOVE included, releases the held cell after
			// drawing; UP and CANCEL keep it for the overlay.
			this.setFingerUp();
		}
	}
	
	@Override
	public boolean isFinished() {
		// Only coloured cells count; monochrome ones may face any direction.
		for (int row=0; row<mCellCountRow; row++) {
			for (int col=0; col<mCellCountCol; col++) {
				if (!mCells[row][col].mMonochrome) {
					final CellRotate cell = (CellRotate) mCells[row][col];
					if (cell.mDirection != DIRECTION_UP) {
						return false;
					}
				}
			}
		}
		return true;
	}
	
}
