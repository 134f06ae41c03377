/*
 * Web screen whose URL comes from WebUrlRegist; it opens an OpenIdAccount in onCreate, passes it
 * to the base through getAccount, and returns -1 as the logo id.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g09;

import android.os.Bundle;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.account.OpenIdAccount;
import jp.mideren.kids.libs.web.DefaultWebActivityEventListener;
import jp.mideren.kids.libs.web.WebBaseActivity;
import jp.mideren.kids.libs.web.weburl.WebUrlRegist;

public class WebRegistActivity extends WebBaseActivity {
	/**
	 * Assigned in onCreate, and null before it runs.
	 */
	protected OpenIdAccount mAccount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// アカウントオープン
		mAccount = new OpenIdAccount(getApplicationContext());
	}

	@Override
	protected WebActivityEventListener getEventListener() {
		// The URL builder also receives the user agent name from getUserAgentName, the same string
		// that is given to the base.
		return new DefaultWebActivityEventListener(this, new WebUrlRegist(getApplicationContext(), "p-zukan", getUserAgentName()));
	}

	@Override
	protected String getUserAgentName() {
		return getString(R.string.app_ua_name);
	}

	@Override
	protected int getLogoId() { return -1; }

	@Override
	protected HappyKidsAccount getAccount() {
		return mAccount;
	}
}
