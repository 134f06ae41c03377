/*
 * Web client screen on WebBaseActivity that starts from a WebUrl for the p-zukan host and reports
 * the app's user agent string. onCreate creates an OpenIdAccount after the superclass call, and
 * getAccount hands that same instance to the base class.
 */
package jp.mideren.HappyKids.HappyKidsUnit.ev12.g13;

import android.os.Bundle;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.account.OpenIdAccount;
import jp.mideren.kids.libs.web.DefaultWebActivityEventListener;
import jp.mideren.kids.libs.web.WebBaseActivity;
import jp.mideren.kids.libs.web.weburl.WebUrl;

/** Webクライアント */
public class WebActivity extends WebBaseActivity {

    /** アカウント情報 */
    protected OpenIdAccount mAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAccount = new OpenIdAccount(getApplicationContext());
    }

    @Override
    protected WebBaseActivity.WebActivityEventListener getEventListener() {
        return new DefaultWebActivityEventListener(this, new WebUrl(getApplicationContext(), "p-zukan"));
    }

    @Override
    protected String getUserAgentName() {
        return this.getString(R.string.app_ua_name);
    }

    @Override
    protected int getLogoId() {
        // Returns -1 instead of a logo resource id, unlike WebHowtoActivity.
        return -1;
    }

    @Override
    protected HappyKidsAccount getAccount() {
        return mAccount;
    }
}
