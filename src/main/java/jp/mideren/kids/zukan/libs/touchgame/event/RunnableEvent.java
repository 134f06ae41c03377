/*
 * Wraps a Runnable so that GameThread.execAction runs it on the game thread, in queue order,
 * without drawing.
 */
package jp.mideren.kids.zukan.libs.touchgame.event;

import jp.mideren.kids.zukan.libs.touchgame.GameEvent;

public class RunnableEvent extends GameEvent implements Runnable {
    protected final Runnable mRunnable;

    public RunnableEvent(Runnable runnable, int flags) {
        super(0, flags);
        mRunnable = runnable;
    }

    @Override
    public void run() {
        mRunnable.run();
    }
}
