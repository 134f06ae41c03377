/*
 * Binds the inherited question-list debug screen to this app by returning a new Constants, built
 * from the application context, whenever asked.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g13;

import jp.mideren.kids.happykids02.framework.debug.G01DebugQuestionViewActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

/**
 * デバッグ用:問題一覧画面.<br>
 */
public class DebugQuestionViewActivity extends G01DebugQuestionViewActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {

		return new Constants(getApplicationContext());
	}
}
