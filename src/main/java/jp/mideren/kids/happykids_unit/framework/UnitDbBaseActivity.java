package jp.mideren.kids.happykids_unit.framework;

/**
 * Base of the unit top, in the Z01BaseActivity chain beside Z01DbBaseActivity. The unit keeps no
 * user data (isUserDataEnable() is false), so it opens no database and keeps the user controller
 * of Z01BaseActivity.
 */
public abstract class UnitDbBaseActivity extends UnitBaseActivity {
}
