/*
 * Runs the shared items screen with a Constants built with load flag 5 instead of the default 1,
 * keeping required app 13 and required collection -1.
 */
package jp.mideren.HappyKids.HappyKidsUnit.ev12.g13;

import jp.mideren.kids.happykids02.framework.G01ItemsActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class ItemsActivity extends G01ItemsActivity
{
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext(),
				5, 13, -1);
	}
}
