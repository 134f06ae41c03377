/*
 * Extends G01ItemsActivity and builds its Constants with load flag 5 instead of the default 1 used
 * elsewhere.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g04;

import jp.mideren.kids.happykids02.framework.G01ItemsActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class ItemsActivity extends G01ItemsActivity {

    @Override
    protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext(), 5,4,-1);
    }
}
