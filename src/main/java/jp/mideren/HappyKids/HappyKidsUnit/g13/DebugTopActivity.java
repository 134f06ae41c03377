/*
 * Binds the inherited debug top screen to this app by returning a new Constants, built from the
 * application context, whenever asked.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g13;

import jp.mideren.kids.happykids02.framework.debug.G01DebugTopActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

/**
 * デバッグ用:トップ画面.
 */
public class DebugTopActivity extends G01DebugTopActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {

		return new Constants(getApplicationContext());
	}
}
