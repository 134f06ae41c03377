/*
 * Carries a GameCanvasUpdater; GameThread.execAction collects the updaters of consecutive
 * TimerEvents and hands them to the operator in one draw.
 */
package jp.mideren.kids.zukan.libs.touchgame.event;

import jp.mideren.kids.zukan.libs.touchgame.GameCanvasUpdater;
import jp.mideren.kids.zukan.libs.touchgame.GameEvent;

public class TimerEvent extends GameEvent {
    protected final GameCanvasUpdater mGameCanvasUpdater;

    public TimerEvent(GameCanvasUpdater updater, int flags) {
        super(0, flags);
        mGameCanvasUpdater = updater;
    }

    public GameCanvasUpdater getCanvasUpdater() {
        return mGameCanvasUpdater;
    }
}
