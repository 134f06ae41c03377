/*
 * Shows the bundled how-to page from the app's asset folder with its own logo, the user agent name
 * from resources, and no account.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g11;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.web.DefaultWebActivityEventListener;
import jp.mideren.kids.libs.web.WebBaseActivity;

public class WebHowtoActivity extends WebBaseActivity  {

	public WebHowtoActivity() {
		super();
	}

	@Override
	protected WebActivityEventListener getEventListener() {
		return new DefaultWebActivityEventListener( this, "file:///android_asset/asobikata/asobikata.html" );
	}

	@Override
	protected String getUserAgentName() {
		return getString( R.string.app_ua_name );
	}

	@Override
	protected int getLogoId() {
		return R.drawable.web_logo_e;
	}

	@Override
	protected HappyKidsAccount getAccount() {
		// No account is supplied, since the page is a local asset file.
		return null;
	}

}
