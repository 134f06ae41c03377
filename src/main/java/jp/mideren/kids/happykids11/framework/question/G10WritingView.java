/*
 * Game view for the tracing screen; it keeps the three standard View constructors for code, XML
 * inflation and styled inflation, and changes only the event the base view uses for redraws.
 */
package jp.mideren.kids.happykids11.framework.question;

import android.content.Context;
import android.util.AttributeSet;

import jp.mideren.kids.zukan.libs.touchgame.GameEvent;
import jp.mideren.kids.zukan.libs.touchgame.GameView;

public class G10WritingView extends GameView {

    public G10WritingView(Context context) {
        super(context);
    }

    public G10WritingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public G10WritingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected GameEvent redrawEvent() {
        return new GameEvent(4, 0);
    }

}
