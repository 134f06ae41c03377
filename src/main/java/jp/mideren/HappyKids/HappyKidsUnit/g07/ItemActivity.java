/*
 * Reuses the inherited G07 item screen, supplying it a new Constants built from the application
 * context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g07;

import jp.mideren.kids.happykids08.framework.G07ItemActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class ItemActivity extends G07ItemActivity {

    @Override
    protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext());
    }

}
