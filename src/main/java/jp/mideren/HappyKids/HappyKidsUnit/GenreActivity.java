/*
 * Genre selection screen that gives its base activity a new Constants built from the application
 * context with the default loader settings.
 */
package jp.mideren.HappyKids.HappyKidsUnit;

import jp.mideren.kids.happykids01.framework.Z01GenreActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

/**
 * Ｐずかんのセレクト画面のアクティビティ
 */
public class GenreActivity extends Z01GenreActivity {

    @Override
    protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext());
    }

}
