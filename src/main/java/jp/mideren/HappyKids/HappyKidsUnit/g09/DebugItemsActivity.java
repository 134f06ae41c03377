/*
 * Debug item-list screen that gives its base activity the default one-argument Constants instance.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g09;

import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.zukan.libs.debug.DebugZukanItemsActivity;

public class DebugItemsActivity extends DebugZukanItemsActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}

}
