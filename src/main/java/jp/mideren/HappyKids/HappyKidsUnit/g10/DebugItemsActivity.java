/*
 * Activity built wholly on DebugZukanItemsActivity, whose single override returns a freshly made
 * Constants with the default load setup.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g10;

import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.zukan.libs.debug.DebugZukanItemsActivity;

public class DebugItemsActivity extends DebugZukanItemsActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		
		return	new Constants(getApplicationContext());
	}
}
