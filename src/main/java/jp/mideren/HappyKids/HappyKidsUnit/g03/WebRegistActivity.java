/*
 * Registration web screen that loads a WebUrlRegist for "p-zukan", reports the app user agent
 * name, keeps the base logo placement and returns an OpenIdAccount created in onCreate.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g03;

import android.os.Bundle;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.account.OpenIdAccount;
import jp.mideren.kids.libs.web.DefaultWebActivityEventListener;
import jp.mideren.kids.libs.web.WebBaseActivity;
import jp.mideren.kids.libs.web.weburl.WebUrlRegist;

public class WebRegistActivity extends WebBaseActivity {

	protected OpenIdAccount mAccount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mAccount = new OpenIdAccount(getApplicationContext());
	}

	@Override
	protected WebActivityEventListener getEventListener() {
		// getUserAgentName is passed in here too, so the registration URL receives the same user
		// agent name this class reports to the base class.
		return new DefaultWebActivityEventListener(this, new WebUrlRegist(
			getApplicationContext(), "p-zukan", getUserAgentName()));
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
