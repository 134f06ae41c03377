/*
 * Runs the inherited item-viewing screen with a new Constants built from the application context
 * on each request.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g13;

import jp.mideren.kids.happykids14.framework.G13ItemActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

/**
 * 図鑑閲覧画面.<br>
 */
public class ItemActivity extends G13ItemActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {

		return new Constants(getApplicationContext());
	}
}
