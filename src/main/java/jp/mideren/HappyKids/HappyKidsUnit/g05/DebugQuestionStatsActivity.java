/*
 * Gives the shared question-statistics debug screen this unit's settings by returning a new
 * Constants built from the application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g05;

import jp.mideren.kids.happykids02.framework.debug.G01DebugQuestionStatsActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugQuestionStatsActivity extends G01DebugQuestionStatsActivity
{
	@Override
	protected HappyKidsConstants getConstantsInstance()
	{
		return new Constants(getApplicationContext());
	}
}
