/*
 * Debug top screen built on G01DebugTopActivity that only supplies a Constants built from the
 * application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g02;

import jp.mideren.kids.happykids02.framework.debug.G01DebugTopActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugTopActivity extends G01DebugTopActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}
}
