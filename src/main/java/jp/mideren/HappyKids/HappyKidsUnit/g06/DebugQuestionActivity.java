/*
 * Gives G01DebugQuestionActivity a new Constants built from the application context with the
 * default load settings.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g06;

import jp.mideren.kids.happykids02.framework.debug.G01DebugQuestionActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugQuestionActivity extends G01DebugQuestionActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(this.getApplicationContext());
	}

}
