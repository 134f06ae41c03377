/*
 * Debug database editing screen that uses the one-argument Constants constructor.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g05;

import jp.mideren.kids.happykids02.framework.debug.G01DebugDbEditActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugDbEditActivity extends G01DebugDbEditActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants( getApplicationContext() );
	}
}
