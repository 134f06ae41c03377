/*
 * Gives the inherited top screen this unit's settings by returning a new Constants built from the
 * application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g05;

import jp.mideren.kids.happykids02.framework.G01TopActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class TopActivity extends G01TopActivity
{
	@Override
	protected HappyKidsConstants getConstantsInstance()
	{
		return new Constants(getApplicationContext());
	}
}
