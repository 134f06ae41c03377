/*
 * Item screen; it only supplies its parent with a Constants built from the application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g11;

import jp.mideren.kids.happykids12.framework.G11ItemActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class ItemActivity extends G11ItemActivity
{
	@Override
	protected HappyKidsConstants getConstantsInstance()
	{
		return new Constants(getApplicationContext());
	}
}
