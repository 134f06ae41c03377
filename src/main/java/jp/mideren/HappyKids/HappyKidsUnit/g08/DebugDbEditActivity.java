/*
 * Extends G01DebugDbEditActivity and supplies a Constants instance built from the application
 * context.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g08;

import jp.mideren.kids.happykids02.framework.debug.G01DebugDbEditActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

/**
 * データベースの内容を直接編集するActivity
 */
public class DebugDbEditActivity extends G01DebugDbEditActivity {
    /**
     * 設定クラスのインスタンス生成処理
     * @return 設定クラスのインスタンス
     */
    @Override
    protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext());
    }
}
