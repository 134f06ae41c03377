/*
 * Extends G01ZukanActivity and supplies a Constants instance built from the application context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g07;

import jp.mideren.kids.happykids02.framework.G01ZukanActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class ZukanActivity extends G01ZukanActivity {

    /**
     * 設定クラスのインスタンス生成処理
     * @return 設定クラスのインスタンス
     */
    @Override
    protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext());
    }
}
