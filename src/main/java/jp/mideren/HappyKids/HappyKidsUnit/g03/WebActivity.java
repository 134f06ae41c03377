/*
 * Web screen on WebBaseActivity that loads the WebUrl for "p-zukan", reports the app's user agent
 * name, keeps the base logo placement and returns an OpenIdAccount from getAccount.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g03;

import android.os.Bundle;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.account.OpenIdAccount;
import jp.mideren.kids.libs.web.DefaultWebActivityEventListener;
import jp.mideren.kids.libs.web.WebBaseActivity;
import jp.mideren.kids.libs.web.weburl.WebUrl;

public class WebActivity extends WebBaseActivity {

	protected OpenIdAccount mAccount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getAccount returns null until this line has run.
		mAccount = new OpenIdAccount(getApplicationContext());
	}

	@Override
	protected WebActivityEventListener getEventListener() {
		return new DefaultWebActivityEventListener(this
				, new WebUrl(getApplicationContext(), "p-zukan"));
	}

	@Override
	protected String getUserAgentName() {
		return getString(R.string.app_ua_name);
	}

	@Override
	protected int getLogoId() {
		// ロゴ表示場所を上書きしない
		return -1;
	}

	@Override
	protected HappyKidsAccount getAccount() {
		return mAccount;
	}

}
