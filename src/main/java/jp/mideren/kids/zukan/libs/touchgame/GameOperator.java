/*
 * Base for a touch game played inside a clip rectangle: it turns motion events into TouchPoint
 * events queued on the GameView, later receives batches of them with canvas updaters, and draws
 * both on the locked surface through overridable hooks. Listener callbacks are posted to the
 * handler, so they run on the handler's thread and never inside the calling method. Completion can
 * first fade mAlpha from 255 to 0 in steps of 32, redrawing the view every 100 ms. mLastTouchX/Y
 * hold -1,-1 while no accepted press is active, and up and move events are queued only after an
 * accepted down.
 */
package jp.mideren.kids.zukan.libs.touchgame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.ArrayList;

import jp.mideren.kids.zukan.libs.touchgame.event.TouchPoint;

public abstract class GameOperator
{
	/**
	 * Every listener callback and fade step is posted here.
	 */
	protected final Handler	mHandler;

	protected static final int	DEFAULT_MAX_QUEUE_EVENT_COUNT = 10;

	/**
	 * Starts at DEFAULT_MAX_QUEUE_EVENT_COUNT; this class only stores it and returns it through
	 * the getter.
	 */
	protected int		mMaxQueueEventCount;
	/**
	 * Fade level: 255 at construction, lowered by 32 per fade step and clamped at 0; subclasses
	 * may read it when drawing.
	 */
	protected int		mAlpha;

	/**
	 * Right and bottom are x+w and y+h, and Rect.contains excludes them, so accepted points run
	 * from x to x+w-1 and from y to y+h-1.
	 */
	protected final Rect		mClipRect;
	protected final Point		mClipTopLeft;

	protected final GameListener	mGameListener;

	/**
	 * Set by completed() before any fade starts and never reset in this class.
	 */
	private boolean			mCompleted;
	private boolean			mFingerUp;

	/**
	 * Subclasses call this when ready; the listener is called later on the handler thread.
	 */
	protected void initialized() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mGameListener.onOperatorInitialized(GameOperator.this);
			}});
	}

	public void onFinish() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public int getMaxQueueEventCount() {
		return mMaxQueueEventCount;
	}

	public void setMaxQueueEventCount(int num) {
		mMaxQueueEventCount = num;
	}

	public boolean isCompleted() {
		return mCompleted;
	}

	public boolean isFingerUp() {
		return mFingerUp;
	}

	public void setFingerUp() {
		mFingerUp = true;
	}

	/**
	 * Coordinates are ignored here; only the flag changes.
	 */
	public void setFingerDown(int x, int y) {
		mFingerUp = false;
	}

	public Rect getClipRect() {
		return mClipRect;
	}

	public Point getClipTopLeft() {
		return mClipTopLeft;
	}

	public boolean inClipRect(int x, int y) {
		return mClipRect.contains(x, y);
	}


	/**
	 * Position of the last queued down or move; -1,-1 means no accepted press, so later up and
	 * move events are dropped.
	 */
	protected int	mLastTouchX, mLastTouchY;

	/**
	 * Wipes the surface to transparent by running one clear updater with no touch list, so
	 * redrawSurfaceView is skipped.
	 */
	protected void clearSurfaceView(SurfaceHolder surfaceHolder) {
		GameCanvasUpdater clearCanvasUpdater = new GameCanvasUpdater() {
			@Override
			public void updateCanvas(Canvas canvas) {
				canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			}};
		ArrayList<GameCanvasUpdater> canvasUpdaterQue = new ArrayList<GameCanvasUpdater>();
		canvasUpdaterQue.add(clearCanvasUpdater);
		runSurfaceUpdater(surfaceHolder, canvasUpdaterQue, null);
	}

	/**
	 * Each call lowers alpha at once and redraws 100 ms later before the next step; from 255 the
	 * values go 223, 191, ..., 31, and the eighth call reaches -1, clamps to 0 and posts the
	 * completion. If the view is gone, the completion runs straight away inside the delayed
	 * runnable and the fade stops.
	 */
	private void onFeedOut(final Runnable onGameCompleted) {
		mAlpha -= 32;
		if (mAlpha < 0) {
			mAlpha = 0;
			if (onGameCompleted != null) {
				mHandler.post(onGameCompleted);
			}
			return;
		}

		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				GameView gameView = mGameListener.getGameView();
				if (gameView == null) {
					if (onGameCompleted != null) {
						onGameCompleted.run();
					}
					return;
				}

				gameView.redrawView();
				onFeedOut(onGameCompleted);
			}
		}, 100);
	}

	/**
	 * isCompleted turns true before the fade, so it is already true during the fade; without a
	 * fade the runnable is still posted, not run inline.
	 */
	protected void completed(boolean feedout, final Runnable onGameCompleted) {
		mCompleted = true;

		if (feedout) {
			onFeedOut(onGameCompleted);
		} else if (onGameCompleted != null) {
			mHandler.post(onGameCompleted);
		}
	}

	/**
	 * Default completion reports onGameComplete to the listener once the optional fade ends.
	 */
	protected void completed(boolean feedout) {
		completed(feedout, new Runnable() {
			@Override
			public void run() {
				mGameListener.onGameComplete();
			}
		});
	}

	/**
	 * Posts the miss report only; the completed and finger flags are left unchanged.
	 */
	protected void missed() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mGameListener.onGameMissed();
			}});
	}

	public GameOperator(Handler handler, int x, int y, int w, int h, GameListener listener)
	{
		mHandler = handler;
		mGameListener = listener;
		mClipRect = new Rect(x, y, x + w, y + h);
		mClipTopLeft = new Point(x, y);
		mCompleted = false;
		mFingerUp = true;
		mMaxQueueEventCount = DEFAULT_MAX_QUEUE_EVENT_COUNT;
		mLastTouchX = mLastTouchY = -1;
		mAlpha = 255;
	}

	/**
	 * Hook for thinning a batch; it may return null, and processTouchEvents then draws only if
	 * updaters are queued.
	 */
	protected ArrayList<TouchPoint> shrinkTouchEvents(ArrayList<TouchPoint> points) {
		return points;
	}

	/**
	 * Scans from the end so the most recent match wins; returns -1 for an empty list or no match.
	 */
	protected int lookupLastActionIndex(int action, ArrayList<TouchPoint> points) {
		if (points.size() > 0) {
			for (int i = points.size() - 1; i >= 0; i--) {
				TouchPoint p = points.get(i);
				if (p.getAction() == action) {
					return i;
				}
			}
		}
		return -1;
	}

	protected int lookupLastDownIndex(ArrayList<TouchPoint> points) {
		return lookupLastActionIndex(GameEvent.ACTION_DOWN, points);
	}

	protected int lookupLastUpIndex(ArrayList<TouchPoint> points) {
		return lookupLastActionIndex(GameEvent.ACTION_UP, points);
	}

	protected int lookupLastRedrawIndex(ArrayList<TouchPoint> points) {
		return lookupLastActionIndex(GameEvent.ACTION_REDRAW, points);
	}

	/**
	 * Without inVerify returns the last element. With inVerify, the newest non-down event after
	 * the last down wins; if the newest event is that down, only an earlier redraw is taken, else
	 * null. E.g. [DOWN, MOVE, UP] gives UP, [REDRAW, MOVE, DOWN] gives REDRAW, and [MOVE, DOWN]
	 * gives null.
	 */
	protected TouchPoint lookupLastEvent(ArrayList<TouchPoint> points, boolean inVerify) {
		if (points.size() > 0) {
			if (inVerify) {
				boolean afterDown = false;
				for (int i = points.size() - 1; i >= 0; i--) {
					TouchPoint p = points.get(i);
					int action = p.getAction();
					if (action == GameEvent.ACTION_DOWN) {
						afterDown = true;
						continue;
					}
					// before the last finger down event only redraw events are taken
					if (action == GameEvent.ACTION_REDRAW || afterDown == false) {
						return p;
					}
				}
			} else {
				return points.get(points.size() - 1);
			}
		}
		return null;
	}

	/**
	 * Returning false makes processTouchEvents drop the batch; queued updaters still run.
	 */
	protected boolean prepareTouchEvents(ArrayList<TouchPoint> events) {
		return true;
	}

	protected void onCanvasUpdateStarted(Canvas canvas) {
	}

	protected void onCanvasUpdateFinished(Canvas canvas) {
	}

	protected void redrawSurfaceView(Canvas canvas, ArrayList<TouchPoint> touchEvents) {
	}

	/**
	 * Draw order on one canvas: start hook, touch redraw, updaters in list order, finish hook. An
	 * exception in any of them is logged and skips the steps after it, but finally still posts the
	 * canvas, so a canvas locked here is always unlocked.
	 */
	protected void runSurfaceUpdater(SurfaceHolder surfaceHolder,
			ArrayList<GameCanvasUpdater> list, ArrayList<TouchPoint> touchEvents)
	{
		if (surfaceHolder == null) {
			// no surface view
			return;
		}

		// lockCanvas can return null while the surface is not ready; nothing is drawn then.
		Canvas canvas = surfaceHolder.lockCanvas();
		if (canvas == null) {
			Log.e("GameOperator", "updateSurfaceView: Canvas could NOT lock");
			return;
		}

		try {
			onCanvasUpdateStarted(canvas);

			if (touchEvents != null) {
				redrawSurfaceView(canvas, touchEvents);
			}

			if (list != null) {
				for(GameCanvasUpdater updater: list) {
					updater.updateCanvas(canvas);
				}
			}

			onCanvasUpdateFinished(canvas);

		} catch (Exception ex) {
			Log.v("GameOperator", "updateSurfaceView: Exception", ex);
		} finally {
			surfaceHolder.unlockCanvasAndPost(canvas);
		}
	}

	public void processTouchEvents(
			SurfaceHolder surfaceHolder,
			ArrayList<GameCanvasUpdater> canvasUpdaterQue,
			ArrayList<TouchPoint> touchEvents)
	{
		if (prepareTouchEvents(touchEvents) == false) {
			if (canvasUpdaterQue != null && canvasUpdaterQue.size() > 0) {
				runSurfaceUpdater(surfaceHolder, canvasUpdaterQue, null);
			}
			return;
		}

		ArrayList<TouchPoint> events = shrinkTouchEvents(touchEvents); // shrink touch point

		// Draws when the event list is non-null, even if empty, or when at least one updater is
		// queued.
		if (events != null || (canvasUpdaterQue != null && canvasUpdaterQue.size() > 0)) {
			runSurfaceUpdater(surfaceHolder, canvasUpdaterQue, events);
		}
	}

	protected boolean isValidDownPoint(int x, int y) {
		return inClipRect(x, y);
	}

	public boolean onTouchEvent(GameView gameView, MotionEvent event) {
		int x = (int)event.getX();
		int y = (int)event.getY();

		// Masking strips the pointer index bits so multi-touch actions compare equal to the plain
		// constants.
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		switch (action) {
		// Returns false only for a down outside the valid area; every other action returns true.
		case MotionEvent.ACTION_DOWN:
			{
				if (isValidDownPoint(x, y)) {
					gameView.putGameEvent(new TouchPoint(x, y, GameEvent.ACTION_DOWN, 0));
					mLastTouchX = x; mLastTouchY = y;
					// Stops parent views from taking over the gesture while a press is tracked.
					gameView.getParent().requestDisallowInterceptTouchEvent(true);
				} else {
					Log.v("onTouchEvent", "DOWN NG X:"+x+" Y:"+y);
					mLastTouchX = mLastTouchY = -1;
					return false;
				}
			}
			break;
		// Second-finger presses and releases are only logged; they queue nothing and leave
		// tracking unchanged.
		case MotionEvent.ACTION_POINTER_DOWN:
			{
				Log.v("onTouchEvent", "ACTION="+action+"ACTION_POINTER_1_Down NG X:"+x+" Y:"+y);
				break;
			}
		case MotionEvent.ACTION_POINTER_UP:
			{
				Log.v("onTouchEvent", "ACTION="+action+"ACTION_POINTER_1_UP NG X:"+x+" Y:"+y);
				break;
			}
		case MotionEvent.ACTION_UP:
			// An up without an accepted down is dropped; tracking is reset in both cases.
			if (mLastTouchX == -1 && mLastTouchY == -1) {
				Log.v("onTouchEvent", "UP NG X:"+x+" Y:"+y);
			} else {
				gameView.putGameEvent(new TouchPoint(x, y, GameEvent.ACTION_UP, 0));
			}
			mLastTouchX = mLastTouchY = -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mLastTouchX == -1 && mLastTouchY == -1) {
				Log.v("onTouchEvent", "MOVE NG X:"+x+" Y:"+y);
				break;
			}

			// ignore moves within +-5 of the last point
			int diffx = x - mLastTouchX;
			int diffy = y - mLastTouchY;
			if (diffx < -5 || diffx > 5 || diffy < -5 || diffy > 5) {
				gameView.putGameEvent(new TouchPoint(x, y, GameEvent.ACTION_MOVE, 0));
				mLastTouchX = x; mLastTouchY = y;
			}
			break;
		// Any other action, such as cancel, queues an empty event flagged to clear the queue and
		// drops tracking.
		default:
			Log.v("onTouchEvent", "ACTION="+action+" X:"+x+" Y:"+y);
			gameView.putGameEvent(new GameEvent(GameEvent.ACTION_NONE, GameEvent.FLAGS_CLEAR_QUEUE));
			mLastTouchX = mLastTouchY = -1;
			break;
		}
		return true;
	}
}
