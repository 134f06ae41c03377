/*
 * Support web screen that starts from a WebUrlSupport for the p-zukan host and holds an
 * OpenIdAccount created in onCreate after the superclass call. getAccount returns that account,
 * and no logo is given: -1 is returned instead of a resource id.
 */
package jp.mideren.HappyKids.HappyKidsUnit.ev12.g13;

import android.os.Bundle;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.account.OpenIdAccount;
import jp.mideren.kids.libs.web.DefaultWebActivityEventListener;
import jp.mideren.kids.libs.web.WebBaseActivity;
import jp.mideren.kids.libs.web.weburl.WebUrlSupport;

/**
 * サポート
 */
public class WebSupportActivity extends WebBaseActivity {
    /** アカウント情報 */
    protected OpenIdAccount mAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAccount = new OpenIdAccount(getApplicationContext());
    }

    @Override
    protected WebBaseActivity.WebActivityEventListener getEventListener() {
        // The host name is written out here as a literal rather than read from the constants.
        return new DefaultWebActivityEventListener(this, new WebUrlSupport(getApplicationContext(), "p-zukan"));
    }

    @Override
    protected String getUserAgentName() {
        return this.getString(R.string.app_ua_name);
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
