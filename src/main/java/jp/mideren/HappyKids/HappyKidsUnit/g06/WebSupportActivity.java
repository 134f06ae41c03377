/*
 * Support web screen that passes DefaultWebActivityEventListener a WebUrlSupport built for
 * "p-zukan". It sends the app's user agent string, shows no logo, and exposes an OpenIdAccount
 * created in onCreate.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g06;

import android.os.Bundle;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.account.OpenIdAccount;
import jp.mideren.kids.libs.web.DefaultWebActivityEventListener;
import jp.mideren.kids.libs.web.WebBaseActivity;
import jp.mideren.kids.libs.web.weburl.WebUrlSupport;

/**
 *
 * ウェブクラス呼び出し(サポート)
 *
 */
public class WebSupportActivity extends WebBaseActivity {

    /**
     * Only set once onCreate runs, so it is null before that point.
     */
    protected OpenIdAccount mAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAccount = new OpenIdAccount(this.getApplicationContext());
    }

    @Override
    protected WebBaseActivity.WebActivityEventListener getEventListener() {
        // Built from the application context and the same "p-zukan" key that WebActivity and
        // WebRegistActivity use.
        return new DefaultWebActivityEventListener(
            this,
            new WebUrlSupport(this.getApplicationContext(), "p-zukan"));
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
