/*
 * Gives the inherited G03ItemActivity effect screen a new Constants for this unit built from the
 * application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g03;

import jp.mideren.kids.happykids04.framework.G03ItemActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

// 演出表示画面
public class ItemActivity extends G03ItemActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}

}
