/*
 * Supplies this unit's Constants, built on the application context, to the inherited item screen
 * through getConstantsInstance.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g09;

import jp.mideren.kids.happykids10.framework.G09ItemActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class ItemActivity extends G09ItemActivity {
	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}
}
