/*
 * Callbacks for one delayed or repeating timer driven by GameShedOperator.
 */
package jp.mideren.kids.zukan.libs.touchgame.shed;

import android.graphics.Canvas;

public interface GameTimerHandler {

    long getDelay();

    boolean isRepeatTimer();

    void onTimerDispatched(Canvas canvas);

    void onTimerCanceled();

}
