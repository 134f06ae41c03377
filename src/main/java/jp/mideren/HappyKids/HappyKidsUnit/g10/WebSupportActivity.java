/*
 * Support web screen whose listener opens a WebUrlSupport for the "p-zukan" host. It uses the
 * app's user-agent string and shows no logo. Its account is created in onCreate after
 * super.onCreate and returned by getAccount, which gives null before onCreate.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g10;

import android.os.Bundle;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.account.OpenIdAccount;
import jp.mideren.kids.libs.web.DefaultWebActivityEventListener;
import jp.mideren.kids.libs.web.WebBaseActivity;
import jp.mideren.kids.libs.web.weburl.WebUrlSupport;

public class WebSupportActivity extends WebBaseActivity
{
	protected OpenIdAccount mAccount;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mAccount = new OpenIdAccount(getApplicationContext());
	}

	@Override
	protected WebActivityEventListener getEventListener()
	{
		return new DefaultWebActivityEventListener(this, new WebUrlSupport(getApplicationContext(), "p-zukan"));
	}

	@Override
	protected String getUserAgentName()
	{
		return getString(R.string.app_ua_name);
	}

	@Override
	protected int getLogoId()
	{
		return -1;	// no logo
	}

	@Override
	protected HappyKidsAccount getAccount()
	{
		return mAccount;
	}
}
