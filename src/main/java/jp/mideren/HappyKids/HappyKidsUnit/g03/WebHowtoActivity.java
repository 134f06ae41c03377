/*
 * Web screen that shows the how-to page bundled in the app's assets, reports the app user agent
 * name, uses web_logo as its logo and supplies no account, getAccount returning null.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g03;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.web.DefaultWebActivityEventListener;
import jp.mideren.kids.libs.web.WebBaseActivity;

public class WebHowtoActivity extends WebBaseActivity {

	@Override
	protected WebActivityEventListener getEventListener() {
		return new DefaultWebActivityEventListener(this
				, "file:///android_asset/asobikata/asobikata.html");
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
		return null;
	}

}
