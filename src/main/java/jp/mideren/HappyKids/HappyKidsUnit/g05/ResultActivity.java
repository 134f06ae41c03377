package jp.mideren.HappyKids.HappyKidsUnit.g05;

import jp.mideren.kids.happykids02.framework.G01ResultActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

/**
 * Hands the shared result screen this unit's Constants.
 */
public class ResultActivity extends G01ResultActivity
{

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}

}
