/*
 * Activity built on G10ItemsActivity that always shows the CS button and builds its own Constants.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g10;

import jp.mideren.kids.happykids11.framework.G10ItemsActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class ItemsActivity extends G10ItemsActivity
{
	@Override
	protected HappyKidsConstants getConstantsInstance() {
		
		// Load flag 5 replaces the default 1, while required app 10 and required collection -1
		// match the default.
		return	new Constants(getApplicationContext(), 5, 10, -1);
	}

	@Override
	protected boolean isCsButtonVisible() {
		
		return	true;
	}
}
