/*
 * Runs the inherited record screen with a new Constants built from the application context on each
 * request.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g13;

import jp.mideren.kids.happykids02.framework.G01RecordActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

/**
 * 記録画面.<br>
 * 
 */
public class RecordActivity extends G01RecordActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {

		return new Constants(getApplicationContext());
	}
}
