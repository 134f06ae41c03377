/*
 * Inherits all of DebugZukanItemsActivity and only supplies a new Constants built on the
 * application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g04;

import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.zukan.libs.debug.DebugZukanItemsActivity;

public class DebugItemsActivity extends DebugZukanItemsActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}
}
