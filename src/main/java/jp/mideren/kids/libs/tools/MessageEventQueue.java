/*
 * Runs queued Runnables one after another on the Handler of the thread that created the queue,
 * each after its own delay. add appends an event and starts dispatch only when the queue was empty
 * and no event is running. After that, events advance either automatically (autoDispatchNext) or
 * when the caller calls dispatchNext. An event's keep time is not waited out by the Handler; it is
 * added to the delay of the event queued after it.
 */
package jp.mideren.kids.libs.tools;

import android.os.Handler;

import java.util.LinkedList;

public class MessageEventQueue {
    /**
     * Message用イベントキュー(要素)
     */
    protected class MessageEvent {
        private final Runnable mRunnable;
        private final int mDelay;
        private final int mKeep;
        private final boolean mAutoDispatchNext;
        
        protected MessageEvent(Runnable runnable, int delay, int keepTime, boolean autoDispatchNext) {
            mRunnable = runnable;
            mDelay = delay;
            mKeep = keepTime;
            mAutoDispatchNext = autoDispatchNext;
        }
    };
    
    protected final LinkedList<MessageEvent> mMessageEventQueue = new LinkedList<MessageEvent>();
    protected final Handler mHandler = new Handler();
    protected boolean mInRunningEventRunnable = false;
    protected boolean mInPause = false;
    
    /** 最後にdispatchしたイベント */
    protected int mLastDispatchKeepTime = 0;
    protected long mLastDispatchTime = 0;

    public void onResume() {
        mInPause = false;
        // Restarts dispatch one second after resuming; an event that fired while paused was put
        // back at the head by onDispatched.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                dispatchNext();
            }
        }, 1000);
    }
    public void onPause() {
        mInPause = true;
    }
    public void onFinish() {
        mInPause = true;
        mHandler.removeCallbacksAndMessages(null);
        mMessageEventQueue.clear();
        mLastDispatchKeepTime = 0;
        mLastDispatchTime = 0;
    }

    /**
     * キューにイベントを積む
     * 
     * @param runnable イベント
     * @param delay イベント発火までのdelay時間(ms)
     * @param keepTime delay完了後から次のイベントを発火させるまでの維持時間(ms)
     * @param autoDispatchNext イベント完了後に自動的に次のイベントへ移るならtrue
     */
    public void add(Runnable runnable, int delay, int keepTime, boolean autoDispatchNext) {
        try {
            /* 最後に積んだイベントがbufferなら、追加delay計算 */
            MessageEvent lastEvent = mMessageEventQueue.getLast();
            if (lastEvent.mKeep != 0) {
                delay += lastEvent.mKeep;
            }
        } catch (Exception e) {
            /* 前回実行イベントがbufferなら、追加delay計算 */
            if ((mLastDispatchKeepTime != 0) && (mLastDispatchTime != 0)) {
                // With nothing queued, only the unexpired part of the last dispatched event's keep
                // time is added: keep 3000 ms with 1200 ms elapsed adds 1800 ms. The keep time is
                // then cleared so it is counted only once.
                long elapsed = System.currentTimeMillis() - mLastDispatchTime;
                if (elapsed < mLastDispatchKeepTime) {
                    delay += (mLastDispatchKeepTime - (int)elapsed);
                }
                mLastDispatchKeepTime = 0;
            }
        }
        mMessageEventQueue.add(new MessageEvent(runnable, delay, keepTime, autoDispatchNext));
        // Starting only on the first queued event keeps a single event in flight; add calls made
        // while an event's runnable runs do not start a second chain.
        if ((!mInRunningEventRunnable) && (mMessageEventQueue.size() == 1)) {
            dispatchNext();
        }
    }
    
    public void clear() {
        mMessageEventQueue.clear();
        mLastDispatchKeepTime = 0;
        mLastDispatchTime = 0;
    }

    public void dispatchNext() {
        if (!mInPause) {
            final MessageEvent event = mMessageEventQueue.poll();
            if (event != null) {
                Runnable runnable = new Runnable() {
                    public void run() {
                        onDispatched(event);
                    }
                };
                try {
                    if (event.mDelay == 0) {
                        mHandler.post(runnable);
                    } else {
                        mHandler.postDelayed(runnable, (long)event.mDelay);
                    }
                    mLastDispatchKeepTime = event.mKeep;
                    mLastDispatchTime = System.currentTimeMillis();
                } catch (Exception e) {
                }
            }
        }
    }
    protected void onDispatched(MessageEvent event) {
        if (mInPause) {
            // A pause between posting and firing puts the event back at the head of the queue, so
            // onResume replays it first.
            mMessageEventQueue.addFirst(event);
            return;
        }
        boolean backupEventFlag = mInRunningEventRunnable;
        mInRunningEventRunnable = true;
        event.mRunnable.run();
        mInRunningEventRunnable = backupEventFlag;
        if (event.mAutoDispatchNext) {
            dispatchNext();
        }
    }
}
