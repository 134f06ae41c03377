/*
 * Activity built on G10ItemActivity that gives the base a new default-setup Constants whenever it
 * asks.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g10;

import jp.mideren.kids.happykids11.framework.G10ItemActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class ItemActivity extends G10ItemActivity
{
	@Override
	protected HappyKidsConstants getConstantsInstance() {

		return	new Constants(getApplicationContext());
	}


}
