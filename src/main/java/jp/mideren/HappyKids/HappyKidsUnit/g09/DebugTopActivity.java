/*
 * Supplies this unit's Constants, built on the application context, to the inherited debug top
 * screen through getConstantsInstance.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g09;

import jp.mideren.kids.happykids02.framework.debug.G01DebugTopActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugTopActivity extends G01DebugTopActivity {
	@Override
	protected HappyKidsConstants getConstantsInstance() {
		// The application context keeps the Constants from receiving this activity instance.
		return new Constants(getApplicationContext());
	}
}
