/*
 * Base activity for screens that use the record database. It creates a DatabaseHelper.OpenHelper
 * in onCreate, closes it in every onPause, and supplies a database-backed user controller.
 */
package jp.mideren.kids.happykids01.framework;

import android.os.Bundle;

import jp.mideren.kids.happykids01.framework.record.DatabaseHelper;
import jp.mideren.kids.happykids01.framework.usercontroller.Z01DbUserController;
import jp.mideren.kids.libs.AbstractHappyKidsUserController;

public abstract class Z01DbBaseActivity extends Z01BaseActivity {
    public DatabaseHelper.OpenHelper mOpenHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mOpenHelper = new DatabaseHelper.OpenHelper(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        mOpenHelper.close();
    }

    @Override
    protected AbstractHappyKidsUserController getUserController() {
        // A new controller is built on each call.
        return new Z01DbUserController(this);
    }
}
