/*
 * Zukan screen whose only change to G01ZukanActivity is supplying this app's Constants, built from
 * the application context with the one-argument constructor.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g06;

import jp.mideren.kids.happykids02.framework.G01ZukanActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

/**
 * 図鑑画面を表示するActivity
 *
 */
public class ZukanActivity extends G01ZukanActivity {

    @Override
    protected HappyKidsConstants getConstantsInstance()
    {
        return new Constants(this.getApplicationContext());
    }
}
