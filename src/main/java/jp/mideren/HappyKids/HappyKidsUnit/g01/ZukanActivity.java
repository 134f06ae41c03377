/*
 * The superclass gets a Constants created from the application context here; nothing else is
 * overridden.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g01;

import jp.mideren.kids.happykids02.framework.G01ZukanActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class ZukanActivity extends G01ZukanActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext());
	}
}
