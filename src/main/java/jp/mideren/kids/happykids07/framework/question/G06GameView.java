/*
 * Library GameView with nothing added; its three constructors pass straight to the matching super
 * constructors, so it can be created in code or from layout XML.
 */
package jp.mideren.kids.happykids07.framework.question;

import android.content.Context;
import android.util.AttributeSet;

import jp.mideren.kids.zukan.libs.touchgame.GameView;

public class G06GameView extends GameView {

	public G06GameView(Context context) {
		super(context);
	}

	public G06GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public G06GameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
