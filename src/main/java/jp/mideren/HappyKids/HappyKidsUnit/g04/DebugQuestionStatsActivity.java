/*
 * Inherits all of G01DebugQuestionStatsActivity and only supplies a new Constants built on the
 * application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g04;

import jp.mideren.kids.happykids02.framework.debug.G01DebugQuestionStatsActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugQuestionStatsActivity extends G01DebugQuestionStatsActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}
}
