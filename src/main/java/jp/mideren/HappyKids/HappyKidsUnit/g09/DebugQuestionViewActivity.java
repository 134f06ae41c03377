/*
 * Supplies this unit's Constants, built on the application context, to the inherited debug
 * question view through getConstantsInstance.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g09;

import jp.mideren.kids.happykids02.framework.debug.G01DebugQuestionViewActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugQuestionViewActivity extends G01DebugQuestionViewActivity {
	@Override
	protected HappyKidsConstants getConstantsInstance() {
		// Uses the application context, so the returned Constants does not get a reference to this
		// activity.
		return new Constants(getApplicationContext());
	}
}
