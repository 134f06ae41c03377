/*
 * Runs the shared items debug screen, handing it a new Constants built from the application
 * context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.ev12.g13;

import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.zukan.libs.debug.DebugZukanItemsActivity;

public class DebugItemsActivity extends DebugZukanItemsActivity
{
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}
}
