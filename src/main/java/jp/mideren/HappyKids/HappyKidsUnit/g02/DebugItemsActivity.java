/*
 * Debug item list screen built on DebugZukanItemsActivity that only supplies a Constants built
 * from the application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g02;

import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.zukan.libs.debug.DebugZukanItemsActivity;

public class DebugItemsActivity extends DebugZukanItemsActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}
}
