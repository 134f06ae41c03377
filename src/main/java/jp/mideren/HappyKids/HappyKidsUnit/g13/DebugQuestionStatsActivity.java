/*
 * Binds the inherited question-statistics debug screen to this app by returning a new Constants,
 * built from the application context, each time it is asked.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g13;

import jp.mideren.kids.happykids02.framework.debug.G01DebugQuestionStatsActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

/**
 * デバッグ用:問題の必要ステータス.
 */
public class DebugQuestionStatsActivity extends G01DebugQuestionStatsActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {

		return new Constants(getApplicationContext());
	}
}
