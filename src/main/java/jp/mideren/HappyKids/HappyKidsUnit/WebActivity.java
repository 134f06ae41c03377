/*
 * Web screen that supplies WebBaseActivity with an OpenIdAccount created in onCreate, the user
 * agent from the app_ua_name string, -1 as logo id, and a listener over a WebUrlUnit for
 * "p-zukan".
 */
package jp.mideren.HappyKids.HappyKidsUnit;

import android.os.Bundle;

import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.account.OpenIdAccount;
import jp.mideren.kids.libs.web.DefaultWebActivityEventListener;
import jp.mideren.kids.libs.web.WebBaseActivity;
import jp.mideren.kids.libs.web.weburl.WebUrlUnit;

public class WebActivity extends WebBaseActivity {

	protected OpenIdAccount mAccount;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mAccount = new OpenIdAccount(getApplicationContext());
	}
	
	@Override
	protected WebActivityEventListener getEventListener() {
		// Unlike the find-app and register screens, this URL object gets no user agent name.
		return new DefaultWebActivityEventListener(this, new WebUrlUnit(getApplicationContext(),"p-zukan"));
	}

	@Override
	protected String getUserAgentName() {
		return getString(R.string.app_ua_name);
	}

	@Override
	protected int getLogoId() {
		return -1;
	}

	@Override
	protected HappyKidsAccount getAccount() {
		return mAccount;
	}
	
}
