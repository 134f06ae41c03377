/*
 * Supplies this unit's Constants to the inherited items screen, with extra constructor arguments,
 * through getConstantsInstance.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g09;

import jp.mideren.kids.happykids02.framework.G01ItemsActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class ItemsActivity extends G01ItemsActivity {
	@Override
	protected HappyKidsConstants getConstantsInstance() {
		int loadFlag = 5;
		// Unlike most screens here, three extra integers are passed; they go to Constants
		// unchanged, with loadFlag named only locally.
		return new Constants(getApplicationContext(), loadFlag, 9, -1);
	}
}
