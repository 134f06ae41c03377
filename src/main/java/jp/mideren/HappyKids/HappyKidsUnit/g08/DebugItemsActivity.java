/*
 * Extends DebugZukanItemsActivity and supplies the default Constants for this app.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g08;

import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.zukan.libs.debug.DebugZukanItemsActivity;

public class DebugItemsActivity extends DebugZukanItemsActivity {

    @Override
    protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext());
    }
}
