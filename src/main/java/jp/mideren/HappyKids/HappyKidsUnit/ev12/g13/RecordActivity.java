/*
 * Runs the shared record screen with a new Constants created from the application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.ev12.g13;

import jp.mideren.kids.happykids02.framework.G01RecordActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class RecordActivity extends G01RecordActivity
{
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}
}
