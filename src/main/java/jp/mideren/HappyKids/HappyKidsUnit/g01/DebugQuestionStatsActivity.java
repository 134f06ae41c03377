/*
 * Overrides only the constants hook, returning a new Constants from the application context for
 * the superclass to use.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g01;

import jp.mideren.kids.happykids02.framework.debug.G01DebugQuestionStatsActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugQuestionStatsActivity extends G01DebugQuestionStatsActivity {
    @Override
    protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext());
    }
}
