/*
 * Gives G06ItemActivity a new default Constants, built from the application context, as its
 * settings source.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g06;

import jp.mideren.kids.happykids07.framework.G06ItemActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class ItemActivity extends G06ItemActivity {
	
	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(this.getApplicationContext());
	}
}
