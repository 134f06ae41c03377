/*
 * Activity that inherits everything from G01DebugDbEditActivity and overrides only
 * getConstantsInstance, returning a new default Constants on each call.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g10;

import jp.mideren.kids.happykids02.framework.debug.G01DebugDbEditActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugDbEditActivity extends G01DebugDbEditActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		
		return	new Constants(getApplicationContext());
	}
}
