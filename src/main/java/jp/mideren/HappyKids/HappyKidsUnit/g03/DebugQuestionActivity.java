/*
 * Debug question screen that only supplies default-argument Constants to G01DebugQuestionActivity.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g03;

import jp.mideren.kids.happykids02.framework.debug.G01DebugQuestionActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugQuestionActivity extends G01DebugQuestionActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}

}
