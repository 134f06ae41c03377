/*
 * Supplies the inherited G01ZukanActivity screen with a new Constants built from the application
 * context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g03;

import jp.mideren.kids.happykids02.framework.G01ZukanActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

// 図鑑画面
public class ZukanActivity extends G01ZukanActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}

}
