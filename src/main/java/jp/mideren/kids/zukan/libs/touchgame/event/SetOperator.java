/*
 * Installs an existing GameOperator through preAction without rebuilding it, passing 2 as flags,
 * the value preAction tests to reset touch state.
 */
package jp.mideren.kids.zukan.libs.touchgame.event;

import jp.mideren.kids.zukan.libs.touchgame.GameEvent;
import jp.mideren.kids.zukan.libs.touchgame.GameOperator;

public class SetOperator extends GameEvent {
    protected GameOperator mGameOperator;

    public SetOperator(GameOperator operator) {
        super(0, 2);
        mGameOperator = operator;
    }

    public GameOperator getGameOperator() {
        return mGameOperator;
    }
}
