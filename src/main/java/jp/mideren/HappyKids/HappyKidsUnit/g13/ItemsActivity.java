/*
 * Runs the inherited list screen with a Constants built from load flag 5, required app 13 and
 * collection -1. Screens that use the short constructor get flag 1.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g13;

import jp.mideren.kids.happykids02.framework.G01ItemsActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

/**
 * 一覧画面.<br>
 * 
 */
public class ItemsActivity extends G01ItemsActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {

		int loadFlag = 5;
		return new Constants(getApplicationContext(), loadFlag, 13, -1);
	}
}
