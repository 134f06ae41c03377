/*
 * Web screen that loads a WebUrl for host name "p-zukan" through the default event listener, sends
 * the app's user agent string and shows no logo (-1). getAccount returns the OpenIdAccount created
 * in onCreate, so it stays null until onCreate has run.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g08;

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
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		mAccount = new OpenIdAccount(getApplicationContext());
	}

	@Override
	protected WebActivityEventListener getEventListener() {
		return new DefaultWebActivityEventListener(this, new WebUrl(getApplicationContext(), "p-zukan"));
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
