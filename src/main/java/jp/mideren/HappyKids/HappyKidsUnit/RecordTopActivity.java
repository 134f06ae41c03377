/*
 * Record top screen that only supplies its base activity with Constants built from the application
 * context.
 */
package jp.mideren.HappyKids.HappyKidsUnit;

import jp.mideren.kids.happykids01.framework.Z01RecordTopActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class RecordTopActivity extends Z01RecordTopActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}

}
