/*
 * Supplies the settings a WebBaseActivity needs for a help page: an event listener, a user agent
 * name from resources, a logo id and an account. The account is created in onCreate after the base
 * setup and is then handed back by getAccount.
 */
package jp.mideren.HappyKids.HappyKidsUnit.unit;

import android.os.Bundle;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids_unit.framework.web.WebUrlHelp;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.account.OpenIdAccount;
import jp.mideren.kids.libs.web.DefaultWebActivityEventListener;
import jp.mideren.kids.libs.web.WebBaseActivity;

public class WebHelpActivity extends WebBaseActivity {
	
	protected OpenIdAccount	mAccount;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mAccount = new OpenIdAccount(getApplicationContext());
	}
	
	@Override
	protected WebActivityEventListener getEventListener() {
		// A new listener, wrapping a new WebUrlHelp bound to the application context, is built on
		// every call rather than kept in a field.
		return new DefaultWebActivityEventListener(this, new WebUrlHelp(getApplicationContext(), "p-zukan"));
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
