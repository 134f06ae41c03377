/*
 * Web page screen for the "p-zukan" host, shown through a WebUrl. It hands the base class an
 * OpenIdAccount created in onCreate, a user agent name taken from a string resource, and -1 as its
 * logo id.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g04;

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
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		// getAccount returns this field, so it stays null until onCreate has run.
		mAccount = new OpenIdAccount( getApplicationContext() );
	}

	@Override
	protected WebActivityEventListener getEventListener() {
		return new DefaultWebActivityEventListener( this, new WebUrl( getApplicationContext(), "p-zukan" ) );
	}

	@Override
	protected String getUserAgentName() {
		return getString( R.string.app_ua_name );
	}

	@Override
	protected int getLogoId() {
		// -1 is returned here, while WebHowtoActivity returns a real drawable.
		return -1;
	}

	@Override
	protected HappyKidsAccount getAccount() {
		return mAccount;
	}
}
