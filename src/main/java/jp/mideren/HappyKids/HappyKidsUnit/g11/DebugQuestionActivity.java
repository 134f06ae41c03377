/*
 * Debug question screen; it only supplies its parent with a Constants built from the application
 * context alone.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g11;

import jp.mideren.kids.happykids02.framework.debug.G01DebugQuestionActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugQuestionActivity extends G01DebugQuestionActivity
{
	@Override
	protected HappyKidsConstants getConstantsInstance()
	{
		return new Constants(getApplicationContext());
	}
}
