package jp.mideren.kids.happykids10.framework.question;

import android.content.Context;
import android.util.AttributeSet;

import jp.mideren.kids.zukan.libs.touchgame.GameView;

/**
 * ゲーム盤画面.
 * ユーザーの操作に合わせて選定結果をになう View
 */
public class G09GameView extends GameView {

    /**
     * コンストラクタ.
     * @param context
     */
    public G09GameView(final Context context) {
        // All behaviour comes from GameView. The three constructors cover creation from code and
        // inflation from a layout with or without a style.
        super(context);
    }

    /**
     * コンストラクタ.
     * @param context コンテキスト
     * @param attrs アトリビュート
     */
    public G09GameView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * コンストラクタ.
     * @param context コンテキスト
     * @param attrs アトリビュート
     * @param defStyle デフォルトスタイル
     */
    public G09GameView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

}
