/*
 * Adds nothing of its own to GameView; its three constructors pass their arguments straight
 * through.
 */
package jp.mideren.kids.happykids14.framework.question;

import android.content.Context;
import android.util.AttributeSet;

import jp.mideren.kids.zukan.libs.touchgame.GameView;

//
//  G13 対応 GameView
//

/**
 * G13 対応 GameView
 */
public class G13GameView extends GameView {

	// コンストラクタ
	public G13GameView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}
	public G13GameView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	public G13GameView(Context context){
		super(context);
	}
}
