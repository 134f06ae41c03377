/*
 * Gives the inherited item list screen this unit's Constants, built from the application context
 * plus the integers 5, 5 and -1.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g05;

import jp.mideren.kids.happykids02.framework.G01ItemsActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class ItemsActivity extends G01ItemsActivity
{
	@Override
	protected HappyKidsConstants getConstantsInstance()
	{
		return new Constants(getApplicationContext(), 5, 5, -1);
	}
}
