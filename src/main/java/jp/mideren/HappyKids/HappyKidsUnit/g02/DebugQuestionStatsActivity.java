/*
 * Debug question statistics screen built on G01DebugQuestionStatsActivity; its only change is a
 * Constants built from the application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g02;

import jp.mideren.kids.happykids02.framework.debug.G01DebugQuestionStatsActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugQuestionStatsActivity extends G01DebugQuestionStatsActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}
}
