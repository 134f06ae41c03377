/*
 * Web screen that loads the page described by a WebUrl built for "p-zukan" through
 * DefaultWebActivityEventListener. It sends the app's user agent string from resources, shows no
 * logo, and exposes an OpenIdAccount created in onCreate to WebBaseActivity.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g06;

import android.os.Bundle;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.account.OpenIdAccount;
import jp.mideren.kids.libs.web.DefaultWebActivityEventListener;
import jp.mideren.kids.libs.web.WebBaseActivity;
import jp.mideren.kids.libs.web.weburl.WebUrl;

/**
 *
 * ウェブクラス呼び出し
 *
 */
public class WebActivity extends WebBaseActivity {

    /**
     * Assigned only after super.onCreate returns, so getAccount yields null for any call made
     * before that point.
     */
    protected OpenIdAccount mAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAccount = new OpenIdAccount(this.getApplicationContext());
    }

    @Override
    protected WebBaseActivity.WebActivityEventListener getEventListener() {
        return new DefaultWebActivityEventListener(
            this,
            new WebUrl(this.getApplicationContext(), "p-zukan"));
    }

    @Override
    protected String getUserAgentName() {
        return this.getString(R.string.app_ua_name);
    }

    @Override
    protected int getLogoId() {
        // -1 here, as in the registration and support screens, while WebHowtoActivity returns a
        // real drawable.
        return -1;
    }

    @Override
    protected HappyKidsAccount getAccount() {
        return mAccount;
    }
}
