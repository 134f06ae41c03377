/*
 * Inherits all of G01RecordActivity and only supplies a new Constants built on the application
 * context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g04;

import jp.mideren.kids.happykids02.framework.G01RecordActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class RecordActivity extends G01RecordActivity {
	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}
}
