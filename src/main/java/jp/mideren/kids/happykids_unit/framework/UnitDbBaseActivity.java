package jp.mideren.kids.happykids_unit.framework;

import android.os.Bundle;

import jp.mideren.kids.happykids01.framework.record.DatabaseHelper;

/**
 * Unit screen that keeps the zukan database helper, like Z01DbBaseActivity. The user controller
 * stays the one of Z01BaseActivity.
 */
public abstract class UnitDbBaseActivity extends UnitBaseActivity {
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
}
