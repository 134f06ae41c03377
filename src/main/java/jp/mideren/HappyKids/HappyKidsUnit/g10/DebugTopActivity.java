/*
 * Activity built wholly on G01DebugTopActivity; its only override hands the base a new Constants
 * built with the default setup each call.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g10;

import jp.mideren.kids.happykids02.framework.debug.G01DebugTopActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugTopActivity extends G01DebugTopActivity {

    @Override
    protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext());
    }

}
