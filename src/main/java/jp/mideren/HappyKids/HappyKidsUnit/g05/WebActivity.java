/*
 * Shows a web page for this unit. The address comes from WebUrl with the "p-zukan" key, and the
 * user agent name comes from app resources. A signed-in OpenIdAccount is created in onCreate and
 * returned to the base class through getAccount.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g05;

import android.os.Bundle;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.account.OpenIdAccount;
import jp.mideren.kids.libs.web.DefaultWebActivityEventListener;
import jp.mideren.kids.libs.web.WebBaseActivity;
import jp.mideren.kids.libs.web.weburl.WebUrl;

public class WebActivity extends WebBaseActivity
{
	protected OpenIdAccount	mAccount;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The account is created only after super.onCreate. Any call to getAccount made during the
		// base class's onCreate still receives null.
		mAccount = new OpenIdAccount(getApplicationContext());
	}

	@Override
	protected WebActivityEventListener getEventListener()
	{
		return new DefaultWebActivityEventListener(
				this,
				new WebUrl(getApplicationContext(), "p-zukan")
			);
	}

	@Override
	protected String getUserAgentName()
	{
		return getString(R.string.app_ua_name);
	}

	@Override
	protected int getLogoId()
	{
		// Returns -1 instead of a drawable id; the how-to screen is the one that supplies a real
		// logo.
		return -1;
	}

	@Override
	protected HappyKidsAccount getAccount()
	{
		return mAccount;
	}
}
