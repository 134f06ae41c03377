/*
 * Sets up the inherited web screen with a WebUrl built from the application context and the string
 * p-zukan, the user agent name from resources, logo id -1 and an OpenIdAccount.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g01;

import android.os.Bundle;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.account.OpenIdAccount;
import jp.mideren.kids.libs.web.DefaultWebActivityEventListener;
import jp.mideren.kids.libs.web.WebBaseActivity;
import jp.mideren.kids.libs.web.weburl.WebUrl;

public class WebActivity extends WebBaseActivity {
    /**
     * Created in onCreate after super.onCreate; getAccount returns null before that.
     */
    protected OpenIdAccount mAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAccount = new OpenIdAccount(getApplicationContext());
    }

    @Override
    protected WebActivityEventListener getEventListener() {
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
