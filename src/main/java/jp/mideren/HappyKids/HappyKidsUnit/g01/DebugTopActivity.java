/*
 * Returns a new Constants from the application context to the superclass; no other behaviour is
 * changed here.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g01;

import jp.mideren.kids.happykids02.framework.debug.G01DebugTopActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugTopActivity extends G01DebugTopActivity {
    @Override
    protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext());
    }
}
