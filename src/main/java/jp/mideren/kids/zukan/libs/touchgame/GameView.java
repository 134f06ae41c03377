/*
 * Provides a transparent SurfaceView base class that owns a GameThread and forwards operator,
 * redraw, clear and touch requests to it. The thread is created on the first surfaceChanged, not
 * in surfaceCreated, after the surface has been cleared and passed to initSurfaceCanvas. Requests
 * made before then are buffered in mCreateEventQueue and replayed in order once the thread starts.
 * surfaceDestroyed drains the thread's queue with a sync event, interrupts the thread and joins
 * it, and the next surfaceChanged starts a new one.
 */
package jp.mideren.kids.zukan.libs.touchgame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.ArrayList;

import jp.mideren.kids.zukan.libs.touchgame.event.BuildOperator;
import jp.mideren.kids.zukan.libs.touchgame.event.SetOperator;
import jp.mideren.kids.zukan.libs.touchgame.event.TouchPoint;

public abstract class GameView extends SurfaceView implements SurfaceHolder.Callback {

    public interface OperatorBuilder {
        GameOperator build(int width, int height);
    }

    protected SurfaceHolder mHolder;
    /**
     * True only while mGameThread is running; each request checks it to choose between the
     * thread's queue and mCreateEventQueue.
     */
    protected boolean mSurfaceCreated;
    protected int mViewWidth, mViewHeight;
    /**
     * Events requested while no thread exists; surfaceChanged replays them in the order they were
     * requested.
     */
    protected ArrayList<GameEvent> mCreateEventQueue;
    protected GameThread mGameThread;

    public GameView(Context context) {
        super(context);
        init();
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        // Skipped in the layout editor, where no surface, callback or thread is set up.
        if (isInEditMode() == false) {
            mHolder = getHolder();
            mHolder.setFormat(PixelFormat.TRANSLUCENT);
            setZOrderOnTop(true);
            mSurfaceCreated = false;
            mViewWidth = mViewHeight = 0;
            mHolder.addCallback(this);
            mGameThread = null;
            mCreateEventQueue = new ArrayList();
            initSessionParams();
        }
    }

    protected void initSessionParams() {
        // Override to reset per-session parameters
    }

    public void setOperator(OperatorBuilder operatorBuilder) {
        // Waits until the thread has dropped its pending events, so no earlier queued event runs
        // after the new operator is installed.
        this.clearGameEvent();
        this.initSessionParams();
        BuildOperator event = new BuildOperator(0, operatorBuilder);
        if (mSurfaceCreated) {
            // Goes straight to the thread, since mSurfaceCreated being true means mGameThread is
            // set.
            mGameThread.putGameEvent(event);
            redrawView();
        } else {
            mCreateEventQueue.add(event);
            mCreateEventQueue.add(redrawEvent());
        }
    }

    protected GameEvent redrawEvent() {
        // Queued by redrawView, and by setOperator when the surface does not exist yet; subclasses
        // may override it to change what a redraw sends.
        return new TouchPoint(0, 0, 4, 0);
    }

    protected GameEvent clearEvent() {
        return new GameEvent(5, 2);
    }

    public void redrawView() {
        GameEvent event = redrawEvent();
        if (mSurfaceCreated) {
            putGameEvent(event);
        } else {
            mCreateEventQueue.add(event);
        }
    }

    public void clearView() {
        GameEvent event = clearEvent();
        if (mSurfaceCreated) {
            putGameEvent(event);
        } else {
            mCreateEventQueue.add(event);
        }
    }

    public void resumeView(GameOperator operator) {
        // A null operator is ignored, and the redraw is requested only while the view is visible.
        if (operator != null) {
            SetOperator event = new SetOperator(operator);
            if (mSurfaceCreated) {
                putGameEvent(event);
            } else {
                mCreateEventQueue.add(event);
            }
            if (getVisibility() == View.VISIBLE) {
                redrawView();
            }
        }
    }

    public void putGameEvent(GameEvent event) {
        // Events are dropped when no thread exists; the public request methods avoid this by
        // checking mSurfaceCreated first and buffering.
        if (mGameThread != null) {
            mGameThread.putGameEvent(event);
        }
    }

    public void clearGameEvent() {
        if (mGameThread != null) {
            // Queued events are discarded first, so the sync event follows at most the event
            // already being handled, and syncWait returns once the thread has processed it.
            mGameThread.clearGameEventQueue();
            // Sync event: waits until the game thread has processed it
            putGameEvent(new GameEvent(0, 3));
            mGameThread.syncWait();
        }
    }

    public boolean isSurfaceCreated() {
        return mSurfaceCreated;
    }

    public int getSurfaceWidth() {
        return mViewWidth;
    }

    public int getSurfaceHeight() {
        return mViewHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mSurfaceCreated) {
            // mGameThread is non-null here, because it is created before mSurfaceCreated becomes
            // true and released only after it becomes false.
            if (mGameThread.onTouchEvent(this, event)) return true;
        }
        return super.onTouchEvent(event);
    }

    /*
     *  GameThread factory method
     */
    protected GameThread newGameThread() {
        // Override me
        return new GameThread(mHolder, mViewWidth, mViewHeight);
    }

    protected void initSurfaceCanvas(Canvas canvas) {
        // Initialize before start surface thread.
    }

    /*
     *  Events of SurfaceHolder.Callback
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.v("GameView", "### surfaceCreated ###");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.v("GameView", "### surfaceChanged ### W:" + width + " H:" +height);
        mViewWidth = width;
        mViewHeight = height;
        if (mSurfaceCreated) {
            mGameThread.changeViewSize(mViewWidth, mViewHeight);
        } else {
            // First call only: the surface is cleared to transparent and handed to
            // initSurfaceCanvas before the thread starts drawing on it.
            Canvas canvas = holder.lockCanvas();
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            initSurfaceCanvas(canvas);
            holder.unlockCanvasAndPost(canvas);
            mGameThread = newGameThread();
            mGameThread.start();
            mSurfaceCreated = true;
            // Buffered events reach the new thread in the order they were requested.
            if (mCreateEventQueue.size() > 0) {
                do {
                    putGameEvent(mCreateEventQueue.remove(0));
                } while(mCreateEventQueue.size() > 0);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.v("GameView", "### surfaceDestroyed ###");
        // Lets the thread finish its current event and drop queued ones before it is interrupted;
        // join then waits for run to return.
        this.clearGameEvent();
        mSurfaceCreated = false;
        if (mGameThread != null) {
            mGameThread.interrupt();
            try {
                mGameThread.join();
            } catch (Exception e) { }
            mGameThread = null;
        }
    }
}
