/*
 * Item detail screen built on G01ItemActivity that only supplies a Constants built from the
 * application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g02;

import jp.mideren.kids.happykids02.framework.G01ItemActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class ItemActivity extends G01ItemActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}
}
