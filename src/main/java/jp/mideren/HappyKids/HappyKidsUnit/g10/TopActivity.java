/*
 * Top screen of the app; it only supplies its parent with a Constants built from the application
 * context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g10;

import jp.mideren.kids.happykids11.framework.G10TopActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class TopActivity extends G10TopActivity
{
	@Override
	protected HappyKidsConstants getConstantsInstance()
	{
		return new Constants(getApplicationContext());
	}
}
