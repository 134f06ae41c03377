/*
 * Top screen activity that supplies the framework with a Constants built by its one-argument
 * constructor.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g04;

import jp.mideren.kids.happykids02.framework.G01TopActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class TopActivity extends G01TopActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants( getApplicationContext() );
	}
}
