/*
 * Support web screen that loads the WebUrlSupport page for "p-zukan", reports the app user agent
 * name, keeps the base logo placement and returns an OpenIdAccount from getAccount.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g03;

import android.os.Bundle;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.account.OpenIdAccount;
import jp.mideren.kids.libs.web.DefaultWebActivityEventListener;
import jp.mideren.kids.libs.web.WebBaseActivity;
import jp.mideren.kids.libs.web.weburl.WebUrlSupport;

public class WebSupportActivity extends WebBaseActivity {

	protected OpenIdAccount mAccount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created after super.onCreate, so getAccount returns null if the base class asks for the
		// account during its own onCreate.
		mAccount = new OpenIdAccount(getApplicationContext());
	}

	@Override
	protected WebActivityEventListener getEventListener() {
		return new DefaultWebActivityEventListener(this
			, new WebUrlSupport(getApplicationContext(), "p-zukan"));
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
