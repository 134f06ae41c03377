/*
 * Subclass of Z01ZukanActivity whose only change is supplying this package's Constants built from
 * the application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit;

import jp.mideren.kids.happykids01.framework.Z01ZukanActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class ZukanActivity extends Z01ZukanActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}
}
