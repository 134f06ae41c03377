/*
 * Runs the G13 item screen with this unit's Constants, created from the application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.ev12.g13;

import jp.mideren.kids.happykids14.framework.G13ItemActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class ItemActivity extends G13ItemActivity
{
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}
}
