/*
 * Runs a letter-tracing game on a drawing surface. The constructor renders the letter background,
 * the user pen and the auto-navigation pen into bitmaps sized to the target area. Touch points
 * arrive through prepareTouchEvents, and editLetterBitmap stamps them onto mBitmapLetter before
 * handing each one to touchPointHook. touchPointHook checks every finished stroke against the
 * stroke patterns that still fit the earlier strokes; mValidPatterns keeps one list of surviving
 * pattern indexes per accepted stroke. A rejected stroke is dropped and the bitmap is redrawn from
 * mTouchLines. Navigation hints are enabled by bit flags and use handler-posted listener callbacks
 * and timers, and onCanvasUpdateFinished composes the strokes and active hints on every frame.
 */
package jp.mideren.kids.happykids11.framework.writing;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.zukan.libs.touchgame.GameListener;
import jp.mideren.kids.zukan.libs.touchgame.event.TouchPoint;
import jp.mideren.kids.zukan.libs.touchgame.shed.GameShedOperator;
import jp.mideren.kids.zukan.libs.touchgame.shed.GameTimerHandler;

public class WritingOperator extends GameShedOperator {
	/**
	 * Bit flags that are OR-ed together; for example 0x01 | 0x04 = 0x05 enables letter and blink
	 * navigation. When the RANDOM bit is set, setNavigationMode ignores the other bits and enables
	 * one mode chosen at random.
	 */
	public static final int NAVIGATION_MODE_NONE 	= 0x00;
	public static final int NAVIGATION_MODE_LETTER 	= 0x01;
	public static final int NAVIGATION_MODE_LINE 	= 0x02;
	public static final int NAVIGATION_MODE_BLINK	= 0x04;
	public static final int NAVIGATION_MODE_AUTO	= 0x08;
	public static final int NAVIGATION_MODE_ALPHA	= 0x10;
	public static final int NAVIGATION_MODE_RANDOM	= 0x20;

	/**
	 * In alpha mode the frame alpha starts at 32 and grows by 32 on each miss.
	 */
	public static final int INITIAL_ALPHA_VALUE	= 32;
	public static final int ADD_ALPHA_VALUE		= 32;
	public static final int NAVI_LETTER_ALPHA_VALUE		= 96;

	/**
	 * Auto-navigation states that drive the timer delay: DRAWING ticks every 20 ms, WAIT pauses
	 * 500 ms between lines, LAST pauses 1500 ms after the final line, and FINISHED stops the timer
	 * and lets touches draw again.
	 */
	public static final int AUTO_NAVI_DRAWING		= 0;
	public static final int AUTO_NAVI_DRAWING_WAIT	= 1;
	public static final int AUTO_NAVI_DRAWING_LAST	= 2;
	public static final int AUTO_NAVI_FINISHED		= 3;

	/**
	 * Supplies the stroke patterns and their lines; it is loaded in the constructor if it has no
	 * data yet.
	 */
	private final WritingLetter mWritingLetter;

	/**
	 * Passed to WritingLine.isValidLine whenever a stroke is checked.
	 */
	private final Bitmap mBitmapBg;
	/**
	 * Holds the user's pen stamps; it is cleared and rebuilt from mTouchLines when a stroke is
	 * rejected.
	 */
	private final Bitmap mBitmapLetter;
	private final int    mLetterW;
	private final int    mLetterH;

	private final Bitmap mBitmapPen;
	private final int    mPenW;
	private final int    mPenH;
	/**
	 * Top-left corner of the last pen stamp; -1 while the finger is up.
	 */
	private       int	 mPenX;
	private       int	 mPenY;

	/**
	 * One list per stroke, starting with its down point; after each up event its length matches
	 * mValidPatterns, because rejected strokes are removed.
	 */
	private final ArrayList<ArrayList<TouchPoint>> mTouchLines;
	/**
	 * -1 turns the debug overlay off; otherwise it is the index of the pattern being shown.
	 */
	private       int	 mDebugPatternIndex;
	private       boolean	 mDebugShowNaviLine;

	/**
	 * Entry i holds the pattern indexes that matched strokes 0 through i; each entry is a subset
	 * of the one before it.
	 */
	private final ArrayList<ArrayList<Integer>> mValidPatterns;
	/**
	 * Line and pattern that the line, letter and blink hints currently point at.
	 */
	private       int    mNaviLineIndex;
	private       int    mNaviPatternIndex;
	/**
	 * Toggles between 0 and 1 on the blink timer; the indicator is drawn only on 0.
	 */
	private       int    mNaviBlinkFrameIndex;
	private	      int    mNaviBlinkCheckX;		/* mPenW * 0.75 		*/
	private	      int    mNaviBlinkCheckY;		/* mPenH * 0.75 		*/
	private		  int    mNaviAlphaValue;		/* Alpha value 			*/

	/**
	 * Set once the whole letter matches a pattern; after that the line navigation image stops
	 * being drawn.
	 */
	private		  boolean  isLetterCompleted;	/* true : Letter complete mode Alpha = 0 Letter show line navi does not draw	*/
	/**
	 * True while a stroke that began on the current line's start point is in progress; it switches
	 * the blink hint from the start point to the check points.
	 */
	private		  boolean  isUserDrawing;		/* true : UserTouchEventPoint start point is check point	*/
	private		  boolean  isUserDrawFinished;	/* true : Animation don't start.(Completed Line or Letter) */
	private       boolean  isNaviLineMode;		/* Line Navigation						*/
	private       boolean  isNaviBlinkMode;		/* Blink Navigation 					*/
	private       boolean  isNaviLetterMode;	/* Letter Navigation 					*/
	private       boolean  isNaviAutoMode;		/* Auto Navigation 						*/
	private       boolean  isNaviAlphaMode;		/* Alpha Navigation 					*/
	private		  boolean  isNaviRandomMode;	/* Random Navigation					*/
	/**
	 * Raised by the auto timer when a line's points are all stamped, and consumed by the next
	 * frame so the line is copied in black only once.
	 */
	private       boolean  isNaviNextLine;		/* when checking the line, it becomes true(execution for 1 time)  */
	private       int	 mAutoNaviState;		/* Auto Navigation State				*/
	private		  int	 mNaviAutoLineIndex;	/* Auto Navigation LineIndex			*/
	private 	  int	 mNaviAutoPointIndex; 	/* Auto Navigation CheckingPointIndex	*/
	private		  int	 mNaviPenX;				/* Navigation Pen X point  				*/
	private		  int	 mNaviPenY;				/* Navigation Pen Y point 				*/
	private		  int	 mNaviPenW;				/* Navigation Pen BitmapImage Width 	*/
	private		  int	 mNaviPenH;				/* Navigation Pen BitmapImage Height 	*/
	/**
	 * Number of the current line's check points that the current stroke has entered, in order.
	 */
	private 	  int	 mNaviBlinkCheckPointIndex; /* Blink Navigation CheckingPointIndex	*/
	private		  WritingPoint mNaviBlinkPoint;	/* Blink Navigation Point 				*/
	/**
	 * Built by setNaviBlinkCheckPoint; stays null until a line with check points is set in blink
	 * mode.
	 */
	private		  Rect[] mNaviBlinkRect;		/* Blink Navigation CheckPoint Rect		*/
	/**
	 * LightingColorFilter multiplies RGB and then adds a colour, leaving alpha untouched, so these
	 * turn every opaque pen pixel solid black or solid red.
	 */
	private		  LightingColorFilter mFilterBlack; /* Color Black */
	private		  LightingColorFilter mFilterRed;	/* Color Red */
	/**
	 * Current line's red stamps; it is replaced by an empty bitmap after each line is copied into
	 * mBitmapAutoNaviLines.
	 */
	private		  Bitmap mBitmapAutoNaviDrawing;  /* Bitmap */
	/**
	 * Accumulates the black copies of finished auto-navigation lines.
	 */
	private		  Bitmap mBitmapAutoNaviLines;	  /* Bitmap */
	private		  Bitmap mBitmapAutoNaviPen;	  /* Bitmap */

	/**
	 * Order matters: the letter must be loaded before getResId is used, and setNavigationMode must
	 * run before setNaviBlinkCheckPoint, which acts only in blink mode.
	 */
	public WritingOperator(WritingLetter writingLetter, Resources res, int resPenId, WritingLetter.WritingDataLoader dataLoader, int resNaviFlag, int resAutoNaviPenId, Handler handler, int targetWidth, int targetHeight, WritingListener listener) {
		super(0, handler, 0, 0, targetWidth, targetHeight, listener);

		/*
		 * Buffer Data for Letter.
		 */
		mWritingLetter = writingLetter;
		// Loads only once, so an already loaded letter keeps its data.
		if (!mWritingLetter.isDataLoaded()) {
			mWritingLetter.load(targetWidth, targetHeight, dataLoader);
		}

		/* Letter Canvas */
		mBitmapBg = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
		// The background drawable is stretched to the full target size, matching the coordinate
		// space the stroke checks use.
		BitmapDrawable bmDrawBg = (BitmapDrawable)res.getDrawable(mWritingLetter.getResId());
		Canvas bmCanvasBg = new Canvas(mBitmapBg);
		bmDrawBg.setBounds(0, 0, targetWidth, targetHeight);
		bmDrawBg.draw(bmCanvasBg);

		mBitmapLetter = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
		mLetterW = targetWidth;
		mLetterH = targetHeight;

		/* Pen */
		int penSize = targetWidth / 10;
		// The pen is a square one tenth of the target width; for example, a 720 px width gives a
		// 72×72 pen.
		mBitmapPen = Bitmap.createBitmap(penSize, penSize, Bitmap.Config.ARGB_8888);
		Canvas penCanvas = new Canvas(mBitmapPen);
		BitmapDrawable bmDrawPen = (BitmapDrawable)res.getDrawable(resPenId);
		bmDrawPen.setBounds(0, 0, penSize, penSize);
		bmDrawPen.draw(penCanvas);
		mPenW = mBitmapPen.getWidth();
		mPenH = mBitmapPen.getHeight();
		mPenX = -1;
		mPenY = -1;

		/*
		 * TouchEvent Data.
		 */
		mTouchLines = new ArrayList<ArrayList<TouchPoint>>();
		mDebugPatternIndex = -1;
		mDebugShowNaviLine = true;

		/*
		 * Navigation Data.
		 */
		mValidPatterns = new ArrayList<ArrayList<Integer>>();
		mNaviLineIndex = 0;
		mNaviPatternIndex = 0;
		mNaviBlinkFrameIndex = 0;
		// Check areas are three quarters of the pen size; for example, a 72 px pen gives 54 px.
		mNaviBlinkCheckX = (int)(mPenW * 0.75f);
		mNaviBlinkCheckY = (int)(mPenH * 0.75f);
		mNaviAlphaValue = INITIAL_ALPHA_VALUE;
		isLetterCompleted = false;
		isUserDrawing = false;
		isUserDrawFinished = false;
		isNaviNextLine = false;
		// Sets the mode booleans that the code after this line depends on.
		setNavigationMode(resNaviFlag);

		/*
		 * Auto Navigation Data.
		 */
		mAutoNaviState = AUTO_NAVI_FINISHED;
		BitmapDrawable bmDrawPenNavi = (BitmapDrawable)res.getDrawable(resAutoNaviPenId);
		mBitmapAutoNaviDrawing = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
		mBitmapAutoNaviLines = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
		// The demo pen is one eighth of the target width, so it is larger than the user pen; for
		// example, 720 gives 90.
		int penSizeNavi = targetWidth / 8;
		mBitmapAutoNaviPen = Bitmap.createBitmap(penSizeNavi, penSizeNavi, Bitmap.Config.ARGB_8888);
		Canvas penNaviCanvas = new Canvas(mBitmapAutoNaviPen);
		bmDrawPenNavi.setBounds(0, 0, penSizeNavi, penSizeNavi);
		bmDrawPenNavi.draw(penNaviCanvas);
		mNaviPenX = -1;
		mNaviPenY = -1;
		mNaviPenW = mBitmapAutoNaviPen.getWidth();
		mNaviPenH = mBitmapAutoNaviPen.getHeight();
		// Multiplying by 0 clears RGB and then adds black, so every pixel becomes black. Red keeps
		// its red channel and adds full red, which saturates it to 255.
		mFilterBlack = new LightingColorFilter(0x00000000, 0xff000000);
		mFilterRed = new LightingColorFilter(0x00FF0000, 0xffff0000);

		/* Set BlinkPoint Rect */
		setNaviBlinkCheckPoint();
	}

	/**
	 * Draws layers in order on a cleared canvas: user strokes, auto demo, debug overlay, line
	 * image and blink indicator, each on top of the previous one.
	 */
	@Override
	protected void onCanvasUpdateFinished(Canvas canvas) {

		/* Clear	*/
		canvas.drawColor(0, PorterDuff.Mode.CLEAR);

		/* Letter Bitmap */
		canvas.drawBitmap(mBitmapLetter, 0, 0, null);

		/* Auto Navigation Bitmap */
		if (isNaviAutoMode) {
			drawAutoNaviBitmap(canvas);
			// Runs after drawing, so a line's black copy is made in the WAIT frame before the
			// state returns to DRAWING.
			setAutoNaviState();
		}

    	/* Line Data Debug Check	*/
		if (mDebugPatternIndex != -1) {
			debugDrawLineData(canvas);
		}

		/* Line Navigation Bitmap */
		if (isNaviLineMode || (isNaviLetterMode)) {
			drawNaviLineBitmap(canvas);
		}

		/* Blink Navigation Bitmap */
		if (isNaviBlinkMode) {
			drawBlinkNavi(canvas);
		}
	}

	/**
	 * Touches are ignored and false is returned while the auto demo runs; otherwise the points are
	 * stamped and passed on through editLetterBitmap.
	 */
	@Override
	protected boolean prepareTouchEvents(ArrayList<TouchPoint> touchPointList) {

		/* Auto NaviMode  	*/
		if (mAutoNaviState == AUTO_NAVI_FINISHED) {

			/* Draw Line */
			if (touchPointList != null && touchPointList.size() > 0) {
				Canvas canvas = new Canvas(mBitmapLetter);
				editLetterBitmap(canvas, touchPointList, false);
			}
			return true;
		}
		return false;
	}

	/**
	 * Also clears the stored pen position, so the next stroke does not connect to the old one.
	 */
	@Override
	public void setFingerUp() {
		super.setFingerUp();
		mPenX = -1;
    	mPenY = -1;
	}

	@Override
	public void setFingerDown(int x, int y) {
		super.setFingerDown(x, y);

		/* Since it is used to determine whether the User-equipped picture has changed,
		 * coordinates from the previous retain. */
		mPenX = x;
    	mPenY = y;
	}

	/**
	 * Starts the hint for each enabled mode. The demo starts only if the first line of the current
	 * pattern has navigation points.
	 */
	@Override
	public void initialized() {
		super.initialized();

		/* Auto Navi */
		if (isNaviAutoMode) {
			if (checkAutoNaviPoints() != null) {
				startAutoNavi();
			}
		}

		/* Letter Navigation  	*/
		if (isNaviLetterMode) {
			showLetterNavi();
		}

		/* Set blinkNaviTimer	*/
		if (isNaviBlinkMode) {
			setBlinkNaviTimer();
		}

		if (isNaviLineMode) {
			// Shows the line image for the first line of pattern 0.
			showNavigationLine(0, 0);
		}

		if (isNaviAlphaMode) {
			setFrameAlpha(mNaviAlphaValue);
		}
}

	/**
	 * Beyond the superclass handling, a missed stroke raises the alpha step and restarts
	 * check-point progress.
	 */
	@Override
	public void missed() {
		super.missed();

		/*
		 * make alpha for letter-navi bgcolor.
		 */
		if (isNaviAlphaMode) {
			// Grows the alpha from 32 to 64, 96 and so on up to 256. At 256, setFrameAlpha stops
			// posting, so the last value sent is 224.
			if (mNaviAlphaValue <= 255) {
				mNaviAlphaValue += ADD_ALPHA_VALUE;
			}
			setFrameAlpha(mNaviAlphaValue);
		}

		/* User input missed: reset the blink check point.	*/
		if (isNaviBlinkMode) {
			// The next attempt must pass the check points again from the first one.
			mNaviBlinkCheckPointIndex = 0;
		}
	}

	public Bitmap getBackgroundBitmap() {
		return mBitmapBg;
	}

	/**
	 * Returns 0 unless letter navigation is enabled.
	 */
	public int getResNaviId() {
		if (isNaviLetterMode) return mWritingLetter.getResNaviId(mNaviPatternIndex);
		return 0;
	}

	/**
	 * Always reports the first line of pattern 0.
	 */
	public int getResInitialNaviLineId() {
		return mWritingLetter.getLine(0, 0).getResNaviLineId();
	}

	/**
	 * For each point, clamps it to the letter, centres the pen on it, and stamps either once (new
	 * stroke) or repeatedly along the path from the previous stamp. It then updates finger state
	 * and calls touchPointHook, which is skipped when isDebug is true during replay. Any exception
	 * ends processing silently.
	 */
	private void editLetterBitmap(Canvas bmCanvas, ArrayList<TouchPoint> touchPointList, boolean isDebug) {

		try {
	        if (touchPointList.size() > 0) {

	        	TouchPoint obj = null;
	        	for (TouchPoint touchPointObj : touchPointList) {
	        		obj = touchPointObj;
	        		int nx = obj.getX();
	        		int ny = obj.getY();

	        		/* Adjust */
					if (nx < 0) {
						nx = 0;
					} else if (nx >= mLetterW) {
						nx = mLetterW - 1;
					}
					if (ny < 0) {
						ny = 0;
					} else if (ny >= mLetterH) {
						ny = mLetterH - 1;
					}

					/* Offset */
                    nx = nx - (mPenW / 2);
                    ny = ny - (mPenH / 2);

                    /* Space reduction */
                    int x;
                    int y;
                    int plotCount;
                    float wx;
                    float wy;
                    // The first point after finger up gets a single stamp, with no join to an
                    // earlier stroke.
                    if (isFingerUp()) {
                    	x = nx;
                    	y = ny;
                    	plotCount = 1;
                    	wx = 0;
                    	wy = 0;
                    } else {
                    		// Stamps start at the previous pen position and step toward the new
                    		// one, stopping one step short; the next event continues from the new
                    		// position.
                    		x = mPenX;
                    		y = mPenY;

                    		/* Space reduction */
                    		int dx = Math.abs(nx - mPenX);
                        	int dy = Math.abs(ny - mPenY);
                        	int dot;
                        	if (dx >= dy) {
                        		dot = dx;
                        	} else {
                        		dot = dy;
                        	}
                        	// Uses enough stamps that they are about a third of a pen width apart.
                        	// For example, with a 72 px pen, dx 48 and dy 10, dot is 48, giving 2
                        	// stamps with steps of 24 and 5.
                        	plotCount = (int)(dot * 3.0f / mPenW);
                            if (plotCount == 0) {
                            	plotCount = 1;
                            }
                    		wx = (float)(nx - mPenX) / plotCount;
                    		wy = (float)(ny - mPenY) / plotCount;
                    }

                    float posX = x;
                    float posY = y;

                    while (plotCount-- > 0) {
                    	x = (int)posX;
                    	y = (int)posY;

                    	Rect srcRect = new Rect(0, 0, mPenW, mPenH);
                        Rect dstRect = new Rect(x, y, x + mPenW, y + mPenH);

                        // Trims pen parts outside the bitmap from both the source and destination
                        // rectangles so the stamp is not scaled. For example, x = -10 gives
                        // src.left = 10 and dst.left = 0.
                        if (x < 0) {
                        	srcRect.left += -(x);
                        	dstRect.left += -(x);
                        } else if (x > mLetterW - mPenW) {
                        	srcRect.right -= x - (mLetterW - mPenW);
                        	dstRect.right -= x - (mLetterW - mPenW);
                        }
                        if (y < 0) {
                        	srcRect.top += -(y);
                        	dstRect.top += -(y);
                        } else if (y > mLetterH - mPenH) {
                        	srcRect.bottom -= y - (mLetterH - mPenH);
                        	dstRect.bottom -= y - (mLetterH - mPenH);
                        }

                        // Skips stamps clipped away entirely.
                        if (srcRect.left < srcRect.right && srcRect.top < srcRect.bottom) {
                        	bmCanvas.drawBitmap(mBitmapPen, srcRect, dstRect, null);
                        }

                        posX += wx;
                        posY += wy;
                    }

            		/* 2 : finger up */
            		if (obj.getAction() == 2) {
                    	setFingerUp();
                    } else {
                        setFingerDown(nx, ny);
                    }

                	// When the hook returns false (the letter is complete or the stroke was
                	// rejected), the remaining points in the batch are not processed.
                	if (isDebug || touchPointHook(bmCanvas, obj)) {
                		continue;
                	}
                	return;
	        	}
	        }
		} catch (Exception ignored) {}

	}

	/**
	 * Posts the line's navigation resource id to the listener on the handler thread.
	 */
	protected void showNavigationLine(int patternIndex, int lineIndex) {

		if (isNaviLineMode) {

			/* execute : on UI Thread			*/
			WritingLine line = mWritingLetter.getLine(patternIndex, lineIndex);
	        	final int naviResId = line.getResNaviLineId();
	        	mHandler.post(new Runnable() {
					public void run() {
			    		((WritingListener)mGameListener).onLineCompleted(naviResId);
					}
				});
		}
	}

	/**
	 * Scales the listener's bitmap to the letter size on every frame, until the letter is
	 * completed.
	 */
	private void drawNaviLineBitmap(Canvas canvas) {

		if (!isLetterCompleted) {
			WritingLine line = mWritingLetter.getLine(mNaviPatternIndex, mNaviLineIndex);
			int resId = line.getResNaviLineId();							/* Line number ID		*/
			Bitmap naviLineBmp = ((WritingListener)mGameListener).getNavigationBitmap(resId);
			Bitmap dstBmp = Bitmap.createScaledBitmap(naviLineBmp, mLetterW, mLetterH, false);
			canvas.drawBitmap(dstBmp, 0, 0, null);
		}
	}

	protected void setNaviIndex(int patternIndex, int lineIndex) {
		mNaviLineIndex = lineIndex;
		mNaviPatternIndex = patternIndex;
	}

	/**
	 * Only in blink mode; true when the down point lies inside the current line's start point.
	 */
	private boolean checkValidDownPoint(TouchPoint touchPoint) {

		if (isNaviBlinkMode) {
			WritingLine line = mWritingLetter.getLine(mNaviPatternIndex, mNaviLineIndex);
			WritingPoint pnt = line.getPointDown();
			if (pnt.contains(touchPoint)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Rebuilds the check rectangles for the current line and resets progress. If the line has no
	 * check points, the previous array is kept.
	 */
	private void setNaviBlinkCheckPoint() {

		if (isNaviBlinkMode) {
			mNaviBlinkCheckPointIndex = 0;				/* CheckPointIndex reset	*/
			WritingLine line = mWritingLetter.getLine(mNaviPatternIndex, mNaviLineIndex);	/* get line							*/
			WritingPoint[] checkList = line.getCheckPoints();
			if (checkList != null) {
				mNaviBlinkRect = new Rect[checkList.length];
				for (int checkPointIndex = 0; checkPointIndex < checkList.length; checkPointIndex++) {
					mNaviBlinkRect[checkPointIndex] = checkList[checkPointIndex].getRect(mNaviBlinkCheckX, mNaviBlinkCheckY, mLetterW, mLetterH);
				}
			}
		}
	}

	/**
	 * Check points must be entered in order. Only the next expected rectangle is tested, so
	 * entering a later one first does not count.
	 */
	private void checkPointPassCheck(TouchPoint touchPoint) {

		if (isNaviBlinkMode) {
			if (mNaviBlinkRect.length > mNaviBlinkCheckPointIndex) {
				Rect setBlinkPointRect = mNaviBlinkRect[mNaviBlinkCheckPointIndex];
				if (setBlinkPointRect.contains(touchPoint.getX(), touchPoint.getY())) {
					mNaviBlinkCheckPointIndex++;
				}
			}
		}
	}

	/**
	 * Action 1 starts a new stroke and actions 3 and 2 append to it. On action 2 the stroke is
	 * validated, and the method returns false when the letter is completed or the stroke is
	 * rejected.
	 */
	private boolean touchPointHook(Canvas canvas, TouchPoint touchPoint) {
		int action = touchPoint.getAction();

		/* 1 : down, 2 : up */
		if (action == 1) {
			isUserDrawing = checkValidDownPoint(touchPoint);
			ArrayList<TouchPoint> curLine = new ArrayList<TouchPoint>();
			curLine.add(touchPoint);
			mTouchLines.add(curLine);
		} else if (action == 3 || action == 2) {
			int curLineIndex = mTouchLines.size() - 1;
			if (curLineIndex >= 0) {
				ArrayList<TouchPoint> curLine = mTouchLines.get(curLineIndex);
				curLine.add(touchPoint);

				if (action == 2) {
					isUserDrawing = false;

					if (isValidLine(curLineIndex, curLine)) {

						/* 認識成功（次の描線へ）	*/
						ArrayList<Integer> validPatterns = mValidPatterns.get(curLineIndex);
						// The letter completes if any surviving pattern has exactly as many lines
						// as strokes drawn. For example, after two strokes, a two-line pattern
						// wins over a three-line one.
						for (int index : validPatterns) {
							if (mWritingLetter.getLineCount(index) == curLineIndex + 1) {

								/* 認識成功（全て描線完了）	*/
								completed(false);
								isUserDrawFinished = true;
								isLetterCompleted = true;
								resetFramaAlpha();
								return false;
							}
						}

						// Hints follow the first surviving pattern from here on.
						setNaviIndex(mValidPatterns.get(curLineIndex).get(0), curLineIndex + 1);
						showNavigationLine(mNaviPatternIndex, mNaviLineIndex);
						showLetterNavi();
						setNaviBlinkCheckPoint();

					} else {

						/* 認識失敗（描線データの初期化）	*/
						mTouchLines.remove(curLineIndex);
						rebuildLetterBitmap(canvas);
						missed();

						return false;
					}
				} else {
					// Move events advance blink check-point progress.
					if (mNaviBlinkRect != null) {
						checkPointPassCheck(touchPoint);
					}
				}
			}
		}
		return true;
	}

	/**
	 * Clearing the finger position first keeps the first replayed point from joining the last live
	 * stamp. Each replayed stroke's own up event resets it between strokes.
	 */
	private void rebuildLetterBitmap(Canvas canvas) {
		setFingerUp();															/* ペン位置をリセット		*/

		canvas.drawColor(0, PorterDuff.Mode.CLEAR);								/* bitmapClear					*/

		for (ArrayList<TouchPoint> curLine : mTouchLines) {						/* 描線データを再描画			*/
			editLetterBitmap(canvas, curLine, true);
		}
	}

	/**
	 * The first stroke tests every pattern and clears the history. Later strokes test only the
	 * patterns that survived the previous stroke, and a success appends the new survivor list.
	 */
	private boolean isValidLine(int lineIndex, ArrayList<TouchPoint> touchLine) {

		/* 空のデータ	*/
		int count = touchLine.size();
		if (count <= 0) {
			Log.v("WritingOperator", "isValidLine Fail [1]: id=" + mWritingLetter.getId() + " index=" + lineIndex + " count=" + count);
			return false;
		}

		/* 有効なパターン（番号）	*/
		ArrayList<Integer> validPatterns = new ArrayList<Integer>();	/* 最終的に有効となるパターンNo.	*/

		/* 一画目の描線認識	*/
		if (lineIndex == 0) {

			mValidPatterns.clear();

			int lineCount = mWritingLetter.getPatternCount();			/* パターンの数だけチェック		*/
			for (int index = 0; index < lineCount; index++) {
				if (isValidSegment(index, lineIndex, touchLine)) {
					validPatterns.add(index);
				}
			}

		/* 2画目以降の描線認識	*/
		} else {

			/* Exception Fail Rebuild Index */
			if (mValidPatterns.size() != lineIndex) return false;

			ArrayList<Integer> checkedPatterns = mValidPatterns.get(lineIndex - 1); /* 直前の組み合わせを取得			*/
			for (int index : checkedPatterns) {
				if (isValidSegment(index, lineIndex, touchLine)) {
					validPatterns.add(index);
				}
			}
		}

		/* 有効なパターンなし	*/
		if (validPatterns.size() == 0) {
			return false;
		}

		/* 有効な文字の組み合わせをセット	*/
		mValidPatterns.add(validPatterns);
		return true;
	}

	/**
	 * Applies three checks in turn: the line exists, the stroke matches the line against the
	 * background, and the stroke passes its check points. Each failure is logged with its number.
	 */
	private boolean isValidSegment(int patternIndex, int lineIndex, ArrayList<TouchPoint> touchLine) {

		/* レターオブジェクトから描線オブジェクトを取得   */
		WritingLine writingLine = mWritingLetter.getLine(patternIndex, lineIndex);
		if (writingLine == null) {
			Log.v("WritingOperator", "isValidSegment Fail [1]: id=" + mWritingLetter.getId() + " index=" + lineIndex);
			return false;
		}

		/* 引数の描線と一致するか	*/
		if (!writingLine.isValidLine(touchLine, mBitmapBg)) {
			Log.v("WritingOperator", "isValidSegment Fail [2]: id=" + mWritingLetter.getId() + " index=" + lineIndex);
			return false;
		}

		/* 途中の位置違いチェック	*/
		if (!writingLine.checkPointsCheck(mLetterW, mLetterH, mPenW, mPenH, touchLine)) {
			Log.v("WritingOperator", "isValidSegment Fail [3]: id=" + mWritingLetter.getId() + " index=" + lineIndex);
			return false;
		}

		/* 有効な組み合わせ	*/
		return true;
	}

	/* Set NavigationMode (random on or off) */
	private void setNavigationMode(int naviFlag) {
		// Random mode enables one of five modes, each with chance 1 in 5, and leaves the other
		// mode flags as they are.
		isNaviRandomMode = ((naviFlag & NAVIGATION_MODE_RANDOM) == NAVIGATION_MODE_RANDOM);

		if (isNaviRandomMode) {
			Random random = new Random();
			int randomNum = random.nextInt(5);

			if (randomNum == 0) {
				isNaviLetterMode = true;
			} else if (randomNum == 1) {
				isNaviLineMode = true;
			} else if (randomNum == 2) {
				isNaviBlinkMode = true;
			} else if (randomNum == 3) {
				isNaviAutoMode = true;
			} else {
				isNaviAlphaMode = true;
			}
		} else {
			isNaviLetterMode = ((naviFlag & NAVIGATION_MODE_LETTER) == NAVIGATION_MODE_LETTER);
			isNaviLineMode = ((naviFlag & NAVIGATION_MODE_LINE) == NAVIGATION_MODE_LINE);
			isNaviBlinkMode = ((naviFlag & NAVIGATION_MODE_BLINK) == NAVIGATION_MODE_BLINK);
			isNaviAutoMode = ((naviFlag & NAVIGATION_MODE_AUTO) == NAVIGATION_MODE_AUTO);
			isNaviAlphaMode = ((naviFlag & NAVIGATION_MODE_ALPHA) == NAVIGATION_MODE_ALPHA);
		}
	}

	/**
	 * For one pattern, draws each line's number at its start, a grey copy at its end, and at each
	 * check point a brush image with a half-size grey number.
	 */
	private void debugDrawLineData(Canvas canvas) {

		if (mDebugPatternIndex >= 0 && mDebugPatternIndex < mWritingLetter.getPatternCount()) {
			WritingLine[] lineList = mWritingLetter.getLines(mDebugPatternIndex);
			int lineNo = 0;

	        Paint paintGlay = new Paint();
	        ColorMatrix wColor = new ColorMatrix();
	        wColor.setSaturation(0);
	        paintGlay.setColorFilter(new ColorMatrixColorFilter(wColor));

	        Bitmap brush = null;
	        Rect srcRectBrush = null;

			for (WritingLine line : lineList) {
				++lineNo;

				/* ポイント	*/
		        WritingPoint start = line.getPointDown();
		        WritingPoint end = line.getPointUp();

		        Bitmap number = ((WritingListener)mGameListener).debugGetNumberIndicator(lineNo);
		        int numberWidth = number.getWidth();
		        int numberHeight = number.getHeight();

		        /* Rect	*/
		        Rect srcRectNumber = new Rect(0, 0, numberWidth, numberHeight);
		        Rect startRect = start.getRect(mLetterW, mLetterH);
		        Rect endRect = end.getRect(mLetterW, mLetterH);

		        canvas.drawBitmap(number, srcRectNumber, startRect, null);
		        canvas.drawBitmap(number, srcRectNumber, endRect, paintGlay);

		        /* チェック用の筆	*/
		        WritingPoint[] checkPoints = line.getCheckPoints();
		        if (checkPoints != null) {
		        	if (brush == null) {
		        		brush = ((WritingListener)mGameListener).debugGetNumberIndicator(0);
				        srcRectBrush = new Rect(0, 0, brush.getWidth(), brush.getHeight());
		        	}

		        	for (WritingPoint point : checkPoints) {
		        		Rect r = point.getRect((int)(mPenW * 0.75f), (int)(mPenH * 0.75f), mLetterW, mLetterH);
		        		int rw = r.width() / 4;
		        		int rh = r.height() / 4;

		        		// Insets by a quarter on each side to make a centred half-size rectangle;
		        		// for example, 54 wide gives rw 13 and a width of 28.
		        		Rect r2 = new Rect(r.left + rw, r.top + rh, r.right - rw, r.bottom - rh);

		        		// 筆
		        		canvas.drawBitmap(brush, srcRectBrush, r, null);

		        		// 番号
		        		canvas.drawBitmap(number, srcRectNumber, r2, paintGlay);
		        	}
		        }
			}
		}
	}

	/* Line Data Check Debug. */
	public void debugSetLineDataViewMode() {
		// Cycles off, pattern 0, 1 and so on through the last pattern, then off; with two
		// patterns: -1, 0, 1, -1.
		if (mDebugPatternIndex == -1) {
			mDebugPatternIndex = 0;
		} else if (mDebugPatternIndex + 1 < mWritingLetter.getPatternCount()) {
			++mDebugPatternIndex;
		} else {
			mDebugPatternIndex = -1;
		}
	}

	/* Get LineDataViewMode boolean. */
	public boolean debugGetLineDataViewMode() {
		return (mDebugPatternIndex != -1);
	}

	/* Line NaviColor changeMode. */
	public void debugSetLineNaviViewMode() {
		// Toggles the flag; within this class it is only read back by the getter.
		if (mDebugShowNaviLine == false) {
			mDebugShowNaviLine = true;
		} else {
			mDebugShowNaviLine = false;
		}
	}

	/* Line NaviColor changeMode. */
	public boolean debugGetLineNaviViewMode() {
		return mDebugShowNaviLine;
	}

	/**
	 * Ignored while a demo is running, so a second timer is never added.
	 */
	public void startAutoNavi() {
		/* AutoNavigation start when is drawing State finished.  */
		if (mAutoNaviState == AUTO_NAVI_FINISHED) {
			initializeAutoNaviParam();
			setAutoNaviTimer();
		}
	}

	private void initializeAutoNaviParam() {
		isNaviAutoMode = true;
		mAutoNaviState = AUTO_NAVI_DRAWING;
		// A fresh lines bitmap erases the black lines of an earlier run.
		mBitmapAutoNaviLines = Bitmap.createBitmap(mLetterW, mLetterH, Bitmap.Config.ARGB_8888);
		mNaviAutoLineIndex = 0;
	 	mNaviAutoPointIndex = 0;
	}

	private void drawBlinkNavi(Canvas canvas) {

		/* Blink only while auto navigation is finished and the user has not finished drawing  */
		if (mAutoNaviState == AUTO_NAVI_FINISHED && isUserDrawFinished == false && mNaviBlinkFrameIndex == 0) {
			drawNaviPoint(canvas);
		}
	}

	private void setBlinkNaviPoint() {

        /* set Point */
		WritingLine line = mWritingLetter.getLine(mNaviPatternIndex, mNaviLineIndex);

		// Before a valid stroke starts, the hint marks the start point. During the stroke it marks
		// the next unpassed check point, or the end point once all of them are passed.
		if (isUserDrawing) {

			WritingPoint[] checkPoints = line.getCheckPoints();
			if (checkPoints != null && mNaviBlinkCheckPointIndex < checkPoints.length) {
				mNaviBlinkPoint = checkPoints[mNaviBlinkCheckPointIndex];
			} else {
				mNaviBlinkPoint = line.getPointUp();
			}
		} else {
			mNaviBlinkPoint = line.getPointDown();
		}
	}

	private void drawNaviPoint(Canvas canvas) {

        setBlinkNaviPoint();

        Bitmap naviBlinkBmp = ((WritingListener)mGameListener).getNavigationIndicator(0);
    	int indicatorHeight = naviBlinkBmp.getHeight();
    	// Places the indicator with its bottom-left corner on the point.
    	canvas.drawBitmap(naviBlinkBmp, mNaviBlinkPoint.getX(), (mNaviBlinkPoint.getY() - indicatorHeight), null);
	}

	private void resetFramaAlpha() {

		// Makes the frame fully opaque once the letter is completed.
		if (isNaviAlphaMode) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					((WritingListener)mGameListener).setLetterFrameAlpha(255);
				}
			});
		}
	}

	private void showLetterNavi() {

		if (isNaviLetterMode) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					((WritingListener)mGameListener).setNaviLetterAlpha(NAVI_LETTER_ALPHA_VALUE);
		    		((WritingListener)mGameListener).setLetterNavi();
				}
			});
		}
	}

	private void setFrameAlpha(final int alphaValue) {

		if (isNaviAlphaMode) {
			// Tests the field rather than the argument; callers here pass the field.
			if (255 >= mNaviAlphaValue) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						((WritingListener)mGameListener).setLetterFrameAlpha(alphaValue);
					}
				});
			}
		}
	}

	private void setBlinkNaviIndex(int frameNum) {
		// With frameNum 2 the index alternates 0, 1, 0, 1.
		mNaviBlinkFrameIndex = ++mNaviBlinkFrameIndex % frameNum;
	}


	private void setAutoNaviBitmap() {

		Canvas autoNaviCanvas = new Canvas(mBitmapAutoNaviDrawing);
		WritingLine[] pattern = mWritingLetter.getLines(mNaviPatternIndex);
		int lineNum = pattern.length;										/* Pattern * LineCount		*/

		/* Check Out draw Line Point. */
		if (lineNum < (mNaviAutoLineIndex + 1)) {
			mAutoNaviState = AUTO_NAVI_FINISHED;
		} else {

			WritingPoint[] checkPoints = checkAutoNaviPoints();				/* navigation points of the current line	*/

			if (checkPoints == null) {
				mAutoNaviState = AUTO_NAVI_FINISHED;
			} else {

				Paint paintLineFilter = new Paint();
				paintLineFilter.setColorFilter(mFilterRed);				/* Red pen  	*/

				int checkPointLength = checkPoints.length;

				if (mNaviAutoPointIndex < checkPointLength) {
					mNaviPenX = checkPoints[mNaviAutoPointIndex].getX();
	    			mNaviPenY = checkPoints[mNaviAutoPointIndex].getY();

	    	                 /* Center the navigation pen on the point. */
	    			autoNaviCanvas.drawBitmap(mBitmapAutoNaviPen, mNaviPenX - (mNaviPenW / 2), mNaviPenY - (mNaviPenH / 2), paintLineFilter);
	    			mNaviAutoPointIndex++;
	    		} else {
	    			mNaviAutoLineIndex++;

					if (checkPointLength == mNaviAutoPointIndex && lineNum == mNaviAutoLineIndex) {
						mAutoNaviState = AUTO_NAVI_DRAWING_LAST;
		    		} else if (checkPointLength == mNaviAutoPointIndex) {
		    			mAutoNaviState = AUTO_NAVI_DRAWING_WAIT;
		    			isNaviNextLine = true;
		    		}

					mNaviAutoPointIndex = 0;
				}
			}
		}
	}

	/**
	 * On the frame after a line ends, the red stamps are copied into the black lines bitmap and
	 * the drawing bitmap is emptied. In LAST this copy repeats on every frame.
	 */
	private void drawAutoNaviBitmap(Canvas canvas) {

		if (mAutoNaviState != AUTO_NAVI_FINISHED) {

			if (isNaviNextLine) {
				setAutoNaviLinesBitmap(canvas);
				isNaviNextLine = false;										/* executed once per finished line */
			} else {
				if (mAutoNaviState == AUTO_NAVI_DRAWING_LAST) {
					setAutoNaviLinesBitmap(canvas);							/* last line of the letter   				*/
				}
				drawAutoNaviLines(canvas);									/* draw finished lines and current line. 	*/
			}
		}
	}

	/**
	 * Draws the finished lines before replacing the drawing bitmap, so the current stamps still
	 * appear on this frame.
	 */
	private void setAutoNaviLinesBitmap(Canvas canvas) {
		Paint paintLineFilter = new Paint();								/* Set black 							*/
		paintLineFilter.setColorFilter(mFilterBlack);

		Canvas autoNaviLinesCanvas = new Canvas(mBitmapAutoNaviLines);
		autoNaviLinesCanvas.drawBitmap(mBitmapAutoNaviDrawing, 0, 0, paintLineFilter);

		drawAutoNaviLines(canvas);
		mBitmapAutoNaviDrawing = Bitmap.createBitmap(mLetterW, mLetterH, Bitmap.Config.ARGB_8888);
	}

	private void drawAutoNaviLines(Canvas canvas) {
		// Finished black lines go under the current red stamps.
		canvas.drawBitmap(mBitmapAutoNaviLines, 0, 0, null);
		canvas.drawBitmap(mBitmapAutoNaviDrawing, 0, 0, null);
	}

	/**
	 * May return null, which ends or prevents the demo.
	 */
	private WritingPoint[] checkAutoNaviPoints() {

		/* Line currently drawn by the auto navigation. 	*/
		WritingLine line = mWritingLetter.getLine(mNaviPatternIndex, mNaviAutoLineIndex);

		WritingPoint[] checkPoints = line.getDrawNavipoints();
		return checkPoints;
	}

	private void setAutoNaviState() {

		// Ends the pause after the frame that copied the finished line.
		if (mAutoNaviState == AUTO_NAVI_DRAWING_WAIT) {
			mAutoNaviState = AUTO_NAVI_DRAWING;
		}
	}

	private void setAutoNaviTimer() {
		addTimer(new GameTimerHandler() {
			@Override
			public void onTimerDispatched(Canvas canvas) {
				setAutoNaviBitmap();
			}

			@Override
			public boolean isRepeatTimer() {
				// Repeats until the demo reaches FINISHED, with the delay chosen by the current
				// state.
				return (mAutoNaviState != AUTO_NAVI_FINISHED);
			}

			@Override
			public long getDelay() {
				return mAutoNaviState == AUTO_NAVI_DRAWING_WAIT ? 500 : (mAutoNaviState == AUTO_NAVI_DRAWING_LAST ? 1500 : 20);
			}

			@Override
			public void onTimerCanceled() {
			}
		});
	}

	private void setBlinkNaviTimer() {
		addTimer(new GameTimerHandler() {
			@Override
			public void onTimerDispatched(Canvas canvas) {
				setBlinkNaviIndex(2);
			}

			@Override
			public boolean isRepeatTimer() {
				// Blinking continues until the letter is completed.
				return !isUserDrawFinished;
			}

			@Override
			public long getDelay() {
				/* animation 調整時にこの値を調整して流れを検討    */
				return 500;
			}

			@Override
			public void onTimerCanceled() {
			}
		});
	}

	/**
	 * Callbacks the operator posts to the handler thread or pulls bitmaps from while drawing
	 * frames.
	 */
	public interface WritingListener extends GameListener {
		public void onLineCompleted(int resId);
		public Bitmap getNavigationBitmap(int resId);
		public Bitmap getNavigationIndicator(int resId);
		public void setLetterFrameAlpha(int alpha);
		public void setLetterNavi();
		public void setNaviLetterAlpha(int alpha);

		public Bitmap debugGetNumberIndicator(int number);
	}

}
