/*
 * Feeds the inherited web screen a WebUrlRegist built from the application context, p-zukan and
 * the user agent name, returns -1 as logo id and hands out an OpenIdAccount created in onCreate.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g01;

import android.os.Bundle;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.account.OpenIdAccount;
import jp.mideren.kids.libs.web.DefaultWebActivityEventListener;
import jp.mideren.kids.libs.web.WebBaseActivity;
import jp.mideren.kids.libs.web.weburl.WebUrlRegist;

public class WebRegistActivity extends WebBaseActivity {
    /**
     * Null until onCreate runs; getAccount returns it as is.
     */
    protected OpenIdAccount mAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAccount = new OpenIdAccount(getApplicationContext());
    }

    @Override
    protected WebActivityEventListener getEventListener() {
        // getUserAgentName is called here, so the URL uses the same resource string the screen
        // reports.
        return new DefaultWebActivityEventListener(this, new WebUrlRegist(getApplicationContext(), "p-zukan", getUserAgentName()));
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
