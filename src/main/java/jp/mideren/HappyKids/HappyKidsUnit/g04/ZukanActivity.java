/*
 * Collection browsing activity that gets its settings from the one-argument Constants constructor.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g04;

import jp.mideren.kids.happykids02.framework.G01ZukanActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class ZukanActivity extends G01ZukanActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants( getApplicationContext() );
	}
}
