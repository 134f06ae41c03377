/*
 * Gives the inherited G01ItemsActivity screen a Constants built from the application context with
 * load flag 5 and the values 3 and -1.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g03;

import jp.mideren.kids.happykids02.framework.G01ItemsActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

// エンディング画面
public class ItemsActivity extends G01ItemsActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		int loadFlag = 5;
		return new Constants(getApplicationContext()
				, loadFlag
				, 3
				, -1
		);
	}

}
