/*
 * Record screen built on G02RecordActivity that only supplies a Constants built from the
 * application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g02;

import jp.mideren.kids.happykids03.framework.G02RecordActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class RecordActivity extends G02RecordActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}
}
