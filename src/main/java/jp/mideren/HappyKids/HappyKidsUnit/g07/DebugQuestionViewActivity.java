/*
 * Reuses the inherited debug question-view screen, supplying it a new Constants built from the
 * application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g07;

import jp.mideren.kids.happykids02.framework.debug.G01DebugQuestionViewActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugQuestionViewActivity extends G01DebugQuestionViewActivity {

    @Override
    protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext());
    }
}
