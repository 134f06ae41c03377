/*
 * Carries an OperatorBuilder through the event queue so the operator is built on the game thread.
 * GameThread.preAction calls build with the current view size and then calls initialized; build
 * also logs how many milliseconds the builder took.
 */
package jp.mideren.kids.zukan.libs.touchgame.event;

import android.util.Log;

import jp.mideren.kids.zukan.libs.touchgame.GameEvent;
import jp.mideren.kids.zukan.libs.touchgame.GameOperator;
import jp.mideren.kids.zukan.libs.touchgame.GameView;

public class BuildOperator extends GameEvent {
    protected final GameView.OperatorBuilder mOperatorBuilder;

    public BuildOperator(int flags, GameView.OperatorBuilder builder) {
        super(0, flags);
        mOperatorBuilder = builder;
    }

    public GameOperator build(int width, int height) {
        long debugStartTime = System.currentTimeMillis();
        GameOperator operator = mOperatorBuilder.build(width, height);
        long debugElapsedTime = System.currentTimeMillis() - debugStartTime;
        Log.v("BuildOperator", "OperatorBuilder elapsed time: " + debugElapsedTime + " msec");
        return operator;
    }
}
