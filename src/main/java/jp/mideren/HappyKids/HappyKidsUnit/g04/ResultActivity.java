/*
 * Inherits all of G01ResultActivity and only supplies a new Constants built on the application
 * context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g04;

import jp.mideren.kids.happykids02.framework.G01ResultActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class ResultActivity extends G01ResultActivity {
	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}
}
