/*
 * Provides a new Constants, built from the application context, through the one overridden hook;
 * all else is inherited.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g01;

import jp.mideren.kids.happykids02.framework.G01TopActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class TopActivity extends G01TopActivity {
    @Override
    protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext());
    }
}
