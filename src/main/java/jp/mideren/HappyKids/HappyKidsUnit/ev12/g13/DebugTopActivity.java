/*
 * Opens the shared debug top screen with a new Constants made from the application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.ev12.g13;

import jp.mideren.kids.happykids02.framework.debug.G01DebugTopActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugTopActivity extends G01DebugTopActivity
{
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}
}
