/*
 * Debug database-edit screen; it only supplies its parent with a Constants built from the
 * application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g11;

import jp.mideren.kids.happykids02.framework.debug.G01DebugDbEditActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugDbEditActivity extends G01DebugDbEditActivity
{
	@Override
	protected HappyKidsConstants getConstantsInstance()
	{
		return new Constants(getApplicationContext());
	}
}
