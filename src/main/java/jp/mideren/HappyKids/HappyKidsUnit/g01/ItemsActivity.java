package jp.mideren.HappyKids.HappyKidsUnit.g01;

import jp.mideren.kids.happykids02.framework.G01ItemsActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class ItemsActivity extends G01ItemsActivity {

    @Override
    protected HappyKidsConstants getConstantsInstance() {
        // Of the screens here, only this one passes unlock count, present flag and price; the
        // others use the context-only Constants.
        int unlockNeed = 5;
        int presentUnlocked = 1;
        int newGamePrice = -1;
        return new Constants(getApplicationContext(), unlockNeed, presentUnlocked, newGamePrice);
    }
}
