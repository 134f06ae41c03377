/*
 * Supplies G03ResultActivity, the result screen, with a new Constants built from the application
 * context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g03;

import jp.mideren.kids.happykids04.framework.G03ResultActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

// 結果画面
public class ResultActivity extends G03ResultActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}

}
