/*
 * Item list screen built on G02ItemsActivity that shows the CS button and builds its Constants
 * with load flag 5, where the other activities here use the default flag of 1.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g02;

import jp.mideren.kids.happykids03.framework.G02ItemsActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class ItemsActivity extends G02ItemsActivity {

	@Override
	protected boolean isCsButtonVisible() {
		return true;
	}

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		int loadFlag = 5;
		return new Constants(getApplicationContext(), loadFlag);
	}
}
