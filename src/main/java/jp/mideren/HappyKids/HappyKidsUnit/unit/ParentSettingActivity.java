/*
 * Configures the parent settings screen. onCreate creates the OpenIdAccount that getAccount later
 * returns. The navigation hooks start the news, help and unit top screens through UnitUtil, and
 * only the top-screen hook then finishes this Activity. The user agent comes from the app_ua_name
 * string, and the web URL is a WebUrlParent for the key p-zukan.
 */
package jp.mideren.HappyKids.HappyKidsUnit.unit;

import android.os.Bundle;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids_unit.framework.UnitParentSettingActivity;
import jp.mideren.kids.happykids_unit.framework.util.UnitUtil;
import jp.mideren.kids.happykids_unit.framework.web.WebUrlParent;
import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.account.OpenIdAccount;
import jp.mideren.kids.libs.tools.WebStartUrl;

/**
 * 設定画面処理を行うクラス。
 */
public class ParentSettingActivity extends UnitParentSettingActivity {

	/** アカウント認証クラス */
	protected OpenIdAccount mAccount;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The account is created after super.onCreate, so getAccount returns null if it is called
        // before this line runs.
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

    /**
     * お知らせ画面 起動処理
     */
    @Override
    public void startParentNewsActivity() {
    	UnitUtil.utilStartActivity(this, ParentNewsActivity.class);
    }
    /**
     * サービスヘルプ画面
     */
    @Override
	public void startWebHelpActivity() {
    	UnitUtil.utilStartActivity(this, WebHelpActivity.class);
    }
    /**
     * ユニットTOP画面
     */
    @Override
	public void startUnitTopActivity() {
    	UnitUtil.utilStartActivity(this, TopActivity.class);
    	// Finishing here takes the settings screen off the back stack once the top screen has been
    	// started.
    	this.finish();
    }

	@Override
	protected String getUserAgentName() {
	    return getString(R.string.app_ua_name);
	}
	@Override
	protected HappyKidsAccount getAccount() {
	    return mAccount;
	}
	@Override
	protected WebStartUrl getWebUrl() {
	    // Builds a new WebUrlParent on each call, with the key p-zukan.
	    return new WebUrlParent(getApplicationContext(), "p-zukan");
	}
}
