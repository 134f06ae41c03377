/*
 * Sets up the unit top screen and routes its buttons. onCreate runs the base setup, creates the
 * OpenIdAccount that getAccount returns, swaps the logo drawable and shows the ev button when
 * collection 91 is among the values from mZ01Constants.getCollections. Each start hook opens one
 * select screen (game, letter, puzzle, touch or ev) or the settings screen through UnitUtil,
 * without finishing this Activity. The user agent, constants and a WebUrlTopInfo for p-zukan are
 * supplied on request.
 */
package jp.mideren.HappyKids.HappyKidsUnit.unit;

import android.os.Bundle;
import android.view.View;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids_unit.framework.UnitTopActivity;
import jp.mideren.kids.happykids_unit.framework.util.UnitUtil;
import jp.mideren.kids.happykids_unit.framework.web.WebUrlTopInfo;
import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.account.OpenIdAccount;
import jp.mideren.kids.libs.tools.WebStartUrl;

/**
 * ユニットのTOP画面処理を行うクラス。
 * 基本処理は継承元のクラスにてまかなえるため、各お題選択画面遷移処理などのみを記述する。
 */
public class TopActivity extends UnitTopActivity {

	/** アカウント認証クラス */
	protected OpenIdAccount mAccount;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The account is created after super.onCreate, so getAccount yields null until this line
        // has run.
        mAccount = new OpenIdAccount(getApplicationContext());

        // ロゴ画像の変更
        this.setBackgroundResource(R.id.id_unit_top_logo, R.drawable.logo_p_zukan2);
        
        /* 収録情報 */
        int[] collectionIds = mZ01Constants.getCollections();
        // collectionIds must be non-null or reading length throws; an empty array leaves the ev
        // button as the layout declares it.
        for (int i = 0; i < collectionIds.length; i++) {
        	// With collections {12, 91}, i=1 matches and the ev button becomes VISIBLE. The loop
        	// has no break, and without 91 the button is never touched here.
        	if (collectionIds[i] == 91) {
        		// コレクション91の収録がある場合は、evゲームボタンを表示する
        		this.findViewById(R.id.id_unit_top_button_ev).setVisibility(View.VISIBLE);
        	}
        }
	}
	
    /**
     * 各ゲーム選択画面へ遷移
     * ゲーム選択
     */
    @Override
	protected void startGameSelectActivity() {
    	// Starts the game select screen; this top screen stays underneath it.
    	UnitUtil.utilStartActivity(this, GameSelectActivity.class);
    }

    /**
     * 各ゲーム選択画面へ遷移
     * もじゲーム選択
     */
    @Override
	protected void startLetterGameSelectActivity() {
    	UnitUtil.utilStartActivity(this, LetterGameSelectActivity.class);
    }

    /**
     * 各ゲーム選択画面へ遷移
     * パズル
     */
    @Override
	protected void startPuzzleGameSelectActivity() {
    	UnitUtil.utilStartActivity(this, PuzzleGameSelectActivity.class);
    }

    /**
     * 各ゲーム選択画面へ遷移
     * タッチ
     */
    @Override
	protected void startTouchGameSelectActivity() {
    	UnitUtil.utilStartActivity(this, TouchGameSelectActivity.class);
    }

    /**
     * 各ゲーム選択画面へ遷移
     * evゲーム選択
     */
    @Override
	protected void startEvGameSelectActivity() {
    	UnitUtil.utilStartActivity(this, EvGameSelectActivity.class);
    }

    /**
     * 設定画面へ遷移
     */
    @Override
	protected void startParentSettingActivity() {
    	UnitUtil.utilStartActivity(this, ParentSettingActivity.class);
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
	 * UserAgentの取得
	 */
	@Override
	protected String getUserAgentName() {
        return getString(R.string.app_ua_name);
    }

    /**
     * アカウントの取得
     */
    @Override
    protected HappyKidsAccount getAccount() {
        return mAccount;
    }

    /**
     * WebView表示URLの取得
     */
	@Override
    protected WebStartUrl getWebUrl() {
	    // Builds a new WebUrlTopInfo on each call with the key p-zukan, where the settings screen
	    // builds a WebUrlParent instead.
	    return new WebUrlTopInfo(getApplicationContext(), "p-zukan");
	}
}
