/*
 * Debug item list screen that gets its settings from the one-argument Constants constructor.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g05;

import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.zukan.libs.debug.DebugZukanItemsActivity;

public class DebugItemsActivity extends DebugZukanItemsActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants( getApplicationContext() );
	}
}
