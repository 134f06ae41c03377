/*
 * Extends G08ResultActivity and supplies the default Constants for this app.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g08;

import jp.mideren.kids.happykids09.framework.G08ResultActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class ResultActivity extends G08ResultActivity {

    @Override
    protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext());
    }
}
