/*
 * Top screen whose only change to G02TopActivity is supplying Constants built with its default
 * arguments.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g02;

import jp.mideren.kids.happykids03.framework.G02TopActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class TopActivity extends G02TopActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}
	
}
