/*
 * Coordinates background loads so that all requests for the same collection share one loading
 * thread and later callers only wait for it. load() files each request in mRequestMap under its
 * collection ID, where -1 means every collection. The first request for an ID gets a thread that
 * runs the RealLoader, unless an all-collections load is pending; every other request gets a
 * one-slot queue. When that thread finishes, it calls wakeupWaitingTask, which gives each waiter a
 * token and removes the woken requests from the map, and onFinish releases everything at once.
 * Worker threads share the map, so the three methods here that touch it are synchronized on the
 * AsyncLoader.
 */
package jp.mideren.kids.zukan.libs.sharedloader;

import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import jp.mideren.kids.zukan.libs.ZukanConst;

public class AsyncLoader implements ZukanConst {

    //----------------------------------------------------------------
    // public class/interface
    //----------------------------------------------------------------

    public interface RealLoader {
        /**
         * Runs on the request's own thread, not the caller's; any exception it throws is
         * swallowed, and waiters are still woken afterwards.
         */
        public void load(int collectionID);
    }  // RealLoader

    /**
     * One caller's handle on a load, either the worker backed by a thread or a waiter backed by a
     * one-slot queue; exactly one of mThread and mBlockingQueue is non-null.
     */
    public class AsyncRequest {

        //------------------------------------------------
        // constructor
        //------------------------------------------------

        private AsyncRequest(final RealLoader realLoader,
                             final int requiredCollection) {
            // A non-null loader makes this request the worker: its thread runs the load and then
            // wakes every request filed under the same ID, or every request of every ID for -1.
            if (realLoader != null) {
                mBlockingQueue = null;
                mIsRunning = false;
                mThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Set on the worker thread itself, so isRunning() stays false between
                        // start() and the moment the thread is actually scheduled.
                        mIsRunning = true;

                        Log.v("AsyncLoader(" + mName + ")", "(THREAD) call real loader");

                        try {
                            realLoader.load(requiredCollection);
                        } catch (Exception e) {
                            // do nothing
                        }

                        Log.v("AsyncLoader(" + mName + ")", "(THREAD) call wakeupWaitingTask");

                        // 待たせているタスクに通知
                        wakeupWaitingTask(requiredCollection);

                        Log.v("AsyncLoader(" + mName + ")", "(THREAD) done");

                        mIsRunning = false;
                    }
                });
            } else {
                // Waiters block in join() on take(), and finish() puts the single token that
                // releases them, so a capacity of one is enough.
                mBlockingQueue = new LinkedBlockingQueue<>(1);
                mThread = null;
            }
        }

        //------------------------------------------------
        // public method
        //------------------------------------------------

        public boolean isRunning() {
            return mIsRunning;
        }

        /**
         * Must be called before join() on a worker, because Thread.join() on a thread that was
         * never started returns at once; for a waiter it does nothing.
         */
        public void start() {
            if (mThread != null) {
                Log.v("AsyncLoader(" + mName + ")", "(THREAD) start");
                mThread.start();
            }
        }

        /**
         * Blocks until the load this request depends on is done and returns false only when the
         * waiting thread was interrupted.
         */
        public boolean join() {
            boolean interrupted = false;
            long loadSyncStartAt;
            long loadSyncFinishAt;

            if (mBlockingQueue == null) {
                // スレッドの終了を待つ

                Log.v("AsyncLoader(" + mName + ")", "start join (THREAD)");

                loadSyncStartAt = System.currentTimeMillis();
                try {
                    mThread.join();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
                loadSyncFinishAt = System.currentTimeMillis();

                Log.v("AsyncLoader(" + mName + ")",
                        "joining time: " +
                                (loadSyncFinishAt - loadSyncStartAt) +
                                " msec (THREAD)" + (interrupted ? " INTERRUPTED" : ""));
            } else {
                // キューから wakeup を受け取るのを待つ

                Log.v("AsyncLoader(" + mName + ")", "start join (QUEUE)");

                loadSyncStartAt = System.currentTimeMillis();
                try {
                    mBlockingQueue.take();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
                loadSyncFinishAt = System.currentTimeMillis();

                Log.v("AsyncLoader(" + mName + ")",
                        "joining time: " +
                                (loadSyncFinishAt - loadSyncStartAt) +
                                " msec (QUEUE)" + (interrupted ? " INTERRUPTED" : ""));
            }
            return !interrupted;
        }

        /**
         * Affects only a worker whose thread is still alive; waiters are released through finish()
         * instead. Whether the load really stops depends on the RealLoader checking the interrupt
         * flag.
         */
        public void interrupt() {
            if (mThread != null && mThread.isAlive()) {
                Log.v("AsyncLoader(" + mName + ")", ">> interrupt (interrupt thread)");
                mThread.interrupt();
                Log.v("AsyncLoader(" + mName + ")", "<< interrupt");
            }
        }

        /**
         * Blocks a fresh thread in join() so the caller does not block, then posts the runnable to
         * mHandler, which runs it on the thread that built the AsyncLoader. The runnable is posted
         * even when join() reports an interruption.
         */
        public void notifyWhenFinished(final Runnable runnable) {

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    Log.v("AsyncLoader(" + mName + ")", ">> synchronized thread");
                    try {
                        join();
                        mHandler.post(runnable);
                    } catch (Exception e) {
                        // DO NOTHINGS
                    }
                    Log.v("AsyncLoader(" + mName + ")", "<< synchronized thread");
                }
            });

            Log.v("AsyncLoader(" + mName + ")", "notifyWhenFinished: start synchronized thread");
            thread.start();
        }

        //------------------------------------------------
        // private method
        //------------------------------------------------

        private void finish() {
            // Only waiters hold a queue. The worker is filed in the same list, but for it this
            // does nothing, since its caller waits on the thread.
            if (mBlockingQueue != null) {
                try {
                    Log.v("AayncLoader(" + mName + ")", "WAKEUP");
                    mBlockingQueue.put(0);
                } catch (InterruptedException e) {
                }
            }
        }

        //------------------------------------------------
        // private variables
        //------------------------------------------------

        private final LinkedBlockingQueue<Integer> mBlockingQueue;
        /**
         * Written by the worker thread and read by other threads, hence volatile; waiters never
         * set it.
         */
        private volatile boolean mIsRunning;
        private final Thread mThread;
    }

    //----------------------------------------------------------------
    // constructor
    //----------------------------------------------------------------

    public AsyncLoader(String name) {
        mName = name;
    }

    //----------------------------------------------------------------
    // public method
    //----------------------------------------------------------------

    public synchronized AsyncRequest load(RealLoader realLoader, int collectionID) {
        // Starts as true, so a request for -1, or for a collection with nothing pending, becomes
        // the worker.
        boolean isWorker = true;
        ArrayList<AsyncRequest> queueList = mRequestMap.get(collectionID);

        if (queueList == null) {
            if (collectionID != -1) {
                // コレクション単位のロードとき
                if (mRequestMap.get(-1) == null) {
                    // 全コレクションロードの完了を待つスレッドがない
                    isWorker = true;
                } else {
                    // Example: an all-collections load is pending under -1 and a request for
                    // collection 5 arrives; it gets a new list under 5 but no thread, and the -1
                    // worker's wakeupWaitingTask(-1) later releases it.
                    isWorker = false;
                }
            }
            queueList = new ArrayList<>();
            mRequestMap.put(collectionID, queueList);
        } else {
            // A request is already loading or waiting on this ID, so this one only waits.
            isWorker = false;
        }

        AsyncRequest request = new AsyncRequest(isWorker ? realLoader : null, collectionID);
        queueList.add(request);

        return request;
    }

    public void notifyWhenFinished(AsyncRequest request, Runnable runnable) {
        request.notifyWhenFinished(runnable);
    }

    /**
     * Empties the map first, then interrupts each live worker and gives each waiter its token, so
     * every pending join() returns. A worker that finishes later finds nothing left to wake.
     */
    public synchronized void onFinish() {
        int i;
        ArrayList<AsyncRequest> allList;
        if (mRequestMap.size() > 0) {
            // 待っているタスクを集める
            allList = new ArrayList<>();
            for (i = 0; i < mRequestMap.size(); i++) {
                allList.addAll(mRequestMap.valueAt(i));
            }
            mRequestMap.clear();
            // 待っているタスクを終わらせる
            for (AsyncRequest request : allList) {
                request.interrupt();
                request.finish();
            }
        }
    }

    //----------------------------------------------------------------
    // private method
    //----------------------------------------------------------------

    private synchronized void wakeupWaitingTask(int collectionID) {
        ArrayList<AsyncRequest> queueList;
        int i;
        // -1 means a full load just finished, which satisfies every waiter, including those filed
        // under single collections.
        if (collectionID == -1) {
            // 待っているタスクを集める
            queueList = new ArrayList<>();
            for (i = 0; i < mRequestMap.size(); i++) {
                queueList.addAll(mRequestMap.valueAt(i));
            }
            mRequestMap.clear();

        } else {
            // Only this collection's requests are woken; an ID with no list, such as after
            // onFinish cleared the map, has nothing to do.
            queueList = mRequestMap.get(collectionID);
            if (queueList != null) {
                mRequestMap.remove(collectionID);
            } else {
                return;
            }
        }
        // 待っているタスクを起こす
        for (AsyncRequest request : queueList) {
            // Runs under this object's lock, so no new request can join the removed list while the
            // tokens are handed out.
            request.finish();
        }
    }

    //----------------------------------------------------------------
    // protected variables
    //----------------------------------------------------------------

    protected final SparseArray<ArrayList<AsyncRequest>> mRequestMap = new SparseArray<>();
    /**
     * The no-argument constructor binds the handler to the Looper of the thread that constructs
     * the AsyncLoader, so that thread needs a Looper.
     */
    protected final Handler mHandler = new Handler();

    /**
     * Used only as a tag in log lines.
     */
    protected final String mName;
}
