/*
 * Debug screen that only supplies constants built from the application context to
 * G01DebugDbEditActivity.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g01;

import jp.mideren.kids.happykids02.framework.debug.G01DebugDbEditActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugDbEditActivity extends G01DebugDbEditActivity {

    @Override
    protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext());
    }
}
