/*
 * Owns a ScheduledThreadPoolExecutor for delayed updates. When a scheduled task fires, it posts a
 * TimerEvent wrapping the updater to the game view, so the update itself runs wherever the view
 * handles events. The pool lives from construction or onResume until onPause, onFinish or
 * completion. onPause shuts the pool down and nulls it, recording whether it was already shut
 * down, so that onResume builds a new pool at the last core size only when it was not. isShutdown
 * treats a null pool as shut down, which makes scheduling and resizing do nothing while paused.
 */
package jp.mideren.kids.zukan.libs.touchgame.shed;

import android.os.Handler;
import android.util.Log;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import jp.mideren.kids.zukan.libs.touchgame.GameCanvasUpdater;
import jp.mideren.kids.zukan.libs.touchgame.GameListener;
import jp.mideren.kids.zukan.libs.touchgame.GameOperator;
import jp.mideren.kids.zukan.libs.touchgame.GameView;
import jp.mideren.kids.zukan.libs.touchgame.event.TimerEvent;

/**
 * インターバル時間等で指定した処理を定期的に発生させる。
 */
public abstract class GameShedOperatorBase extends GameOperator {

    /**
     * 指定ミリ秒後に更新処理を行う
     */
    protected ScheduledFuture<?> postSheduledUpdate(final GameCanvasUpdater updater, long delayMillis) {
        ScheduledFuture<?> future = null;
        try {
            if (!isShutdown()) {
                future = mShedThreadPool.schedule(
                        new Runnable() {
                            @Override
                            public void run() {
                                // A task that fires after completion posts nothing, and nothing is
                                // posted while the view is unavailable.
                                if (!isCompleted()) {
                                    GameView gameView = mGameListener.getGameView();
                                    if (gameView != null) {
                                        gameView.putGameEvent(new TimerEvent(updater, 0));
                                    }
                                }
                            }
                        }
                        , delayMillis, TimeUnit.MILLISECONDS);
            }
        } catch (RejectedExecutionException e) {
            Log.e("GameShedOperatorBase", "startSheduledUpdate: rejected", e);
        } catch (Exception e) {
            Log.e("GameShedOperatorBase", "startSheduledUpdate: error", e);
        }
        // The result is null when the pool is shut down or scheduling throws; callers treat null
        // as not scheduled.
        return future;
    }

    /**
     * インターバル時間等で指定した処理を定期的に発生させる。
     * @param nThreads 実行タイマーの数
     * @param runHander UIスレッドで更新処理を行うための HANDLER
     * @param clipX  描画エリアの左端の X 座標
     * @param clipY  描画エリアの上端の Y 座標
     * @param width  描画エリアの幅
     * @param height 描画エリアの高さ
     */
    public GameShedOperatorBase(int nThreads, Handler runHander, int clipX, int clipY, int width, int height, GameListener gameListener) {
        super(runHander, clipX, clipY, width, height, gameListener);
        mShedThreadPool = new ScheduledThreadPoolExecutor(nThreads);
        mCorePoolSize = nThreads;
        mThreadPoolTerminatedOnPause = false;
    }

    @Override
    public void onFinish() {
        shutdownThreadPool();
        super.onFinish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pool that was already shut down before pausing, for example after completion, is not
        // recreated, so timers stay off after resume.
        if (!mThreadPoolTerminatedOnPause) {
            mShedThreadPool = new ScheduledThreadPoolExecutor(mCorePoolSize);
        }
    }

    @Override
    public void onPause() {
        if (mShedThreadPool == null) {
            // A second pause with no resume in between finds a null pool and keeps the pool off on
            // the next resume.
            mThreadPoolTerminatedOnPause = true;
        } else {
            mThreadPoolTerminatedOnPause = isShutdown();
            shutdownThreadPool();
            mShedThreadPool = null;
        }
        super.onPause();
    }

    @Override
    protected void completed(boolean isLookBack, Runnable onGameCompleted) {
        super.completed(isLookBack, onGameCompleted);
        shutdownThreadPool();
    }

    private ScheduledThreadPoolExecutor mShedThreadPool;
    private int mCorePoolSize;
    private boolean mThreadPoolTerminatedOnPause;

    protected boolean isShutdown() {
        return mShedThreadPool == null
                || mShedThreadPool.isShutdown()
                || mShedThreadPool.isTerminating()
                || mShedThreadPool.isTerminated();
    }

    protected void setCorePoolSize(int nThreads) {
        if (!isShutdown()) {
            mCorePoolSize = nThreads;
            // The recorded size is reused when onResume builds a new pool.
            mShedThreadPool.setCorePoolSize(nThreads);
        }
    }

    protected int getCorePoolSize() {
        return mCorePoolSize;
    }

    protected void shutdownThreadPool() {
        if (!isShutdown()) {
            Log.v("GameShedOperatorBase", "shutdownThreadPool: shutdown ScheduledThreadPoolExecutor");
            // Under the executor's default policy, delayed tasks that are already queued still run
            // after shutdown, which is why subclasses cancel their futures first.
            mShedThreadPool.shutdown();
        }
    }
}
