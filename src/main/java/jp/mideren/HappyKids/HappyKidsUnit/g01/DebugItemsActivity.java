/*
 * Subclass of DebugZukanItemsActivity that only supplies constants built from the application
 * context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g01;

import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.zukan.libs.debug.DebugZukanItemsActivity;

public class DebugItemsActivity extends DebugZukanItemsActivity {

    @Override
    protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext());
    }
}
