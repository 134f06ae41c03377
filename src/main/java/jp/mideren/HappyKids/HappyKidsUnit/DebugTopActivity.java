/*
 * Debug top screen that gives its base activity this app's Constants from the application context
 * and returns null where the items activity class is requested.
 */
package jp.mideren.HappyKids.HappyKidsUnit;

import jp.mideren.kids.happykids01.framework.debug.Z01DebugTopActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

/**
 * リソース読み込みテスト
 */
public class DebugTopActivity extends Z01DebugTopActivity {

    @Override
    protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext());
    }

    /* (non Javadoc)
     * @see jp.mideren.kids.happykids01.framework.debug.Z01DebugTopActivity#getDebugItemsActivity()
     */
    @SuppressWarnings("rawtypes")
    @Override
    protected Class getDebugItemsActivity() {
        return null;
    }
}
