/*
 * Binds the inherited question-building debug screen to this app by returning a new Constants,
 * built from the application context, whenever asked.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g13;

import jp.mideren.kids.happykids02.framework.debug.G01DebugQuestionActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

/**
 * デバッグ用:問題の編成.
 */
public class DebugQuestionActivity extends G01DebugQuestionActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {

		return new Constants(getApplicationContext());
	}
}
