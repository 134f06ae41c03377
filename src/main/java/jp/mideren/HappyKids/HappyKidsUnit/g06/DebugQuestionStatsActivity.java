/*
 * Gives G01DebugQuestionStatsActivity a new default Constants, built from the application context,
 * on each request.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g06;

import jp.mideren.kids.happykids02.framework.debug.G01DebugQuestionStatsActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugQuestionStatsActivity extends G01DebugQuestionStatsActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(this.getApplicationContext());
	}
}
