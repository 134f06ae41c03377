/*
 * Shows the support page, built by WebUrlSupport from the key "p-eigo". It uses the user agent
 * name from resources and no logo, and gives the base class an OpenIdAccount created in onCreate.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g11;

import android.os.Bundle;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.account.OpenIdAccount;
import jp.mideren.kids.libs.web.DefaultWebActivityEventListener;
import jp.mideren.kids.libs.web.WebBaseActivity;
import jp.mideren.kids.libs.web.weburl.WebUrlSupport;

public class WebSupportActivity extends WebBaseActivity {

	protected OpenIdAccount mAccount;

	public WebSupportActivity() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAccount = new OpenIdAccount( this.getApplicationContext() );
	}

	@Override
	protected WebActivityEventListener getEventListener() {
		return new DefaultWebActivityEventListener( this,  new WebUrlSupport( getApplicationContext(), "p-eigo" ) );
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
