/*
 * Reuses G04ItemActivity unchanged apart from its settings, which are a new Constants built on the
 * application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g04;

import jp.mideren.kids.happykids05.framework.G04ItemActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class ItemActivity extends G04ItemActivity {
	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}
}
