/*
 * Shows a web page through the shared web activity. It loads a WebUrl built from the key "p-eigo",
 * uses the user agent name from resources and no logo, and gives the base class an OpenIdAccount.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g11;

import android.os.Bundle;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.account.OpenIdAccount;
import jp.mideren.kids.libs.web.DefaultWebActivityEventListener;
import jp.mideren.kids.libs.web.WebBaseActivity;
import jp.mideren.kids.libs.web.weburl.WebUrl;

public class WebActivity extends WebBaseActivity {

	protected OpenIdAccount mAccount;

	public WebActivity() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The account is created only in onCreate, so getAccount returns null if it is called
		// before onCreate runs.
		mAccount = new OpenIdAccount( this.getApplicationContext() );
	}

	@Override
	protected WebActivityEventListener getEventListener() {
		return new DefaultWebActivityEventListener( this,  new WebUrl( getApplicationContext(), "p-eigo" ) );
	}

	@Override
	protected String getUserAgentName() {
		return getString( R.string.app_ua_name );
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
