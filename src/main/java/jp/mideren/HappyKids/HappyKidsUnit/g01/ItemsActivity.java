package jp.mideren.HappyKids.HappyKidsUnit.g01;

import jp.mideren.kids.happykids02.framework.G01ItemsActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class ItemsActivity extends G01ItemsActivity {

    @Override
    protected HappyKidsConstants getConstantsInstance() {
        // Of the screens here, only this one passes load flag 5 with the required app and
        // collection; the others use the context-only Constants.
        int collectionLoadFlag = 5;
        int requiredApp = 1;
        int requiredCollection = -1;
        return new Constants(getApplicationContext(), collectionLoadFlag, requiredApp, requiredCollection);
    }
}
