/*
 * Sets up the parent news list screen. After the framework's onCreate it creates an OpenIdAccount
 * on the application context and keeps it in mAccount. Whenever the base asks for the constants
 * instance, it returns a new Constants.
 */
package jp.mideren.HappyKids.HappyKidsUnit.unit;

import android.os.Bundle;

import jp.mideren.kids.happykids_unit.framework.UnitParentNewsActivity;
import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.libs.account.OpenIdAccount;

/**
 * お知らせ一覧画面処理を行うクラス。
 */
public class ParentNewsActivity extends UnitParentNewsActivity {

	/** アカウント認証クラス */
	protected OpenIdAccount mAccount;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAccount = new OpenIdAccount(this.getApplicationContext());
	}

    /**
     * 定数設定クラスの取得
     * @return 定数設定クラス
     */
    @Override
    protected HappyKidsConstants getConstantsInstance() {
    	return new Constants(this.getApplicationContext());
    }
}
