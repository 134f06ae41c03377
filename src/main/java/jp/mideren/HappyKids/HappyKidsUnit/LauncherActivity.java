/*
 * Launcher activity whose only addition to the base is a Constants built from the application
 * context.
 */
package jp.mideren.HappyKids.HappyKidsUnit;

import jp.mideren.kids.happykids01.framework.Z01LauncherActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class LauncherActivity extends Z01LauncherActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}

}
