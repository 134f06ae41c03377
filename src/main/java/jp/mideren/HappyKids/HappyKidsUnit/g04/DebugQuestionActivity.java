/*
 * Inherits all of G01DebugQuestionActivity and only supplies a new Constants built on the
 * application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g04;

import jp.mideren.kids.happykids02.framework.debug.G01DebugQuestionActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugQuestionActivity extends G01DebugQuestionActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}
}
