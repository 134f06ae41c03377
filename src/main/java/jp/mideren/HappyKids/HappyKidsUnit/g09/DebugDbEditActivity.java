/*
 * Debug database-edit screen that gives its base activity the default one-argument Constants
 * instance.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g09;

import jp.mideren.kids.happykids02.framework.debug.G01DebugDbEditActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugDbEditActivity extends G01DebugDbEditActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}

}
