/*
 * Runs a picture puzzle in which the coloured cells of a grid are scrambled by random swaps and,
 * in rotate mode, also turned, and the player restores them by dragging one cell onto another or
 * twisting it in place. The constructor scrambles mCells. setFingerDown records the start cell
 * and, in rotate mode, the finger's angle around that cell's centre. redrawSurfaceView applies
 * each MOVE as a swap or a rotation, redraws the grid and, on release, overlays the held cell at
 * half alpha. setFingerUp clears the start state, and isFinished reports a win once every cell is
 * upright and holds its own image.
 */
package jp.mideren.kids.happykids09.framework.question;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.zukan.libs.resources.ItemResource;
import jp.mideren.kids.zukan.libs.touchgame.GameListener;
import jp.mideren.kids.zukan.libs.touchgame.event.TouchPoint;

public class G08GameOperatorExchange extends G08GameOperator {
	
	/**
	 * Cell that also carries an orientation; DIRECTION_UP is the orientation isFinished demands
	 * and the only one drawn without a Matrix.
	 */
	protected static class CellExchange extends Cell {
		protected int mDirection = DIRECTION_UP;
		private CellExchange(final int iBmIndexRow, final int iBmIndexCol, final boolean iMonochrome) {
			super(iBmIndexRow, iBmIndexCol, iMonochrome);
		}
	}

	/**
	 * Set once in the constructor; when true, coloured cells start turned and a drag that stays
	 * inside the start cell rotates it instead of swapping.
	 */
	private final boolean mRotateMode;
	/**
	 * Grid slot picked by setFingerDown, or -1 while no cell is held; redrawSurfaceView uses it as
	 * the drag source.
	 */
	private int mTouchStartRow;
	private int mTouchStartCol;
	/**
	 * Finger angle in whole degrees around the start cell's centre at touch-down, within -180..180
	 * as atan2 gives it; 0 when idle.
	 */
	private int mTouchStartDegrees;

	/**
	 * Factory hook for the base grid; returning CellExchange is what lets every cast to
	 * CellExchange in this class succeed.
	 */
	@Override
	protected Cell newCell(final int iBmIndexRow, final int iBmIndexCol, final boolean iMonochrome) {
		return new CellExchange(iBmIndexRow, iBmIndexCol, iMonochrome);
	}

	public G08GameOperatorExchange(final boolean iRotateMode, final int iShuffleCount,
			final ItemResource iItem, final SharedImageManager iSharedImageManager, final Resources iResources,
			final int iCellCountRow, final int iCellCountCol, final int iTileMode,
			final int iPuzzleX, final int iPuzzleY, final int iPuzzleWidth, final int iPuzzleHeight,
			final Handler iHandler, final int iClipX, final int iClipY, final int iClipWidth, final int iClipHeight,
			final GameListener iGameListener) {
		super(INIT_MODE_EXCHANGE, iItem, iSharedImageManager, iResources, iCellCountRow, iCellCountCol, iTileMode,
				iPuzzleX, iPuzzleY, iPuzzleWidth, iPuzzleHeight, iHandler, iClipX, iClipY, iClipWidth, iClipHeight,
				iGameListener);

		mRotateMode = iRotateMode;

		final Random rand = new Random();

		// シャッフル回数だけ、セルをスワップする
		for (int exchangeCount=0; exchangeCount<iShuffleCount; exchangeCount++) {
			// Only the source is drawn here, and exchangeCell ignores monochrome sources, so fewer
			// than iShuffleCount swaps may actually happen; a count of 0 swaps nothing.
			final int rowSrc = rand.nextInt(mCellCountRow);
			final int colSrc = rand.nextInt(mCellCountCol);
			this.exchangeCell(rand, rowSrc, colSrc);
		}

		// 各行の最初の色付きセルが正しい位置にあれば再シャッフルする
		int row, col;
		for (row=0; row<iCellCountRow; row++) {
			for (col=0; col<iCellCountCol; col++) {
				// Only the first coloured cell of each row is checked: if it still shows its own
				// image it is swapped away, and break then ends that row whatever the result.
				// Other cells, including any moved home by this swap, are not rechecked.
				if (!mCells[row][col].mMonochrome) {
					if (mCells[row][col].mBmIndexRow == row && mCells[row][col].mBmIndexCol == col) {
						this.exchangeCell(rand, row, col);
					}
					break;
				}
			}
		}

		if (mRotateMode) {
			for (row=0; row<iCellCountRow; row++) {
				for (col=0; col<iCellCountCol; col++) {
					if (!mCells[row][col].mMonochrome) {
						// Values 0, 1 and 2 map to LEFT, DOWN and RIGHT with equal odds, so no
						// coloured cell starts upright; monochrome cells keep DIRECTION_UP.
						final int rand3 = rand.nextInt(3);
						final int direction = (rand3 == 0 ? DIRECTION_LEFT : rand3 == 1 ? DIRECTION_DOWN : DIRECTION_RIGHT);
						((CellExchange)mCells[row][col]).mDirection = direction;
					}
				}
			}
		}
		// No cell is held until setFingerDown accepts a touch.
		mTouchStartRow = -1;
		mTouchStartCol = -1;
		mTouchStartDegrees = 0;
	}

	/**
	 * Swaps the cell at the source with a random other coloured cell; a monochrome source is left
	 * alone. Needs at least two coloured cells, otherwise the search below never finds a target.
	 */
	private void exchangeCell(final Random iRand, final int iRowSrc, final int iColSrc) {
		if (!mCells[iRowSrc][iColSrc].mMonochrome) {
			// 交換先セルをランダムで決定
			int rowDst = iRand.nextInt(mCellCountRow);
			int colDst = iRand.nextInt(mCellCountCol);
			// 交換先に交換元と同じセルを選択しないようにする
			// 交換先にモノクロセルを選択しないようにする
			while ((iRowSrc == rowDst && iColSrc == colDst) || mCells[rowDst][colDst].mMonochrome) {
				// On a clash the target steps one row or one column with wraparound, chosen by
				// coin flip; e.g. in a 3x3 grid a clashing target (2,1) moves to (0,1) or (2,2).
				if (iRand.nextInt(2) == 0) {
					rowDst = (rowDst+1) % mCellCountRow;
				} else {
					colDst = (colDst+1) % mCellCountCol;
				}
			}
			// Whole Cell objects are swapped, so each keeps its image indices and direction and
			// only its slot changes.
			final CellExchange gapCell = (CellExchange)mCells[iRowSrc][iColSrc];
			mCells[iRowSrc][iColSrc] = mCells[rowDst][colDst];
			mCells[rowDst][colDst] = gapCell;
		}
	}

	//-----------------------------------------------------------------------------------
	// タッチ処理
	//-----------------------------------------------------------------------------------
	@Override
	public void setFingerUp() {
		// Resets the base finger state first, then marks that no start cell is held.
		super.setFingerUp();
		mTouchStartRow = -1;
		mTouchStartCol = -1;
		mTouchStartDegrees = 0;
	}

	@Override
	public void setFingerDown(final int iTouchX, final int iTouchY) {
		// getCellPosition gives -1 outside the puzzle, otherwise a flat index decoded below as row
		// = pos / columns, col = pos % columns; e.g. with 4 columns, 9 gives row 2, col 1.
		final int cellPosition = this.getCellPosition(iTouchX, iTouchY);
		if (cellPosition == -1) {
			this.setFingerUp();
		} else {
			final int row = cellPosition / mCellCountCol;
			final int col = cellPosition % mCellCountCol;
			// Monochrome cells can't be grabbed, so a touch on one acts as a release.
			if (mCells[row][col].mMonochrome) {
				this.setFingerUp();
			} else {
				super.setFingerDown(iTouchX, iTouchY);
				mTouchStartRow = row;
				mTouchStartCol = col;
				if (mRotateMode) {
					// The cell's top-left is the sum of the widths of the columns and the heights
					// of the rows before it, since sizes are kept per index.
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
					// atan2 of (dy, dx) in screen coordinates, where y grows downward, converted
					// to degrees and truncated: a touch right of centre gives 0, below gives 90,
					// left gives 180.
					mTouchStartDegrees = (int)(Math.atan2(iTouchY-cellCenterY, iTouchX-cellCenterX) * (180.0/Math.PI));
				}
			}
		}
	}

	//------------------------------------------------------------------------
	// ビュー描画処理
	//------------------------------------------------------------------------
	@Override
	protected void redrawSurfaceView(Canvas iCanvas, final ArrayList<TouchPoint> iTouchPointList) {
		// タッチを処理
		final TouchPoint touchPoint = iTouchPointList.get(0);
		// Only MOVE events change the grid; UP and CANCEL are shown by the overlay further down.
		if (touchPoint.getAction() == MotionEvent.ACTION_MOVE) {
			if (!this.isFingerUp()) {
				final int touchNowX = touchPoint.getX();
				final int touchNowY = touchPoint.getY();
				final int cellPosition = this.getCellPosition(touchNowX, touchNowY);
				if (cellPosition != -1) {
					final int row = cellPosition / mCellCountCol;
					final int col = cellPosition % mCellCountCol;
					// Still inside the start cell: in rotate mode this twists it, otherwise
					// nothing changes.
					if (row == mTouchStartRow && col == mTouchStartCol) {
						if (mRotateMode) {
							// 現在セルの角度を変更する
							final CellExchange targetCell = (CellExchange)mCells[row][col];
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
							final int touchDegrees = (int)(Math.atan2(touchNowY-cellCenterY, touchNowX-cellCenterX) * (180.0/Math.PI));
							// Both angles lie in -180..180, so adding 360 keeps the sum
							// non-negative and % 360 yields 0..359; e.g. start 170, now -170 gives
							// (360 - 340) % 360 = 20. getNewDirection then derives the new
							// direction from the current one and this swept angle.
							final int rotateDegrees = (360 + touchDegrees - mTouchStartDegrees) % 360;
							targetCell.mDirection = getNewDirection(targetCell.mDirection, rotateDegrees);
						}
					} else if (!mCells[row][col].mMonochrome) {
						// タッチポイントがセルに重なっていたら、セル交換
						CellExchange gapCell = (CellExchange)mCells[mTouchStartRow][mTouchStartCol];
						mCells[mTouchStartRow][mTouchStartCol] = mCells[row][col];
						mCells[row][col] = gapCell;
					}
				}
			}
		}

		// キャンバスにクリップ範囲を設定
		iCanvas.clipRect(mClipRect);

		// キャンバスをクリア
		iCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		// パズルピースを描画
		Paint cellPaint = null;
		// A null Paint draws at full opacity, so a Paint is built only when mAlpha differs from
		// 255.
		if (mAlpha != 255) {
			cellPaint = new Paint();
			cellPaint.setAlpha(mAlpha);
		}
		int cellY = mPuzzleY;
		for (int row=0; row<mCellCountRow; row++) {
			int cellX = mPuzzleX;
			for (int col=0; col<mCellCountCol; col++) {
				final CellExchange target = (CellExchange)mCells[row][col];
				// Direction maps to a clockwise angle: RIGHT 90, DOWN 180, LEFT 270, anything else
				// 0.
				final int degrees = (target.mDirection == DIRECTION_RIGHT ? 90 : target.mDirection == DIRECTION_DOWN ? 180 : target.mDirection == DIRECTION_LEFT ? 270 : 0);
				if (degrees != 0) {
					final Matrix matrix = new Matrix();
					// Rotating about the cell's own centre and then translating to its top-left
					// turns the bitmap in place instead of swinging it out of its slot.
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

		// 指を離したときは、対象セルを半透明で描画する
		if ((touchPoint.getAction() == MotionEvent.ACTION_CANCEL || touchPoint.getAction() == MotionEvent.ACTION_UP) && !this.isFingerUp()) {
			final Paint paint = new Paint();
			paint.setAlpha(mAlpha/2);
			final int touchNowX = touchPoint.getX();
			final int touchNowY = touchPoint.getY();
			CellExchange target = (CellExchange)mCells[mTouchStartRow][mTouchStartCol];
			final int degrees = (target.mDirection == DIRECTION_RIGHT ? 90 : target.mDirection == DIRECTION_DOWN ? 180 : target.mDirection == DIRECTION_LEFT ? 270 : 0);
			boolean drawIsMoveCell = true;
			if (mRotateMode) {
				final int cellPosition = this.getCellPosition(touchNowX, touchNowY);
				if (cellPosition != -1) {
					final int row = cellPosition / mCellCountCol;
					final int col = cellPosition % mCellCountCol;
					// Released inside the start cell in rotate mode: the copy stays in the slot
					// but is turned by the swept angle on top of the cell's direction.
					if (row == mTouchStartRow && col == mTouchStartCol) {
						drawIsMoveCell = false;
						int cellX = mPuzzleX;
						for (int c=0; c<mTouchStartCol; c++) {
							cellX += mCellWidthArray[c];
						}
						// cellY is reused from the grid loop above, so it is reset before the row
						// heights are summed.
						cellY = mPuzzleY;
						for (int r=0; r<mTouchStartRow; r++) {
							cellY += mCellHeightArray[r];
						}
						final float cellCenterX = cellX + mCellWidthArray[mTouchStartCol]/2.0f;
						final float cellCenterY = cellY + mCellHeightArray[mTouchStartRow]/2.0f;
						final int touchDegrees = (int)(Math.atan2(touchNowY-cellCenterY, touchNowX-cellCenterX) * (180.0/Math.PI));
						final int rotateDegrees = (touchDegrees - mTouchStartDegrees);
						// Not normalised into 0..359: e.g. a sweep of -30 on a RIGHT cell gives
						// (-30 + 90) % 360 = 60, and a negative result stays negative, which
						// Matrix also accepts.
						final int rotateDegrees2 = (rotateDegrees + degrees) % 360;
						final Matrix matrix = new Matrix();
						matrix.preRotate(rotateDegrees2, mCellWidthArray[mTouchStartCol]/2.0f, mCellHeightArray[mTouchStartRow]/2.0f);
						matrix.postTranslate(cellX, cellY);
						iCanvas.drawBitmap(mBitmapMatrix[target.mBmIndexRow][target.mBmIndexCol], matrix, paint);
					}
				}
			}
			if (drawIsMoveCell) {
				int cellX = mPuzzleX;
				for (int c=0; c<mTouchStartCol; c++) {
					cellX += mCellWidthArray[c];
				}
				cellY = mPuzzleY;
				for (int r=0; r<mTouchStartRow; r++) {
					cellY += mCellHeightArray[r];
				}
				// Otherwise the copy follows the finger: the slot's top-left is shifted by the
				// finger's travel since touch-down, measured from mTouchStartX/Y.
				cellX += touchNowX - mTouchStartX;
				cellY += touchNowY - mTouchStartY;
				final Matrix matrix = new Matrix();
				matrix.preRotate(degrees, mCellWidthArray[mTouchStartCol]/2.0f, mCellHeightArray[mTouchStartRow]/2.0f);
				matrix.postTranslate(cellX, cellY);
				iCanvas.drawBitmap(mBitmapMatrix[target.mBmIndexRow][target.mBmIndexCol], matrix, paint);
			}
		}

		// 指を離したとき以外はフラグをクリアし、選択したセルをリセットする
		if (touchPoint.getAction() != MotionEvent.ACTION_CANCEL && touchPoint.getAction() != MotionEvent.ACTION_UP) {
			this.setFingerUp();
		}
	}
	
	@Override
	public boolean isFinished() {
		// Every cell, monochrome ones included, must be upright and hold the image of its own row
		// and column; nothing in this class swaps or turns a monochrome cell.
		for (int row=0; row<mCellCountRow; row++) {
			for (int col=0; col<mCellCountCol; col++) {
				final CellExchange cell = (CellExchange)mCells[row][col];
				if (cell.mDirection != DIRECTION_UP || mCells[row][col].mBmIndexRow != row || mCells[row][col].mBmIndexCol != col) {
					return false;
				}
			}
		}
		return true;
	}
	
}
