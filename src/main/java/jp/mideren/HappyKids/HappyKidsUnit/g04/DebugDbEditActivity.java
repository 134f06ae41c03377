/*
 * Inherits all of G01DebugDbEditActivity and only supplies a new Constants built on the
 * application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g04;

import jp.mideren.kids.happykids02.framework.debug.G01DebugDbEditActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugDbEditActivity extends G01DebugDbEditActivity {
	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}
}
