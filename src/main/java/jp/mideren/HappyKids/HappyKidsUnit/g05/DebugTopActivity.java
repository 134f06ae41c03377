/*
 * Gives the shared debug top screen this unit's settings by returning a new Constants built from
 * the application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g05;

import jp.mideren.kids.happykids02.framework.debug.G01DebugTopActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugTopActivity extends G01DebugTopActivity
{
	@Override
	protected HappyKidsConstants getConstantsInstance()
	{
		return new Constants(getApplicationContext());
	}
}
