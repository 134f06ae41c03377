/*
 * Gives the inherited item screen this unit's settings by returning a new Constants built from the
 * application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g05;

import jp.mideren.kids.happykids06.framework.G05ItemActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class ItemActivity extends G05ItemActivity {
    @Override
    protected HappyKidsConstants getConstantsInstance()
    {
        return new Constants(getApplicationContext());
    }
}
