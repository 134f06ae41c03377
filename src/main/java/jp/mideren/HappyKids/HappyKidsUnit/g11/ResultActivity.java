/*
 * Sets up the result screen through the shared result activity, supplying a Constants built from
 * the application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g11;

import jp.mideren.kids.happykids02.framework.G01ResultActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class ResultActivity extends G01ResultActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants( this.getApplicationContext() );
	}

}
