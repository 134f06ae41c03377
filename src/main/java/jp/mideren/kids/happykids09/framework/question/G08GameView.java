/*
 * Game screen view that adds no behaviour to GameView: its three constructors pass their arguments
 * straight to the matching GameView constructors, including the two used by layout inflation.
 */
package jp.mideren.kids.happykids09.framework.question;

import android.content.Context;
import android.util.AttributeSet;

import jp.mideren.kids.zukan.libs.touchgame.GameView;

/**
 * ゲーム画面クラス。
 */
public class G08GameView extends GameView {

    public G08GameView(Context context) {
        super(context);
    }

    // for inflation
    public G08GameView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    // for inflation
    public G08GameView(Context ctx, AttributeSet attrs, int d) {
        super(ctx, attrs, d);
    }


}
