/*
 * Top screen whose only change to G01TopActivity is supplying this app's Constants, built from the
 * application context with the one-argument constructor.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g06;

import jp.mideren.kids.happykids02.framework.G01TopActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

/**
 * トップ画面を表示するActivity
 *
 */
public class TopActivity extends G01TopActivity {

    @Override
    protected HappyKidsConstants getConstantsInstance()
    {
        return new Constants(this.getApplicationContext());
    }
}
