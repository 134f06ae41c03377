/*
 * Record screen that only supplies the base record activity with Constants from the application
 * context.
 */
package jp.mideren.HappyKids.HappyKidsUnit;

import jp.mideren.kids.happykids01.framework.Z01RecordActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class RecordActivity extends Z01RecordActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}

}
