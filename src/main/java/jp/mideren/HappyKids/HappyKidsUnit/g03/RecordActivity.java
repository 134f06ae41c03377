/*
 * Supplies G01RecordActivity, the record screen, with a new Constants built from the application
 * context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g03;

import jp.mideren.kids.happykids02.framework.G01RecordActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

// 結果画面
public class RecordActivity extends G01RecordActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}

}
