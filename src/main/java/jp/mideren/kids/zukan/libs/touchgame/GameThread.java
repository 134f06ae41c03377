/*
 * Runs one consumer thread that takes GameEvents from a blocking queue and drives the current
 * GameOperator. The view's thread adds events with putGameEvent. run passes each event through
 * three steps in order: preAction installs or builds the operator and can reset touch state,
 * execAction decides whether to draw, and postAction comes last. Touch points and canvas updaters
 * build up in two lists until drawView hands them to the operator and empties them. A one-slot
 * sync queue lets another thread block in syncWait until an event carrying flag 1 has been fully
 * handled.
 */
package jp.mideren.kids.zukan.libs.touchgame;

import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import jp.mideren.kids.zukan.libs.touchgame.event.BuildOperator;
import jp.mideren.kids.zukan.libs.touchgame.event.RunnableEvent;
import jp.mideren.kids.zukan.libs.touchgame.event.SetOperator;
import jp.mideren.kids.zukan.libs.touchgame.event.TimerEvent;
import jp.mideren.kids.zukan.libs.touchgame.event.TouchPoint;

public class GameThread extends Thread {

    protected final SurfaceHolder mSurfaceHolder;
    protected int mViewWidth, mViewHeight;
    /**
     * Unbounded, so put never waits for space; filled from the view's thread and drained only by
     * run and by the TimerEvent lookahead in execAction.
     */
    private final LinkedBlockingQueue<GameEvent> mGameEventQueue;
    /**
     * Holds at most one token: run puts one after handling a flag-1 event and syncWait removes it.
     */
    private final LinkedBlockingQueue<Integer> mSyncQueue;
    /**
     * Both lists collect work between draws and are emptied by drawView; preAction on flag 2 and
     * action 1 also empty the touch list.
     */
    protected final ArrayList<GameCanvasUpdater> mQueuingUpdaters;
    protected final ArrayList<TouchPoint> mTouchPointList;
    protected GameOperator mGameOperator;
    /**
     * Checked by run before and after take, so the loop stops even while the queue still holds
     * events.
     */
    private boolean mInterrupted;

    public GameThread(SurfaceHolder holder, int width, int height) {
        super();
        mSurfaceHolder = holder;
        mViewWidth = width;
        mViewHeight = height;
        mGameEventQueue = new LinkedBlockingQueue<>();
        mSyncQueue = new LinkedBlockingQueue<>(1);
        mQueuingUpdaters = new ArrayList<>();
        mTouchPointList = new ArrayList<>();
        mGameOperator = null;
        mInterrupted = false;
    }

    @Override
    public void interrupt() {
        // Set before interrupting, so an event that take returns just as the interrupt arrives is
        // dropped instead of handled.
        mInterrupted = true;
        super.interrupt();
    }

    /*
     *  GameThreadイベント処理メソッド (On GameView's Thread)
     */
    public boolean onTouchEvent(GameView parent, MotionEvent event) {
        // Runs on the view's thread and returns false when there is no operator or it is
        // completed, so GameView falls back to the default touch handling.
        return (mGameOperator != null && ! mGameOperator.isCompleted()) ? mGameOperator.onTouchEvent(parent, event) : false;
    }

    /**
     * Only stores the size: an operator that is already built keeps its old size, and the new
     * values reach the next BuildOperator in preAction.
     */
    protected void changeViewSize(int width, int height) {
        // Called from 'surfaceChanged' of 'SurfaceHolder.Callback'.
        mViewWidth = width;
        mViewHeight = height;
    }

    protected void putGameEvent(GameEvent params) {
        try {
            // Exceptions, including interruption, are swallowed, so the event is lost in that
            // case.
            mGameEventQueue.put(params);
        } catch(Exception e) { }
    }

    protected void clearGameEventQueue() {
        mGameEventQueue.clear();
    }

    protected void syncWait() {
        try {
            // Blocks until run signals that a flag-1 event is done; an interrupt ends the wait
            // early without any signal.
            mSyncQueue.take();
        } catch(Exception e) { }
    }

    protected void preAction(GameEvent event) {
        if (event instanceof BuildOperator) {
            // The build runs on this thread with the latest view size, and initialized is called
            // before the same event reaches execAction.
            mGameOperator = ((BuildOperator)event).build(mViewWidth, mViewHeight);
            mGameOperator.initialized();
        } else if (event instanceof SetOperator) {
            mGameOperator = ((SetOperator)event).getGameOperator();
        }
        // Flag 2: reset touch state to finger-up
        if (event.isSet(2)) {
            mTouchPointList.clear();
            if (mGameOperator != null) mGameOperator.setFingerUp();
        }
    }

    protected void postAction(GameEvent event) { }

    protected void drawView() {
        // The operator receives every updater and point gathered since the last draw; clearing
        // both lists afterwards means each one is drawn only once.
        mGameOperator.processTouchEvents(mSurfaceHolder, mQueuingUpdaters, mTouchPointList);
        mQueuingUpdaters.clear();
        mTouchPointList.clear();
    }

    protected void execAction(GameEvent event) {
        if (mGameOperator != null) {
            // Starts true so that TimerEvents and drawable touches draw; the branches below turn
            // it off for events that need no drawing.
            boolean makeCanvas = true;
            int action = event.getAction();
            if (event instanceof TouchPoint) {
                TouchPoint point = (TouchPoint)event;
                if (action == 4) {
                    // Redraw request
                    mTouchPointList.add(point);
                } else if (mGameOperator.isCompleted()) {
                    // Completed Operator will not accept any TouchEvents
                    makeCanvas = false;
                } else if (action == 1) {
                    // Action 1 discards points still waiting from earlier events, so the next draw
                    // starts from this point alone.
                    mTouchPointList.clear();
                    mTouchPointList.add(point);
                } else if (action == 3 || action == 2) {
                    if (mGameOperator.isFingerUp() && mTouchPointList.size() == 0) {
                        // Cancel too many finger-up events
                        makeCanvas = false;
                    }
                    mTouchPointList.add(point);
                    // While more events are queued, action-3 points pile up until there are more
                    // than getMaxQueueEventCount of them. For example, with a maximum of 4 and
                    // events waiting, points 1 to 4 are held back and the 5th triggers a draw.
                    if (action == 3 && ! mGameEventQueue.isEmpty() && mTouchPointList.size() <= mGameOperator.getMaxQueueEventCount()) {
                        // Cancel drawing if subsequent event exists
                        makeCanvas = false;
                    }
                } else if (action == 0) {
                    if (mTouchPointList.size() > 0) {
                        // Touch points are already queued, so draw them
                    } else {
                        // Cancel too many finger-down events
                        makeCanvas = false;
                    }
                }
            } else if (event instanceof TimerEvent) {
                // This updater is drawn in this pass, together with any TimerEvents gathered by
                // the lookahead below.
                mQueuingUpdaters.add(((TimerEvent)event).getCanvasUpdater());
            } else if (event instanceof RunnableEvent) {
                ((RunnableEvent)event).run();
                // The runnable runs on this thread, and only while an operator is set, because the
                // whole method is skipped otherwise.
                makeCanvas = false;
            } else if (event instanceof GameEvent) {
                // Action 4 redraws; action 5 clears the surface without drawing
                if (action != 4) {
                    if (action == 5) {
                        mGameOperator.clearSurfaceView(mSurfaceHolder);
                    }
                    makeCanvas = false;
                }
            } else {
                makeCanvas = false;
            }

            // Lookahead any same kind of queue exist to skip repeatedly draw.
            GameEvent next = mGameEventQueue.peek();
            // Takes the consecutive TimerEvents at the head of the queue here instead of leaving
            // them to run, so a burst of timer ticks costs one draw. makeCanvas is forced true
            // even when the current event alone would not draw.
            if (next != null && next instanceof TimerEvent) {
                do {
                    mQueuingUpdaters.add(((TimerEvent)next).getCanvasUpdater());
                    mGameEventQueue.remove(next);
                    next = mGameEventQueue.peek();
                } while (next != null && next instanceof TimerEvent);
                makeCanvas = true;
            }

            if (makeCanvas) {
                drawView();
            }
        }
    }

    @Override
    public void run() {
        GameEvent event;
        while (true) {
            try {
                if (mInterrupted) {
                    return;
                }

                // Blocks until an event arrives or the thread is interrupted.
                event = mGameEventQueue.take();

                if (mInterrupted) {
                    // The thread may have been interrupted by 'surfaceDestroyed' while waiting,
                    // so check 'mInterrupted' flag again before handling the event.
                    return;
                }
            } catch (InterruptedException e) {
                return;
            }

            // The order matters, because preAction may replace the operator that execAction then
            // uses.
            preAction(event);
            execAction(event);
            postAction(event);

            // Flag 1: signal the thread waiting in syncWait()
            if (event.isSet(1)) {
                try {
                    // Signals only after all three steps, so a caller leaving syncWait sees the
                    // event's effects.
                    mSyncQueue.put(0);
                } catch(Exception e) { }
            }
        }
    }
}
