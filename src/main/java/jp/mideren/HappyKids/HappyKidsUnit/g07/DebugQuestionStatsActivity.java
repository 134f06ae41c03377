/*
 * Reuses the inherited debug question-stats screen, supplying it a new Constants built from the
 * application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g07;

import jp.mideren.kids.happykids02.framework.debug.G01DebugQuestionStatsActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugQuestionStatsActivity extends G01DebugQuestionStatsActivity {

    @Override
    protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext());
    }
}
