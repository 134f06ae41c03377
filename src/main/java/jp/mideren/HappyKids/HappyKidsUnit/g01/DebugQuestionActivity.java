/*
 * Gives the superclass a fresh Constants built from the application context on each call; all
 * other behaviour is inherited.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g01;

import jp.mideren.kids.happykids02.framework.debug.G01DebugQuestionActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugQuestionActivity extends G01DebugQuestionActivity {
    @Override
    protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext());
    }
}
