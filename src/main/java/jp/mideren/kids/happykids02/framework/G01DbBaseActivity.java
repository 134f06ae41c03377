/*
 * Extends the base screen with a database open helper that is created in onCreate, after the
 * constants are loaded, and closed in each onPause.
 */
package jp.mideren.kids.happykids02.framework;

import android.os.Bundle;

import jp.mideren.kids.happykids02.framework.record.DatabaseHelper;

/**
 * Db機能を持つActivity
 * 
 */
public abstract class G01DbBaseActivity extends G01BaseActivity {

	/** Dbオープンヘルパー */
	public DatabaseHelper.OpenHelper mOpenHelper;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mOpenHelper = new DatabaseHelper.OpenHelper(this);
	}

	@Override
	public void onPause() {
		super.onPause();
	    // データベースオブジェクトクローズ
		mOpenHelper.close();
	}
}
