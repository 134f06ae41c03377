/*
 * Concrete operator that adds nothing to G09GameOperator; each argument goes unchanged to the
 * parent constructor, which picks the game space from layout.
 */
package jp.mideren.kids.happykids10.framework.question;

import android.os.Handler;

import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.zukan.libs.game.Question;

public class G09GameOperatorBasic extends G09GameOperator {

	public G09GameOperatorBasic(
			final int numberItem,
			final Question question,
			final SharedImageManager imageManager,
			final int layout,
			final Handler handler,
			final int dispWidth,
			final int dispHeight,
			final G09GameListener listener) {

		super(numberItem, question, imageManager, layout, handler, dispWidth, dispHeight, listener);
	}
}
