/*
 * Reuses the inherited debug question screen, supplying it a new Constants built from the
 * application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g07;

import jp.mideren.kids.happykids02.framework.debug.G01DebugQuestionActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugQuestionActivity extends G01DebugQuestionActivity {

    @Override
    protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext());
    }
}
