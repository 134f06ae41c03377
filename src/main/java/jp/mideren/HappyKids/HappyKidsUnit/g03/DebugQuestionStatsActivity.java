/*
 * Supplies the inherited G01DebugQuestionStatsActivity screen with this unit's Constants, built
 * anew from the application context on each call.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g03;

import jp.mideren.kids.happykids02.framework.debug.G01DebugQuestionStatsActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

// 問題メニュー画面
public class DebugQuestionStatsActivity extends G01DebugQuestionStatsActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}

}
