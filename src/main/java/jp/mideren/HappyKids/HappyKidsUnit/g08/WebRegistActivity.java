/*
 * Web screen for the registration URL, which is built from host name "p-zukan" and this screen's
 * user agent string and shown without a logo. The OpenIdAccount created in onCreate is what
 * getAccount hands to the base class.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g08;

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
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		mAccount = new OpenIdAccount(getApplicationContext());
	}

	@Override
	protected WebActivityEventListener getEventListener() {
		// The URL and the base class both take the user agent from getUserAgentName, so they read
		// the same string resource.
		return new DefaultWebActivityEventListener(
				this,
				new WebUrlRegist(getApplicationContext(), "p-zukan", getUserAgentName()));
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
