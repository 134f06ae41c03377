/*
 * Reuses the inherited debug items screen, supplying it a new Constants built from the application
 * context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g07;

import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.zukan.libs.debug.DebugZukanItemsActivity;

public class DebugItemsActivity extends DebugZukanItemsActivity {

    @Override
    protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext());
    }

}
