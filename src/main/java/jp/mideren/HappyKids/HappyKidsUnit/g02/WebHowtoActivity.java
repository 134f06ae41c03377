/*
 * Shows the bundled how-to page from the app's assets in a WebBaseActivity, with the web logo, the
 * app user agent and no account.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g02;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.web.DefaultWebActivityEventListener;
import jp.mideren.kids.libs.web.WebBaseActivity;

public class WebHowtoActivity extends WebBaseActivity {

	@Override
	protected WebActivityEventListener getEventListener() {
		// A file URL into the APK assets, so the page loads from the app itself.
		return new DefaultWebActivityEventListener(this, "file:///android_asset/asobikata/asobikata.html");
	}
	
	@Override
	protected String getUserAgentName() {
		return getString(R.string.app_ua_name);
	}
	
	@Override
	protected int getLogoId() {
		return R.drawable.web_logo;
	}
	
	@Override
	protected HappyKidsAccount getAccount() {
		// Returns null, so this screen runs with no account.
		return null;
	}
	
}
