/*
 * Overrides one hook so the superclass receives a Constants built on the application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g01;

import jp.mideren.kids.happykids02.framework.G01ItemActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class ItemActivity extends G01ItemActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext());
	}
}
