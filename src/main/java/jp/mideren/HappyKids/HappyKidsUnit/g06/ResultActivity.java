/*
 * Gives G01ResultActivity a new Constants built from the application context with the default load
 * settings.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g06;

import jp.mideren.kids.happykids02.framework.G01ResultActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class ResultActivity extends G01ResultActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(this.getApplicationContext());
	}

}
