/*
 * Debug question screen that takes its settings from the one-argument Constants constructor.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g05;

import jp.mideren.kids.happykids02.framework.debug.G01DebugQuestionActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugQuestionActivity extends G01DebugQuestionActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants( getApplicationContext() );
	}
}
