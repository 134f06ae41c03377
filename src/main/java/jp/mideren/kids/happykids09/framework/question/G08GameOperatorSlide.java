/*
 * Builds and runs a sliding-tile puzzle on the cell grid from G08GameOperator. The constructor
 * marks one corner cell as the empty gap, then shuffles by swapping the gap with a random
 * neighbour many times, favouring moves that push tiles away from their home positions.
 * setFingerDown accepts a touch only on a cell next to the gap and stores its grid position.
 * redrawSurfaceView then draws that cell under the finger and, on the completing touch action,
 * swaps it with the gap. mGapRow/mGapCol and each CellSlide's mGap flag must keep naming the same
 * cell.
 */
package jp.mideren.kids.happykids09.framework.question;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.zukan.libs.resources.ItemResource;
import jp.mideren.kids.zukan.libs.touchgame.GameListener;
import jp.mideren.kids.zukan.libs.touchgame.event.TouchPoint;

/**
 * 生成/管理クラス(8-SLIDE専用)。
 */
public class G08GameOperatorSlide extends G08GameOperator {

	/**
	 * Grid row and column of the cell that currently holds the gap. moveGap and the swap in
	 * redrawSurfaceView keep them pointing at the CellSlide whose mGap is true.
	 */
	private int							mGapRow;
	private int							mGapCol;

	/**
	 * Grid position of the cell being dragged, or -1 for both when no drag is active. Only
	 * setFingerDown sets a real position, and only when the touched cell borders the gap.
	 */
	private int							mTouchStartRow;
	private int							mTouchStartCol;
	
	/**
	 * コンストラクタ。
	 * 
	 * @param _shuffleCount 内部的にセルの交換を行う回数
	 * @param _item 使用する図鑑アイテム
	 * @param sharedImageManager 画像のキャッシュに使用されるSharedImageManager
	 * @param resources リソース
	 * @param clipX クリップ領域のx座標
	 * @param clipY クリップ領域のy座標
	 * @param clipW クリップ領域の幅
	 * @param clipH クリップ領域の高さ
	 */
	public G08GameOperatorSlide(int _shuffleCount, ItemResource _item, SharedImageManager sharedImageManager, Resources resources, int cellCountRow, int cellCountCol,
							      int _tileMode, int _puzzleX, int _puzzleY, int _puzzleWidth, int _puzzleHeight,
							      Handler _handler, int clipX, int clipY, int clipW, int clipH, GameListener listener) {
		super(INIT_MODE_SLIDE, _item, sharedImageManager, resources, cellCountRow, cellCountCol, _tileMode, _puzzleX, _puzzleY, _puzzleWidth, _puzzleHeight, _handler, clipX, clipY, clipW, clipH, listener);
		Random rnd = new Random();

		// Picks a random corner for the gap. Case 0 keeps (0,0) at the top left, 1 is top right, 2
		// is bottom left and 3 is bottom right, since rows are drawn top to bottom.
		mGapRow = mGapCol = 0;
		switch (rnd.nextInt(4)) {
		case 1:
			mGapCol = cellCountCol - 1;
			break;
		case 2:
			mGapRow = cellCountRow - 1;
			break;
		case 3:
			mGapRow = cellCountRow - 1;
			mGapCol = cellCountCol - 1;
			break;
		}
		((CellSlide)mCells[mGapRow][mGapCol]).mGap = true;

		// One buffer is reused by every moveGap call. Up and down each add at most 1 + 2*(rows-1)
		// entries, and left and right at most 1 + 2*(cols-1), so rows*cols*8+4 is always enough.
		int[] validPosBuffer = new int[cellCountRow * cellCountCol * 4 * 2 + 4];
		for (int i = 0; i < _shuffleCount; i++) moveGap(rnd, validPosBuffer);
		// If the shuffle left the gap cell on its own home position, one more move takes it off.
		// It is not checked again after that.
		if (mCells[mGapRow][mGapCol].mBmIndexRow == mGapRow && mCells[mGapRow][mGapCol].mBmIndexCol == mGapCol) moveGap(rnd, validPosBuffer);

		// -1 means no drag is in progress.
		mTouchStartRow = mTouchStartCol = -1;
	}

	// セルを生成。
	@Override
	protected Cell newCell(int _bmIndexRow, int _bmIndexCol, boolean _monochrome) {
		return new CellSlide(_bmIndexRow, _bmIndexCol, _monochrome, false);
	}

	// セルを動かす。
	// 方向: 1=上, 2=左, 3=下, 4=右。正解位置から離れた方向ほど選ばれやすくする。
	private void moveGap(Random rnd, int[] validPosBuffer) {
		int validPosNum = 0;
		int destRow = mGapRow;
		int destCol = mGapCol;

		// Each legal direction gets one entry, plus twice the distance the neighbour would end up
		// from its home row or column after the swap. For example, with the gap at row 2 and the
		// cell above belonging to row 0, n = 4, so up gets 5 entries. A negative n skips the loop
		// and leaves only the base entry.
		if (mGapRow > 0) {
			validPosBuffer[validPosNum++] = 1;
			int n = (mGapRow - mCells[mGapRow - 1][mGapCol].mBmIndexRow) * 2;
			for (int i = 0; i < n; i++) validPosBuffer[validPosNum++] = 1;
		}
		if (mGapRow < mCellCountRow - 1) {
			validPosBuffer[validPosNum++] = 3;
			int n = (mCells[mGapRow + 1][mGapCol].mBmIndexRow - mGapRow) * 2;
			for (int i = 0; i < n; i++) validPosBuffer[validPosNum++] = 3;
		}
		if (mGapCol > 0) {
			validPosBuffer[validPosNum++] = 2;
			int n = (mGapCol - mCells[mGapRow][mGapCol - 1].mBmIndexCol) * 2;
			for (int i = 0; i < n; i++) validPosBuffer[validPosNum++] = 2;
		}
		if (mGapCol < mCellCountCol - 1) {
			validPosBuffer[validPosNum++] = 4;
			int n = (mCells[mGapRow][mGapCol + 1].mBmIndexCol - mGapCol) * 2;
			for (int i = 0; i < n; i++) validPosBuffer[validPosNum++] = 4;
		}

		// Draws uniformly from the filled part of the buffer, so each direction's chance is
		// proportional to its entry count.
		int validPosIndex = validPosBuffer[rnd.nextInt(validPosNum)];
		if (validPosIndex == 1) destRow--;
		else if (validPosIndex == 3) destRow++;
		else if (validPosIndex == 2) destCol--;
		else destCol++;

		// Swapping the cell objects carries the gap cell, and its true flag, to the destination.
		// The two flag writes below keep mGap in step with the updated mGapRow/mGapCol.
		CellSlide tmp = (CellSlide)mCells[mGapRow][mGapCol];
		mCells[mGapRow][mGapCol] = mCells[destRow][destCol];
		mCells[destRow][destCol] = tmp;

		((CellSlide)mCells[mGapRow][mGapCol]).mGap = false;
		mGapRow = destRow;
		mGapCol = destCol;
		((CellSlide)mCells[mGapRow][mGapCol]).mGap = true;
	}

	// セルの移動先が空いているかを取得する。
	// 乗り移ったセルが空いている方向( 0,相対(-1,0),相対(0,-1),相対(1,0),相対(0,1) )
	private int getGapDirection(int _row, int _col) {
		// Uses the same codes as moveGap: 1 when the gap is directly above, 3 below, 2 left and 4
		// right. Any cell not adjacent to the gap, including the gap itself, gets 0.
		int direction = 0;
		if (_col == mGapCol) {
			if (_row - 1 == mGapRow) direction = 1;
			else if (_row + 1 == mGapRow) direction = 3;
		} else if (_row == mGapRow) {
			if (_col - 1 == mGapCol) direction = 2;
			else if (_col + 1 == mGapCol) direction = 4;
		}
		return direction;
	}

	@Override  // override.
	public void setFingerUp() {
		super.setFingerUp();
		// Clears the drag position after the base class has handled the release.
		mTouchStartRow = mTouchStartCol = -1;
	}

	@Override  // override.
	public void setFingerDown(int _x, int _y) {

		// The index is decoded below as row * mCellCountCol + col, with -1 meaning the point hit
		// no cell.
		int posIndex = getCellPosition(_x, _y);
		if (posIndex != -1) {
			int _row = posIndex / mCellCountCol;
			int _col = posIndex % mCellCountCol;
			int dir = getGapDirection(_row, _col);
			if (dir != 0) {
				super.setFingerDown(_x, _y);
				mTouchStartRow = _row;
				mTouchStartCol = _col;
				return;
			}
		}
		// Touches outside the grid, on the gap, or on a cell not next to it are treated as a
		// release, so no drag starts.
		setFingerUp();
	}

	// 再描画。
	@Override
	protected void redrawSurfaceView(Canvas canvas, ArrayList<TouchPoint> pointList) {
		TouchPoint tp = pointList.get(0);
		int touchAction = tp.getAction();
		
		// タッチ操作の確定時に、触れたセルと空きセルを入れ替える。
		if (touchAction == 2 && !isFingerUp()) {
			CellSlide tmp = (CellSlide)mCells[mTouchStartRow][mTouchStartCol];
			mCells[mTouchStartRow][mTouchStartCol] = mCells[mGapRow][mGapCol];
			mCells[mGapRow][mGapCol] = tmp;
			mGapRow = mTouchStartRow;
			mGapCol = mTouchStartCol;
		}

		canvas.clipRect(mClipRect);
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		// paint1 stays null at full opacity, so those bitmaps are drawn with the default paint.
		Paint paint1 = null;
		if (mAlpha != 255) {
			paint1 = new Paint();
			paint1.setAlpha(mAlpha);
		}
		Rect rect;
		int y = mPuzzleY;
		for (int row = 0; row < mCellCountRow; row++) {
			int x = mPuzzleX;
			for (int col = 0; col < mCellCountCol; col++) {
				CellSlide cell = (CellSlide)mCells[row][col];
				// Once the puzzle is completed, the gap cell is drawn like every other cell. Until
				// then, it shows the image belonging to this grid position (indexed by row and
				// col, not by the cell's own indices).
				if (!isCompleted() && cell.mGap) {
					Paint paint = new Paint();
					if (mAlpha != 255) paint.setAlpha(mAlpha);
					rect = new Rect(x + mCellPaddingLeft,
										  y + mCellPaddingTop,
										  x + mCellWidthArray[col] - mCellPaddingRight,
										  y + mCellHeightArray[row] - mCellPaddingBottom);

					// 空いているセルは正解図鑑をグレーアウトして表示。
					paint.setColor(Color.LTGRAY);  // セルの抜き型を表示。
					if (mAlpha != 255) paint.setAlpha(mAlpha);
					canvas.drawRect(rect, paint);
					paint = new Paint();  // 本体を色抜きして表示。
					paint.setAlpha(mAlpha / 3);
					ColorMatrix matrix = new ColorMatrix();
					// All three colour rows replace R, G and B with the same weighted sum of the
					// source colours, which gives grey; the last row keeps alpha. With mAlpha 255
					// the image is drawn at alpha 85.
					matrix.set(new float[] {
								0.298912f, 0.586611f, 0.114478f, 0.0f, 0.0f,
								0.298912f, 0.586611f, 0.114478f, 0.0f, 0.0f,
								0.298912f, 0.586611f, 0.114478f, 0.0f, 0.0f,
								0.0f, 0.0f, 0.0f, 1.0f, 0.0f
								});
					ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
					paint.setColorFilter(filter);
					canvas.drawBitmap(mBitmapMatrix[row][col], x, y, paint);
				} else {
					canvas.drawBitmap(mBitmapMatrix[cell.mBmIndexRow][cell.mBmIndexCol], x, y, paint1);
				}

				x += mCellWidthArray[col];
			}
			y += mCellHeightArray[row];
		}
		
		// タッチ中のセルを指の位置に半透明で表示。
		if ((touchAction == 1 || touchAction == 3) && !isFingerUp()) {
			// Rebuilds the dragged cell's top-left corner by summing the widths and heights of
			// earlier columns and rows. It then shifts that corner by the finger's movement since
			// mTouchStartX/mTouchStartY, and draws at half alpha (127 for mAlpha 255).
			int x = mPuzzleX;
			for (int col = 0; col < mTouchStartCol; col++) x += mCellWidthArray[col];
			y = mPuzzleY;
			for (int row = 0; row < mTouchStartRow; row++) y += mCellHeightArray[row];
			CellSlide cell = (CellSlide)mCells[mTouchStartRow][mTouchStartCol];
			paint1 = new Paint();
			paint1.setAlpha(mAlpha / 2);

			x += tp.getX() - mTouchStartX;
			y += tp.getY() - mTouchStartY;
			// Clamps the floating cell so all of it stays inside mClipRect.
			if (x < mClipRect.left) x = mClipRect.left;
			else if (x >= mClipRect.right - mCellWidthArray[mTouchStartCol]) x = mClipRect.right - mCellWidthArray[mTouchStartCol];
			if (y < mClipRect.top) y = mClipRect.top;
			else if (y >= mClipRect.bottom - mCellHeightArray[mTouchStartRow]) y = mClipRect.bottom - mCellHeightArray[mTouchStartRow];
			canvas.drawBitmap(mBitmapMatrix[cell.mBmIndexRow][cell.mBmIndexCol], x, y, paint1);
		}

		// Any action other than 1 or 3, including the swap case above, ends the drag.
		if (touchAction != 3 && touchAction != 1) setFingerUp();
	}

	// 完成した場合はtrueを、していない場合はfalseを返す。
	@Override
	public boolean isFinished() {
		// A misplaced cell blocks completion only if it is the gap or is not monochrome. Misplaced
		// monochrome cells that are not the gap still count as finished.
		for (int row = 0; row < mCellCountRow; row++) {
			for (int col = 0; col < mCellCountCol; col++) {
				if (mCells[row][col].mBmIndexRow != row || mCells[row][col].mBmIndexCol != col) {
					if (((CellSlide)mCells[row][col]).mGap || !mCells[row][col].mMonochrome) return false;
				}
			}
		}
		return true;
	}
	
	
	/**
	 * SLIDEタイプ用の内部セルクラス
	 */
	protected static class CellSlide extends Cell {
		
		/**
		 * True for exactly one cell after construction. Only the operator's constructor and
		 * moveGap write it.
		 */
		protected boolean mGap;  // 空きか否か。
		
		/**
		 * newCell always passes false. The gap is marked afterwards in the operator's constructor.
		 */
		private CellSlide(int _row, int _col, boolean _gray, boolean _gap) {
			super(_row, _col, _gray);

			mGap = _gap;
		}
	}
}
