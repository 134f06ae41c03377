/*
 * Reuses the inherited debug database-edit screen, supplying it a new Constants built on the
 * application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g07;

import jp.mideren.kids.happykids02.framework.debug.G01DebugDbEditActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugDbEditActivity extends G01DebugDbEditActivity {

    @Override
    protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext());
    }
}
