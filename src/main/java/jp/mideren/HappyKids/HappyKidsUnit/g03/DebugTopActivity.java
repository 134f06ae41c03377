/*
 * Gives the inherited debug menu screen, G01DebugTopActivity, a new Constants for this unit built
 * from the application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g03;

import jp.mideren.kids.happykids02.framework.debug.G01DebugTopActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

// デバッグ用メニュー画面
public class DebugTopActivity extends G01DebugTopActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}

}
