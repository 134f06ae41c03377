/*
 * Result screen built on G01ResultActivity that only supplies a Constants built from the
 * application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g02;

import jp.mideren.kids.happykids02.framework.G01ResultActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class ResultActivity extends G01ResultActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}
}
