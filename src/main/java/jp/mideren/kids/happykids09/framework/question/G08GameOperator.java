/*
 * Builds a tile puzzle from an item picture inside a given screen area. The constructor fits a
 * square grid of framed cells into that area and cuts the picture into one framed bitmap per cell,
 * optionally in grayscale or as a black silhouette. It marks each tile as mono when it carries too
 * little detail, then asks the subclass for a Cell per position through newCell. Touch handling
 * stores the finger-down point and, on finger-up, asks the subclass's isFinished whether to report
 * completion. getCellPosition and getNewDirection are helpers for subclasses that map touches to
 * cells and rotate directions.
 */
package jp.mideren.kids.happykids09.framework.question;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;

import jp.mideren.kids.happykids09.framework.R;
import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.zukan.libs.resources.ItemResource;
import jp.mideren.kids.zukan.libs.touchgame.GameListener;
import jp.mideren.kids.zukan.libs.touchgame.GameOperator;
import jp.mideren.kids.zukan.libs.touchgame.event.TouchPoint;

public abstract class G08GameOperator extends GameOperator {
	
	/**
	 * Tile modes choose the color filter applied to the picture and how the mono test judges each
	 * tile.
	 */
	public static final int TILE_COLOR = 0;
	public static final int TILE_GRAYSCALE = 1;
	public static final int TILE_SILHOUETTE = 2;
	
	/**
	 * Slide and exchange modes paint the puzzle background behind mono tiles, while rotate mode
	 * never does.
	 */
	protected static final int INIT_MODE_SLIDE = 1;
	protected static final int INIT_MODE_ROTATE = 2;
	protected static final int INIT_MODE_EXCHANGE = 3;
	
	/**
	 * Padding of the cell_frame nine-patch, which surrounds every tile bitmap.
	 */
	protected final int mCellPaddingTop;
	protected final int mCellPaddingBottom;
	protected final int mCellPaddingLeft;
	protected final int mCellPaddingRight;
	
	/**
	 * Hold picture-only sizes while tiles are cut, then padded sizes once the constructor ends,
	 * which getCellPosition relies on.
	 */
	protected final int[] mCellWidthArray;
	protected final int[] mCellHeightArray;
	
	/**
	 * Framed tile bitmap for each source [row][col], filled before any newCell call.
	 */
	protected final Bitmap[][] mBitmapMatrix;
	protected final Cell[][] mCells;
	
	protected final int mTileMode;
	
	/**
	 * Padded total size of the board and its top-left corner, centred in the area given to the
	 * constructor.
	 */
	protected final int mPuzzleW;
	protected final int mPuzzleH;
	protected final int mPuzzleX;
	protected final int mPuzzleY;
	protected final int mCellCountRow;
	protected final int mCellCountCol;
	
	/**
	 * Stay -1 while no finger is down.
	 */
	protected int mTouchStartX;
	protected int mTouchStartY;
	
	public G08GameOperator(int initMode, ItemResource item, SharedImageManager sharedImageManager, Resources resources, int tileRow, int tileCol, int tileMode, int x, int y, int w, int h, Handler handler, int ex, int ey, int ew, int eh, GameListener gameListener) {
		super(handler, ex, ey, ew, eh, gameListener);
		
        NinePatchDrawable frame9patch = (NinePatchDrawable)resources.getDrawable(R.drawable.cell_frame);
        Rect rect = new Rect();
        frame9patch.getPadding(rect);
        mCellPaddingTop = rect.top;
        mCellPaddingBottom = rect.bottom;
        mCellPaddingLeft = rect.left;
        mCellPaddingRight = rect.right;
        
        // Frame padding is taken out per column and per row before the picture is sized.
        int puzzleW = w - (mCellPaddingLeft + mCellPaddingRight) * tileCol;
        int puzzleH = h - (mCellPaddingTop + mCellPaddingBottom) * tileRow;
        
        // Each side is rounded down to a multiple of its cell count, e.g. w=500, left+right
        // padding 10, 3 columns: 500-30=470, 470%3=2, so 468.
        if (puzzleW % tileCol != 0) {
        	puzzleW -= puzzleW % tileCol;
        }
        
        if (puzzleH % tileRow != 0) {
        	puzzleH -= puzzleH % tileRow;
        }
        
        // The picture area is made square by taking the smaller side, so the picture is stretched
        // to a square.
        if (puzzleH > puzzleW) {
        	puzzleH = puzzleW;
        } else if (puzzleW > puzzleH) {
        	puzzleW = puzzleH;
        }
        
        mCellWidthArray = new int[tileCol];
        mCellHeightArray = new int[tileRow];
        
        int cellW = puzzleW / tileCol;
        int cellH = puzzleH / tileRow;
        
        for (int col = 0; col < tileCol; col++) {
        	mCellWidthArray[col] = cellW;
        }
        
        for (int row = 0; row < tileRow; row++) {
        	mCellHeightArray[row] = cellH;
        }
        
        // After squaring, a side may no longer divide evenly. For example, with puzzleW=400 and 3
        // columns, cellW=133 and rest=1. The spare pixels go one each to the lowest indices, so
        // column 0 becomes 134.
        int rest = puzzleW - cellW * tileCol;
        
        int index = 0;
        while (rest > 0) {
        	mCellWidthArray[index % tileCol]++;
        	rest--;
        	index++;
        }
        
        rest = puzzleH - cellH * tileRow;
        
        index = 0;
        while (rest > 0) {
        	mCellHeightArray[index % tileRow]++;
        	rest--;
        	index++;
        }
        
        // Background bitmap at picture size, painted behind mono tiles in slide and exchange
        // modes.
        Bitmap bmFrame = Bitmap.createBitmap(puzzleW, puzzleH, Bitmap.Config.ARGB_8888);
    	Canvas canvas = new Canvas(bmFrame);
    	BitmapDrawable drawableBg = (BitmapDrawable)resources.getDrawable(R.drawable.puzzle_bg);
    	Rect rectBounds = new Rect(0, 0, puzzleW, puzzleH);
    	drawableBg.setBounds(rectBounds);
    	drawableBg.draw(canvas);
    	
    	Bitmap bmItem = Bitmap.createBitmap(puzzleW, puzzleH, Bitmap.Config.ARGB_8888);
    	Canvas itemCanvas = new Canvas(bmItem);
    	Paint paint = new Paint();
    	
    	// Grayscale sets saturation to zero. Silhouette uses SRC_IN with black, which turns every
    	// drawn pixel black but keeps its alpha.
    	if (tileMode == TILE_GRAYSCALE) {
    		ColorMatrix cm = new ColorMatrix();
    		cm.setSaturation(0.0f);
    		paint.setColorFilter(new ColorMatrixColorFilter(cm));
    	} else if (tileMode == TILE_SILHOUETTE) {
    		PorterDuffColorFilter srcInColorFilter = new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
    		paint.setColorFilter(srcInColorFilter);
    	}
    	
    	Bitmap bmSrc = ((BitmapDrawable)item.getPictureDrawable(sharedImageManager)).getBitmap();
    	
    	Matrix matrix = new Matrix();
    	// The source is scaled separately on each axis to fill the square exactly.
    	float sx = (float)puzzleW / (float)bmSrc.getWidth();
    	float sy = (float)puzzleH / (float)bmSrc.getHeight();
    	matrix.preScale(sx, sy);
    	itemCanvas.drawBitmap(bmSrc, matrix, paint);
    	
    	mBitmapMatrix = new Bitmap[tileRow][tileCol];
    	boolean[][] mono = new boolean[tileRow][tileCol];
    	
    	// Spare pixels only go to the first column and row, so cell [0][0] is the largest cell and
    	// this buffer fits every tile.
    	int maxPixelW = mCellWidthArray[0];
    	int maxPixelH = mCellHeightArray[0];
    	int[] pixels = new int[maxPixelW * maxPixelH];
    	
    	int srcY = 0;
    	
    	for (int row = 0; row < tileRow; row++) {
    		int pixelH = mCellHeightArray[row];
    		int srcX = 0;
    		
    		for (int col = 0; col < tileCol; col++) {
    			int pixelW = mCellWidthArray[col];
    			Rect rectSrc = new Rect(srcX, srcY, srcX + pixelW, srcY + pixelH);
    			Rect rectRect = new Rect(0, 0, pixelW, pixelH);
    			Bitmap bmRect = Bitmap.createBitmap(pixelW, pixelH, Bitmap.Config.ARGB_8888);
        		Canvas cellCanvas = new Canvas(bmRect);
        		cellCanvas.drawBitmap(bmItem, rectSrc, rectRect, null);
       			bmRect.getPixels(pixels, 0, pixelW, 0, 0, pixelW, pixelH);
        		
       			// A silhouette tile counts as mono unless, at the end of some pixel row, totals so
       			// far reach at least 10 fully transparent and 10 opaque black pixels. Partly
       			// transparent pixels count toward neither total.
       			if (tileMode == TILE_SILHOUETTE) {
       				int p0 = 0;
       				int p1 = 0;
       				
       				mono[row][col] = true;
       				
       				int n = 0;
       				
           			for (int cy = 0; cy < pixelH; cy++) {
           				for (int cx = 0; cx < pixelW; cx++) {
           					if (pixels[n] == 0) {
           						p0++;
           					} else if (pixels[n] == Color.BLACK) {
           						p1++;
           					}
           					
           					n++;
           				}
           				
           				if (p0 >= 10 && p1 >= 10) {
           					mono[row][col] = false;
           					break;
           				}
           			}
           			
       			} else {
       				// In the other modes a tile is mono only when every pixel equals its first
       				// pixel.
       				int pixelCount = pixelW * pixelH;
       				int pixel0 = pixels[0];
       				
       				mono[row][col] = true;
       				
       				for (int n = 1; n < pixelCount; n++) {
       					if (pixels[n] != pixel0) {
       						Log.v("pixels", "row=" + row + " col=" + col + " 0=" + pixel0 + " n=" + n + " color=" + pixels[n]);
       						mono[row][col] = false;
       						break;
       					}
       				}
       			}
       			
    			// The framed bitmap is the tile plus padding on each side. The nine-patch is
    			// stretched to it and the tile goes into the inner padded rectangle.
    			Bitmap bmGrid = Bitmap.createBitmap(mCellPaddingLeft + pixelW + mCellPaddingRight, mCellPaddingTop + pixelH + mCellPaddingBottom, Bitmap.Config.ARGB_8888);
        		Canvas gridCanvas = new Canvas(bmGrid);
        		
        		Rect gridBounds = new Rect(0, 0, mCellPaddingLeft + pixelW + mCellPaddingRight, mCellPaddingTop + pixelH + mCellPaddingBottom);
        		frame9patch.setBounds(gridBounds);
        		frame9patch.draw(gridCanvas);
        		
        		Rect rectDst = new Rect(mCellPaddingLeft, mCellPaddingTop, mCellPaddingLeft + pixelW, mCellPaddingTop + pixelH);
        		
    			// Only mono tiles in slide or exchange mode get the matching piece of the
    			// background under them. The tile itself is always drawn on top.
    			boolean slide = ((initMode == INIT_MODE_SLIDE || initMode == INIT_MODE_EXCHANGE) && mono[row][col]) ? true : false;
    			
    			if (slide) {
    				gridCanvas.drawBitmap(bmFrame, rectSrc, rectDst, null);
    			}
    			
	        	gridCanvas.drawBitmap(bmRect, rectRect, rectDst, null);
	    	
	    		mBitmapMatrix[row][col] = bmGrid;
    			
    			// Offsets advance by the unpadded widths because they index the unpadded picture
    			// bitmap.
    			srcX += pixelW;
    		}
    		
    		srcY += pixelH;
    	}
        
    	// From here on, cell sizes include the frame padding, matching the framed bitmaps.
    	for (int col = 0; col < tileCol; col++) {
        	mCellWidthArray[col] += mCellPaddingLeft + mCellPaddingRight;
        }
        
        for (int row = 0; row < tileRow; row++) {
        	mCellHeightArray[row] += mCellPaddingTop + mCellPaddingBottom;
        }
        
        mCells = new Cell[tileRow][tileCol];
        
    	for (int row = 0; row < tileRow; row++) {
    		for (int col = 0; col < tileCol; col++) {
	    		// newCell runs before mTileMode and the puzzle position and size fields are
	    		// assigned, so an override reading them sees 0. mBitmapMatrix and the padded size
	    		// arrays are already complete.
	    		mCells[row][col] = newCell(row, col, mono[row][col]);
	    		
	    		Log.v("Cells", "row=" + row + " col=" + col + " mono=" + (mono[row][col] ? "YES" : "no"));
    		}
    	}
    	
    	mTileMode = tileMode;
    	
        // puzzleW here is still the unpadded square side. For example, 468 plus 3 columns of 10
        // padding gives 498, and (500-498)/2+x centres the board.
        mPuzzleW = (mCellPaddingLeft + mCellPaddingRight) * tileCol + puzzleW;
        mPuzzleH = (mCellPaddingTop + mCellPaddingBottom) * tileRow + puzzleH;
        mPuzzleX = (w - mPuzzleW) / 2 + x;
        mPuzzleY = (h - mPuzzleH) / 2 + y;
        mCellCountRow = tileRow;
        mCellCountCol = tileCol;
        
	    mTouchStartX = -1;
	    mTouchStartY = -1;
    }
	
	protected abstract Cell newCell(int row, int col, boolean mono);
	
	public abstract boolean isFinished();
	
	/**
	 * Walks rows, then columns, by padded sizes from the board corner and returns the row-major
	 * index, e.g. row 1, column 2 of 3 columns gives 5. It returns -1 outside the board. Once y
	 * falls in a row, a miss in x returns -1 at once.
	 */
	protected int getCellPosition(int x, int y) {
		int top = mPuzzleY;
		
		for (int row = 0; row < mCellCountRow; row++) {
			if (y >= top && y < top + mCellHeightArray[row]) {
				int left = mPuzzleX;
				
				for (int col = 0; col < mCellCountCol; col++) {
					if (x >= left && x < left + mCellWidthArray[col]) {
						return row * mCellCountCol + col;
					}
					
					left += mCellWidthArray[col];
				}
				
				return -1;
			}
			
			top += mCellHeightArray[row];
		}
		
		return -1;
	}
	
    protected static final int DIRECTION_NONE = 0;
    protected static final int DIRECTION_UP = 1;
    protected static final int DIRECTION_LEFT = 2;
    protected static final int DIRECTION_DOWN = 3;
    protected static final int DIRECTION_RIGHT = 4;
    
	/**
	 * r is an angle in degrees. 45 to 135 turns the direction a quarter clockwise (UP to RIGHT),
	 * 135 to 225 reverses it, and 225 to 315 turns it a quarter counterclockwise (UP to LEFT).
	 * From 0 to 45 it also turns clockwise, since that range reaches the fourth branch. From 315
	 * upward and below 0 it turns counterclockwise. A direction that is not UP, RIGHT or DOWN,
	 * including DIRECTION_NONE, is handled as LEFT.
	 */
	protected int getNewDirection(int direction, int r) {
		int newDirection = DIRECTION_RIGHT;
		
		if (r >= 45 && r < 135) {
			if (direction == DIRECTION_UP) {
				newDirection = DIRECTION_RIGHT;
			} else if (direction == DIRECTION_RIGHT) {
				newDirection = DIRECTION_DOWN;
			} else if (direction == DIRECTION_DOWN) {
				newDirection = DIRECTION_LEFT;
			} else {
				newDirection = DIRECTION_UP;
			}
		} else if (r >= 135 && r < 225) {
			if (direction == DIRECTION_UP) {
				newDirection = DIRECTION_DOWN;
			} else if (direction == DIRECTION_RIGHT) {
				newDirection = DIRECTION_LEFT;
			} else if (direction == DIRECTION_DOWN) {
				newDirection = DIRECTION_UP;
			} else {
				newDirection = DIRECTION_RIGHT;
			}
		} else if (r >= 225 && r < 315) {
			if (direction == DIRECTION_UP) {
				newDirection = DIRECTION_LEFT;
			} else if (direction == DIRECTION_RIGHT) {
				newDirection = DIRECTION_UP;
			} else if (direction == DIRECTION_DOWN) {
				newDirection = DIRECTION_RIGHT;
			} else {
				newDirection = DIRECTION_DOWN;
			}
		} else if (r >= 0 && r < 180) {
			if (direction == DIRECTION_UP) {
				newDirection = DIRECTION_RIGHT;
			} else if (direction == DIRECTION_RIGHT) {
				newDirection = DIRECTION_DOWN;
			} else if (direction == DIRECTION_DOWN) {
				newDirection = DIRECTION_LEFT;
			} else {
				newDirection = DIRECTION_UP;
			}
		} else {
			if (direction == DIRECTION_UP) {
				newDirection = DIRECTION_LEFT;
			} else if (direction == DIRECTION_RIGHT) {
				newDirection = DIRECTION_UP;
			} else if (direction == DIRECTION_DOWN) {
				newDirection = DIRECTION_RIGHT;
			} else {
				newDirection = DIRECTION_DOWN;
			}
		}
		
		return newDirection;
	}
	
	@Override
	public void setFingerUp() {
		super.setFingerUp();
		
		mTouchStartX = -1;
		mTouchStartY = -1;
		
		if (!isCompleted()) {
			if (isFinished()) {
				completed(true);
			}
		}
	}
	
	@Override
	public void setFingerDown(int x, int y) {
		super.setFingerDown(x, y);
		
		mTouchStartX = x;
		mTouchStartY = y;
	}
	
    @Override
    protected boolean prepareTouchEvents(ArrayList<TouchPoint> touchPointList) {
    	int pt = lookupLastDownIndex(touchPointList);
    	
    	if (pt != -1) {
    		TouchPoint point = touchPointList.get(pt);
            setFingerDown(point.getX(), point.getY());
    	}
    	
    	return true;
    }
	
	@Override
	protected ArrayList<TouchPoint> shrinkTouchEvents(ArrayList<TouchPoint> touchPointList) {
		TouchPoint touchPoint = lookupLastEvent(touchPointList, false);
		
		ArrayList<TouchPoint> list = null;
		if (touchPoint != null) {
			list = new ArrayList<TouchPoint>();
			list.add(touchPoint);
		}
		
		return list;
	}
    
    /**
     * Base for subclass cells. It records which source tile in mBitmapMatrix the cell shows and
     * whether that tile was judged mono.
     */
    protected static abstract class Cell {
    	protected int mBmIndexRow;
    	protected int mBmIndexCol;
    	protected boolean mMonochrome;
    	
    	protected Cell(int row, int col, boolean mono) {
    		mBmIndexRow = row;
    		mBmIndexCol = col;
    		mMonochrome = mono;
    	}
    }
    
}
