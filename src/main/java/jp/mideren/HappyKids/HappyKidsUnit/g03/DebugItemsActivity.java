/*
 * Debug item list screen that only supplies default-argument Constants to DebugZukanItemsActivity.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g03;

import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.zukan.libs.debug.DebugZukanItemsActivity;

public class DebugItemsActivity extends DebugZukanItemsActivity {
	
	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}
	
}
