/*
 * Gives G01DebugDbEditActivity a new Constants built from the application context with the default
 * load settings.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g06;

import jp.mideren.kids.happykids02.framework.debug.G01DebugDbEditActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugDbEditActivity extends G01DebugDbEditActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(this.getApplicationContext());
	}
	
}
