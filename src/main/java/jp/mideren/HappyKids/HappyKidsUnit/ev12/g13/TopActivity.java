/*
 * Top menu screen that differs from G01TopActivity only by building its constants from the
 * application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.ev12.g13;

import jp.mideren.kids.happykids02.framework.G01TopActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

/**
 * トップメニュー
 */
public class TopActivity extends G01TopActivity {

    @Override
    protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext());
    }
}
