/*
 * Runs GameTimerHandler callbacks after their delays on the base class's scheduled pool. Each
 * handler is wrapped in a TimerCanvasUpdater, which schedules itself when it is built and then
 * comes back through the game view as a canvas update. Live updaters are kept in mTimerUpdaters.
 * After dispatch, a one-shot updater removes itself, while a repeating one reschedules with the
 * handler's current delay. onPause cancels pending updaters and saves the handlers of those still
 * scheduled into mTimerHandlersOnPause. After the base builds a fresh pool, onResume makes a new
 * updater for each saved handler, which restarts that handler's full delay.
 */
package jp.mideren.kids.zukan.libs.touchgame.shed;

import android.graphics.Canvas;
import android.os.Handler;

import java.util.ArrayList;
import java.util.concurrent.ScheduledFuture;

import jp.mideren.kids.zukan.libs.touchgame.GameCanvasUpdater;
import jp.mideren.kids.zukan.libs.touchgame.GameListener;

/**
 * インターバル時間等で指定した処理を定期的に発生させる。
 */
public abstract class GameShedOperator extends GameShedOperatorBase {

    private TimerCanvasUpdater addTimerUpdater(GameTimerHandler timerHandler) {
        TimerCanvasUpdater updater = new TimerCanvasUpdater(timerHandler);
        mTimerUpdaters.add(updater);
        return updater;
    }

    private boolean removeTimerUpdater(TimerCanvasUpdater updater) {
        return mTimerUpdaters.remove(updater);
    }

    private TimerCanvasUpdater removeTimerUpdater(GameTimerHandler timerHandler) {
        TimerCanvasUpdater updater;
        int num = mTimerUpdaters.size();
        for (int i = 0; i < num; i++) {
            updater = mTimerUpdaters.get(i);
            // Only the first updater whose handler equals the argument is removed, so a handler
            // added twice needs one call per updater.
            if (updater.getTimerHandler().equals(timerHandler)) {
                removeTimerUpdater(updater);
                return updater;
            }
        }
        return null;
    }

    public GameShedOperator(int nThreads, Handler runHander, int clipX, int clipY, int width, int height, GameListener gameListener) {
        super(nThreads, runHander, clipX, clipY, width, height, gameListener);
        mTimerUpdaters = new ArrayList<TimerCanvasUpdater>();
        mTimerHandlersOnPause = new ArrayList<GameTimerHandler>();
    }

    @Override
    public void onResume() {
        super.onResume();
        mTimerUpdaters.clear();
        // If the pool was already shut down before pausing, the base leaves it null, so isShutdown
        // is true here and the saved handlers are dropped without being rescheduled.
        if (!isCompleted() && !isShutdown()) {
            TimerCanvasUpdater updater;
            GameTimerHandler timerHandler;
            int num = mTimerHandlersOnPause.size();
            // The core size becomes exactly the number of restored timers: three saved handlers
            // give a core size of 3, even if the operator was built with more threads.
            setCorePoolSize(num);
            for (int i = 0; i < num; i++) {
                timerHandler = mTimerHandlersOnPause.get(i);
                updater = new TimerCanvasUpdater(timerHandler);
                mTimerUpdaters.add(updater);
            }
        }
        mTimerHandlersOnPause.clear();
    }

    @Override
    public void onPause() {
        mTimerHandlersOnPause.clear();
        boolean isShutdown = isShutdown();
        TimerCanvasUpdater updater;
        int num = mTimerUpdaters.size();
        for (int i = 0; i < num; i++) {
            updater = mTimerUpdaters.get(i);
            // isCanceled is also true when the future is null (scheduling failed), so only timers
            // that are really pending are saved.
            if (!updater.isCanceled()) {
                mTimerHandlersOnPause.add(updater.getTimerHandler());
            }
            // On a shut-down pool cancel is skipped, so onTimerCanceled is not called for these
            // handlers even though their updaters are discarded.
            if (!isShutdown) {
                updater.cancel();
            }
        }
        mTimerUpdaters.clear();
        // The base shuts the pool down only after the futures above have been cancelled.
        super.onPause();
    }

    /** 指定ミリ秒後に更新処理を行う */
    protected void addTimer(ArrayList<GameTimerHandler> timerHandlers) {

        // Timers added after completion, or while the pool is down or null (as between onPause and
        // onResume), are silently dropped.
        if (isCompleted() || isShutdown()) {
            return;
        }

        final int nowNum = mTimerUpdaters.size();
        final int addNum = timerHandlers.size();
        // The core size only grows: with 2 live updaters and 3 new handlers, it is raised to 5 if
        // it is below that, so there is at least one core thread per pending timer.
        if (getCorePoolSize() < nowNum+addNum) {
            setCorePoolSize(nowNum+addNum);
        }
        for (int i=0; i<addNum; i++) {
            // Each updater schedules itself in its constructor.
            addTimerUpdater(timerHandlers.get(i));
        }
    }

    /** 指定ミリ秒後に更新処理を行う */
    protected void addTimer(GameTimerHandler timerHandler) {
        ArrayList<GameTimerHandler> timerHandlers = new ArrayList<GameTimerHandler>();
        timerHandlers.add(timerHandler);
        addTimer(timerHandlers);
    }

    /** 開始前のタイマーをキャンセルする */
    protected void cancelTimer(GameTimerHandler timerHandler) {
        // A cancel happens only if the handler is still listed; a fired one-shot has already
        // removed itself, so its onTimerCanceled is not called.
        TimerCanvasUpdater updater = removeTimerUpdater(timerHandler);
        if (updater != null) {
            updater.cancel();
        }
    }

    /** 開始前の全タイマーをキャンセルする */
    protected void clearTimers() {
        boolean isShutdown = isShutdown();
        TimerCanvasUpdater updater;
        int num = mTimerUpdaters.size();
        for (int i = 0; i < num; i++) {
            updater = mTimerUpdaters.get(i);
            // Updaters are dropped from the list even when the pool is shut down, but in that case
            // cancel and onTimerCanceled are skipped.
            if (!isShutdown && !updater.isCanceled()) {
                updater.cancel();
            }
        }
        mTimerUpdaters.clear();
    }

    private ArrayList<TimerCanvasUpdater> mTimerUpdaters;
    private ArrayList<GameTimerHandler> mTimerHandlersOnPause;

    /**
     * 一時遅延のためのキャンバス更新制御
     */
    private class TimerCanvasUpdater implements GameCanvasUpdater {

        /**
         * Scheduling starts in the constructor, so building an updater is enough to arm the timer.
         */
        private TimerCanvasUpdater(GameTimerHandler timerHandler) {
            mTimerHandler = timerHandler;
            mCanceled = false;
            mFuture = null;
            postNextUpdate();
        }

        private GameTimerHandler getTimerHandler() {
            return mTimerHandler;
        }

        private boolean isCanceled() {
            // A null future means the timer was never scheduled or a one-shot has already fired,
            // and either case is reported as cancelled.
            return mCanceled || mFuture == null;
        }

        private void postNextUpdate() {
            if (!mCanceled) {
                long delay = mTimerHandler.getDelay();
                // postSheduledUpdate returns null when the pool is shut down or refuses the task.
                mFuture = postSheduledUpdate(this, delay);
            } else {
                mFuture = null;
            }
        }

        private GameTimerHandler mTimerHandler;
        private boolean mCanceled;
        private ScheduledFuture<?> mFuture;

        private void cancel() {
            if (!mCanceled) {
                mCanceled = true;

                if (mFuture != null) {
                    if (!mFuture.isDone() && !mFuture.isCancelled()) {
                        // cancel(false) leaves a task that is already running alone; a TimerEvent
                        // that task has posted is still ignored, because updateCanvas checks
                        // mCanceled.
                        mFuture.cancel(false);
                    }
                }

                // This runs at most once per updater, since mCanceled is set before it.
                mTimerHandler.onTimerCanceled();
            }
        }

        @Override
        public void updateCanvas(Canvas canvas) {

            if (!mCanceled) {

                mTimerHandler.onTimerDispatched(canvas);

                // A repeating timer reads getDelay again each time, so the handler can change its
                // interval between ticks.
                if (mTimerHandler.isRepeatTimer()) {
                    postNextUpdate();
                } else {
                    mFuture = null;
                    // A one-shot timer leaves the list, so a later pause neither saves nor
                    // restores it.
                    removeTimerUpdater(this);
                }
            }
        }
    }
}
