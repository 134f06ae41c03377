/*
 * Runs the shared result screen, supplying this unit's Constants built from the application
 * context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.ev12.g13;

import jp.mideren.kids.happykids02.framework.G01ResultActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class ResultActivity extends G01ResultActivity
{
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}
}
