/*
 * Shows a web page inside a WebBaseActivity, filling in the hooks the base class asks for.
 * onCreate creates an OpenIdAccount from the application context, and getAccount hands that object
 * back. The event listener wraps a WebUrlRegist built from the host "p-zukan" and the user-agent
 * name that getUserAgentName reads from string resources.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g07;

import android.os.Bundle;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.account.OpenIdAccount;
import jp.mideren.kids.libs.web.DefaultWebActivityEventListener;
import jp.mideren.kids.libs.web.WebBaseActivity;
import jp.mideren.kids.libs.web.weburl.WebUrlRegist;

/**
 * 会員登録画面 Webview
 *
 */
public class WebRegistActivity extends WebBaseActivity {

    /**
     * オープンIDクラス
     */
    protected OpenIdAccount mAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getAccount returns this field, so it stays null until this line has run.
        mAccount = new OpenIdAccount(getApplicationContext());
    }

    @Override
    protected int getLogoId() {
        // Returns -1 where the other hooks return a resource id.
        return -1;
    }

    @Override
    protected WebActivityEventListener getEventListener() {
        // A new listener and a new WebUrlRegist are built on every call, with the same user-agent
        // string that getUserAgentName returns.
        return new DefaultWebActivityEventListener(this, new WebUrlRegist(getApplicationContext(), "p-zukan", getUserAgentName()));
    }

    @Override
    protected String getUserAgentName() {
        return getString(R.string.app_ua_name);
    }

    @Override
    protected HappyKidsAccount getAccount() {
        return mAccount;
    }
}
