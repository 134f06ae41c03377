package jp.mideren.kids.zukan.libs.touchgame.event;

import jp.mideren.kids.zukan.libs.touchgame.GameEvent;

/**
 * Touch position in view pixels, with a GameEvent action (down, up, move or redraw).
 */
public class TouchPoint extends GameEvent {
    protected final int mX;
    protected final int mY;

    public TouchPoint(int x, int y, int action, int flags) {
        super(action, flags);
        mX = x;
        mY = y;
    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }
}
