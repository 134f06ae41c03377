/*
 * Supplies the unit's Constants, built from the application context, to the inherited record
 * screen.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g10;

import jp.mideren.kids.happykids11.framework.G10RecordActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class RecordActivity extends G10RecordActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}

}
