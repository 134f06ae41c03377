/*
 * Hands the superclass a Constants created from the application context; the rest comes from
 * inheritance.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g01;

import jp.mideren.kids.happykids02.framework.G01RecordActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

public class RecordActivity extends G01RecordActivity {
    @Override
    protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext());
    }
}
