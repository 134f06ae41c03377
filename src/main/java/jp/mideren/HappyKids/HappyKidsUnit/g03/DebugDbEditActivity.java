/*
 * Debug database editing screen that only supplies default-argument Constants to
 * G01DebugDbEditActivity.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g03;

import jp.mideren.kids.happykids02.framework.debug.G01DebugDbEditActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugDbEditActivity extends G01DebugDbEditActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}

}
