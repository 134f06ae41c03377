/*
 * Gives DebugZukanItemsActivity a new Constants from the application context, using the default
 * constructor.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g06;

import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.zukan.libs.debug.DebugZukanItemsActivity;

public class DebugItemsActivity extends DebugZukanItemsActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(this.getApplicationContext());
	}

}
