/*
 * Debug question view screen built on G01DebugQuestionViewActivity; its only change is a Constants
 * built from the application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g02;

import jp.mideren.kids.happykids02.framework.debug.G01DebugQuestionViewActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugQuestionViewActivity extends G01DebugQuestionViewActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}

}
