/*
 * Runs the inherited result screen with a new Constants built from the application context on each
 * request.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g13;

import jp.mideren.kids.happykids02.framework.G01ResultActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

/**
 * 結果画面.
 */
public class ResultActivity extends G01ResultActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {

		return new Constants(getApplicationContext());
	}
}
