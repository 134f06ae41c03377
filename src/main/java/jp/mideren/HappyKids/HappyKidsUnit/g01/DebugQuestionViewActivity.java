/*
 * Its single override hands the superclass a newly built Constants tied to the application context
 * rather than to this activity.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g01;

import jp.mideren.kids.happykids02.framework.debug.G01DebugQuestionViewActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugQuestionViewActivity extends G01DebugQuestionViewActivity {
    @Override
    protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext());
    }
}
