/*
 * Opens the support page for the "p-zukan" host in a WebBaseActivity, with the app user agent, no
 * logo, and an OpenIdAccount built in onCreate.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g02;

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
		// getAccount returns null until this line runs, including for any call made during
		// super.onCreate.
		mAccount = new OpenIdAccount(getApplicationContext());
	}
	
	@Override
	protected WebActivityEventListener getEventListener() {
		return new DefaultWebActivityEventListener(this, new WebUrlSupport(getApplicationContext(), "p-zukan"));
	}
	
	@Override
	protected String getUserAgentName() {
		return getString(R.string.app_ua_name);
	}
	
	@Override
	protected int getLogoId() {
		// Returns -1 rather than a drawable ID, the same as WebActivity and WebRegistActivity.
		return -1;
	}
	
	@Override
	protected HappyKidsAccount getAccount() {
		return mAccount;
	}
	
}
