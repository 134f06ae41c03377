/*
 * In-app browser screen. It builds its event listener around a WebUrl for the fixed host, reports
 * the app's user agent name, returns -1 as its logo id, and hands the base class an OpenIdAccount
 * created in onCreate.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g07;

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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getAccount returns this field, so it is null if called before onCreate has run.
        mAccount = new OpenIdAccount(getApplicationContext());
    }

    @Override
    protected WebActivityEventListener getEventListener() {
        // This literal repeats Constants.getHappyKidsHostName and must be changed with it.
        return new DefaultWebActivityEventListener(this, new WebUrl(getApplicationContext(), "p-zukan"));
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
