/*
 * Debug question screen that gives its base activity the default one-argument Constants, the same
 * as the other screens.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g09;

import jp.mideren.kids.happykids02.framework.debug.G01DebugQuestionActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugQuestionActivity extends G01DebugQuestionActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}

}
