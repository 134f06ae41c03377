/*
 * Debug item viewer that gives its base activity this app's Constants, built from the application
 * context.
 */
package jp.mideren.HappyKids.HappyKidsUnit;

import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.zukan.libs.debug.DebugZukanItemsActivity;

/**
 * ゲーム確認
 */
public class DebugItemsActivity extends DebugZukanItemsActivity {

    @Override
    protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext());
    }

}
