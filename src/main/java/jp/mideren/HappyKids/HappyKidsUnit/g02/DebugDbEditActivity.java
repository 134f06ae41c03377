/*
 * Debug database-edit screen that takes all of its behavior from G01DebugDbEditActivity and only
 * supplies a Constants built from the application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g02;

import jp.mideren.kids.happykids02.framework.debug.G01DebugDbEditActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugDbEditActivity extends G01DebugDbEditActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}
}
