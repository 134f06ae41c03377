/*
 * Sets up the item screen through the shared item activity, supplying a Constants built with fixed
 * arguments 5, 11 and -1.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g11;

import jp.mideren.kids.happykids02.framework.G01ItemsActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class ItemsActivity extends G01ItemsActivity{

	public ItemsActivity() {
		super();
	}

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants( this.getApplicationContext(), 5, 11, -1 );
	}

}
