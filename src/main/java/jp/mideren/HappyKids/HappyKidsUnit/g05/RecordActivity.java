package jp.mideren.HappyKids.HappyKidsUnit.g05;

import jp.mideren.kids.happykids02.framework.G01RecordActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

/**
 * Hands the shared record screen this unit's Constants.
 */
public class RecordActivity extends G01RecordActivity
{
	@Override
	protected HappyKidsConstants getConstantsInstance()
	{
		return new Constants(getApplicationContext());
	}

}
