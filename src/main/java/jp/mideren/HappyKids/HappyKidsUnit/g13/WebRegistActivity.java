/*
 * Registration web screen for the "p-zukan" host that reports an OpenIdAccount created in
 * onCreate. Its start URL is a WebUrlRegist that also carries the app_ua_name user agent.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g13;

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
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// getAccount returns this field, which is null until this line has run.
		mAccount = new OpenIdAccount(getApplicationContext());
	}

	@Override
	protected WebActivityEventListener getEventListener() {
		// getUserAgentName() supplies the same app_ua_name string that Constants.getWebUrlRegist
		// passes, so both paths build matching registration URLs.
		return new DefaultWebActivityEventListener(
			this,
			new WebUrlRegist(
				getApplicationContext(),
				"p-zukan",
				getUserAgentName()
			)
		);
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
