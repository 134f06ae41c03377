/*
 * Sets up the record screen through the shared record activity, supplying a Constants built from
 * the application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g11;

import jp.mideren.kids.happykids02.framework.G01RecordActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class RecordActivity extends G01RecordActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants( this.getApplicationContext() );
	}

}
