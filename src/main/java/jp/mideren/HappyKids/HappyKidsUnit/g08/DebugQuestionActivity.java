/*
 * Extends G01DebugQuestionActivity and supplies a Constants instance built from the application
 * context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g08;

import jp.mideren.kids.happykids02.framework.debug.G01DebugQuestionActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class DebugQuestionActivity extends G01DebugQuestionActivity {

    /**
     * 設定クラスのインスタンス生成処理
     * @return 設定クラスのインスタンス
     */
    @Override
    protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext());
    }
}
