/*
 * Inherits all of G01DebugTopActivity and only supplies a new Constants built on the application
 * context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g04;

import jp.mideren.kids.happykids02.framework.debug.G01DebugTopActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugTopActivity extends G01DebugTopActivity {
	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}
}
