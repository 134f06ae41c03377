/*
 * Extends G01ItemsActivity and supplies its own Constants settings.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g08;

import jp.mideren.kids.happykids02.framework.G01ItemsActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class ItemsActivity extends G01ItemsActivity {

    /**
     * 設定クラスのインスタンス生成処理
     *
     * @return 設定クラスのインスタンス
     */
    @Override
    protected HappyKidsConstants getConstantsInstance() {
        // Load flag 5 replaces the default 1; required app 8 and required collection -1 match the
        // default constructor.
        return new Constants(getApplicationContext(), 5, 8, -1);
    }
}
