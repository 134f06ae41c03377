/*
 * Zukan screen that differs from G01ZukanActivity only by building its constants from the
 * application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.ev12.g13;

import jp.mideren.kids.happykids02.framework.G01ZukanActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

/**
 * ずかん画面
 */
public class ZukanActivity extends G01ZukanActivity {

    @Override
    protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext());
    }
}
